/*
 * Exercises prediction challenges across three signed-in users sharing one stub server. One user
 * opens the Arena's challenge list, tries stakes the app refuses, then takes the open question. A
 * second user then finds that challenge on the feed and rejects it, and a third accepts it. Each
 * step is checked both on screen and against the stored users and feeds, and the helpers wait on
 * the main looper for server replies before reading views.
 */
package com.obtevex.huntapp.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Challenges.Fragments.ChallengeList_Fragment;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

/** Challenges: taken from the Arena's list (line_Challenges), then rejected and accepted by others on the feed. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    private static final String OPEN = "Will Mumbai score 180+ tonight?";

    private static JsonObject user(String first, String last) {
        // Each user starts with 2000 runs; the names set here are the ones later feed messages
        // show, e.g. "Cal Challenger has challenged you".
        JsonObject u = Backend.signIn(first + " " + last, 2000);
        u.addProperty("firstName", first);
        u.addProperty("lastName", last);
        return u;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The Arena's challenge list, opened with the run total the hub shows. */
    private static RecyclerView challengeList(MainActivity main) {
        // The bonus is awaited first, so the total read next is final and can be matched exactly
        // against the hub's.
        bonusPaid(main);
        String runs = String.valueOf(Store.num(Backend.store().byId("users", PrefUtils.getPref(main, "userid")), "totalRun"));
        main.findViewById(R.id.btm_reward).performClick();
        // The rewards tab's total only matches once the balance has loaded, which also shows the
        // tab is built.
        Backend.idleUntil(() -> main.findViewById(R.id.tv_totalruns) != null && text(main.getWindow().getDecorView(), R.id.tv_totalruns).equals(runs));
        main.findViewById(R.id.line_Challenges).performClick();
        Backend.settle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.homeFrame);
        // line_Challenges replaces the hub's homeFrame content with the challenge list.
        assertTrue(f instanceof ChallengeList_Fragment);
        assertEquals(runs, text(f.getView(), R.id.tv_totalruns));
        RecyclerView rec = f.getView().findViewById(R.id.rec_challanges);
        // The list holds three challenges; waiting for all three keeps row() from searching a
        // partial list.
        Backend.idleUntil(() -> rec.getAdapter() != null && rec.getAdapter().getItemCount() == 3);
        Backend.settle();
        return rec;
    }

    /** The feed's daily-visit bonus has reached the balance (PitchFragment asks for it 1.5 s after start). */
    private static void bonusPaid(MainActivity main) {
        String uid = PrefUtils.getPref(main, "userid");
        // The "run" preference is set once the balance has loaded.
        Backend.idleUntil(() -> !PrefUtils.getPref(main, "run").isEmpty());
        // Moves the clock past the 1.5 s delay so the bonus request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // An activeusers entry for the user is taken as the sign that the bonus request reached
        // the server.
        Backend.idleUntil(() -> Backend.store().one("activeusers", a -> uid.equals(Store.str(a, "userId"))) != null);
        Backend.settle();
    }

    private static View row(RecyclerView rec, String question) {
        // The open question is the first item and the ended one the third, so each is scrolled
        // into view before the visible children are searched.
        rec.scrollToPosition(question.equals(OPEN) ? 0 : 2);
        Backend.settle();
        for (int i = 0; i < rec.getChildCount(); i++) {
            if (text(rec.getChildAt(i), R.id.tv_question).equals(question)) {
                return rec.getChildAt(i);
            }
        }
        // Lists every text in the list, so a failure shows what was there.
        throw new AssertionError(question + " not in " + Backend.texts(rec));
    }

    /**
     * Types a stake, presses challenge and waits for the given toast, which pins each refusal or
     * success to its message.
     */
    private static void challenge(Dialog d, String runs, String toast) {
        ((TextView) d.findViewById(R.id.et_SAddRuns)).setText(runs);
        d.findViewById(R.id.card_challenge).performClick();
        Backend.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View feedRow(MainActivity main) {
        // The feed loads asynchronously; its first row is the challenge post used by the callers.
        Backend.idleUntil(() -> main.findViewById(R.id.rec_post) != null && ((RecyclerView) main.findViewById(R.id.rec_post)).getChildCount() > 0);
        Backend.settle();
        return ((RecyclerView) main.findViewById(R.id.rec_post)).getChildAt(0);
    }

    @Test
    public void takeAChallengeThenAFriendRejectsAndAnotherAccepts() {
        Backend.server();
        JsonObject cal = user("Cal", "Challenger");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rec = challengeList(main);
        // A challenge whose time has passed shows as ended rather than offering to accept.
        assertEquals("Challenge Ended", text(row(rec, "Did Chennai win the last final?"), R.id.tv_accepttext2));
        row(rec, OPEN).findViewById(R.id.card_accept).performClick();
        // an option picked in a dialog closed unsent is not picked in the next one
        ShadowDialog.getLatestDialog().findViewById(R.id.line_question2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_back).performClick();
        row(rec, OPEN).findViewById(R.id.card_accept).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Below the 500 minimum.
        challenge(d, "400", "please enter minimum 500 runs to accept challange");
        // More than the 2000 the user holds.
        challenge(d, "2500", "you don't have sufficient runs");
        d.findViewById(R.id.card_200).performClick();
        // The preset card copies its own label into the stake field.
        assertEquals(text(d.getWindow().getDecorView(), R.id.tv_200), text(d.getWindow().getDecorView(), R.id.et_SAddRuns));
        // A valid stake still needs an option; the earlier dialog's choice did not carry over.
        challenge(d, "1000", "Please select any option");
        d.findViewById(R.id.line_question1).performClick();
        String calId = Store.str(cal, "_id");
        int before = Store.num(Backend.store().byId("users", calId), "totalRun");
        challenge(d, "1000", "Challange Accepted Successfully");
        // Taking the challenge deducts the stake at once: 2000 becomes 1000.
        assertEquals(before - 1000, Store.num(Backend.store().byId("users", calId), "totalRun"));
        JsonObject feed = Backend.store().one("feeds", f -> "challenge".equals(Store.str(f, "type")) && calId.equals(Store.str(f, "userId")));
        // The stored feed records the first option as "Yes", together with the stake.
        assertEquals("Yes 1000", Store.str(feed, "answerPredicted") + " " + Store.num(feed, "betRuns"));
        Backend.settle();
        // Reopening the list shows the taken challenge as accepted.
        main.findViewById(R.id.line_Challenges).performClick();
        Backend.settle();
        RecyclerView again = main.getSupportFragmentManager().findFragmentById(R.id.homeFrame).getView().findViewById(R.id.rec_challanges);
        Backend.idleUntil(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
        Backend.settle();
        assertEquals("Accepted", text(row(again, OPEN), R.id.tv_accepttext2));

        // A second user, whose feed offers Cal's challenge.
        user("Rex", "Rejecter");
        MainActivity rex = Robolectric.buildActivity(MainActivity.class).setup().get();
        View post = feedRow(rex);
        assertEquals("Cal Challenger has challenged you", text(post, R.id.tv_msg));
        post.findViewById(R.id.card_reject).performClick();
        // Rejecting finishes the hub; the restarted one shows the rejected state.
        Backend.idleUntil(() -> rex.isFinishing());
        View rejected = feedRow(Backend.follow(rex, MainActivity.class));
        assertEquals("You have Rejected this challenge", text(rejected, R.id.tv_msg));
        // A rejected challenge no longer offers accept.
        assertEquals(View.GONE, rejected.findViewById(R.id.card_accept_challenge).getVisibility());

        JsonObject ada = user("Ada", "Acceptor");
        MainActivity adaMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        View open = feedRow(adaMain);
        // Bonus awaited so the accept runs against the settled balance.
        bonusPaid(adaMain);
        assertEquals(View.VISIBLE, open.findViewById(R.id.card_accept_challenge).getVisibility());
        int adaBefore = Store.num(Backend.store().byId("users", Store.str(ada, "_id")), "totalRun");
        open.findViewById(R.id.card_accept_challenge).performClick();
        Backend.idleUntil(() -> adaMain.isFinishing());
        // Accepting costs the same 1000 that Cal staked.
        assertEquals(adaBefore - 1000, Store.num(Backend.store().byId("users", Store.str(ada, "_id")), "totalRun"));
        // The feed object fetched before Rex's turn now names Ada as the acceptor.
        assertEquals(Store.str(ada, "_id"), Store.str(feed.getAsJsonObject("acceptedUserDetails"), "userId"));
        View accepted = feedRow(Backend.follow(adaMain, MainActivity.class));
        assertEquals("you have Accepted Cal Challenger's challenge", text(accepted, R.id.tv_msg));
    }
}
