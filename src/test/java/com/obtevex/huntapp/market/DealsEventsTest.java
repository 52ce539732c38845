/*
 * Exercises the deals tab, the arena tab and events under Robolectric against the store behind
 * Backend. Each test starts with home, which signs in a user with a name and phone and builds
 * MainActivity, then waits until the profile reaches the prefs. The main activity kept by home is
 * what deals, card and sheet act on: deals opens the list, card finds a card by its text, and
 * sheet opens the filter sheet. Flows are followed screen by screen with Backend.follow and
 * checked against the store: runs deducted, redeemed deals and event entries. One test builds
 * DealsAdapter by hand and binds one holder twice, checking that the second deal keeps nothing of
 * the first.
 */
package com.obtevex.huntapp.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.AdsView.activity.AdsView_Activity;
import com.obtevex.huntapp.Activity.BookCricket.BookCricketDashboardActivity;
import com.obtevex.huntapp.Activity.Challenges.Fragments.ChallengeList_Fragment;
import com.obtevex.huntapp.Activity.Cointoss.activity.CoinTossActivity;
import com.obtevex.huntapp.Activity.Deals.Adapter.DealsAdapter;
import com.obtevex.huntapp.Activity.Deals.Congratulations_Activity;
import com.obtevex.huntapp.Activity.Deals.DealDetailActivity;
import com.obtevex.huntapp.Activity.Events.activity.EventCard_Activity;
import com.obtevex.huntapp.Activity.Events.activity.EventDetail_Activity;
import com.obtevex.huntapp.Activity.Events.activity.EventPage_Activity;
import com.obtevex.huntapp.Activity.Events.activity.EventRegistrationActivity;
import com.obtevex.huntapp.Activity.Events.activity.Success_PopupActivity;
import com.obtevex.huntapp.Activity.Fantasy.activity.FantasydashboardActivity;
import com.obtevex.huntapp.Activity.Predicitions.activity.PredictionMain_Activity;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AllDealsResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

/** Deals (list, filter, sort, redeem after the ad), the Arena tiles, and events (list, detail, register). */
@RunWith(RobolectricTestRunner.class)
public class DealsEventsTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    /**
     * Set by home and replaced when a flow comes back to MainActivity; the helpers act on
     * whichever instance it holds at the time.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.server();
    }

    /** Signs in a user with a phone number and opens the home screen, which loads the profile into the prefs. */
    private JsonObject home(String first, int runs) {
        JsonObject me = Backend.signIn(first + " Tester", runs);
        // The name parts and phone are set on the signed-in user's record, so the profile and the
        // event registration read them back.
        me.addProperty("firstName", first);
        me.addProperty("lastName", "Tester");
        me.addProperty("mobileNo", "9876543210");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The run pref holds the count as text, so it is compared with "" + runs. Together with a
        // non-empty phone, this shows the profile reply has been written to the prefs.
        Backend.idleUntil(() -> PrefUtils.getPref(main, "run").equals("" + runs) && !PrefUtils.getPref(main, "phone").isEmpty());
        return me;
    }

    private RecyclerView deals() {
        main.findViewById(R.id.btm_deal).performClick();
        // The deals list exists only after the tab switch has taken effect, so the view is waited
        // for before its adapter.
        Backend.idleUntil(() -> main.findViewById(R.id.rec_newdeal) != null);
        RecyclerView list = main.findViewById(R.id.rec_newdeal);
        // Waits until every item has a child view, so card and first see the whole list and not a
        // partial layout.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private View card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Backend.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        // Fails with the list's text, so a missing card shows what was listed instead.
        throw new AssertionError(name + " not in " + Backend.texts(list));
    }

    private View sheet() {
        main.findViewById(R.id.iv_filter).performClick();
        // The sheet's root is reached through one of its checkboxes, ck_all, so later lookups can
        // find any control in the sheet.
        return ShadowDialog.getLatestDialog().findViewById(R.id.ck_all).getRootView();
    }

    private static String first(RecyclerView list) {
        // Text of the top card, used to check filter results and sort order.
        return Backend.texts(list.getChildAt(0));
    }

    @Test
    public void dealsTabListsFiltersAndSorts() {
        home("Dana", 1000);
        RecyclerView list = deals();
        String all = Backend.texts(list);
        assertTrue(all, all.contains("Sports Store Voucher") && all.contains("Cafe Combo") && all.contains("Coming Soon"));

        int[] boxes = {R.id.ck_ecommerse, R.id.ck_foodbeverage, R.id.ck_exclusive, R.id.ck_timelimit};
        String[] only = {"Sports Store Voucher", "Cafe Combo", "Stadium Tour", "Flash Jersey Sale"};
        // Each category box is tapped on a newly opened sheet and must leave exactly one deal; for
        // example, ck_foodbeverage leaves only Cafe Combo.
        for (int i = 0; i < boxes.length; i++) {
            String name = only[i];
            sheet().findViewById(boxes[i]).performClick();
            Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1 && first(list).contains(name));
        }
        // No deal matches the offers box, so the list empties.
        sheet().findViewById(R.id.ck_offers).performClick();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);

        View s = sheet();
        s.findViewById(R.id.tv_sort).performClick();
        s.findViewById(R.id.tv_lowtohigh).performClick();
        // Low to high shows four cards with Cafe Combo first; Z to A below puts Stadium Tour
        // first.
        Backend.idleUntil(() -> list.getChildCount() == 4 && first(list).contains("Cafe Combo"));
        s = sheet();
        s.findViewById(R.id.tv_sort).performClick();
        s.findViewById(R.id.tv_ztoa).performClick();
        Backend.idleUntil(() -> list.getChildCount() == 4 && first(list).contains("Stadium Tour"));
    }

    @Test
    public void redeemDealAfterTheAdThenBorrowWhenTooFewRuns() {
        JsonObject me = home("Reed", 400);
        card(deals(), "Sports Store Voucher").findViewById(R.id.cardmain).performClick();
        DealDetailActivity detail = Backend.follow(main, DealDetailActivity.class);
        detail.findViewById(R.id.tv_redeem).performClick();
        // The redeem tap shows a dialog offering the ad, and its button may appear late, so both
        // the dialog and the button are waited for.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cardd_watchads) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cardd_watchads).performClick();
        AdsView_Activity ad = Backend.follow(detail, AdsView_Activity.class);
        // Settling lets the ad screen finish loading before Done returns to a new detail screen.
        Backend.settle();
        ad.findViewById(R.id.tv_done).performClick();
        detail = Backend.follow(ad, DealDetailActivity.class);
        detail.findViewById(R.id.tv_redeem).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        DealDetailActivity d = detail;
        // peek leaves the started intent in place so follow can consume it later.
        Backend.idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        // Redeeming the 300-run deal takes 400 runs down to 100.
        assertEquals(100, Store.num(me, "totalRun"));
        assertEquals(1, Backend.store().find("redeemedDeals", x -> Store.str(x, "userId").equals(Store.str(me, "_id"))).size());

        Congratulations_Activity congrats = Backend.follow(d, Congratulations_Activity.class);
        congrats.onBackPressed();
        // Back on the congratulations screen leads to MainActivity after a delay; idling 2100 ms
        // lets that delay pass.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main = Backend.follow(congrats, MainActivity.class);
        assertEquals(null, shadowOf(congrats).getNextStartedActivity());
        Backend.idleUntil(() -> PrefUtils.getPref(main, "run").equals("" + Store.num(me, "totalRun")));
        card(deals(), "Sports Store Voucher").findViewById(R.id.cardmain).performClick();
        detail = Backend.follow(main, DealDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_redeem).getVisibility());
        // The shortfall message uses the deal's 300-run price: with 100 runs left the text says
        // 200 more runs.
        assertTrue(Backend.texts(detail.getWindow().getDecorView()).contains("You need " + (300 - Store.num(me, "totalRun")) + " more runs to redeem this deal."));

        DealDetailActivity borrow = detail;
        int shortfall = 300 - Store.num(me, "totalRun");
        // Borrow appears only after the detail has compared the user's runs with the price.
        Backend.idleUntil(() -> borrow.findViewById(R.id.tv_vote).getVisibility() == View.VISIBLE);
        assertEquals("Borrow", ((TextView) borrow.findViewById(R.id.tv_vote)).getText().toString());
        borrow.findViewById(R.id.tv_vote).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Backend.idleUntil(() -> shadowOf(borrow).peekNextStartedActivity() != null);
        // Borrowing takes all remaining runs, 100 to 0, and records the 200-run shortfall as
        // loanAmount.
        assertEquals(0, Store.num(me, "totalRun"));
        assertEquals(shortfall, Store.num(Backend.store().one("redeemedDeals", x -> Store.str(x, "userId").equals(Store.str(me, "_id")) && Store.num(x, "loanAmount") > 0), "loanAmount"));
        Backend.follow(borrow, Congratulations_Activity.class);
    }

    private static AllDealsResponse deal(String name, int redeemrun, Integer discount, String end) {
        // Builds a deal that is unlocked, available and in the TimeLimit category, so the card
        // shows a countdown to end; discount may be null for a plain price.
        AllDealsResponse d = new AllDealsResponse();
        d.setName(name);
        d.setCategories("TimeLimit");
        d.setEndDateAndTime(end);
        d.setRedeemrun(redeemrun);
        d.setDiscount(discount);
        d.setCount(5);
        d.setIsLocked(false);
        d.setComingSoon(false);
        return d;
    }

    /** A deal card rebound to another deal shows that deal's plain price, only its countdown and not the first deal's late image; so does its detail. */
    @Test
    public void reboundDealCardShowsItsOwnPriceAndCountdown() {
        home("Rita", 1000);
        // The plain deal ends 30 s from now, in instant form; the bat deal ends far in the future
        // and carries a discount and an image.
        AllDealsResponse plain = deal("Plain Cap", 200, null, Instant.ofEpochSecond(System.currentTimeMillis() / 1000 + 30).toString());
        AllDealsResponse bat = deal("Half Price Bat", 500, 100, "2099-01-01T00:00:00");
        bat.setDealImage("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAICAIAAAB/FOjAAAAAE0lEQVR4nGOQizpBEmIY1UALDQAzrqABidudowAAAABJRU5ErkJggg==");
        DealsAdapter adapter = new DealsAdapter(main, Arrays.asList(bat, plain));
        DealsAdapter.ViewHolder holder = adapter.createViewHolder((ViewGroup) main.findViewById(android.R.id.content), 0);
        // Binding bat and then plain into the same holder is what RecyclerView does when it reuses
        // a row.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("200 runs", ((TextView) holder.itemView.findViewById(R.id.tv_runs)).getText().toString());
        // plain has a null discount, so the discount block must be hidden rather than left over
        // from bat.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.discount_main).getVisibility());
        // Idling 40 s passes plain's 30 s end, so the countdown must read done!; a timer still
        // running for bat would keep writing its own time.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        assertEquals("done!", ((TextView) holder.itemView.findViewById(R.id.tv_countdown)).getText().toString());
        // Settling lets bat's image finish loading; it must not land on the holder that now shows
        // plain.
        Backend.settle();
        assertFalse(((ImageView) holder.itemView.findViewById(R.id.iv_deal)).getDrawable() instanceof BitmapDrawable);

        // DealDetailActivity reads its deal from the static DealsAdapter.dealitemdata, set here as
        // a card tap would set it.
        DealsAdapter.dealitemdata = plain;
        DealDetailActivity detail = Robolectric.buildActivity(DealDetailActivity.class).setup().get();
        assertEquals("200 runs", ((TextView) detail.findViewById(R.id.tv_runs)).getText().toString());
    }

    @Test
    public void arenaTilesOpenTheirGames() {
        home("Arlo", 500);
        main.findViewById(R.id.btm_reward).performClick();
        Backend.idleUntil(() -> main.findViewById(R.id.iv_playbook) != null);
        // The arena shows the user's 500 runs in tv_totalruns.
        Backend.idleUntil(() -> "500".equals(((TextView) main.findViewById(R.id.tv_totalruns)).getText().toString()));
        RecyclerView arenaDeals = main.findViewById(R.id.rec_newdeal);
        Backend.idleUntil(() -> arenaDeals.getAdapter() != null && arenaDeals.getAdapter().getItemCount() == 4);
        View row = (View) main.findViewById(R.id.line_Challenges).getParent();
        // The row holding the challenge tile is measured at exactly 1000 px wide with unbounded
        // height, so both tiles in it must get a width.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(main.findViewById(R.id.line_contest_play).getMeasuredWidth() > 0 && main.findViewById(R.id.line_Challenges).getMeasuredWidth() > 0);
        int[] tiles = {R.id.iv_playnow, R.id.iv_playbook, R.id.iv_playfantacy, R.id.line_contest_play};
        // Tiles and the game activities they open are paired by index.
        List<Class<? extends Activity>> games = Arrays.asList(CoinTossActivity.class, BookCricketDashboardActivity.class, FantasydashboardActivity.class, PredictionMain_Activity.class);
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Backend.follow(main, games.get(i));
        }
        main.findViewById(R.id.line_Challenges).performClick();
        // Challenges swaps a fragment into homeFrame rather than starting an activity, so the test
        // settles and then reads the fragment manager.
        Backend.settle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.homeFrame);
        assertEquals(ChallengeList_Fragment.class, shown.getClass());
        // The fragment receives the user's runs as the string argument totalrun.
        assertEquals("500", shown.getArguments().getString("totalrun"));
    }

    @Test
    public void registerForAnEventOnce() {
        JsonObject me = home("Evan", 100);
        MainActivity.navigation.getMenu().performIdentifierAction(R.id.nav_events, 0);
        EventCard_Activity events = Backend.follow(main, EventCard_Activity.class);
        RecyclerView list = events.findViewById(R.id.rec_eventlist);
        // Two events are listed.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(Backend.texts(list).contains("City Cricket Marathon"));
        list.getChildAt(0).findViewById(R.id.tv_viewdetails).performClick();
        EventDetail_Activity detail = Backend.follow(events, EventDetail_Activity.class);
        Backend.idleUntil(() -> Backend.texts(detail.getWindow().getDecorView()).contains("Central Stadium"));
        detail.findViewById(R.id.line_register).performClick();
        EventRegistrationActivity reg = Backend.follow(detail, EventRegistrationActivity.class);
        // Settling lets the registration screen load before Register is tapped.
        Backend.settle();
        reg.findViewById(R.id.line_register).performClick();
        Backend.idleUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        JsonObject entry = Backend.store().one("userEvents", x -> Store.str(x, "userId").equals(Store.str(me, "_id")));
        // The entry's name joins the profile's first and last name, and the mobile comes from the
        // profile's phone.
        assertEquals("Evan Tester", Store.str(entry, "name"));
        assertEquals("9876543210", Store.str(entry, "mobile"));
        Success_PopupActivity ok = Backend.follow(reg, Success_PopupActivity.class);
        // The jersey number is read from the stored entry, and the success screen must show it.
        String jersey = Store.str(entry, "uniqueJerseyNo");
        assertTrue(Backend.texts(ok.getWindow().getDecorView()).contains(jersey));
        ok.findViewById(R.id.line_done).performClick();
        EventPage_Activity page = Backend.follow(ok, EventPage_Activity.class);
        assertTrue(Backend.texts(page.getWindow().getDecorView()).contains("City Cricket Marathon"));

        MainActivity.navigation.getMenu().performIdentifierAction(R.id.nav_events, 0);
        EventCard_Activity again = Backend.follow(main, EventCard_Activity.class);
        RecyclerView list2 = again.findViewById(R.id.rec_eventlist);
        Backend.idleUntil(() -> list2.getAdapter() != null && list2.getChildCount() == 2);
        View row = list2.getChildAt(0);
        // On the second visit the registered event's row shows the registered mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_registered).getVisibility());
        row.findViewById(R.id.tv_registernow).performClick();
        Backend.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Tapping Register now on a registered event shows this toast and opens the detail instead
        // of the registration screen.
        assertEquals("Already Registered for this event", ShadowToast.getTextOfLatestToast());
        EventDetail_Activity shown = Backend.follow(again, EventDetail_Activity.class);
        Backend.idleUntil(() -> shown.findViewById(R.id.line_jersey).getVisibility() == View.VISIBLE);
        // The detail then shows the jersey section with the number assigned at registration.
        assertEquals(jersey, ((TextView) shown.findViewById(R.id.tv_jnumber)).getText().toString());
        // The second attempt added no entry, so the user still has exactly one.
        assertEquals(1, Backend.store().find("userEvents", x -> Store.str(x, "userId").equals(Store.str(me, "_id"))).size());
    }
}
