/*
 * Tests SplashScreenActivity's routing and Google sign-in from DefaultScreenActivity against the
 * loopback server. launch() builds a splash screen, advances the looper past its delay, lets
 * network replies settle and returns the class it started, or null. The routing test calls it
 * again after each change to the stored token and to the shadow connectivity state. The sign-in
 * test hands a built Google account back as an activity result and checks the stored session.
 */
package com.obtevex.huntapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.Activity.DefaultScreenActivity;
import com.obtevex.huntapp.Activity.SplashScreenActivity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;

import stubserver.Store;

/** The launcher's routing by stored token and network, and Google sign-in from the signed-out screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.server();
    }

    /** Launches the splash screen, lets its 1 s handler and the token check run, returns what it started. */
    private static String launch(SplashScreenActivity[] shown) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The instance is handed back through the array so that the caller can reach the last
        // splash's dialog afterwards.
        shown[0] = splash;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.settle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startRoutesByTokenAndNetwork() {
        SplashScreenActivity[] splash = new SplashScreenActivity[1];
        // With no signed-in user, the splash routes to the signed-out default screen.
        assertEquals(DefaultScreenActivity.class.getName(), launch(splash));
        // left before the delay ends: nothing is started afterwards
        SplashScreenActivity left = Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(left).getNextStartedActivity());

        JsonObject u = Backend.signIn("Start Router", 10);
        // A token the server knows leads straight to MainActivity.
        assertEquals(MainActivity.class.getName(), launch(splash));

        PrefUtils.setPref(context, "token", "no-such-token");
        // A token the server does not know leads to LoginActivity with the "Token Expired" toast.
        assertEquals(LoginActivity.class.getName(), launch(splash));
        assertEquals("Token Expired", ShadowToast.getTextOfLatestToast());

        // no network: the retry dialog; retry once the network is back validates and enters
        PrefUtils.setPref(context, "token", Backend.store().issueToken(Store.str(u, "_id")));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection: the splash shows its retry dialog and starts
        // nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(null, launch(splash));
        Dialog offline = ShadowDialog.getLatestDialog();
        assertTrue(offline.isShowing());
        offline.findViewById(R.id.card_retry).performClick();
        // Retrying while still offline only shows a toast; the dialog stays up.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        offline.findViewById(R.id.card_retry).performClick();
        // splash[0] is the splash from the last launch, the one that owns the retry dialog.
        Backend.idleUntil(() -> shadowOf(splash[0]).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleSignInStoresTheSessionAndEntersMain() {
        DefaultScreenActivity screen = Robolectric.buildActivity(DefaultScreenActivity.class).setup().get();
        screen.findViewById(R.id.line_googlesignin).performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // This removes the same start from the plain started list, as in AuthTest.
        shadowOf(screen).getNextStartedActivity();
        // what Google returns: an account whose id token (a JWT) names the email
        String claims = Base64.encodeToString("{\"email\":\"gina.google@example.com\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // The id token has three dot-separated parts, and its middle part holds the claims encoded
        // just above in URL-safe Base64 without padding or line breaks. The last part is not a
        // real signature.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", "eyJhbGciOiJSUzI1NiJ9." + claims + ".sig",
                "gina.google@example.com", "Gina", "Gina", "Google", null, 4102444800L, "g-1", new HashSet<>());
        // The account is returned under the googleSignInAccount extra of the result intent.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        Backend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The server creates this user from the email in the token's claims; no user was inserted
        // beforehand.
        JsonObject u = Backend.store().one("users", x -> "gina.google@example.com".equals(Store.str(x, "email")));
        assertEquals(Store.str(u, "_id"), PrefUtils.getPref(context, "userid"));
        assertEquals("gina.google@example.com", PrefUtils.getPref(context, "email"));
        assertEquals(Store.str(u, "_id"), Store.str(Backend.store().userByToken(PrefUtils.getPref(context, "token")), "_id"));
    }
}
