/*
 * Covers prediction contests against the stub backend: the live, upcoming and ended tabs, playing
 * a contest, the in-progress and preview screens, results with crowd percentages, and refused,
 * offline or expired-token replies. The helpers find views only after Backend.idleUntil sees them
 * filled, because each list, status label and question arrives in a reply. Status labels are
 * fetched row by row, so a row counts as found only once its label starts with the expected text.
 * One test swaps the Retrofit client's callback executor to hold replies and deliver them in a
 * chosen order, and always restores the client afterwards.
 */
package com.obtevex.huntapp.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Predicitions.activity.InProgressViewActivity;
import com.obtevex.huntapp.Activity.Predicitions.activity.PlayContestActivity;
import com.obtevex.huntapp.Activity.Predicitions.activity.PredictionMain_Activity;
import com.obtevex.huntapp.Activity.Predicitions.activity.Preview_Activity;
import com.obtevex.huntapp.Activity.Predicitions.activity.Result_Activity;
import com.obtevex.huntapp.Activity.Predicitions.activity.VIewanswer_Activity;
import com.obtevex.huntapp.Activity.Predicitions.adapter.PredictionListAdapter;
import com.obtevex.huntapp.Activity.Predicitions.fragments.EndedPredictionFragment;
import com.obtevex.huntapp.Activity.Predicitions.fragments.LivePredictionFragment;
import com.obtevex.huntapp.Activity.Predicitions.fragments.UpcomingPredictionFragment;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.Models.FindQuestionResponse;
import com.obtevex.huntapp.Models.PredictionListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Retrofit;
import stubserver.Store;

/** Prediction contests, reached from the Arena tile line_contest_play (PredictionMain_Activity). */
@RunWith(RobolectricTestRunner.class)
public class PredictionsTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    /**
     * A fixed contest id, used as the intent extra for the contest screens and as the id of the
     * in-memory live contest.
     */
    private static final String FINAL_OVER = "650000000000000000100021";

    @Before
    public void setUp() {
        // The stub server is set up before each test seeds data or opens a screen.
        Backend.server();
    }

    private static PredictionMain_Activity open() {
        return Robolectric.buildActivity(PredictionMain_Activity.class).setup().get();
    }

    /**
     * Returns the prediction list of the attached fragment of the given class; a tab whose
     * fragment is not attached fails the test.
     */
    private static RecyclerView list(PredictionMain_Activity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.rec_prediction);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** The row of the named contest once its status label has arrived. */
    private static View row(RecyclerView list, String name, String label) {
        // A one-element array lets the lambda below record the row, since captured locals must be
        // effectively final.
        View[] found = new View[1];
        Backend.idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                // The label is matched by prefix because a status such as "Start in " is followed
                // by a countdown, and it appears only once the row's own status reply has come.
                if (Backend.texts(v).contains(name) && ((TextView) v.findViewById(R.id.tv_button)).getText().toString().startsWith(label)) {
                    found[0] = v;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void tab(PredictionMain_Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).view.performClick();
        Backend.settle();
    }

    /**
     * Clicks the option with the given text once every option has a laid-out child, then advances
     * the clock 800 ms so the delayed move to the next question takes place.
     */
    private static void tapOption(Activity a, String text) {
        RecyclerView options = a.findViewById(R.id.rec_options);
        Backend.idleUntil(() -> options.getChildCount() == options.getAdapter().getItemCount());
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView t = options.getChildAt(i).findViewById(R.id.tv_option);
            if (t.getText().toString().equals(text)) {
                t.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
                return;
            }
        }
        throw new AssertionError(text + " not in " + Backend.texts(options));
    }

    /** The ball strip once every question's ball shows. */
    private static RecyclerView balls(Activity a) {
        RecyclerView balls = a.findViewById(R.id.rec_ball);
        Backend.idleUntil(() -> {
            for (int i = 0; i < balls.getChildCount(); i++) {
                ImageView ball = balls.getChildAt(i).findViewById(R.id.iv_ball);
                // Any hidden ball, or a ball without its image, keeps the wait going, so the
                // returned strip is complete and ready to click.
                if (!ball.isShown() || ball.getDrawable() == null) {
                    return false;
                }
            }
            return balls.getAdapter() != null && balls.getChildCount() == balls.getAdapter().getItemCount();
        });
        return balls;
    }

    /** The header shows its title. */
    private static void titled(Activity a, String title) {
        // findViewsWithText matches text in any view; the first match must have a nonzero width,
        // meaning the title has been laid out. With no match, get(0) throws.
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(title, found.get(0).getWidth() > 0);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsLiveUpcomingAndPlayedEndedContests() {
        JsonObject me = Backend.signIn("Lena Lister", 1000);
        JsonObject played = new JsonObject();
        played.addProperty("userId", Store.str(me, "_id"));
        // The user already played the contest with this id, which is the one named Last Season
        // Recap further on, so the ended tab shows it.
        played.addProperty("predictionId", "650000000000000000100024");
        Backend.store().insert("userPredictions", played);
        PredictionMain_Activity a = open();
        // The balance arrives in a reply, so the test waits for it before the checks.
        Backend.idleUntil(() -> text(a, R.id.tv_totalruns).equals("1000"));
        titled(a, "Predictions");

        RecyclerView live = list(a, LivePredictionFragment.class);
        assertTrue(Backend.texts(row(live, "Final Over Showdown", "Play Now")).contains("50 Runs to Play"));
        row(live, "Quick Predictor", "Play Now");
        // A contest that has not started yet must be kept out of the live list.
        assertTrue(Backend.texts(live), !Backend.texts(live).contains("Weekend Clash"));

        tab(a, 1);
        row(list(a, UpcomingPredictionFragment.class), "Weekend Clash", "Start in ");
        tab(a, 2);
        RecyclerView ended = list(a, EndedPredictionFragment.class);
        assertTrue(Backend.texts(row(ended, "Last Season Recap", "Show Results")).contains("Contest Ended"));
        // Only the played contest appears among the ended ones: one item.
        assertEquals(1, ended.getAdapter().getItemCount());
    }

    @Test
    public void playAContestThenSeeItInProgressAndPreview() {
        JsonObject me = Backend.signIn("Pia Player", 1000);
        PredictionMain_Activity a = open();
        row(list(a, LivePredictionFragment.class), "Final Over Showdown", "Play Now").findViewById(R.id.line_button).performClick();
        // The contest screen opens only after the join reply, so the test waits for a started
        // activity first.
        Backend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        PlayContestActivity play = Backend.follow(a, PlayContestActivity.class);
        Backend.idleUntil(() -> text(play, R.id.tv_question).equals("Who will win the toss?"));
        // Joining charges the 50-run entry: 1000 - 50 = 950.
        assertEquals(950, Store.num(Backend.store().byId("users", Store.str(me, "_id")), "totalRun"));
        titled(play, "Prediction");

        // Answering the first question moves straight on to the second.
        tapOption(play, "Chennai");
        assertEquals("Total sixes in the match?", text(play, R.id.tv_question));
        // Forward and back move between questions without answering: 2 to 3, then back to 2.
        play.findViewById(R.id.iv_forward).performClick();
        assertEquals("3", text(play, R.id.tv_questionnumber));
        play.findViewById(R.id.iv_backward).performClick();
        assertEquals("2", text(play, R.id.tv_questionnumber));
        // Ball index 2 jumps to the third question; answering it finishes the screen even though
        // question 2 is still open.
        balls(play).getChildAt(2).findViewById(R.id.iv_ball).performClick();
        tapOption(play, "Batting side");
        Backend.settle();
        assertTrue(play.isFinishing());
        PredictionMain_Activity back = Backend.follow(play, PredictionMain_Activity.class);

        row(list(back, LivePredictionFragment.class), "Final Over Showdown", "In Progress").findViewById(R.id.line_button).performClick();
        InProgressViewActivity progress = Backend.follow(back, InProgressViewActivity.class);
        // Two of three questions were answered (the first and the third), hence "2/3", and the
        // balance stays at 950.
        Backend.idleUntil(() -> text(progress, R.id.tv_result).equals("2/3") && text(progress, R.id.tv_totalruns).equals("950"));
        assertEquals(3, balls(progress).getChildCount());
        titled(progress, "In progress");
        progress.findViewById(R.id.iv_viewanswers).performClick();
        Preview_Activity preview = Backend.follow(progress, Preview_Activity.class);
        Backend.idleUntil(() -> text(preview, R.id.tv_question).equals("Who will win the toss?"));
        RecyclerView options = preview.findViewById(R.id.rec_options);
        Backend.idleUntil(() -> options.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            TextView t = options.getChildAt(i).findViewById(R.id.tv_option);
            // Only the chosen answer is shown on the dark blue background; the other option is
            // black, and both use white text.
            int want = preview.getColor(t.getText().toString().equals("Chennai") ? R.color.bluedark : R.color.black);
            assertEquals(t.getText().toString(), want, ((ColorDrawable) t.getBackground()).getColor());
            assertEquals(preview.getColor(R.color.white), t.getCurrentTextColor());
        }
        titled(preview, "Prediction");
        // After jumping to the third question and stepping back to the second, which was never
        // answered, the options list shows no text.
        balls(preview).getChildAt(2).findViewById(R.id.iv_ball).performClick();
        preview.findViewById(R.id.iv_backward).performClick();
        Backend.settle();
        assertEquals("2", text(preview, R.id.tv_questionnumber));
        assertEquals("", Backend.texts(options));
    }

    @Test
    public void tooFewRunsCannotJoin() {
        // 30 runs is less than the 50-run entry, so the join is refused with a toast.
        JsonObject me = Backend.signIn("Nell Nocash", 30);
        PredictionMain_Activity a = open();
        row(list(a, LivePredictionFragment.class), "Final Over Showdown", "Play Now").findViewById(R.id.line_button).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("sufficient runs"));
        // No activity starts, and the balance stays at 30.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(30, Store.num(Backend.store().byId("users", Store.str(me, "_id")), "totalRun"));
    }

    /** Refused replies leave the list as it is: rows rebound after the token expired, Play Now then, and on a contest that ended while listed. */
    @Test
    public void refusedRepliesKeepTheListAndOpenNoContest() {
        Backend.signIn("Rhea Refused", 1000);
        JsonObject p = new JsonObject();
        p.addProperty("predictionName", "Closing Soon");
        p.addProperty("redeemRun", 50);
        // The contest started a minute ago and ends in an hour, so it is listed as live with Play
        // Now.
        p.addProperty("startDateAndTime", Instant.now().minusSeconds(60).toString());
        p.addProperty("endDateAndTime", Instant.now().plusSeconds(3600).toString());
        Backend.store().insert("predictions", p);
        PredictionMain_Activity a = open();
        RecyclerView live = list(a, LivePredictionFragment.class);
        View closing = row(live, "Closing Soon", "Play Now");
        // The end is moved into the past after the row has shown Play Now, so the tap meets a
        // contest that ended while it was listed.
        p.addProperty("endDateAndTime", Instant.now().minusSeconds(1).toString());
        closing.findViewById(R.id.line_button).performClick();
        Backend.settle();
        assertNull(shadowOf(a).getNextStartedActivity());

        // With an expired token, rebinding the rows sends status requests that are refused; the
        // row must still show Play Now afterwards.
        PrefUtils.setPref(a, "token", "expired-token");
        live.getAdapter().notifyDataSetChanged();
        Backend.settle();
        row(live, "Final Over Showdown", "Play Now").findViewById(R.id.line_button).performClick();
        Backend.settle();
        // Play Now with the expired token opens no contest either.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Builds a contest directly for the adapter: it started 60 s ago, costs 50 runs, and has
     * endDiff milliseconds left, where a negative value means it has ended.
     */
    private static PredictionListResponse contest(String id, String name, long endDiff) {
        PredictionListResponse c = new PredictionListResponse();
        c.setId(id);
        c.setPredictionName(name);
        c.setRedeemRun(50);
        c.setStartDateAndTimeDiff(-60_000L);
        c.setEndDateAndTimeDiff(endDiff);
        return c;
    }

    /** Scrolls a one-line list to the given contest, once the status reply for the row it binds has come. */
    private static void scrollTo(RecyclerView list, int position, List<Runnable> replies) {
        // Binding one row sends one status request, so the wait ends when exactly one more held
        // reply has been queued.
        int sent = replies.size() + 1;
        list.scrollToPosition(position);
        // A 720 by 1 pixel size leaves room for a single row, so each scroll binds only the row at
        // that position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1);
        Backend.idleUntil(() -> replies.size() == sent);
    }

    /** A row rebound to an ended contest shows only that contest: the live one's countdown and late status reply stay off it. */
    @Test
    public void reboundRowShowsOnlyItsOwnContest() throws Exception {
        Backend.signIn("Rory Rebound", 1000);
        PredictionMain_Activity a = open();
        row(list(a, LivePredictionFragment.class), "Final Over Showdown", "Play Now");
        // each status reply is held, then delivered in the order the test chooses
        Field client = ApiClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        Retrofit online = ApiClient.getClient();
        List<Runnable> replies = new CopyOnWriteArrayList<>();
        client.set(null, online.newBuilder().callbackExecutor(replies::add).build());
        try {
            RecyclerView list = new RecyclerView(a);
            list.setLayoutManager(new LinearLayoutManager(a));
            // With no view cache, a row scrolled away is rebound when it comes back instead of
            // being restored unchanged.
            list.setItemViewCacheSize(0);
            // The three positions are live, ended and live again, with the ended contest between
            // two copies of the same live one.
            list.setAdapter(new PredictionListAdapter(a, Arrays.asList(contest(FINAL_OVER, "Final Over Showdown", 3_600_000L),
                    contest("650000000000000000100024", "Last Season Recap", -1000L), contest(FINAL_OVER, "Final Over Showdown", 3_600_000L))));
            // Binding position 0 queues reply 0. The rebind queues reply 1, position 2 queues
            // reply 2, and position 1, the ended contest, queues reply 3.
            scrollTo(list, 0, replies);
            View holder = list.getChildAt(0);
            replies.get(0).run(); // Play Now, and its countdown starts
            list.getAdapter().notifyDataSetChanged();
            scrollTo(list, 0, replies);
            scrollTo(list, 2, replies);
            scrollTo(list, 1, replies);
            // The same holder now shows the ended contest, so the replies meant for its earlier
            // binds reach this view.
            assertEquals(holder, list.getChildAt(0));
            replies.get(3).run(); // Expired, for the row now shown
            replies.get(1).run(); // the reply to the rebind before the scroll, late
            // Two seconds let any countdown left from the live binding tick over, so it would show
            // if it had stayed attached.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("Expired", text(holder, R.id.tv_button));
            assertEquals("Contest Ended", text(holder, R.id.tv_endtime));
        } finally {
            // The original client is restored even on failure, so later tests are unaffected.
            client.set(null, online);
        }
    }

    /** An answer that cannot be sent for want of a connection is reported, not silently lost. */
    @Test
    public void answerSentWithoutConnectionIsReported() throws Exception {
        Backend.signIn("Otto Offline", 1000);
        Intent i = new Intent().putExtra("PredictionID", FINAL_OVER);
        // A first launch with a connection fetches the questions into the static
        // PlayContestActivity.data.
        Robolectric.buildActivity(PlayContestActivity.class, i).setup();
        Backend.idleUntil(() -> PlayContestActivity.data != null);
        List<FindQuestionResponse> questions = PlayContestActivity.data;
        Backend.offline(() -> {
            PlayContestActivity play = Robolectric.buildActivity(PlayContestActivity.class, i).setup().get();
            Backend.settle();
            int shown = ShadowToast.shownToastCount();
            // The questions saved online are put back into the static list and the first one is
            // shown, so an option exists to tap while there is no connection.
            play.setdataquestion(0, PlayContestActivity.data = questions);
            tapOption(play, "Chennai");
            // The failed send must show at least one new toast.
            Backend.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        });
    }

    @Test
    public void expiredTokenLeavesTheScreensOpenAndEmpty() {
        Backend.signIn("Evan Expired", 1000);
        // Every request in this test is refused because of the expired token.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", "expired-token");
        PredictionMain_Activity a = open();
        tab(a, 2);
        assertEquals("", text(a, R.id.tv_totalruns));
        for (Class<? extends Activity> c : Arrays.asList(PlayContestActivity.class, InProgressViewActivity.class,
                Preview_Activity.class, Result_Activity.class, VIewanswer_Activity.class)) {
            // The intent carries both spellings of the contest id key plus an empty runs value, so
            // each screen finds the extra it reads.
            Intent i = new Intent().putExtra("PredictionID", FINAL_OVER).putExtra("PredictionId", FINAL_OVER).putExtra("runs", "");
            Activity s = Robolectric.buildActivity(c, i).setup().get();
            Backend.settle();
            // Only screens with a forward arrow show questions; on those, stepping forward must
            // still leave the question empty.
            if (s.findViewById(R.id.iv_forward) != null) {
                s.findViewById(R.id.iv_forward).performClick();
                assertEquals(c.getSimpleName(), "", text(s, R.id.tv_question));
            }
            assertEquals(c.getSimpleName(), "", text(s, R.id.tv_totalruns));
        }
    }

    private static JsonObject option(String id, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("text", text);
        return o;
    }

    /**
     * Inserts a two-option question whose rightAnswer is the first option's id.
     */
    private static JsonObject question(JsonObject p, String text, JsonObject right, JsonObject wrong) {
        JsonObject q = new JsonObject();
        q.addProperty("predictionId", Store.str(p, "_id"));
        q.addProperty("question", text);
        JsonArray opts = new JsonArray();
        opts.add(right);
        opts.add(wrong);
        q.add("options", opts);
        q.addProperty("rightAnswer", Store.str(right, "_id"));
        return Backend.store().insert("predictionQuestions", q);
    }

    /**
     * Records a user's answer: one userPredictions entry for the contest and one
     * userPredictionQuestions entry holding the chosen option.
     */
    private static void answer(String uid, JsonObject p, JsonObject q, JsonObject choice) {
        JsonObject up = new JsonObject();
        up.addProperty("userId", uid);
        up.addProperty("predictionId", Store.str(p, "_id"));
        Backend.store().insert("userPredictions", up);
        JsonObject a = new JsonObject();
        a.addProperty("userId", uid);
        a.addProperty("predictionId", Store.str(p, "_id"));
        a.addProperty("questionId", Store.str(q, "_id"));
        a.add("answerPredictedByUser", choice);
        Backend.store().insert("userPredictionQuestions", a);
    }

    @Test
    public void endedContestShowsResultAndCrowdPercentages() {
        JsonObject p = new JsonObject();
        p.addProperty("predictionName", "Cup Final Recap");
        p.addProperty("redeemRun", 50);
        // Each right answer earns 100 runs.
        p.addProperty("runPerRightAnswer", 100);
        p.addProperty("startDateAndTime", Instant.now().minusSeconds(7200).toString());
        p.addProperty("endDateAndTime", Instant.now().minusSeconds(60).toString());
        Backend.store().insert("predictions", p);
        JsonObject left = option(Store.newId(), "Kings"), right = option(Store.newId(), "Royals");
        // In this question Kings, held in the variable named left, is the right answer.
        JsonObject q = question(p, "Who lifted the cup?", left, right);
        JsonObject keeper = option(Store.newId(), "Keeper"), q2 = question(p, "Who was man of the match?", keeper, option(Store.newId(), "Opener"));
        String other = Store.str(Backend.signIn("Other One", 100), "_id");
        answer(other, p, q, right);
        answer(other, p, q2, keeper);
        // Worked: two others pick Royals and the signed-in user picks Kings, so Kings gets 1 of 3
        // votes (33%) and Royals 2 of 3 (67%).
        answer(Store.str(Backend.signIn("Other Two", 100), "_id"), p, q, right);
        JsonObject me = Backend.signIn("Rita Result", 1000);
        // The answers are inserted directly, so no entry fee is charged.
        answer(Store.str(me, "_id"), p, q, left); // the second question is left unanswered

        PredictionMain_Activity a = open();
        tab(a, 2);
        row(list(a, EndedPredictionFragment.class), "Cup Final Recap", "Show Results").findViewById(R.id.line_button).performClick();
        Result_Activity result = Backend.follow(a, Result_Activity.class);
        // One right answer out of two questions gives "1/2", and 1000 + 100 = 1100 runs.
        Backend.idleUntil(() -> text(result, R.id.tv_result).equals("1/2") && text(result, R.id.tv_totalruns).equals("1100"));
        assertEquals("you earned 100 runs!", text(result, R.id.tv_earnpoint));
        titled(result, "Result");

        result.findViewById(R.id.iv_viewanswers).performClick();
        VIewanswer_Activity answers = Backend.follow(result, VIewanswer_Activity.class);
        Backend.idleUntil(() -> text(answers, R.id.tv_question).equals("Who lifted the cup?"));
        RecyclerView options = answers.findViewById(R.id.rec_options);
        Backend.idleUntil(() -> options.getChildCount() == 2);
        assertEquals("Kings 33%", text(options.getChildAt(0), R.id.tv_option) + " " + text(options.getChildAt(0), R.id.tv_percentage));
        assertEquals("Royals 67%", text(options.getChildAt(1), R.id.tv_option) + " " + text(options.getChildAt(1), R.id.tv_percentage));
        // Kings, the right answer, shows the true mark; Royals shows the false mark.
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById(R.id.iv_true).getVisibility());
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.iv_false).getVisibility());
        // The user's right choice has a green background and white text.
        assertEquals(answers.getColor(R.color.green), ((ColorDrawable) options.getChildAt(0).findViewById(R.id.view_main).getBackground()).getColor());
        assertEquals(answers.getColor(R.color.white), ((TextView) options.getChildAt(0).findViewById(R.id.tv_option)).getCurrentTextColor());
        titled(answers, "Prediction");
        // tapping an option moves on to the next question
        options.getChildAt(0).findViewById(R.id.tv_option).performClick();
        // One second lets the delayed move to the next question happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Who was man of the match?", text(answers, R.id.tv_question));
        Backend.idleUntil(() -> options.getChildCount() == 2);
        // the arrows go on from a question chosen by its ball
        RecyclerView balls = answers.findViewById(R.id.rec_ball);
        Backend.idleUntil(() -> balls.getChildCount() == 2);
        // Ball 0 jumps back to the first question, and forward must then go on from there to the
        // second.
        balls.getChildAt(0).findViewById(R.id.iv_ball2).performClick();
        assertEquals("Who lifted the cup?", text(answers, R.id.tv_question));
        answers.findViewById(R.id.iv_forward).performClick();
        assertEquals("Who was man of the match?", text(answers, R.id.tv_question));
    }
}
