/*
 * Drives the poll feature through the app's screens against the backend. An author builds a
 * three-option poll in the create-post dialog, a second user votes on it from the home feed, and
 * the author then opens the voter list and ends the poll. Each step is checked on screen and in
 * the stored feed record. A second test checks that a vote is refused when the picked option
 * belongs to a different poll. Set-up starts the API helper before each test, and pending replies
 * are settled after it.
 */
package com.obtevex.huntapp.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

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
    public void createVoteSeeVotersAndEndPoll() {
        JsonObject author = Backend.signIn("Poll Author", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The create-post icon is tapped only after the feed list exists on the home screen.
        Backend.idleUntil(() -> main.findViewById(R.id.rec_post) != null);
        main.findViewById(R.id.iv_createpost).performClick();
        CreatePostActivity create = Backend.follow(main, CreatePostActivity.class);
        create.findViewById(R.id.iv_addpolls).performClick();
        // The poll form is the latest dialog shown, and its fields are read from that window's
        // decor view.
        View poll = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) poll.findViewById(R.id.et_SText)).setText("Who opens tomorrow?");
        ((EditText) poll.findViewById(R.id.et_SOption1)).setText("Rohit");
        ((EditText) poll.findViewById(R.id.et_SOption2)).setText("Gill");
        // Tapping add-option brings up a third option field, which the next line fills.
        poll.findViewById(R.id.line_addoption).performClick();
        ((TextInputLayout) poll.findViewById(R.id.et_SO3)).getEditText().setText("Jaiswal");
        // Entry 1 of the duration popup is picked. The checks below expect it to mean 12 hours:
        // noOfActiveDay is 12, and startDate to endDate spans 12 * 60 = 720 minutes.
        poll.findViewById(R.id.line_duration).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 0);
        poll.findViewById(R.id.line_post).performClick();
        // Posting is done once the create screen finishes, and the newest stored feed record is
        // then the poll.
        Backend.idleUntil(create::isFinishing);
        List<JsonObject> feeds = Backend.store().all("feeds");
        JsonObject stored = feeds.get(feeds.size() - 1);
        assertEquals("Who opens tomorrow?", Store.str(stored, "question"));
        assertEquals(12, Store.num(stored, "noOfActiveDay"));
        assertEquals(12 * 60, Duration.between(Instant.parse(Store.str(stored, "startDate")), Instant.parse(Store.str(stored, "endDate"))).toMinutes());
        // Three options: the two typed in plus the added one.
        assertEquals(3, stored.getAsJsonArray("options").size());

        // The app now acts as the voter. The names are set before the voter's home screen loads so
        // that the author's voter list can show them.
        JsonObject voter = Backend.signIn("Poll Voter", 100);
        voter.addProperty("firstName", "Vic");
        voter.addProperty("lastName", "Voter");
        MainActivity voterHome = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = Api.feedRow(voterHome, 0);
        assertTrue(Backend.texts(row).contains("Who opens tomorrow?"));
        // A new poll with 12 active hours reads "12 hours left".
        assertEquals("12 hours left", ((TextView) row.findViewById(R.id.tv_timepolls)).getText().toString());
        row.findViewById(R.id.rad_p2).performClick();
        row.findViewById(R.id.line_vote).performClick();
        // The result view appears only after the vote reply. The second option, at index 1 of the
        // stored options, then holds one vote.
        Backend.idleUntil(() -> row.findViewById(R.id.linw_aftervoteview).getVisibility() == View.VISIBLE);
        assertEquals("1 People", ((TextView) row.findViewById(R.id.tv_percent2)).getText().toString());
        assertEquals(1, Store.num(stored.getAsJsonArray("options").get(1).getAsJsonObject(), "votes"));

        // Switching back to the author, whose own poll row offers the voter list and the end-poll
        // action.
        Api.as(author);
        MainActivity authorHome = Robolectric.buildActivity(MainActivity.class).setup().get();
        View own = Api.feedRow(authorHome, 0);
        own.findViewById(R.id.tv_percent2).performClick();
        View voters = ShadowDialog.getLatestDialog().findViewById(R.id.rec_voteduserlist);
        // The voter list fills after its reply, so replies are settled before its text is read.
        Backend.settle();
        assertTrue(Backend.texts(voters), Backend.texts(voters).contains("Vic Voter"));
        ShadowDialog.getLatestDialog().dismiss();
        own.findViewById(R.id.line_endpoll).performClick();
        // Ending is confirmed by the toast and then by the stored endPoll flag.
        Backend.idleUntil(() -> "Poll Ended Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored.get("endPoll").getAsBoolean());
    }

    /** A vote needs an option of that poll: one picked in another poll is not sent. */
    @Test
    public void voteWithAnotherPollsPickIsRefused() {
        JsonObject author = Backend.signIn("Two Polls", 100);
        Api.post(author, "poll/createPoll", "{\"question\":\"First?\",\"options\":[\"A\",\"B\"],\"noOfActiveDay\":24}");
        Api.post(author, "poll/createPoll", "{\"question\":\"Second?\",\"options\":[\"C\",\"D\"],\"noOfActiveDay\":24}");
        Backend.signIn("Poll Picker", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The option is picked on the first poll's row, but the vote is tapped on the second
        // poll's row.
        Api.feedRow(main, 0).findViewById(R.id.rad_p1).performClick();
        Api.feedRow(main, 1).findViewById(R.id.line_vote).performClick();
        Backend.settle();
        assertEquals("Please Select Any answer.", ShadowToast.getTextOfLatestToast());
    }
}
