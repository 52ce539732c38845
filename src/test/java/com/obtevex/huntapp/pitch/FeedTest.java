/*
 * Robolectric test of the home feed, with the backend started before the test and settled after
 * it. It seeds one of each kind of row through Api.post and direct store edits: a backdated image
 * post, a video post, a poll, a share of the image post, a shared job, a user challenge, a hashtag
 * on the image post, a chat message to the viewer and a raised optional app version. It then opens
 * MainActivity, checks the update dialog, the first page of three rows, the carousel, trending
 * hashtags and unread count, and scrolls for the second page. An adapter observer tracks the item
 * count the list was told of, which must match the adapter after loading, scrolling, leaving and
 * returning, and the streak popup is checked last.
 */
package com.obtevex.huntapp.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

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
    public void feedShowsEveryKindOfRowPageByPage() {
        JsonObject author = Backend.signIn("Feed Author", 5000);
        author.addProperty("firstName", "Feed");
        author.addProperty("lastName", "Author");
        // The author gets a profile photo while the sharer gets none, so the repost card's two
        // avatars can be told apart further down.
        author.addProperty("profilePhoto", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAGCAIAAABFHomwAAAAEUlEQVR4nGMQiVpAEmIYiRoA871lQf21rkwAAAAASUVORK5CYII=");
        JsonObject sharer = Backend.signIn("Feed Sharer", 100);
        sharer.addProperty("firstName", "Sam");
        sharer.addProperty("lastName", "Sharer");
        String img = Api.data(Api.post(author, "pitch/create", "{\"postMessage\":\"Nets at sunset #nets\","
                + "\"postImageURL\":[\"" + Backend.server().baseUrl() + "files/nets.png\"]}")).get("_id").getAsString();
        // Backdating the image post by three days, to the second, is what makes the repost's inner
        // date read "3 days ago".
        Backend.store().byId("feeds", img).addProperty("createdDate", Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(3, ChronoUnit.DAYS).toString());
        Api.post(author, "pitch/create", "{\"postMessage\":\"Cover drive clip\",\"video\":\""
                + Backend.server().baseUrl() + "files/drive.mp4\"}");
        Api.post(author, "poll/createPoll", "{\"question\":\"Best opener?\",\"options\":[\"Rohit\",\"Gill\"],\"noOfActiveDay\":24}");
        // The share of the image post with a comment becomes the repost row, with the sharer's
        // name in its header.
        Api.post(sharer, "pitch/shared", "{\"pitchId\":\"" + img + "\",\"comment\":\"Look at this\"}");
        Api.post(author, "job/sharejob/create", "{\"jobTitle\":\"Batting Coach\",\"jobCompanyName\":\"City Club\","
                + "\"remuneration\":\"5000\",\"experience\":\"2 years\",\"shareJobMessage\":\"We are hiring\"}");
        JsonObject challenge = new JsonObject();
        challenge.addProperty("challengeQuestion", "Who wins the toss?");
        challenge.addProperty("challengeOption1", "Home");
        challenge.addProperty("challengeOption2", "Away");
        challenge.addProperty("startDateAndTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(1, ChronoUnit.HOURS).toString());
        // Truncating to the second puts the end a little under two days away, which the challenge
        // row shows as a countdown starting "Ends in 01:23:".
        challenge.addProperty("endDateAndTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).plus(2, ChronoUnit.DAYS).toString());
        Backend.store().insert("challenges", challenge);
        // insert has filled in the challenge's "_id", which the user challenge refers to.
        Api.post(author, "contest/userchallenge/createUserChallenge", "{\"challengeId\":\"" + challenge.get("_id").getAsString()
                + "\",\"betRuns\":\"500\",\"answerPredicted\":\"Home\"}");
        JsonObject tag = Api.data(Api.post(author, "hash-profile-tag/createHashTag", "{\"hashTagText\":\"nets\"}"));
        // Linking the tag to the image post gives the store a used hashtag for the trending list
        // checked below.
        Api.post(author, "hash-profile-tag/postHashTag/createPostHashTag", "{\"hashTagId\":\"" + tag.get("_id").getAsString()
                + "\",\"hashTagText\":\"nets\",\"pitchId\":\"" + img + "\"}");
        JsonObject viewer = Backend.signIn("Feed Viewer", 1000);
        // One message to the viewer is what the unread count "1" checks below.
        Api.post(Backend.store().byId("users", "650000000000000000000002"), "chat/create",
                "{\"userid\":\"" + viewer.get("_id").getAsString() + "\",\"message\":\"Welcome\"}");
        // The first appVersion record is raised to an optional "1.50" so that launching shows the
        // update dialog; the finally block restores it even if launching fails.
        JsonObject version = Backend.store().all("appVersion").get(0);
        String current = version.get("newVersion").getAsString();
        version.addProperty("newVersion", "1.50");
        version.addProperty("optional", true);

        ActivityController<MainActivity> screen;
        try {
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            version.addProperty("newVersion", current);
            version.addProperty("optional", false);
        }
        MainActivity main = screen.get();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.50", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
        RecyclerView rows = main.findViewById(R.id.rec_post);
        Backend.settle();
        // While the update dialog is up the feed has loaded no rows.
        assertEquals(0, rows.getAdapter().getItemCount());
        int[] told = {0}; // the item count the list was told of
        // onChanged resets the count to the adapter's and onItemRangeInserted adds to it, so told
        // falls behind whenever rows are added without a matching notification.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = rows.getAdapter().getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        update.findViewById(R.id.ivClose).performClick();
        // Closing the dialog loads the first page: the challenge, the shared job and the repost.
        Backend.idleUntil(() -> rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        Backend.settle();
        String page1 = Backend.texts(rows);
        // The stake shows once as "WIN 500 Runs" ending its line, with the unit not repeated below
        // it.
        assertTrue(page1, page1.contains("Feed Author has challenged you") && page1.contains("WIN 500 Runs\n")
                && !page1.contains("Runs\nruns") && page1.contains("Ends in 01:23:"));
        // The challenger appears by name, never by raw id.
        assertFalse(page1, page1.contains(author.get("_id").getAsString()));
        assertTrue(page1, page1.contains("Batting Coach") && page1.contains("We are hiring") && page1.contains("City Club"));
        assertTrue(page1, page1.contains("Sam Sharer") && page1.contains("Look at this"));
        // in the repost card each name shows with its own avatar and date: the sharer's in the header
        View repost = rows.findViewHolderForAdapterPosition(2).itemView;
        // Each avatar is the first child of the grandparent of its name's TextView.
        ImageView sharerPhoto = (ImageView) ((ViewGroup) repost.findViewById(R.id.tv_username0).getParent().getParent()).getChildAt(0);
        ImageView authorPhoto = (ImageView) ((ViewGroup) repost.findViewById(R.id.tv_usernames).getParent().getParent()).getChildAt(0);
        // Only the author has a photo, so only the author's avatar becomes a bitmap.
        Backend.idleUntil(() -> authorPhoto.getDrawable() instanceof BitmapDrawable);
        assertFalse(sharerPhoto.getDrawable() instanceof BitmapDrawable);
        // The header time is the share's, minutes old, while the inner time is the backdated
        // post's.
        assertTrue(((TextView) repost.findViewById(R.id.tv_timemain)).getText().toString().contains("minute"));
        assertEquals("3 days ago", ((TextView) repost.findViewById(R.id.tv_time0)).getText().toString());

        // The slider's pager shows one page per active carousel entry.
        assertEquals(Backend.store().find("carousel", c -> c.get("active").getAsBoolean()).size(),
                ((ViewPager) ((ViewGroup) main.findViewById(R.id.imageSlider)).getChildAt(0)).getAdapter().getCount());
        // The hashtag with the highest totalUsedPitchCount has to appear in the trending list with
        // a '#'.
        String top = Backend.store().all("hashtags").stream().max(Comparator.comparingInt(h -> Store.num(h, "totalUsedPitchCount")))
                .map(h -> Store.str(h, "hashTagText")).get();
        assertTrue(Backend.texts(main.findViewById(R.id.rec_hashtagtrending)).contains("#" + top));
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_count_newmsg)).getText().toString());

        NestedScrollView scroll = main.findViewById(R.id.nestedview);
        // Scrolling to content height minus viewport height reaches the bottom; idling 200 ms lets
        // the scroll reach the paging code.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The second page adds the poll, the video post and the image post, for six rows.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        Backend.settle();
        String all = Backend.texts(rows);
        assertTrue(all, all.contains("Best opener?") && all.contains("Rohit") && all.contains("Gill"));
        assertTrue(all, all.contains("Cover drive clip") && all.contains("Nets at sunset"));
        assertEquals(6, rows.getAdapter().getItemCount());
        // All six rows were announced to the list.
        assertEquals(6, told[0]);

        // back from another screen: the feed starts again at page 1, and the next page is page 2
        screen.pause();
        // Pausing leaves the list and its told count in step.
        assertEquals(rows.getAdapter().getItemCount(), told[0]);
        screen.stop().restart().start().resume();
        // A new dialog, not the first update dialog, has to be closed before the feed reloads.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() >= 3);
        Backend.settle();
        // If the reloaded list still has three rows, scrolling to the top and back to the bottom
        // gives a fresh scroll that asks for page 2; with more rows that page is already in.
        if (rows.getAdapter().getItemCount() == 3) { // the shorter list may already have scrolled to its end
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() >= 6);
        Backend.settle();
        assertTrue(Backend.texts(rows), Backend.texts(rows).contains("Best opener?") && Backend.texts(rows).contains("Nets at sunset"));
        // The count told after returning matches too, so the list was told when the feed started
        // over.
        assertEquals(rows.getAdapter().getItemCount(), told[0]);

        // the daily-streak popup shows each day's card whole
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.card7) != null);
        Backend.settle();
        View day7 = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.card7)).getChildAt(0);
        // Day 7's first text fits on a single line.
        assertEquals(1, ((TextView) ((ViewGroup) day7).getChildAt(0)).getLineCount());
    }
}
