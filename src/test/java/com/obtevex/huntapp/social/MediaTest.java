/*
 * Robolectric test in which one user posts a photo and a video through the app's API, and a second
 * user then opens the main screen and checks how each feed row shows its media. Tapping the photo
 * must open a popup that shows the image and a download button but not the video area. The video
 * row must already hold a player, and its full-screen button must open a popup whose own player
 * view is visible and has a player, with the image hidden.
 */
package com.obtevex.huntapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Posts.start();
    }

    /** Job: a feed image opens full screen; a video row gets a player, and its full-screen button opens it in the popup. */
    @Test
    public void imageFullScreenAndVideoRow() throws Exception {
        Posts.signIn("Maya", "Media");
        // The media URLs sit under the test server's base URL, so the posts point at files on that
        // server.
        String files = Backend.server().baseUrl() + "files/";
        // Each post carries one kind of media: this one passes an image list and a null video, and
        // the next passes null images and a video URL.
        Posts.media("Photo from the stands", Arrays.asList(files + "stands.jpg"), null);
        Posts.media("Winning six clip", null, files + "six.mp4");
        // The feed is opened as a different user, not as the author.
        Posts.signIn("Vik", "Viewer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posts.row measures and lays out the feed on every call, so both rows turn non-null only
        // once the feed reply has been bound.
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Photo from the stands") != null
                && Posts.row(main.findViewById(R.id.rec_post), "Winning six clip") != null);

        // The row's image area is itself a RecyclerView, so its image views are looked up inside
        // it.
        RecyclerView strip = Posts.row(main.findViewById(R.id.rec_post), "Photo from the stands").findViewById(R.id.iv_postimg);
        Posts.row(strip, ""); // lays the image strip out
        strip.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_img).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fab_download).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.rel_videovi).getVisibility());
        // The image popup is closed before the video checks, so only the full-screen popup is open
        // when the latest dialog is read again.
        popup.dismiss();

        PlayerView video = Posts.row(main.findViewById(R.id.rec_post), "Winning six clip").findViewById(R.id.videoview);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The player is attached when the row is bound, before anything is played.
        assertNotNull(video.getPlayer());
        // The full-screen button is found inside the PlayerView, among its controller's views.
        video.findViewById(R.id.exo_fullscreen_button).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, full.findViewById(R.id.videoviewvv).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.iv_img).getVisibility());
        // The popup's PlayerView gets its own player; the row's player is not the only one.
        assertNotNull(((PlayerView) full.findViewById(R.id.videoviewvv)).getPlayer());
    }
}
