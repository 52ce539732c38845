/*
 * Exercises the leaderboard screens against the stub backend: the podium, ranks 4 to 10, the
 * signed-in user's own card and the full list. Users are seeded through ranked(), each with one
 * pitch and one run record dated some days back, so the "this week" and "all time" boards differ.
 * Assertions read views only after Backend.idleUntil sees the expected text, because every board
 * arrives in a network reply. Two further tests cover a failed first load and a rank reply that
 * lands after the screen has closed.
 */
package com.obtevex.huntapp.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Leaderboard.activity.LeaderboardDetailActivity;
import com.obtevex.huntapp.Activity.Leaderboard.activity.LeaderboardMain_Activity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** The leaderboard from the drawer item nav_leaderboard: podium, ranks 4-10, own card, and the full list. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    /** A user whose pitch received the given runs the given number of days ago. */
    private static JsonObject ranked(String first, int runs, int daysAgo) {
        // The user starts with 0 runs, so the ranking comes only from the pitch run inserted
        // below.
        JsonObject u = Backend.signIn(first + " Board", 0);
        u.addProperty("firstName", first);
        u.addProperty("lastName", "Board");
        JsonObject feed = new JsonObject(), run = new JsonObject();
        feed.addProperty("type", "pitch");
        feed.addProperty("userId", Store.str(u, "_id"));
        // A fresh feed_id links the pitch to its pitchruns entry through pitchId.
        feed.addProperty("feed_id", Store.newId());
        Backend.store().insert("feeds", feed);
        run.addProperty("pitchId", Store.str(feed, "feed_id"));
        run.addProperty("run", runs);
        Backend.store().insert("pitchruns", run);
        // createdAt dates the run daysAgo back; at 9 days a run counts for all time but falls
        // outside this week.
        run.addProperty("createdAt", Instant.now().minus(Duration.ofDays(daysAgo)).toString());
        return u;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Returns the first ranked row as "rank name runs" once the list has any child.
     */
    private static String firstRow(Activity a) {
        RecyclerView rec = a.findViewById(R.id.rec_rank);
        Backend.idleUntil(() -> rec.getChildCount() > 0);
        return text(rec.getChildAt(0), R.id.tv_rank) + " " + text(rec.getChildAt(0), R.id.tv_username) + " " + text(rec.getChildAt(0), R.id.tv_run);
    }

    /** Every row of the list as its adapter binds it, on screen or not. */
    @SuppressWarnings("unchecked")
    private static List<String> allRows(RecyclerView rec) {
        // The cast allows calling createViewHolder and bindViewHolder directly with a plain
        // ViewHolder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rec.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A new holder for each position, bound outside the RecyclerView, covers rows that
            // were never laid out, and no holder is reused between positions.
            RecyclerView.ViewHolder h = a.createViewHolder(rec, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            rows.add(text(h.itemView, R.id.tv_rank) + " " + text(h.itemView, R.id.tv_username) + " " + text(h.itemView, R.id.tv_run));
        }
        return rows;
    }

    @Test
    public void weekAndYearBoardsThenTheFullListWithOwnCard() {
        Backend.server();
        // Ace has the most runs but scored 9 days ago, so Ace leads all time and is missing from
        // this week.
        ranked("Ace", 900000, 9);
        ranked("Bolt", 800000, 0);
        ranked("Cruz", 700000, 0);
        JsonObject dino = ranked("Dino", 600000, 0);
        for (int i = 0; i < 10; i++) {
            // The ten fillers score 500000 down to 499991, all below Dino, so they fill the ranks
            // after the first four.
            ranked("Fill" + i, 500000 - i, 0);
        }
        // The last user signed in has no pitch, so the own card must show 0 runs.
        JsonObject me = Backend.signIn("Mia Meek", 0);
        me.addProperty("firstName", "Mia");
        me.addProperty("lastName", "Meek");

        LeaderboardMain_Activity board = Robolectric.buildActivity(LeaderboardMain_Activity.class).setup().get();
        // Both the podium and the own card come from replies, so the test waits for both.
        Backend.idleUntil(() -> text(board, R.id.tv_rank1name).equals("Ace Board") && board.findViewById(R.id.mycard).getVisibility() == View.VISIBLE);
        assertEquals("Bolt Board 800000 Cruz Board 700000", text(board, R.id.tv_rank2name) + " " + text(board, R.id.tv_rank2run) + " " + text(board, R.id.tv_rank3name) + " " + text(board, R.id.tv_rank3run));
        // Ranks 1 to 3 sit on the podium, so the list starts at rank 4.
        assertEquals("4 Dino Board 600000", firstRow(board));
        assertEquals("Mia Meek", text(board, R.id.tv_myusername));
        assertEquals("0", text(board, R.id.tv_myrun));

        // Two rounds check that switching to this week and back can be repeated without stale
        // results.
        for (int round = 0; round < 2; round++) {
            board.findViewById(R.id.tv_thisweek).performClick();
            Backend.idleUntil(() -> text(board, R.id.tv_rank1name).equals("Bolt Board"));
            // Settling before the assertions means that any reply still due from the all-time
            // board has landed and cannot overwrite the week board afterwards.
            Backend.settle();
            assertEquals("Dino Board", text(board, R.id.tv_rank3name));
            // Without Ace, this week's podium is Bolt, Cruz and Dino, so Fill0 moves up to rank 4.
            assertEquals("4 Fill0 Board 500000", firstRow(board));
            board.findViewById(R.id.tv_alltime).performClick();
            Backend.idleUntil(() -> text(board, R.id.tv_rank1name).equals("Ace Board"));
        }

        board.findViewById(R.id.card_viewall).performClick();
        LeaderboardDetailActivity detail = Backend.follow(board, LeaderboardDetailActivity.class);
        Backend.idleUntil(() -> detail.findViewById(R.id.mycard).getVisibility() == View.VISIBLE);
        // The full list starts at rank 1, not at the podium's end.
        assertEquals("1 Ace Board 900000", firstRow(detail));
        assertEquals("Mia Meek", text(detail, R.id.tv_myusername));
        detail.findViewById(R.id.tv_thisweek).performClick();
        Backend.idleUntil(() -> firstRow(detail).equals("1 Bolt Board 800000"));
        // pitches this week: the seed's welcome post is from long before
        detail.findViewById(R.id.iv_filters).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        RecyclerView pitches = detail.findViewById(R.id.rec_rank);
        // The list shows pitches once the first row's pitch image is visible.
        Backend.idleUntil(() -> pitches.getChildCount() > 0 && pitches.getChildAt(0).findViewById(R.id.iv_pitch).getVisibility() == View.VISIBLE);
        List<String> rows = allRows(pitches);
        // allRows covers rows off screen too, so the older support post must be missing from the
        // whole list, not just from the visible part.
        assertFalse(rows.toString(), rows.stream().anyMatch(r -> r.endsWith(" HuntApp Support 1")));

        // the signed-in user's own row among ranks 4-10 is highlighted, its runs readable on it
        PrefUtils.setPref(board, "userid", Store.str(dino, "_id"));
        PrefUtils.setPref(board, "name", "Dino Board");
        LeaderboardMain_Activity own = Robolectric.buildActivity(LeaderboardMain_Activity.class).setup().get();
        Backend.idleUntil(() -> firstRow(own).equals("4 Dino Board 600000"));
        View row = ((RecyclerView) own.findViewById(R.id.rec_rank)).getChildAt(0);
        // The own row among ranks 4 to 10 shows its runs in white.
        assertEquals(own.getColor(R.color.white), ((TextView) row.findViewById(R.id.tv_run)).getCurrentTextColor());
    }

    /** No connection when the full list opens: its progress dialog is taken down again. */
    @Test
    public void aFailedFirstLoadHidesTheProgress() throws Exception {
        Backend.signIn("Otto Offline", 0);
        // The activity is created while the backend cannot be reached, so its first load fails.
        Backend.offline(() -> Robolectric.buildActivity(LeaderboardDetailActivity.class).setup());
        // The progress dialog is captured here; the wait below passes only once the failure
        // dismisses it.
        Dialog progress = ShadowDialog.getLatestDialog();
        Backend.idleUntil(() -> !progress.isShowing());
    }

    /** Back right after choosing This week: the own rank that lands on the closed list is dropped. */
    @Test
    public void aRankLandingAfterBackIsDropped() {
        Backend.server();
        for (int i = 0; i < 10; i++) {
            // Ten users with one run each fill the board.
            ranked("Pad" + i, 1, 0);
        }
        Backend.signIn("Lars Late", 0);
        ActivityController<LeaderboardDetailActivity> detail = Robolectric.buildActivity(LeaderboardDetailActivity.class).setup();
        // Settling after the own card shows means the only reply still due is the one that the
        // This week tap sends.
        Backend.idleUntil(() -> detail.get().findViewById(R.id.mycard).getVisibility() == View.VISIBLE);
        Backend.settle();
        detail.get().findViewById(R.id.tv_thisweek).performClick();
        // The activity is destroyed straight after the tap, so the rank reply reaches a closed
        // screen; the test passes if the final settle raises nothing.
        detail.destroy();
        Backend.settle();
    }
}
