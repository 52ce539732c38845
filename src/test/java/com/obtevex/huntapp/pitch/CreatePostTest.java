/*
 * Robolectric tests of writing posts from the home screen, against the backend that Api.start
 * brings up before each test, with Backend.settle after each so late replies stay inside the test
 * that caused them. The first test writes a text post with a hashtag and a mention picked from
 * suggestions, an image post from the gallery and a video post from the camera, then checks what
 * the "feeds" collection holds and that the feed lists them newest first. The second checks that a
 * missing caption and an incomplete poll are answered with toasts and leave the stored feed count
 * unchanged. The helpers open the create screen from the home button, answer the media dialogs
 * with a file, submit and wait for the screen to finish, and read the last stored feed.
 */
package com.obtevex.huntapp.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Pitch.activity.CreatePostActivity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Api.start();
    }

    @Test
    public void textImageAndVideoPostsAreStoredAndTopTheFeed() throws Exception {
        JsonObject mia = Backend.signIn("Mia Khan", 0);
        mia.addProperty("firstName", "Mia");
        mia.addProperty("lastName", "Khan");
        JsonObject me = Backend.signIn("Post Writer", 100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.idleUntil(() -> home.get().findViewById(R.id.rec_post) != null);
        // Home is paused and stopped, as when another screen opens over it; the restart and resume
        // further down bring it back and reload the feed.
        home.pause().stop();

        // text with a hashtag and a mention picked from the suggestions
        CreatePostActivity create = open(home.get());
        EditText text = create.findViewById(R.id.et_SText);
        // The cursor is put at the end and the queue settled before one more letter is appended,
        // so the change the suggestions react to ends with the word "@Mia" under the cursor.
        text.setText("Nets today #fielding with @Mi");
        text.setSelection(text.length());
        Backend.settle();
        text.append("a");
        Backend.settle();
        // The suggestions popup holds a RecyclerView, which is measured and laid out by hand, 600
        // wide and at most 2000 high, so that it has child rows to search and click.
        RecyclerView names = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        names.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        names.layout(0, 0, 600, names.getMeasuredHeight());
        for (int i = 0; i < names.getChildCount(); i++) {
            if (Backend.texts(names.getChildAt(i)).startsWith("Mia Khan")) {
                names.getChildAt(i).performClick();
                break;
            }
        }
        // Picking the suggestion replaces "@Mia" with the full name and a trailing space.
        assertEquals("Nets today #fielding with @Mia Khan ", text.getText().toString());
        submit(create);
        JsonObject post = newest();
        assertEquals("Nets today #fielding with @Mia Khan ", Store.str(post, "postMessage"));
        // mentionedIds holds exactly one id, Mia's, even though the post was written by the other
        // user.
        assertEquals("[\"" + Store.str(mia, "_id") + "\"]", post.get("mentionedIds").toString());
        // The hashtag is stored without its '#' and linked to the post through the post's feed_id.
        assertTrue(Backend.store().one("posthashtags", h -> Store.str(h, "pitchId").equals(Store.str(post, "feed_id"))
                && Store.str(h, "hashTagText").equals("fielding")) != null);

        // an image from the gallery
        create = open(home.get());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "catch.png");
        // A small file in the cache dir gives the picked Uri real bytes to upload.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        create.findViewById(R.id.iv_addimage).performClick();
        // Item 1 of the image dialog is the gallery choice used here; item 0 of the video dialog
        // below is the camera.
        pick(create, 1, png);
        ((EditText) create.findViewById(R.id.et_SText)).setText("Great catch");
        submit(create);
        String image = newest().getAsJsonArray("postImageURLs").get(0).getAsString();
        // The stored image URL points under the backend's "files/" path and keeps the picked
        // file's name.
        assertTrue(image, image.startsWith(Backend.server().baseUrl() + "files/") && image.endsWith("catch.png"));

        // a video from the camera
        create = open(home.get());
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drive.mp4");
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        create.findViewById(R.id.iv_addvideo).performClick();
        pick(create, 0, mp4);
        ((EditText) create.findViewById(R.id.et_SText)).setText("Cover drive");
        submit(create);
        assertTrue(Store.str(newest(), "video").endsWith("drive.mp4"));

        home.restart().resume();
        RecyclerView rows = home.get().findViewById(R.id.rec_post);
        // Three posts were written, so the reloaded feed is expected to hold exactly three rows.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        Backend.settle();
        String feed = Backend.texts(rows);
        int video = feed.indexOf("Cover drive"), photo = feed.indexOf("Great catch"), words = feed.indexOf("Nets today");
        // The video was written last and the text first, so newest-first order puts "Cover drive"
        // before "Great catch" before "Nets today".
        assertTrue(feed, video >= 0 && video < photo && photo < words);
        // The posts belong to the user signed in last, not to Mia.
        assertEquals(Store.str(me, "_id"), Store.str(newest(), "userId"));
    }

    @Test
    public void emptyCaptionAndIncompletePollAreRefused() {
        Backend.signIn("Careless Writer", 0);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.idleUntil(() -> home.get().findViewById(R.id.rec_post) != null);
        // The feed count is taken before any refused attempt and compared at the end.
        int stored = Backend.store().all("feeds").size();
        CreatePostActivity create = open(home.get());
        create.findViewById(R.id.rel_submit).performClick();
        assertEquals("Please Write Any Caption", ShadowToast.getTextOfLatestToast());

        // The poll dialog checks the options before the duration: with one option only the options
        // toast shows, and the duration toast appears only once a second option is filled in.
        create.findViewById(R.id.iv_addpolls).performClick();
        View poll = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) poll.findViewById(R.id.et_SText)).setText("Who wins?");
        ((EditText) poll.findViewById(R.id.et_SOption1)).setText("Us");
        poll.findViewById(R.id.line_post).performClick();
        assertEquals("Enter atleast two option.", ShadowToast.getTextOfLatestToast());
        ((EditText) poll.findViewById(R.id.et_SOption2)).setText("Them");
        poll.findViewById(R.id.line_post).performClick();
        assertEquals("Enter duration", ShadowToast.getTextOfLatestToast());
        // Settling first lets any request that might have been sent reach the store before it is
        // counted.
        Backend.settle();
        assertEquals(stored, Backend.store().all("feeds").size());
    }

    /**
     * Clicks the home screen's create button and returns the CreatePostActivity it started, by way
     * of Backend.follow.
     */
    private static CreatePostActivity open(MainActivity home) {
        home.findViewById(R.id.iv_createpost).performClick();
        return Backend.follow(home, CreatePostActivity.class);
    }

    /** Chooses the dialog's item and answers the picker or camera it starts with the file. */
    private static void pick(Activity create, int item, File file) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be either the platform AlertDialog or the AppCompat one, so both are
        // handled to reach its list.
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        list.performItemClick(null, item, 0);
        Intent asked = shadowOf(create).getNextStartedActivityForResult().intent;
        // The activity started for a result is answered with RESULT_OK and an Intent whose data is
        // the file's Uri, as a picker or camera would return it.
        shadowOf(create).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void submit(Activity create) {
        create.findViewById(R.id.rel_submit).performClick();
        // A submit counts as done once the screen is finishing.
        Backend.idleUntil(create::isFinishing);
    }

    private static JsonObject newest() {
        java.util.List<JsonObject> all = Backend.store().all("feeds");
        // The last record of "feeds" is taken as the newest post, so this relies on all() keeping
        // insertion order.
        return all.get(all.size() - 1);
    }
}
