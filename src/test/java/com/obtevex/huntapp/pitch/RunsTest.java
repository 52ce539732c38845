/*
 * Tests giving runs on pitch posts from the home feed, checked against the backend's stored users.
 * The first test gives a six through the on-screen picker and checks the badge, the post's points
 * and both users' balances. Another user then gives four through the API, and the test waits for
 * the screen's counter to catch up before opening the dialog that breaks runs down by giver. The
 * second test checks that the picker stays closed on one's own post and that a six beyond the
 * giver's balance changes nothing. The third covers a repost whose run count field is missing.
 */
package com.obtevex.huntapp.pitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RunsTest {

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
    public void giveSixSeeCountersGrowAndSeeWhoGaveRuns() {
        JsonObject author = Backend.signIn("Runs Author", 0);
        JsonObject four = named(Backend.signIn("Four Giver", 50), "Fay", "Four");
        // This is the last user signed in, so the app acts as this giver; the balance check below
        // bears that out.
        JsonObject me = named(Backend.signIn("Six Giver", 100), "Sid", "Six");
        // The post's id is kept so the second giver's run can be aimed at the same post.
        String id = Api.data(Api.post(author, "pitch/create", "{\"postMessage\":\"Six worthy\"}")).get("_id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = Api.feedRow(main, 0);
        TextView points = row.findViewById(R.id.tv_points);

        // Tapping the runs badge opens the picker row of run values.
        row.findViewById(R.id.iv_runs).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.line_addrun).getVisibility());
        row.findViewById(R.id.iv_runs6).performClick();
        // Once the reply is in, the badge shows the runs this user gave.
        Backend.idleUntil(() -> "6".equals(((TextView) row.findViewById(R.id.iv_runs)).getText().toString()));
        assertEquals("6", points.getText().toString());
        // 100 minus the six given leaves 94. The author, starting from 0, holds exactly 6.
        assertEquals(94, Store.num(Backend.store().byId("users", Store.str(me, "_id")), "totalRun"));
        assertEquals(6, Store.num(Backend.store().byId("users", Store.str(author, "_id")), "totalRun"));

        // another user's runs reach this screen through the live counter
        Api.post(four, "pitch/run/addRun", "{\"pitchId\":\"" + id + "\",\"givenRun\":\"4\"}");
        // The six from this screen plus the API's four make 10 on the post's points.
        Api.idleLong(() -> "10".equals(points.getText().toString()));

        points.performClick();
        // The runs dialog is ready once it holds its giver list.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rec_userlist) != null);
        Backend.settle();
        View who = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("10", ((TextView) who.findViewById(R.id.tv_totalrun)).getText().toString());
        // One six and one four make up the total of 10.
        assertEquals("1", ((TextView) who.findViewById(R.id.tv_sixcount)).getText().toString());
        assertEquals("1", ((TextView) who.findViewById(R.id.tv_fourcount)).getText().toString());
        String names = Backend.texts(who.findViewById(R.id.rec_userlist));
        // The giver names shown are the display names set with named before the screen loaded.
        assertTrue(names, names.contains("Sid Six") && names.contains("Fay Four"));
    }

    @Test
    public void noRunsForOwnPostOrBeyondTheBalance() {
        // A balance of 2 is less than any six.
        JsonObject author = Backend.signIn("Poor Author", 2);
        Api.post(author, "pitch/create", "{\"postMessage\":\"My own post\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = Api.feedRow(main, 0);
        row.findViewById(R.id.iv_runs).performClick();
        // On one's own post the picker does not open.
        assertEquals(View.GONE, row.findViewById(R.id.line_addrun).getVisibility());

        // This giver also holds only 2 runs, so a six is more than it can give.
        JsonObject poor = Backend.signIn("Poor Giver", 2);
        Api.post(author, "pitch/create", "{\"postMessage\":\"Worth a six\"}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View other = Api.feedRow(main, 0);
        other.findViewById(R.id.iv_runs).performClick();
        other.findViewById(R.id.iv_runs6).performClick();
        Backend.settle();
        // The refused six leaves the badge empty, the points at 0, and both balances at their
        // starting 2.
        assertEquals("", ((TextView) other.findViewById(R.id.iv_runs)).getText().toString());
        assertEquals("0", ((TextView) other.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(2, Store.num(Backend.store().byId("users", Store.str(poor, "_id")), "totalRun"));
        assertEquals(2, Store.num(Backend.store().byId("users", Store.str(author, "_id")), "totalRun"));
    }

    /** A repost that comes without a run count is bound in full: its run badge opens the run picker. */
    @Test
    public void repostWithoutARunCountStillTakesRuns() {
        JsonObject author = Backend.signIn("Repost Author", 0);
        String id = Api.data(Api.post(author, "pitch/create", "{\"postMessage\":\"Shared six\"}")).get("_id").getAsString();
        Api.post(Backend.signIn("Repost Sharer", 0), "pitch/shared", "{\"pitchId\":\"" + id + "\",\"comment\":\"Look at this\"}");
        // The repost's stored record is found by its sharedDetail's originalPitchId. It loses
        // postRunCount before any home screen loads it.
        Backend.store().one("feeds", f -> f.has("sharedDetail") && id.equals(Store.str(f.getAsJsonObject("sharedDetail"), "originalPitchId"))).remove("postRunCount");
        Backend.signIn("Repost Viewer", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = Api.feedRow(main, 0);
        row.findViewById(R.id.iv_runs).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.line_addrun).getVisibility());
    }

    /**
     * Sets the display names on a user record and returns the same object, so the call can wrap
     * signIn.
     */
    private static JsonObject named(JsonObject user, String first, String last) {
        user.addProperty("firstName", first);
        user.addProperty("lastName", last);
        return user;
    }
}
