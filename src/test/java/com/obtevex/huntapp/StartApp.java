/*
 * Launches the app from its launcher entry against the loopback stub server and reports the screen
 * it ends up on. The test seeds shared preferences from the start.prefs property, resolves the
 * launcher activity through the package manager, and then follows the app's own routing for up to
 * five hops. On each hop it idles the main looper, waits for network replies, and starts whichever
 * activity the current one started. Once nothing more is started, it prints the last activity's
 * visible view tree and draws its decor view into a PNG file.
 */
package com.obtevex.huntapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationBarView;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command: starts the stand-in backend on loopback, launches the launcher activity as the
 * home screen would, lets the app's own routing run, prints what the screen shows and writes a PNG.
 *   mvn -q test -Dtest=StartApp [-Dstart.prefs=token=demo-token,userid=...] [-Dstart.png=target/start-screen.png]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A fixed screen configuration gives the same layout, printed text and PNG size on every
        // run.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        // Starting the server sets the huntapp.base_url and huntapp.socket_url properties before
        // any activity of the app is built.
        Backend.server();
        Context context = RuntimeEnvironment.getApplication();
        // Each comma-separated part is split at its first '=', so "token=demo-token,userid=42"
        // sets the token and userid prefs. Parts with no '=' are skipped, including the single
        // empty part produced when the property is unset.
        for (String pref : System.getProperty("start.prefs", "").split(",")) {
            if (pref.contains("=")) {
                PrefUtils.setPref(context, pref.substring(0, pref.indexOf('=')), pref.substring(pref.indexOf('=') + 1));
            }
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // found.get(0) throws when no activity answers the launcher intent; when several answer,
        // the first match is used.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(context, found.get(0).activityInfo.name);
        Activity activity = start(launch);
        // follow the app's own routing: each screen that the current one starts is started in turn
        for (int hop = 0; hop < 5; hop++) {
            // idleFor advances the looper clock by 2 s so that delayed posts fire. settle then
            // gives replies on OkHttp's threads real time to arrive and be delivered on the main
            // looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Backend.settle();
            // This reads and removes the start that the activity just launched made, so a loop
            // pass sees only the latest screen's routing.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("-> " + next.getComponent().getShortClassName());
            // The earlier activity is not finished; only the last one reached is printed and
            // drawn.
            activity = start(next);
        }
        Backend.settle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        dump(decor, 0);
        // The bitmap takes the decor view's laid-out size, which comes from the qualifiers set
        // above, so the whole window is drawn.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component; the unchecked cast assumes
        // the intent names an Activity subclass.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Prints the visible text of the screen: texts, inputs with hints, checked items. */
    private static void dump(View view, int depth) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        String text = null;
        // EditText and CompoundButton are both TextView subclasses. They must be tested first, or
        // inputs would print without their hint and toggles without their checked state.
        if (view instanceof EditText) {
            CharSequence hint = ((EditText) view).getHint();
            text = "[input] " + ((EditText) view).getText() + (hint != null ? " (hint: " + hint + ")" : "");
        } else if (view instanceof CompoundButton) {
            text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((CompoundButton) view).getText();
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = ((TextView) view).getText().toString();
        } else if (view instanceof NavigationBarView) {
            // For a menu of A and B with A checked, this prints "[bottom nav] A* B".
            StringBuilder items = new StringBuilder("[bottom nav]");
            NavigationBarView nav = (NavigationBarView) view;
            for (int i = 0; i < nav.getMenu().size(); i++) {
                items.append(' ').append(nav.getMenu().getItem(i).getTitle())
                        .append(nav.getMenu().getItem(i).isChecked() ? "*" : "");
            }
            text = items.toString();
        }
        if (text != null) {
            // Indentation is two spaces per level, capped at 12 levels. Newlines in the text
            // become spaces so that each view stays on one output line.
            System.out.println("  ".repeat(Math.min(depth, 12)) + text.replace('\n', ' '));
        }
        // The children of a navigation bar are not visited, because the menu titles above already
        // cover them.
        if (view instanceof ViewGroup && !(view instanceof NavigationBarView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }
}
