/*
 * Robolectric tests of the home screen's search. Each test creates posts through Posts, then types
 * a query into the search box and waits for matching rows in the post or people list. The search
 * helper opens a fresh main screen for each query and returns right after typing, so every test
 * waits for its own rows. The tests cover text and name matches, a YouTube link's inline player,
 * rows recycled while replies arrive out of order, a share box that stays open when the tag lookup
 * is refused, and a repost whose stored run count was removed.
 */
package com.obtevex.huntapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    @Before
    public void setUp() {
        Posts.start();
    }

    /** Job: from the home screen's search, find posts by their text and people by their name. */
    @Test
    public void searchFindsPostsAndPeople() throws Exception {
        Posts.signIn("Sachin", "Searchable");
        Posts.create("Yorker masterclass at the death");
        Posts.create("Spin friendly pitch in Chennai");
        Posts.signIn("Priya", "Seeker");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> main.findViewById(R.id.iv_search) != null);
        main.findViewById(R.id.iv_search).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.et_search) != null);

        ((EditText) main.findViewById(R.id.et_search)).setText("yorker");
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Yorker masterclass") != null);
        // Once the match is shown, the non-matching post must be absent from the same list.
        assertFalse(Backend.texts(main.findViewById(R.id.rec_post)).contains("Spin friendly"));

        ((EditText) main.findViewById(R.id.et_search)).setText("searchable");
        main.findViewById(R.id.tv_people).performClick();
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_people), "Sachin Searchable") != null);
        assertTrue(main.findViewById(R.id.rec_people).getVisibility() == View.VISIBLE);
        // The viewer's own name, Priya Seeker, does not contain the query, so she must not be
        // listed.
        assertFalse(Backend.texts(main.findViewById(R.id.rec_people)).contains("Priya Seeker"));
        // The found person's row keeps its unfollow control hidden.
        assertEquals(View.GONE, Posts.row(main.findViewById(R.id.rec_people), "Sachin Searchable").findViewById(R.id.line_unfollow).getVisibility());
    }

    /** The home screen's search, with the text typed. */
    static MainActivity search(String text) {
        // A new activity is built on each call; the icon and the search box each appear only after
        // their own wait, so the box must exist before any text is set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> main.findViewById(R.id.iv_search) != null);
        main.findViewById(R.id.iv_search).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.et_search) != null);
        ((EditText) main.findViewById(R.id.et_search)).setText(text);
        return main;
    }

    /** A found YouTube link plays in its row when its thumbnail is tapped. */
    @Test
    public void foundYouTubePostShowsItsPlayerOnATap() throws Exception {
        Posts.signIn("Yash", "Tuber");
        // The post's text is just a YouTube link; the query below is its video id in lower case.
        Posts.create("https://www.youtube.com/watch?v=qRsTuv12345");
        MainActivity main = search("qrstuv12345");
        // The row is found by the author's name, since its text is the link.
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Yash Tuber") != null);
        View row = Posts.row(main.findViewById(R.id.rec_post), "Yash Tuber");
        row.findViewById(R.id.iv_thumbimg).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.youtube_playerview).getVisibility());
        // The tap swaps the thumbnail for the player within the same row.
        assertEquals(View.GONE, row.findViewById(R.id.iv_thumbimg).getVisibility());
    }

    /** Scrolling fast through found posts, each row ends up showing its own post. */
    @Test
    public void rowsReusedWhileScrollingShowTheirOwnPost() throws Exception {
        Posts.signIn("Rhea", "Rows");
        // Posts 1 to 8 are created in order; the check at the end expects the newest first, so
        // adapter position 0 must show "Quokka drill 8 done".
        for (int n = 1; n <= 8; n++) {
            Posts.create("Quokka drill " + n + " done");
        }
        // each row's run-value request is held, then all are answered newest request first
        List<Runnable> requests = new ArrayList<>();
        // Every task sent to the new-thread scheduler is added to the list instead of running, so
        // no reply arrives until the list is played back.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.from(requests::add));
        RecyclerView list;
        try {
            MainActivity main = search("quokka drill");
            list = main.findViewById(R.id.rec_post);
            Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
            for (int k = 0; k < 8; k++) {
                list.scrollToPosition(k);
                // An exact height of 300 pixels fits only a few rows, so each scroll and layout
                // pass binds new rows and recycles earlier ones while their requests are still
                // held.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 300);
            }
            // Played back in reverse, each recycled row gets the answer for its current post first
            // and then the stale answer for the post it showed earlier.
            for (int k = requests.size() - 1; k >= 0; k--) {
                requests.get(k).run();
            }
        } finally {
            // The reset sits in finally, so later tests get normal schedulers even when a step
            // above throws.
            RxJavaPlugins.reset();
        }
        // Replies still on their way land before the rows are read.
        Backend.settle();
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            String shown = Backend.texts(list.getChildAt(i));
            // Worked example: a child at adapter position 2 must show "Quokka drill 6 done"; the
            // row's text is the failure message.
            assertTrue(shown, shown.contains("Quokka drill " + (8 - list.getChildAdapterPosition(list.getChildAt(i))) + " done"));
        }
    }

    /** A tag typed in a found post's share box while the hashtag search is refused (sign-in expired) leaves the box open. */
    @Test
    public void refusedTagSearchInTheShareBoxKeepsItOpen() throws Exception {
        Posts.signIn("Tara", "Tagged");
        Posts.create("Wombat nets session");
        Posts.signIn("Sam", "Sharer");
        MainActivity main = search("wombat nets");
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Wombat nets") != null);
        Posts.row(main.findViewById(R.id.rec_post), "Wombat nets").findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The token is spoiled only after the share box is open, so the search and feed loads
        // succeed and only the tag lookup is refused.
        PrefUtils.setPref(main, "token", "expired-token");
        ((EditText) share.findViewById(R.id.et_SText)).setText("Good one #ne");
        Backend.settle();
        // The box must still be showing after the refused reply has been handled.
        assertTrue(share.isShowing());
    }

    /** A found repost that comes without a run count is still bound in full: its run badge opens the run picker. */
    @Test
    public void repostWithoutARunCountIsBoundInFull() throws Exception {
        Posts.signIn("Ola", "Original");
        String post = Posts.create("Platypus cover drive");
        JsonObject sharer = Posts.signIn("Rex", "Reposter");
        // The repost is made as Rex through the "pitch/shared" call, with the original's id and a
        // comment.
        Backend.call(sharer, "pitch/shared", "{\"pitchId\":\"" + post + "\",\"comment\":\"Look at this\"}");
        // The repost is found in the store by the original's id in its sharedDetail, and its
        // postRunCount is removed, so the search reply lacks a run count for that row.
        Backend.store().one("feeds", f -> f.has("sharedDetail") && post.equals(Store.str(f.getAsJsonObject("sharedDetail"), "originalPitchId"))).remove("postRunCount");
        Posts.signIn("Val", "Viewer");
        MainActivity main = search("platypus");
        // The row is found by the repost's comment, which only the repost carries.
        Backend.idleUntil(() -> Posts.row(main.findViewById(R.id.rec_post), "Look at this") != null);
        View row = Posts.row(main.findViewById(R.id.rec_post), "Look at this");
        row.findViewById(R.id.iv_runs).performClick();
        // The add-run area turning visible is what shows the run picker opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.line_addrun).getVisibility());
    }
}
