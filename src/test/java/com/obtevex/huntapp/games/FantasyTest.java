/*
 * Drives the fantasy flow end to end under Robolectric against the stub backend. The test seeds
 * two players, opens the dashboard and picks a match. It then buys players from both team lists
 * and opens one player's detail card. Every helper waits through Backend.idleUntil before it
 * touches a view, because replies and layout reach the views only as the main looper runs. Each
 * purchase is checked on screen and also in the store's users and userFantasy collections, so the
 * displayed balance and the stored balance must agree.
 */
package com.obtevex.huntapp.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Fantasy.activity.FantasydashboardActivity;
import com.obtevex.huntapp.Activity.Fantasy.activity.PlayerDetailActivity;
import com.obtevex.huntapp.Activity.Fantasy.activity.SelectPlayerActivity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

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

import stubserver.Store;

/** Fantasy, reached from the Arena tile iv_playfantacy (FantasydashboardActivity). */
@RunWith(RobolectricTestRunner.class)
public class FantasyTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    /**
     * A fixed id that player() writes as fantasyId, so the players seeded below belong to this
     * fantasy match in the store.
     */
    private static final String MATCH = "650000000000000000100049";

    @Before
    public void setUp() {
        // tall enough that every player row is on screen: the last row's bind writes the header's count
        RuntimeEnvironment.setQualifiers("w360dp-h1400dp");
        // The stub server is set up after the screen qualifiers and before the test body seeds
        // data or launches an activity.
        Backend.server();
    }

    /**
     * Returns the list child whose collected texts contain the name followed by a newline. The
     * newline keeps a name from matching a longer one that begins with it.
     */
    private static View row(RecyclerView list, String name) {
        // The search covers only laid-out children, so it waits until every adapter item has a
        // child view; the tall screen from setUp is what lets that happen.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).contains(name + "\n")) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries every text in the list, so a misspelt or missing name can be
        // told apart from a list that never loaded.
        throw new AssertionError(name + " not in " + Backend.texts(list));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Taps a row's add icon when a refusal toast is expected. The toasts are reset first so that a
     * toast from an earlier step cannot satisfy the wait.
     */
    private static void tapAdd(RecyclerView list, String name, String toast) {
        ShadowToast.reset();
        row(list, name).findViewById(R.id.civ_add).performClick();
        try {
            Backend.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // The wait's own error is replaced with one that names the toast that actually
            // appeared.
            throw new AssertionError("expected toast " + toast + ", got " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Buys one player through the confirm dialog. The dialog shown before the tap is remembered so
     * the new one can be told apart by identity.
     */
    private static void buy(RecyclerView list, String name) {
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        row(list, name).findViewById(R.id.civ_add).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's title must start with the buy prompt for this player, which proves it is
        // the confirmation for this row and not some other dialog.
        assertTrue(confirm != before && text(confirm.getWindow().getDecorView(), R.id.tv_title).startsWith("You want to buy " + name + " in "));
        confirm.findViewById(R.id.card_yes).performClick();
        Backend.idleUntil(() -> "Player Purchased Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The confirm dialog must be dismissed once the purchase succeeds.
        assertTrue(!confirm.isShowing());
    }

    /**
     * Inserts a Mumbai bowler for MATCH at the given base price, with each of the eight stat
     * fields set to 1.
     */
    private static void player(String name, int price) {
        JsonObject p = new JsonObject(), d = new JsonObject();
        p.addProperty("fantasyId", MATCH);
        p.addProperty("teamName", "Mumbai");
        p.addProperty("basePrice", price);
        p.addProperty("played", false);
        d.addProperty("playerName", name);
        d.addProperty("role", "Bowler");
        d.addProperty("team", "Mumbai");
        p.add("playerDetails", d);
        for (String k : new String[]{"runsScored", "fours", "sixes", "dots", "ones", "twos", "wickets", "catches"}) {
            p.addProperty(k, 1);
        }
        Backend.store().insert("fantasyPlayers", p);
    }

    @Test
    public void pickPlayersWithinTheRulesAndSeeAPlayersScore() {
        // The user starts with 2000 runs, the balance that the later totalRun assertions subtract
        // from.
        JsonObject me = Backend.signIn("Finn Fantasy", 2000);
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "run", "2000"); // as PitchFragment stores it
        player("Mumbai Player 7", 40);
        // At 5000 this player costs more than the 2000-run balance, so tapping it gives the runs
        // refusal.
        player("Mumbai Star", 5000);

        FantasydashboardActivity dash = Robolectric.buildActivity(FantasydashboardActivity.class).setup().get();
        RecyclerView matches = dash.findViewById(R.id.rec_match);
        // Waiting for this row first shows that the match list has loaded before the other match
        // is tapped.
        row(matches, "India vs Australia");
        row(matches, "Mumbai vs Chennai").findViewById(R.id.card_maatch).performClick();
        SelectPlayerActivity select = Backend.follow(dash, SelectPlayerActivity.class);
        View screen = select.getWindow().getDecorView();
        RecyclerView one = select.findViewById(R.id.rec_team1), two = select.findViewById(R.id.rec_team2);
        // both teams' lists arrive (team two's adapter is set 700 ms after its reply)
        Backend.idleUntil(() -> {
            // Each poll advances the main looper clock by 100 ms, so the delayed adapter post
            // becomes due within the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return one.getAdapter() != null && two.getAdapter() != null;
        });
        // A further two seconds lets any other delayed work on the screen finish before the rows
        // are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ImageView add = row(one, "Mumbai Player 1").findViewById(R.id.civ_add);
        // The add icon's drawable arrives late, so its presence marks the row as ready to tap.
        Backend.idleUntil(() -> add.getDrawable() != null);
        assertEquals("2000", text(screen, R.id.tv_totalrun));

        tapAdd(one, "Mumbai Star", "You don't have enough runs");
        // Seven purchases fill the first team's limit.
        for (int i = 1; i <= 7; i++) {
            buy(one, "Mumbai Player " + i);
        }
        assertEquals("7", text(screen, R.id.tv_nplayers));
        String uid = Store.str(me, "_id");
        // Worked: the seven players together take 490 + 70 = 560 runs off the 2000-run balance,
        // leaving 1440, and the header must show the same figure.
        assertEquals(2000 - 490 - 70, Store.num(Backend.store().byId("users", uid), "totalRun"));
        assertEquals("1440", text(screen, R.id.tv_totalrun));
        // The balance of 1440 is also short of the star's 5000, yet the toast names the team
        // limit, so the count check is made before the runs check.
        tapAdd(one, "Mumbai Star", "You can only select maximum 7 players from single team");

        ((TabLayout) select.findViewById(R.id.tablayout)).getTabAt(1).view.performClick();
        for (int i = 1; i <= 4; i++) {
            buy(two, "Chennai Player " + i);
        }
        // 7 + 4 = 11 players in all, the overall maximum.
        assertEquals("11", text(screen, R.id.tv_nplayers));
        // team one's rows bound again (as on a scroll) leave the header at both teams' count
        one.getAdapter().notifyDataSetChanged();
        one.measure(View.MeasureSpec.makeMeasureSpec(one.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(one.getHeight(), View.MeasureSpec.EXACTLY));
        one.layout(one.getLeft(), one.getTop(), one.getRight(), one.getBottom());
        assertEquals("11", text(screen, R.id.tv_nplayers));
        // A twelfth pick is refused with the overall-limit toast.
        tapAdd(two, "Chennai Player 5", "You can select maximum 11 players");
        // Eleven userFantasy records for this user prove that the refused taps stored nothing.
        assertEquals(11, Backend.store().find("userFantasy", x -> Store.str(x, "userId").equals(uid)).size());
        // Worked: the four second-team players cost 340 + 40 = 380, so 1440 - 380 = 1060.
        assertEquals(1440 - 340 - 40, Store.num(Backend.store().byId("users", uid), "totalRun"));
        assertEquals("1060", text(screen, R.id.tv_totalrun));

        ((TabLayout) select.findViewById(R.id.tablayout)).getTabAt(0).view.performClick();
        // Tapping the row's card, not its add icon, opens the player's detail screen.
        row(one, "Mumbai Player 1").findViewById(R.id.line_card).performClick();
        Activity detail = Backend.follow(select, PlayerDetailActivity.class);
        RecyclerView info = detail.findViewById(R.id.rec_playerinfo);
        Backend.idleUntil(() -> info.getChildCount() > 0);
        View card = info.getChildAt(0);
        assertEquals("Mumbai Player 1", text(card, R.id.tv_playername));
        // The nine figures are read in this order: predicted and actual runs, then fours, sixes,
        // dots, ones, twos, wickets and catches.
        assertEquals("45 45 16 12 5 8 4 0 8", String.join(" ", text(card, R.id.tv_Prunsscored), text(card, R.id.tv_Arunsscored),
                text(card, R.id.tv_Pfour), text(card, R.id.tv_Psix), text(card, R.id.tv_Pdots), text(card, R.id.tv_Pones),
                text(card, R.id.tv_Ptwos), text(card, R.id.tv_Pwicket), text(card, R.id.tv_Pcatches)));
        assertEquals("53", text(card, R.id.tv_totalearnrun));
    }
}
