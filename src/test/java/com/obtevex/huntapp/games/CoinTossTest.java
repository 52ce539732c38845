/*
 * Plays the coin toss from the hub's Arena through stake, side choice and result, then checks the
 * balance and daily limit left in the store. The first test seeds four earlier tosses, so the one
 * played is the fifth; after it the hub shows the timer until an ad is watched. The other two
 * tests start directly on the stake or side screen and check what stays on screen when the stake
 * is cleared or the server refuses. A registered media entry lets the flip sound load under
 * Robolectric.
 */
package com.obtevex.huntapp.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.AdsView.activity.AdsView_Activity;
import com.obtevex.huntapp.Activity.Cointoss.activity.CoinTossActivity;
import com.obtevex.huntapp.Activity.Cointoss.activity.Toss_SelectionActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubserver.Store;

/** Coin toss from the Arena tile iv_playnow: stake, side, result, and the ad that resets the daily limit. */
@RunWith(RobolectricTestRunner.class)
public class CoinTossTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    @Before
    public void setUp() {
        Backend.server();
        // Registers the flip sound with a 1000 ms duration and no preparation delay, so the shadow
        // player can load and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.coinflipaudio),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The Arena once the hub has asked whether the user may toss (the play button or the timer, not both). */
    private static View arena(MainActivity main) {
        // The != compares the two visibility checks, so the wait ends only when exactly one of the
        // play button and the timer is visible, i.e. once the hub has decided.
        Backend.idleUntil(() -> main.findViewById(R.id.iv_playnow) != null && (main.findViewById(R.id.iv_playnow).getVisibility() == View.VISIBLE)
                != (main.findViewById(R.id.card_timer).getVisibility() == View.VISIBLE));
        return main.getWindow().getDecorView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void stakeAndSideThenResultBalanceAndResetByAd() {
        JsonObject me = Backend.signIn("Cody Coin", 1000);
        String uid = Store.str(me, "_id");
        // Four earlier tosses for this user. The toss played below is the fifth, read back at
        // index 4, and after it the hub shows the timer.
        for (int i = 0; i < 4; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("userId", uid);
            Backend.store().insert("coinTosses", t);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the balance, moves the clock past the delayed bonus request and waits for its
        // activeusers entry, so the balance read below is final.
        Backend.idleUntil(() -> !PrefUtils.getPref(main, "run").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Backend.idleUntil(() -> Backend.store().one("activeusers", a -> uid.equals(Store.str(a, "userId"))) != null);
        Backend.settle();
        main.findViewById(R.id.btm_reward).performClick();
        arena(main).findViewById(R.id.iv_playnow).performClick();
        CoinTossActivity stake = Backend.follow(main, CoinTossActivity.class);
        // The stake screen shows the balance from the "run" preference.
        assertEquals(PrefUtils.getPref(main, "run"), text(stake.getWindow().getDecorView(), R.id.tv_runs));

        stake.findViewById(R.id.iv_coin5000).performClick();
        stake.findViewById(R.id.line_flipnow).performClick();
        // 5000 exceeds the 1000 held, so a dialog refuses the flip.
        assertEquals("Sorry , You have insuffiecient Runs", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        stake.findViewById(R.id.iv_coin500).performClick();
        // The forward arrow raises the 500 stake by one, to the 501 the result checks use.
        stake.findViewById(R.id.iv_valueforward).performClick();
        stake.findViewById(R.id.line_flipnow).performClick();
        Backend.idleUntil(() -> shadowOf(stake).peekNextStartedActivity() != null);
        Toss_SelectionActivity toss = Backend.follow(stake, Toss_SelectionActivity.class);

        int before = Store.num(Backend.store().byId("users", uid), "totalRun");
        toss.findViewById(R.id.card_headselect).performClick();
        // A fifth stored toss shows the server has played this one.
        Backend.idleUntil(() -> Backend.store().find("coinTosses", t -> uid.equals(Store.str(t, "userId"))).size() == 5);
        Backend.settle();
        // Lets the delayed flip steps run, so the result screen and popup are shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        JsonObject played = Backend.store().find("coinTosses", t -> uid.equals(Store.str(t, "userId"))).get(4);
        // The server's outcome decides which result the screen must show.
        boolean won = Store.str(played, "coinResultOption").equals("Heads");
        assertEquals(won ? View.VISIBLE : View.GONE, toss.findViewById(R.id.line_headresult).getVisibility());
        Dialog result = ShadowDialog.getLatestDialog();
        // A win shows twice the stake, 1002; a loss shows the 501 lost.
        assertEquals(won ? "1002" : "501", text(result.getWindow().getDecorView(), R.id.tv_amount_winning));
        // Plus 501 on a win, minus 501 on a loss.
        assertEquals(before + (won ? 501 : -501), Store.num(Backend.store().byId("users", uid), "totalRun"));

        result.findViewById(R.id.card_back).performClick();
        // Going back from the result after the fifth toss offers the ad popup.
        Dialog ads = ShadowDialog.getLatestDialog();
        ads.findViewById(R.id.iv_close).performClick();
        // Closing the popup leads to the hub, where the limit shows as the timer.
        MainActivity limited = Backend.follow(toss, MainActivity.class);
        assertEquals(View.VISIBLE, arena(limited).findViewById(R.id.card_timer).getVisibility());
        // The same popup is still usable; watching the ad resets the limit, and the hub offers
        // play again.
        ads.findViewById(R.id.cardd_watchads).performClick();
        AdsView_Activity ad = Backend.follow(toss, AdsView_Activity.class);
        ad.findViewById(R.id.tv_done).performClick();
        Backend.idleUntil(() -> shadowOf(ad).peekNextStartedActivity() != null);
        MainActivity reset = Backend.follow(ad, MainActivity.class);
        assertEquals(View.VISIBLE, arena(reset).findViewById(R.id.iv_playnow).getVisibility());
    }

    @Test
    public void aTossTheServerRefusesOffersTheSidesAgain() {
        // 100 runs are fewer than the 501 stake, so the server refuses the toss.
        Backend.signIn("Rita Refused", 100);
        Intent stake = new Intent(RuntimeEnvironment.getApplication(), Toss_SelectionActivity.class).putExtra("amount", "501");
        Toss_SelectionActivity toss = Robolectric.buildActivity(Toss_SelectionActivity.class, stake).setup().get();
        toss.findViewById(R.id.card_tailselect).performClick();
        // After the refusal the side choice returns and the flip view stays hidden.
        Backend.idleUntil(() -> toss.findViewById(R.id.line_choosecoin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, toss.findViewById(R.id.line_coinflip).getVisibility());
    }

    /** A cleared stake is asked for again and typed anew digit by digit; a flip the server refuses (expired token) stays on the stake. */
    @Test
    public void clearedStakeAndRefusedCheckStayOnTheStake() {
        Backend.signIn("Cleo Cleared", 1000);
        // The stake screen reads the balance from this preference.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "run", "1000");
        CoinTossActivity stake = Robolectric.buildActivity(CoinTossActivity.class).setup().get();
        stake.findViewById(R.id.iv_coin500).performClick();
        ((TextView) stake.findViewById(R.id.et_SCoin_run)).setText("");
        // An empty stake is refused with the range toast.
        stake.findViewById(R.id.line_flipnow).performClick();
        assertEquals("Runs should be between 50 to 5000", ShadowToast.getTextOfLatestToast());
        EditText field = stake.findViewById(R.id.et_SCoin_run);
        // Inserts at the cursor one character at a time, as typing would, so the seek bar follows
        // each change and ends at 1500.
        for (char digit : "1500".toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(digit));
        }
        assertEquals("1500 1500", field.getText() + " " + ((SeekBar) stake.findViewById(R.id.seekbar)).getProgress());

        // A token the server does not accept makes the flip request fail.
        PrefUtils.setPref(stake, "token", "expired-token");
        ((TextView) stake.findViewById(R.id.et_SCoin_run)).setText("500");
        stake.findViewById(R.id.line_flipnow).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shown while the request runs closes on the failure.
        Backend.idleUntil(() -> !progress.isShowing());
        // No activity is started and the stake screen stays open.
        assertNull(shadowOf(stake).getNextStartedActivity());
        assertFalse(stake.isFinishing());
    }
}
