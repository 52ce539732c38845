/*
 * Drives the app's marketplace screens under Robolectric against Backend, whose in-memory store
 * each test first seeds with users, sellers, products and orders through the static helpers, then
 * reads back to check what the screens sent. Each test reaches the market through openMarket,
 * moves between screens by clicking views and picking up the started activity with Backend.follow,
 * and waits for asynchronous replies with Backend.idleUntil, which is handed a condition to check
 * until it holds. The row and tab helpers lay out lists and find fragments so that assertions see
 * rendered rows. setUp runs before and settleReplies after every test. The as helper rewrites the
 * stored token and user id, so screens built after it act for another user.
 */
package com.obtevex.huntapp.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.MarketPlace.MarketMain_Fragment;
import com.obtevex.huntapp.Activity.MarketPlace.activity.AddProduct_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Address_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.AllProductListActivity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.CartScreenActivity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.MyOrder_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Order_DetailPageActivity;
import com.obtevex.huntapp.Activity.MarketPlace.activity.Product_Detail_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.fragment.PlacedOrder_Fragment;
import com.obtevex.huntapp.Activity.MarketPlace.fragment.ReceivedOrder_Fragment;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.CreateBuyerBody;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.Store;

/** Marketplace jobs, from the drawer's Marketplace entry in MainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    /**
     * JUnit 4 makes a new instance for each test, so this starts null and is set only by
     * openMarket.
     */
    private MainActivity main;
    /**
     * The fragment sitting in homeFrame once the drawer's Marketplace entry has taken effect.
     */
    private MarketMain_Fragment market;

    @Before
    public void setUp() {
        // Runs before every test body, so it comes ahead of any Backend.store() or sign-in call
        // the test makes.
        Backend.server();
    }

    /**
     * Puts a user straight into the "users" collection without signing in; the email is the
     * lower-cased first name plus a fixed domain. The returned object is what insert gives back,
     * and the other helpers read its "_id" from it.
     */
    static JsonObject user(String first, String last, int runs) {
        JsonObject u = new JsonObject();
        u.addProperty("firstName", first);
        u.addProperty("lastName", last);
        u.addProperty("email", first.toLowerCase() + "@example.com");
        u.addProperty("totalRun", runs);
        return Backend.store().insert("users", u);
    }

    /**
     * Signs in under the full name with the given run balance, then sets firstName and lastName on
     * the returned object so product can build a seller name from it.
     */
    static JsonObject signIn(String first, String last, int runs) {
        JsonObject u = Backend.signIn(first + " " + last, runs);
        u.addProperty("firstName", first);
        u.addProperty("lastName", last);
        return u;
    }

    /** Switches the device to another user, as a sign-in would. */
    static void as(JsonObject u) {
        // A fresh token is issued for the user's id; screens and activities built after this call
        // read these three preferences, which is why tests build new activities after switching.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", Backend.store().issueToken(Store.str(u, "_id")));
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "userid", Store.str(u, "_id"));
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "email", Store.str(u, "email"));
    }

    /** A listed product of a seller, stored as createSeller and createProduct store them. */
    static String product(JsonObject seller, String title, String category, int runs, int stock) {
        // A seller record is created only when none exists for this user, so all products of one
        // seller share one "sellers" entry; some tests later remove that entry to get a missing
        // seller.
        if (Backend.store().one("sellers", s -> Store.str(s, "userId").equals(Store.str(seller, "_id"))) == null) {
            JsonObject s = new JsonObject();
            s.addProperty("userId", Store.str(seller, "_id"));
            s.addProperty("sellerName", Store.str(seller, "firstName") + " " + Store.str(seller, "lastName"));
            Backend.store().insert("sellers", s);
        }
        JsonObject p = new JsonObject();
        p.addProperty("title", title);
        p.addProperty("category", category);
        p.addProperty("description", title + " in good shape");
        // Every product costs 1200 with a discount of 200, so one unit shows as 1000;
        // checkSellerRuns is simply the negated runs value.
        p.addProperty("price", 1200.0);
        p.addProperty("discount", 200);
        p.addProperty("runs", runs);
        p.addProperty("checkSellerRuns", -runs);
        p.addProperty("stock", stock);
        JsonArray images = new JsonArray();
        // Two images per product, named from the title with spaces turned into underscores, e.g.
        // "Willow Bat" gives Willow_Bat_1.png and Willow_Bat_2.png; the detail test expects
        // exactly these two.
        images.add("http://127.0.0.1/" + title.replace(' ', '_') + "_1.png");
        images.add("http://127.0.0.1/" + title.replace(' ', '_') + "_2.png");
        p.add("images", images);
        p.addProperty("sellerId", Store.str(seller, "_id"));
        p.addProperty("createdDate", "2026-01-05T10:00:00.000Z");
        // Returns only the product id; tests that need the record look it up again with byId.
        return Store.str(Backend.store().insert("products", p), "_id");
    }

    /** MainActivity (its daily bonus of 10 runs given), then the drawer's Marketplace entry. */
    private View openMarket() {
        // setup() takes the activity through create, start and resume; the wait on the "name"
        // preference lets the user's profile reply arrive before anything else.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> !PrefUtils.getPref(main, "name").isEmpty());
        String uid = PrefUtils.getPref(main, "userid");
        // Advancing the main looper by two seconds runs posted delayed work, after which the
        // user's "activeusers" entry is expected to exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.idleUntil(() -> Backend.store().one("activeusers", e -> Store.str(e, "userId").equals(uid)) != null);
        // Fires the drawer item as a tap would; the fragment swap is waited for below rather than
        // assumed, since the replacement is not in place straight after the call.
        MainActivity.navigation.getMenu().performIdentifierAction(R.id.nav_marketplace, 0);
        Backend.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.homeFrame) instanceof MarketMain_Fragment);
        market = (MarketMain_Fragment) main.getSupportFragmentManager().findFragmentById(R.id.homeFrame);
        return market.getView();
    }

    /** The laid-out row of a list that shows the given text (waits for it, fails when it never shows). */
    static View row(View list, String text) {
        // The RecyclerView is measured 20000 px wide and up to 20000 px tall and laid out on each
        // check, so rows far down the list are bound as children and rows from data that arrives
        // late get laid out too.
        RecyclerView rv = (RecyclerView) list;
        // A one-element array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        Backend.idleUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 20000, rv.getMeasuredHeight());
            // There is no break, so when several rows contain the text the last of them is
            // returned.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (Backend.texts(rv.getChildAt(i)).contains(text)) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Throws if the id is absent or the view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** New, popular and trending rows, a category, the full lists. */
    @Test
    public void browseRowsCategoryAndAllProducts() {
        // Four products of one seller: two in "Sporting Goods" (one with stock 0) and two in
        // "Merchandise".
        JsonObject sam = user("Sam", "Seller", 0);
        product(sam, "Cricket Bat", "Sporting Goods", 50, 3);
        product(sam, "Team Jersey", "Merchandise", 30, 2);
        product(sam, "Old Bat", "Sporting Goods", 50, 0);
        // Plain Cap's image list is emptied after insertion, so the trending row must still render
        // a product with no images.
        Backend.store().byId("products", product(sam, "Plain Cap", "Merchandise", 10, 1)).add("images", new JsonArray());
        signIn("Bea", "Buyer", 500);
        View v = openMarket();
        row(v.findViewById(R.id.rec_new_product), "Team Jersey");
        row(v.findViewById(R.id.rec_popular_product), "Cricket Bat");
        row(v.findViewById(R.id.rec_trending_product), "Team Jersey");
        row(v.findViewById(R.id.rec_trending_product), "Plain Cap");

        // Tapping a category opens the full list headed with that category and showing only its
        // products; the out-of-stock Old Bat is listed until the filter hides it.
        row(v.findViewById(R.id.rec_category), "Sporting Goods").performClick();
        AllProductListActivity sport = Backend.follow(main, AllProductListActivity.class);
        assertEquals("Sporting Goods", text(sport, R.id.tv_header));
        row(sport.findViewById(R.id.rec_porductlist), "Cricket Bat");
        assertFalse(Backend.texts(sport.findViewById(R.id.rec_porductlist)).contains("Team Jersey"));
        row(sport.findViewById(R.id.rec_porductlist), "Old Bat");
        // Checking the out-of-stock box in the filter dialog must leave Cricket Bat and drop Old
        // Bat; both parts are checked in one condition because the list reloads after the change.
        sport.findViewById(R.id.iv_filter).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.ck_outofstock)).setChecked(true);
        Backend.idleUntil(() -> row(sport.findViewById(R.id.rec_porductlist), "Cricket Bat") != null
                && !Backend.texts(sport.findViewById(R.id.rec_porductlist)).contains("Old Bat"));
        // Unchecking the same box brings the stock-0 product back.
        sport.findViewById(R.id.iv_filter).performClick();
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.ck_outofstock)).setChecked(false);
        row(sport.findViewById(R.id.rec_porductlist), "Old Bat");

        // The "show more" link of the new-products row opens the same list screen unfiltered, with
        // products of both categories.
        v.findViewById(R.id.tv_newshowmore).performClick();
        AllProductListActivity all = Backend.follow(main, AllProductListActivity.class);
        row(all.findViewById(R.id.rec_porductlist), "Cricket Bat");
        row(all.findViewById(R.id.rec_porductlist), "Team Jersey");
    }

    /** Jobs 2 and 7: a product's detail with its images; wishlist add, view and remove. */
    @Test
    public void productDetailAndWishlist() {
        JsonObject sam = user("Sam", "Seller", 0);
        String bat = product(sam, "Willow Bat", "Sporting Goods", 50, 3);
        JsonObject me = signIn("Bea", "Buyer", 500);
        View v = openMarket();
        row(v.findViewById(R.id.rec_popular_product), "Willow Bat").findViewById(R.id.card_main).performClick();
        Product_Detail_Activity detail = Backend.follow(main, Product_Detail_Activity.class);
        // The seller name comes from a separate request, so it is waited for before the fields
        // filled from the product itself are checked.
        Backend.idleUntil(() -> text(detail, R.id.tv_sellername).equals("Sam Seller"));
        assertEquals("Willow Bat", text(detail, R.id.tv_title));
        assertEquals("In Stock", text(detail, R.id.tv_stock));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());

        // The market fragment's views are still attached under the detail screen, so the empty
        // heart on its popular row can be tapped here; the new wishlist entry must carry the
        // signed-in buyer's id.
        row(v.findViewById(R.id.rec_popular_product), "Willow Bat").findViewById(R.id.iv_favourite).performClick();
        Backend.idleUntil(() -> Backend.store().one("wishlists", w -> Store.str(w, "productId").equals(bat)) != null);
        assertEquals(Store.str(me, "_id"), Store.str(Backend.store().one("wishlists", w -> Store.str(w, "productId").equals(bat)), "userId"));
        // The wishlist opens in the same list screen under the header "WishList", with each listed
        // product showing the filled heart.
        main.findViewById(R.id.menu_wish).performClick();
        AllProductListActivity wish = Backend.follow(main, AllProductListActivity.class);
        assertEquals("WishList", text(wish, R.id.tv_header));
        View entry = row(wish.findViewById(R.id.rec_porductlist), "Willow Bat");
        assertEquals(View.VISIBLE, entry.findViewById(R.id.iv_favourite_added).getVisibility());
        // The same row view toggles both ways: the filled heart removes the entry, then the empty
        // heart adds it back.
        entry.findViewById(R.id.iv_favourite_added).performClick();
        Backend.idleUntil(() -> Backend.store().find("wishlists", w -> Store.str(w, "productId").equals(bat)).isEmpty());
        entry.findViewById(R.id.iv_favourite).performClick();
        Backend.idleUntil(() -> Backend.store().one("wishlists", w -> Store.str(w, "productId").equals(bat)) != null);

        // Finally the entry is removed from the market row's filled heart.
        row(v.findViewById(R.id.rec_popular_product), "Willow Bat").findViewById(R.id.iv_favourite_added).performClick();
        Backend.idleUntil(() -> Backend.store().find("wishlists", w -> Store.str(w, "productId").equals(bat)).isEmpty());
    }

    /** Jobs 3 and 4: cart quantities and total, the address, checkout and buying with runs; too few runs is refused. */
    @Test
    public void cartCheckoutAndBuyWithRuns() {
        JsonObject sam = user("Sam", "Seller", 0);
        String bat = product(sam, "Cart Bat", "Sporting Goods", 50, 3);
        String ball = product(sam, "Match Ball", "Sporting Goods", 40, 5);
        String car = product(sam, "Sports Car", "Lifestyles", 5000, 1);
        JsonObject me = signIn("Bea", "Buyer", 500);
        View v = openMarket();
        row(v.findViewById(R.id.rec_popular_product), "Cart Bat").findViewById(R.id.card_main).performClick();
        Product_Detail_Activity detail = Backend.follow(main, Product_Detail_Activity.class);
        Backend.idleUntil(() -> text(detail, R.id.tv_title).equals("Cart Bat"));
        detail.findViewById(R.id.card_addtocart).performClick();
        CartScreenActivity cart = Backend.follow(detail, CartScreenActivity.class);
        // Adding one more of the same product gives quantity 2: 2 × 50 runs = "100 Runs", and 2 ×
        // (1200 − 200) = 2000 shown with a trailing space.
        row(cart.findViewById(R.id.rec_cart), "Cart Bat").findViewById(R.id.iv_add).performClick();
        assertEquals("Total (2)", text(cart, R.id.tv_totalcount));
        assertEquals("100 Runs", text(cart, R.id.tv_runs_final));
        assertEquals("\u20b92000 ", text(cart, R.id.tv_discountamount));
        row(cart.findViewById(R.id.rec_cart), "Cart Bat").findViewById(R.id.iv_minus).performClick();
        assertEquals("Total (1)", text(cart, R.id.tv_totalcount));

        // Buying with no address on file opens Address_Activity first; confirming it returns to a
        // new cart screen that shows the first address line.
        cart.findViewById(R.id.card_buynow).performClick();
        Address_Activity address = Backend.follow(cart, Address_Activity.class);
        ((EditText) address.findViewById(R.id.et_SAddress)).setText("12 Pitch Lane");
        ((EditText) address.findViewById(R.id.et_SStreetAddress)).setText("Oval Road");
        ((EditText) address.findViewById(R.id.et_SCity)).setText("Pune");
        ((EditText) address.findViewById(R.id.et_SState)).setText("MH");
        ((EditText) address.findViewById(R.id.et_SPostal_Code)).setText("411001");
        address.findViewById(R.id.card_confirm).performClick();
        CartScreenActivity again = Backend.follow(address, CartScreenActivity.class);
        assertEquals("12 Pitch Lane", text(again, R.id.tv_address));
        // Stock is set to 0 straight in the store so the order is refused: the failure toast
        // appears and the cart stays open.
        Backend.store().byId("products", bat).addProperty("stock", 0);
        again.findViewById(R.id.card_buynow).performClick();
        Backend.idleUntil(() -> "Order failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        Backend.store().byId("products", bat).addProperty("stock", 3);
        again.findViewById(R.id.card_buynow).performClick();
        // With stock restored the order is stored with the buyer's id and the address entered
        // above.
        Backend.idleUntil(() -> Backend.store().one("orders", o -> Store.str(o, "productId").equals(bat)) != null);
        JsonObject order = Backend.store().one("orders", o -> Store.str(o, "productId").equals(bat));
        assertEquals(Store.str(me, "_id"), Store.str(order, "buyerId"));
        assertEquals("Pune", Store.str(order.getAsJsonObject("buyerAddress"), "city"));
        // 460 = 500 starting runs + 10 daily bonus − 50 for the bat.
        assertEquals(460, Store.num(me, "totalRun"));

        // The detail screen is built directly with a "productid" extra, without going through the
        // market.
        Product_Detail_Activity ballDetail = Robolectric.buildActivity(Product_Detail_Activity.class,
                new Intent().putExtra("productid", ball)).setup().get();
        Backend.idleUntil(() -> text(ballDetail, R.id.tv_title).equals("Match Ball"));
        // Buy-for-runs opens a dialog whose submit places the order: 460 − 40 = 420.
        ballDetail.findViewById(R.id.card_buyfor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(() -> Backend.store().one("orders", o -> Store.str(o, "productId").equals(ball)) != null);
        assertEquals(420, Store.num(me, "totalRun"));

        Product_Detail_Activity carDetail = Robolectric.buildActivity(Product_Detail_Activity.class,
                new Intent().putExtra("productid", car)).setup().get();
        Backend.idleUntil(() -> text(carDetail, R.id.tv_title).equals("Sports Car"));
        // The car costs 5000 runs against a balance of 420, so no order may be stored; settle is
        // used instead of idleUntil because the check is for something that must not appear.
        carDetail.findViewById(R.id.card_buyfor).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.line_submit).performClick();
        Backend.settle();
        assertEquals(null, Backend.store().one("orders", o -> Store.str(o, "productId").equals(car)));
        assertEquals(420, Store.num(me, "totalRun"));
    }

    /** Become a seller and list a product with a photo; edit it; mark it out of stock. */
    @Test
    public void sellerListsEditsAndMarksOutOfStock() throws Exception {
        JsonObject me = signIn("Sid", "Seller", 100);
        View v = openMarket();
        // This user has no seller record yet; listing a product must create one, which is checked
        // at the end of this part.
        main.findViewById(R.id.menu_listproduct).performClick();
        AddProduct_Activity add = Backend.follow(main, AddProduct_Activity.class);
        // Lets the replies from the screen's start-up requests land before the fields are filled.
        Backend.settle();
        ((EditText) add.findViewById(R.id.et_STitle)).setText("Batting Gloves");
        ((EditText) add.findViewById(R.id.et_SPrice)).setText("800");
        ((EditText) add.findViewById(R.id.et_SRuns)).setText("25");
        ((EditText) add.findViewById(R.id.et_SStock)).setText("4");
        // Adding a photo starts an activity for a result; the test writes a small file to the
        // cache directory and answers that request with RESULT_OK and the file's Uri, and the
        // screen is expected to add one view to line_images for it.
        add.findViewById(R.id.line_addphoto).performClick();
        File png = new File(add.getCacheDir(), "gloves.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Backend.idleUntil(() -> ((ViewGroup) add.findViewById(R.id.line_images)).getChildCount() == 1);
        // The screen finishes once the product is saved, so isFinishing marks the end of the
        // upload.
        add.findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(add::isFinishing);
        JsonObject p = Backend.store().one("products", x -> Store.str(x, "title").equals("Batting Gloves"));
        assertEquals(Store.str(me, "_id"), Store.str(p, "sellerId"));
        assertEquals(1, p.getAsJsonArray("images").size());
        assertEquals(25, Store.num(p, "runs"));
        assertTrue(Backend.store().one("sellers", s -> Store.str(s, "userId").equals(Store.str(me, "_id"))) != null);

        main.findViewById(R.id.menu_mylisting).performClick();
        AllProductListActivity mine = Backend.follow(main, AllProductListActivity.class);
        // The edit icon of the user's own listing opens AddProduct_Activity again, filled from the
        // stored product; the title is waited for before any field is changed.
        row(mine.findViewById(R.id.rec_porductlist), "Batting Gloves").findViewById(R.id.iv_edit).performClick();
        AddProduct_Activity edit = Backend.follow(mine, AddProduct_Activity.class);
        Backend.idleUntil(() -> text(edit, R.id.et_STitle).equals("Batting Gloves"));
        ((EditText) edit.findViewById(R.id.et_SPrice)).setText("750");
        edit.findViewById(R.id.line_submit).performClick();
        Backend.idleUntil(edit::isFinishing);
        // p is the record found before the edit; it must now carry the new price, and there must
        // still be only one product of that title, so editing updates instead of inserting.
        assertEquals(750, Store.num(p, "price"));
        assertEquals(1, Backend.store().find("products", x -> Store.str(x, "title").equals("Batting Gloves")).size());

        // The delete icon offers an out-of-stock choice, which sets stock to 0 and keeps the
        // product.
        row(mine.findViewById(R.id.rec_porductlist), "Batting Gloves").findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.line_outofstock).performClick();
        Backend.idleUntil(() -> Store.num(p, "stock") == 0);
    }

    /** Placed and received orders, each detail shows the order of its own list; the seller's status reaches the buyer. */
    @Test
    public void ordersDetailAndStatus() throws Exception {
        JsonObject sam = user("Sam", "Seller", 300);
        JsonObject bea = user("Bea", "Buyer", 300);
        // Each of the two users both buys and sells here, so each one has placed and received
        // orders and the test can tell whether a detail shows the order of its own list.
        String bat = product(sam, "Order Bat", "Sporting Goods", 50, 3);
        String jersey = product(bea, "Order Jersey", "Merchandise", 30, 2);
        String cap = product(sam, "Order Cap", "Merchandise", 20, 3);
        order(bea, bat, "Bea Buyer", "Pune");
        order(bea, cap, "Bea Buyer", "Pune");
        order(sam, jersey, "Sam Seller", "Delhi");

        // The seller is made current before openMarket so MainActivity loads for this user.
        as(sam);
        openMarket();
        main.findViewById(R.id.menu_transcation).performClick();
        MyOrder_Activity orders = Backend.follow(main, MyOrder_Activity.class);
        View sold = tab(orders, ReceivedOrder_Fragment.class).findViewById(R.id.rec_order);
        // Tapping the heart on a received order row adds that product to the wishlist.
        row(sold, "Order Bat").findViewById(R.id.iv_favourite).performClick();
        Backend.idleUntil(() -> Backend.store().one("wishlists", w -> Store.str(w, "productId").equals(bat)) != null);
        row(sold, "Order Cap").findViewById(R.id.card_main).performClick();
        Order_DetailPageActivity detail = Backend.follow(orders, Order_DetailPageActivity.class);
        assertEquals("Bea Buyer", text(detail, R.id.tv_fullname));
        assertEquals("Pune", text(detail, R.id.tv_city));
        assertEquals("Order Cap", text(detail, R.id.tv_title));
        assertEquals("Placed", text(detail, R.id.tv_status));
        // The amount shown is the full price of 1200, not the discounted 1000.
        assertEquals("\u20b91200", text(detail, R.id.tv_mainamount));
        Backend.idleUntil(() -> text(detail, R.id.tv_sellername).equals("Sam Seller"));
        assertEquals("Sold by", text(detail, R.id.tv_orderplacedby));
        // The status line opens a popup list; item 1 is the one that moves the stored order's
        // currentState to "Dispatched".
        detail.findViewById(R.id.line_orderstatus).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
        Backend.idleUntil(() -> Store.str(Backend.store().one("orders", o -> Store.str(o, "productId").equals(cap)), "currentState").equals("Dispatched"));

        as(bea);
        // A new MyOrder_Activity is built so it reads the buyer's token set just above.
        MyOrder_Activity beaOrders = Robolectric.buildActivity(MyOrder_Activity.class).setup().get();
        View bought = tab(beaOrders, PlacedOrder_Fragment.class).findViewById(R.id.rec_order);
        row(bought, "Order Bat").findViewById(R.id.iv_favourite).performClick();
        // The seller already wishlisted this product, so the wait also matches on the buyer's user
        // id.
        Backend.idleUntil(() -> Backend.store().one("wishlists", w -> Store.str(w, "productId").equals(bat) && Store.str(w, "userId").equals(Store.str(bea, "_id"))) != null);
        // Only the cap order was dispatched, so the text "Dispatched" picks its row out of the
        // placed list.
        row(bought, "Dispatched").findViewById(R.id.card_main).performClick();
        Order_DetailPageActivity mine = Backend.follow(beaOrders, Order_DetailPageActivity.class);
        assertEquals("Order Cap", text(mine, R.id.tv_title));
        assertEquals("Dispatched", text(mine, R.id.tv_status));
        // The buyer sees the status but cannot change it: the status line is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.line_orderstatus).getVisibility());
    }

    /** The seller's order detail when the server refuses: no seller record (404), then a status change for a removed order. */
    @Test
    public void orderDetailWhenTheServerRefuses() throws Exception {
        JsonObject sam = user("Sam", "Seller", 300);
        JsonObject bea = user("Bea", "Buyer", 300);
        String cap = product(sam, "Refused Cap", "Merchandise", 20, 3);
        order(bea, cap, "Bea Buyer", "Pune");
        // With no seller record, the detail's seller lookup is refused; settle lets that reply
        // arrive before going on.
        Backend.store().remove("sellers", x -> Store.str(x, "userId").equals(Store.str(sam, "_id")));
        as(sam);
        openMarket();
        main.findViewById(R.id.menu_transcation).performClick();
        MyOrder_Activity orders = Backend.follow(main, MyOrder_Activity.class);
        row(tab(orders, ReceivedOrder_Fragment.class).findViewById(R.id.rec_order), "Refused Cap").findViewById(R.id.card_main).performClick();
        Order_DetailPageActivity detail = Backend.follow(orders, Order_DetailPageActivity.class);
        Backend.settle();
        // The order is removed so the coming status change is refused too.
        Backend.store().remove("orders", o -> Store.str(o, "productId").equals(cap));
        detail.findViewById(R.id.line_orderstatus).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        // The test waits until the latest dialog stops showing; both status labels must still read
        // "Placed" and no "Status Updated" toast may show.
        Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Placed", text(detail, R.id.tv_status));
        assertEquals("Placed", text(detail, R.id.tv_status2));
        assertFalse("Status Updated".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Products whose seller has no seller record (404): the new, trending, similar and cart rows still show the product. */
    @Test
    public void productsOfASellerNotFound() {
        JsonObject sam = user("Sam", "Seller", 0);
        product(sam, "Lone Ball", "Sporting Goods", 40, 3);
        String bat = product(sam, "Lone Bat", "Sporting Goods", 50, 3);
        Backend.store().remove("sellers", x -> Store.str(x, "userId").equals(Store.str(sam, "_id")));
        JsonObject bea = signIn("Bea", "Buyer", 500);
        // The wishlist entry is added by calling the server directly as the buyer before the
        // market opens.
        Backend.call(bea, "marketplace/product/addProductToWishList", "{\"productId\":\"" + bat + "\"}");
        View v = openMarket();
        row(v.findViewById(R.id.rec_new_product), "Lone Bat");
        main.findViewById(R.id.menu_wish).performClick();
        row(Backend.follow(main, AllProductListActivity.class).findViewById(R.id.rec_porductlist), "Lone Bat");
        row(v.findViewById(R.id.rec_trending_product), "Lone Ball");
        Product_Detail_Activity detail = Robolectric.buildActivity(Product_Detail_Activity.class,
                new Intent().putExtra("productid", bat)).setup().get();
        Backend.idleUntil(() -> text(detail, R.id.tv_title).equals("Lone Bat"));
        row(detail.findViewById(R.id.rec_suggest_product), "Lone Ball");
        detail.findViewById(R.id.card_addtocart).performClick();
        CartScreenActivity cart = Backend.follow(detail, CartScreenActivity.class);
        // One unit in the cart shows the product's own 50 runs, even without a seller record.
        assertEquals("50 Runs", ((TextView) row(cart.findViewById(R.id.rec_cart), "Lone Bat").findViewById(R.id.tv_btnfinalprice)).getText().toString());
    }

    /** Back out of the market before its tiles arrive: the late reply finds the screen gone. */
    @Test
    public void backBeforeTheTilesArrive() {
        JsonObject sam = user("Sam", "Seller", 0);
        // productPriority 1 puts this product into the market's first tile, tv_m1.
        Backend.store().byId("products", product(sam, "Tile Bat", "Sporting Goods", 50, 3)).addProperty("productPriority", 1);
        signIn("Bea", "Buyer", 500);
        openMarket();
        // Tapping the Marketplace entry again replaces the open market fragment with another
        // before its tiles arrive; the back press then removes that new one.
        MainActivity.navigation.getMenu().performIdentifierAction(R.id.nav_marketplace, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment left = main.getSupportFragmentManager().findFragmentById(R.id.homeFrame);
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(left.isAdded());
        // findViewById on the activity searches the views now on screen, so the tile must be
        // filled in whichever market fragment remains.
        Backend.idleUntil(() -> "Tile Bat".equals(((TextView) main.findViewById(R.id.tv_m1)).getText().toString()));
    }

    /** An order placed by the given buyer through the app's own client, as checkout sends it. */
    static void order(JsonObject buyer, String productId, String name, String city) throws Exception {
        // The body carries only product, buyer, name and one address line with the city; the
        // seller is not set here.
        CreateBuyerBody body = new CreateBuyerBody();
        body.setProductId(productId);
        body.setBuyerId(Store.str(buyer, "_id"));
        body.setBuyerName(name);
        CreateBuyerBody.BuyerAddress a = new CreateBuyerBody.BuyerAddress();
        a.setAddressLine1("1 Main St");
        a.setCity(city);
        body.setBuyerAddress(a);
        String token = Backend.store().issueToken(Store.str(buyer, "_id"));
        // execute() blocks on the test thread, so the order is stored before this helper returns;
        // the token is sent with the "Bearer " prefix.
        assertTrue(ApiClient.getClient().create(ApiInterface.class).createbuyer("Bearer " + token, body).execute().isSuccessful());
    }

    /**
     * Waits until a fragment of the given type that has a view is in the activity's fragment
     * manager, then returns that view; when several match, the last one in the list wins.
     */
    static View tab(MyOrder_Activity host, Class<? extends Fragment> type) {
        Fragment[] f = new Fragment[1];
        Backend.idleUntil(() -> {
            for (Fragment x : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(x) && x.getView() != null) {
                    f[0] = x;
                }
            }
            return f[0] != null;
        });
        return f[0].getView();
    }
}
