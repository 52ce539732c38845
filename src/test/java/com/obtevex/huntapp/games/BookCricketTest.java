/*
 * Drives book cricket end to end. The app plays one side and a raw socket.io client plays the
 * other, registered as a second signed-in user, against a game server started afresh for each
 * test. The other client's "updated game" listener swipes whenever it holds the turn and can be
 * armed to mark itself out once behind, so games finish without the test acting for that player.
 * Shared fields carry the latest invite and game state from the socket thread to the test, which
 * polls them through Backend.idleUntil. Each test enters through the dashboard's pay popup into
 * the active-user list, then sends or receives an invite and follows into the arena.
 */
package com.obtevex.huntapp.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.BookCricket.ActiveUserListActivity;
import com.obtevex.huntapp.Activity.BookCricket.BookCricketDashboardActivity;
import com.obtevex.huntapp.Activity.BookCricket.PlayAreanaActivity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;
import stubserver.BookCricketSocket;
import stubserver.Store;

/** Book cricket from the Arena tile iv_playbook; the other player is a plain socket.io client. */
@RunWith(RobolectricTestRunner.class)
public class BookCricketTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }

    /**
     * Game socket server owned by this test; tearDown stops it.
     */
    private BookCricketSocket games;
    /**
     * Controller for the active-user list, kept so the list can be paused while an arena runs and
     * restarted after it.
     */
    private ActivityController<ActiveUserListActivity> list;
    private Socket other;
    private String otherId;
    /**
     * Atomic because socket callbacks set them off the main thread. lastInvite holds the newest
     * invite-request or invite response payload, and lastGame holds the newest game state the
     * other client heard.
     */
    private final AtomicReference<JSONObject> lastInvite = new AtomicReference<>(), lastGame = new AtomicReference<>();
    /** The other player, as the invited friend, leaves the game once behind. */
    private final AtomicBoolean leaveWhenBehind = new AtomicBoolean();

    @Before
    public void setUp() throws Exception {
        Backend.server();
        // The second player. The first and last names added here are the "Ozzy" and "Ozzy Oak"
        // that the list and the invite popup show later.
        JsonObject o = Backend.signIn("Other Player", 1000);
        o.addProperty("firstName", "Ozzy");
        o.addProperty("lastName", "Oak");
        otherId = Store.str(o, "_id");
        // a game server of this test's own: players left connected by an earlier test hear nothing of it
        games = new BookCricketSocket(Backend.server(), 0);
        // Points the app's socket URL at this server; tearDown puts back the shared server's URL.
        System.setProperty("huntapp.socket_url", "http://127.0.0.1:" + games.port());
        IO.Options options = new IO.Options();
        options.transports = new String[]{WebSocket.NAME};
        other = IO.socket("http://127.0.0.1:" + games.port(), options);
        // Registering under otherId on every connect makes this client show up in the app's list
        // and receive invites addressed to that user.
        other.on(Socket.EVENT_CONNECT, a -> other.emit("add-user", otherId));
        other.on("invite-request", a -> lastInvite.set((JSONObject) a[0]));
        other.on("invite response", a -> lastInvite.set((JSONObject) a[0]));
        // The first argument is passed back as-is in swipe and mark out, and the second is the
        // game state read below.
        other.on("updated game", a -> {
            JSONObject g = (JSONObject) a[1];
            lastGame.set(g);
            JSONObject score = g.optJSONObject("gameScores");
            // Swiping on each of its own turns keeps the game moving.
            if (g.optBoolean("gameActive") && otherId.equals(g.optString("turn"))) {
                other.emit("swipe", a[0], otherId, (Ack) x -> { });
            } else if (g.optBoolean("gameActive") && score.optInt("friendScore") < score.optInt("inviterScore") && leaveWhenBehind.compareAndSet(true, false)) {
                other.emit("mark out", a[0]);
            }
        });
        other.connect();
    }

    @After
    public void tearDown() {
        other.disconnect();
        games.stop();
        System.setProperty("huntapp.socket_url", Backend.server().socketUrl());
    }

    /** The dashboard's pay popup and the list of active players, once it shows the other player. */
    private void enterAndFindOther(JsonObject me) {
        // The dashboard reads the balance from the "run" preference, so the user's stored total is
        // copied there first.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "run", String.valueOf(Store.num(me, "totalRun")));
        BookCricketDashboardActivity dash = Robolectric.buildActivity(BookCricketDashboardActivity.class).setup().get();
        dash.findViewById(R.id.card_vs).performClick();
        // The pay popup's play card starts the list activity, which the next line builds from the
        // recorded intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_play).performClick();
        list = Robolectric.buildActivity(ActiveUserListActivity.class, shadowOf(dash).getNextStartedActivity()).setup();
        otherRow();
    }

    /** The other player's row in the list, once it offers an invite. */
    private View otherRow() {
        RecyclerView rec = list.get().findViewById(R.id.rec_friendlist);
        // Array holder so the lambda can hand back the row it found.
        View[] row = new View[1];
        Backend.idleUntil(() -> {
            for (int i = 0; i < rec.getChildCount(); i++) {
                // A row counts only once its invite control is visible; a row shown without it
                // cannot be used yet.
                if (Backend.texts(rec.getChildAt(i)).contains("Ozzy") && rec.getChildAt(i).findViewById(R.id.line_sendinvite).getVisibility() == View.VISIBLE) {
                    row[0] = rec.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The result popups (not the out popups) shown since the given count of dialogs. */
    private static List<Dialog> results(int from) {
        List<Dialog> results = new ArrayList<>();
        // Counting from a saved size separates one game's popups from earlier games' popups; out
        // popups use the same tv_sub view and are skipped by their text.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(from, ShadowDialog.getShownDialogs().size())) {
            if (!text(d, R.id.tv_sub).equals("You are out")) {
                results.add(d);
            }
        }
        return results;
    }

    @Test
    public void inviteAFriendWhoAcceptsAndPlayTwoGamesToTheEnd() throws Exception {
        JsonObject me = Backend.signIn("Ina Inviter", 1000);
        enterAndFindOther(me);
        // Expected balance, starting from the 1000 the user signed in with.
        int runs = 1000;
        String firstArena = null;
        PlayAreanaActivity first = null;
        for (int game = 0; game < 2; game++) {
            View row = otherRow();
            // Cleared so the waits below see only this game's messages.
            lastInvite.set(null);
            lastGame.set(null);
            row.findViewById(R.id.line_sendinvite).performClick();
            assertEquals("Invite Sent", ((TextView) row.findViewById(R.id.tv_invitesent)).getText().toString());
            Backend.idleUntil(() -> lastInvite.get() != null);
            // Accepts as the other player, quoting the invite id taken from the received request.
            other.emit("invite response", new JSONObject().put("inviteId", lastInvite.get().getJSONObject("invite").getString("_id")).put("response", true), (Ack) x -> { });
            Backend.idleUntil(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
            ActivityController<PlayAreanaActivity> arena = Robolectric.buildActivity(PlayAreanaActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
            // The list stays stopped while its arena runs and is restarted after each game.
            list.pause().stop();
            PlayAreanaActivity play = arena.get();
            assertEquals("Let's start", ((TextView) play.findViewById(R.id.tv_booktext)).getText().toString());
            Backend.idleUntil(() -> ((TextView) play.findViewById(R.id.tv_CName)).getText().toString().equals("Ozzy"));
            // Dialogs already shown are counted so results() looks only at this game's.
            int dialogs = ShadowDialog.getShownDialogs().size();
            // the second time, the other player leaves once behind: the result shows before the game ends
            leaveWhenBehind.set(game == 1);

            View swipe = play.findViewById(R.id.iv_swipe);
            RecyclerView mine = play.findViewById(R.id.rec_UBall);
            // Bounds the loop at one minute of wall time, so a stalled game fails with "no result"
            // instead of hanging.
            long deadline = System.currentTimeMillis() + 60_000;
            while (results(dialogs).isEmpty()) {
                assertTrue("no result", System.currentTimeMillis() < deadline);
                if (swipe.getVisibility() == View.VISIBLE) {
                    // Ball count before the click; waiting for exactly one more ball ties each
                    // click to one registered swipe.
                    int balls = mine.getAdapter().getItemCount();
                    swipe.performClick();
                    Backend.idleUntil(() -> mine.getAdapter().getItemCount() == balls + 1);
                } else {
                    // Not this user's turn: lets pending socket replies and the other player's
                    // swipe arrive.
                    Backend.settle();
                }
            }
            Dialog result = results(dialogs).get(0);
            // Continue closes the arena, as the next line checks.
            result.findViewById(R.id.card_continue).performClick();
            assertTrue(play.isFinishing());
            // the game ends for both; what the arena hears of it meanwhile shows no second result
            Backend.idleUntil(() -> !lastGame.get().optBoolean("gameActive"));
            Backend.settle();
            // Exactly one result popup: updates that arrive after the result do not show another.
            assertEquals(1, results(dialogs).size());
            JSONObject score = lastGame.get().getJSONObject("gameScores");
            int mineRuns = score.getInt("inviterScore"), theirs = score.getInt("friendScore");
            // Example: inviter 3 and friend 1 expects "2000 Runs"; 1 and 1 expects "It's a Tie".
            assertEquals(mineRuns > theirs ? "2000 Runs" : mineRuns < theirs ? "You Lose" : "It's a Tie", text(result, R.id.tv_sub));
            // The arena's own score shows the inviter's runs out of 3, matching the server's
            // inviterScore.
            assertEquals(mineRuns + "/3", ((TextView) play.findViewById(R.id.tv_UScore)).getText().toString());
            // Each game costs 200; a win adds 2000 and a tie returns 200. From 1000, a win then a
            // loss gives 1000 − 200 + 2000 − 200 = 2600.
            runs += -200 + (mineRuns > theirs ? 2000 : mineRuns == theirs ? 200 : 0);
            assertEquals(runs, Store.num(Backend.store().byId("users", Store.str(me, "_id")), "totalRun"));
            // the system ends the arena; Back from the dashboard it opened returns to the list
            assertEquals(BookCricketDashboardActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
            arena.pause().stop().destroy();
            // Brings back the list paused at the start of this game, so otherRow can find the
            // other player for the next invite.
            list.restart().resume();
            if (first == null) {
                first = play;
                // its own delayed runnables (book 2.7 s, score 2.5 s) run first: what changes later is the second game's
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Snapshot of every text in the first arena after its delayed updates, compared
                // once both games are over.
                firstArena = Backend.texts(play.getWindow().getDecorView());
            }
        }
        // the first arena took no part in the second game
        assertEquals(firstArena, Backend.texts(first.getWindow().getDecorView()));
    }

    @Test
    public void declineAnInviteThenAcceptTheNextAndWaitForTheInviter() throws Exception {
        // Signs in with 500 runs; joining the game later takes 200 of them.
        JsonObject me = Backend.signIn("Fay Friend", 500);
        enterAndFindOther(me);
        // An invite to this user as the other player would send it; it is sent twice, once per
        // popup.
        JSONObject invite = new JSONObject().put("inviterUserId", otherId).put("friendUserId", Store.str(me, "_id"));
        other.emit("invite-request", invite);
        // Waits for a popup with an accept card, which sets the invite popup apart from other
        // dialogs.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.card_accept) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Ozzy Oak has invite you to play book cricket.", text(popup, R.id.tv_title));
        // The other client sees the decline as an invite response whose status is "rejected".
        popup.findViewById(R.id.card_cancel).performClick();
        Backend.idleUntil(() -> "rejected".equals(lastInvite.get().optString("status")));

        other.emit("invite-request", invite);
        // Must be a new popup, not the declined one still reported as latest.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().findViewById(R.id.card_accept) != null);
        Dialog accepted = ShadowDialog.getLatestDialog();
        accepted.findViewById(R.id.card_accept).performClick();
        // Accepting closes the popup at once, before anything else is awaited.
        assertFalse(accepted.isShowing());
        Backend.idleUntil(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
        PlayAreanaActivity play = Backend.follow(list.get(), PlayAreanaActivity.class);
        // As the invited friend this user does not start: the book text says to wait and the swipe
        // button is hidden.
        assertEquals("wait for your turn..", ((TextView) play.findViewById(R.id.tv_booktext)).getText().toString());
        assertEquals(View.GONE, play.findViewById(R.id.iv_swipe).getVisibility());
        Backend.idleUntil(() -> ((TextView) play.findViewById(R.id.tv_CName)).getText().toString().equals("Ozzy"));
        // 500 less the 200 taken for the game.
        assertEquals(300, Store.num(Backend.store().byId("users", Store.str(me, "_id")), "totalRun"));
    }
}
