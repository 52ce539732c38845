/*
 * Exercises the profile screens end to end against the backend's store. It covers own and other
 * users' profiles, both inside the home screen and as a separate screen, along with editing,
 * following from profiles and lists, blocking and reporting, suggested profiles, support chat and
 * post paging. The static helpers at the top build users and screens, drive drawers, popups and
 * dialogs, and hand results from finished child screens back, which the test runner does not do on
 * its own. The helpers at the bottom scroll the post list to its end so the next page request
 * comes due. Tests sign a user in first, since the app acts as that user, and many check the store
 * directly.
 */
package com.obtevex.huntapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.obtevex.huntapp.Backend;
import com.obtevex.huntapp.Activity.Chats.ChatScreenActivity;
import com.obtevex.huntapp.Activity.Followers.FollowersActivity;
import com.obtevex.huntapp.Activity.Followers.FollowingActivity;
import com.obtevex.huntapp.Activity.Profile.Banner_Selection_Activity;
import com.obtevex.huntapp.Activity.Profile.BlockedUser_Activity;
import com.obtevex.huntapp.Activity.Profile.EditProfileActivity;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Activity.Profile.Fragment.BUserFragment;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Activity.Suggested_Profile.activity.SuggestedProfileActivity;
import com.yalantis.ucrop.UCropActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    /**
     * Image data URI that tests put in the profile and cover photo fields, so both photo views
     * have an image to decode.
     */
    static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABAAAAAGCAIAAABFHomwAAAAEUlEQVR4nGMQiVpAEmIYiRoA871lQf21rkwAAAAASUVORK5CYII=";

    @Before
    public void setUp() {
        Backend.server();
    }

    /** A user of the backend (not signed in on the device). */
    static JsonObject user(String first, String last, int runs) {
        JsonObject u = new JsonObject();
        u.addProperty("firstName", first);
        u.addProperty("lastName", last);
        // The nanoTime part keeps each generated email distinct even when two users share a first
        // name.
        u.addProperty("email", first.toLowerCase() + "." + System.nanoTime() + "@example.com");
        u.addProperty("totalRun", runs);
        // The record is inserted straight into the store with no sign-in, so the app keeps acting
        // as whoever signed in; id reads its _id later.
        return Backend.store().insert("users", u);
    }

    /** The signed-in user, with the names the profile shows. */
    static JsonObject me(String first, String last) {
        // Signs in with 1000 runs, which the own profile then shows as its points.
        JsonObject u = Backend.signIn(first + " " + last, 1000);
        u.addProperty("firstName", first);
        u.addProperty("lastName", last);
        return u;
    }

    static String id(JsonObject u) {
        return Store.str(u, "_id");
    }

    static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen counts as ready once homeFrame holds a fragment.
        Backend.idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.homeFrame) != null);
        return a;
    }

    static View drawerHeader(MainActivity a) {
        return ((NavigationView) a.findViewById(R.id.navigation)).getHeaderView(0);
    }

    static MainActivity mainOnProfile(JsonObject u) {
        // These extras open the home screen on the given user's profile, and profileView then
        // waits for that fragment's view.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("from", "push").putExtra("to", "profile").putExtra("userid", id(u));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        profileView(a);
        return a;
    }

    /** The ProfileFragment that homeFrame shows, once its view is up. */
    static View profileView(MainActivity a) {
        // shown is read afresh on each check because the fragment in homeFrame can be replaced
        // while waiting.
        Backend.idleUntil(() -> shown(a) instanceof ProfileFragment && shown(a).getView() != null);
        return shown(a).getView();
    }

    /**
     * performIdentifierAction runs the drawer menu item's action as if it were chosen, with no
     * flags.
     */
    static void drawerItem(MainActivity a, int item) {
        ((NavigationView) a.findViewById(R.id.navigation)).getMenu().performIdentifierAction(item, 0);
    }

    /** Taps entry `index` of the popup list the screen showed last. */
    static void popupItem(int index) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The same index is passed both as the position and as the row id.
        list.performItemClick(null, index, index);
    }

    static void confirmLatestDialog() {
        // Confirms through the positive button of the newest alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    static void returnResult(Activity host, Activity child) {
        // Waiting for the finish first means the result code and intent read next are the final
        // ones the child set.
        Backend.idleUntil(child::isFinishing);
        shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The list row that shows the given text. */
    static View row(RecyclerView rv, String text) {
        // Waits until the list as a whole holds the text, then scans only the rows laid out now.
        // If no single row holds it, the error names the text.
        Backend.idleUntil(() -> Backend.texts(rv).contains(text));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Backend.texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    /** a follows b, through the server's own follow call. */
    static void follow(JsonObject a, JsonObject b) {
        // The JSON body names b by store id, and the call is made with a's credentials.
        Backend.call(a, "auth/add-following-user", "{\"followingUserId\":\"" + id(b) + "\"}");
    }

    static boolean follows(JsonObject a, JsonObject b) {
        // Looks for a follows record with userId a and followingId b. Finding none means a does
        // not follow b.
        return Backend.store().one("follows", f -> Store.str(f, "userId").equals(id(a)) && Store.str(f, "followingId").equals(id(b))) != null;
    }

    /** Like Backend.idleUntil, for the realtime-database stand-in, which polls every few seconds. */
    static void within(int seconds, BooleanSupplier done) {
        // For example, within(25, ...) allows 25000 ms. Each pass checks the deadline before
        // settling, so a condition that never holds fails with "timed out waiting".
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Backend.settle();
        }
    }

    /** me follows them from their row; the row bound again, as when scrolled back into view, still offers Unfollow. */
    static void followStaysWhenBoundAgain(RecyclerView list, String name, JsonObject me, JsonObject them) {
        View followed = row(list, name);
        followed.findViewById(R.id.line_follow).performClick();
        Backend.idleUntil(() -> follows(me, them) && shows(followed, R.id.line_unfollow) && !shows(followed, R.id.line_follow));
        // notifyDataSetChanged makes every row bind again from the adapter's data, so the row is
        // looked up anew rather than reused.
        list.getAdapter().notifyDataSetChanged();
        View again = row(list, name);
        assertTrue(shows(again, R.id.line_unfollow) && !shows(again, R.id.line_follow));
    }

    static boolean shows(View v, int id) {
        // True only for VISIBLE; GONE and INVISIBLE both count as not shown.
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.homeFrame);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ownProfileShowsDetailsCountsPhotosAndTabs() {
        JsonObject me = me("Asha", "Rao");
        me.addProperty("aboutMe", "Opening batter");
        me.addProperty("profilePhoto", PNG);
        me.addProperty("coverphoto", PNG);
        // Set up before any screen loads: one follower, no followings, one post and one highlight.
        follow(user("Fan", "One", 10), me);
        Backend.call(me, "pitch/create", "{\"postMessage\":\"Century today\"}");
        Backend.call(me, "highlight/highlights/createHighlight", "{\"highlightTitle\":\"Cover drive\",\"HighlightURL\":\"http://localhost/v.mp4\"}");

        MainActivity a = main();
        // Tapping the user area of the drawer header opens the own profile in homeFrame.
        drawerHeader(a).findViewById(R.id.line_user).performClick();
        View v = profileView(a);
        Backend.idleUntil(() -> text(v, R.id.tv_username).equals("Asha Rao"));
        assertEquals("Opening batter", text(v, R.id.tv_about));
        // One follower from the follow above and no followings; below, one post and the 1000
        // points from me().
        assertEquals("1", text(v, R.id.tv_followers));
        assertEquals("0", text(v, R.id.tv_following));
        assertEquals("1", text(v, R.id.tv_postsnumber));
        assertEquals("1000", text(v, R.id.tv_points));
        // Both photos count as loaded once their views hold decoded bitmaps.
        Backend.idleUntil(() -> ((ImageView) v.findViewById(R.id.profile_image)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) v.findViewById(R.id.iv_coverimage)).getDrawable() instanceof BitmapDrawable);
        Backend.idleUntil(() -> Backend.texts(v).contains("Century today"));
        Backend.settle();
        // The post tab lists just the one post.
        assertEquals(1, ((RecyclerView) v.findViewById(R.id.rec_postprofile)).getAdapter().getItemCount());
        ((ViewPager) v.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Page 1 of the pager, selected just above, is the tab that lists the highlight.
        Backend.idleUntil(() -> Backend.texts(v).contains("Cover drive"));
    }

    @Test
    public void editProfileSavesNameAboutPhotoAndCover() throws Exception {
        JsonObject me = me("Ravi", "Iyer");
        MainActivity a = main();
        drawerHeader(a).findViewById(R.id.line_user).performClick();
        View v = profileView(a);
        Backend.idleUntil(() -> text(v, R.id.tv_username).equals("Ravi Iyer"));
        v.findViewById(R.id.iv_menu).performClick();
        // Entry 0 of the profile menu opens the edit screen.
        popupItem(0);
        EditProfileActivity edit = Backend.follow(a, EditProfileActivity.class);
        // Edits are typed only after the form shows the stored first name.
        Backend.idleUntil(() -> text(edit.getWindow().getDecorView(), R.id.et_firstname).equals("Ravi"));
        ((EditText) edit.findViewById(R.id.et_firstname)).setText("Ravindra");
        ((EditText) edit.findViewById(R.id.et_aboutme)).setText("Leg spinner");

        // The media-read permission is granted up front. The photo tap is then expected to have
        // started a picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The upload count before the photo change, so the new upload can be spotted.
        int uploads = Backend.store().files.size();
        edit.findViewById(R.id.chage_pro_pic_iv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        File photo = new File(edit.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 40 PNG written to the cache directory serves as the picked photo, and its
            // file URI is returned as the picker's result.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        UCropActivity crop = Backend.follow(edit, UCropActivity.class);
        ViewGroup cropRoot = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping the second child of the crop screen's root finishes the crop, which returnResult
        // waits for before passing its result back.
        cropRoot.getChildAt(1).performClick();
        returnResult(edit, crop);
        // The cropped photo is uploaded right away, before the profile is saved.
        Backend.idleUntil(() -> Backend.store().files.size() > uploads);
        Backend.settle();

        edit.findViewById(R.id.line_cover).performClick();
        Banner_Selection_Activity banner = Backend.follow(edit, Banner_Selection_Activity.class);
        RecyclerView banners = banner.findViewById(R.id.rec_banner);
        Backend.idleUntil(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).findViewById(R.id.doubleSpanImageView).performClick();
        // A save tried while offline must leave the banner screen open. The save is then repeated
        // online, which finishes the screen.
        Backend.offline(() -> {
            banner.findViewById(R.id.rel_save).performClick();
            Backend.settle();
        });
        assertTrue(!banner.isFinishing());
        banner.findViewById(R.id.rel_save).performClick();
        returnResult(edit, banner);

        edit.findViewById(R.id.line_save).performClick();
        Backend.idleUntil(edit::isFinishing);
        JsonObject saved = Backend.store().byId("users", id(me));
        assertEquals("Ravindra", Store.str(saved, "firstName"));
        assertEquals("Leg spinner", Store.str(saved, "aboutMe"));
        // After saving, the photo field holds an uploaded http URL, and the cover field holds the
        // image of the first stored banner.
        assertTrue(Store.str(saved, "profilePhoto").startsWith("http"));
        assertEquals(Store.str(Backend.store().all("coverphotos").get(0), "image"), Store.str(saved, "coverphoto"));
    }

    @Test
    public void followAndUnfollowFromProfileAndFollowingList() {
        JsonObject me = me("Nina", "Shah");
        JsonObject ben = user("Ben", "Das", 300);
        MainActivity a = mainOnProfile(ben);
        View v = profileView(a);
        Backend.idleUntil(() -> text(v, R.id.tv_username).equals("Ben Das") && shows(v, R.id.line_follow));
        // The profiled user starts with no followers.
        assertEquals("0", text(v, R.id.tv_followers));
        v.findViewById(R.id.line_follow).performClick();
        Backend.idleUntil(() -> shows(v, R.id.line_unfollow) && !shows(v, R.id.line_follow));
        assertTrue(follows(me, ben));

        // The following list is opened from the drawer.
        drawerItem(a, R.id.nav_following);
        FollowingActivity list = Backend.follow(a, FollowingActivity.class);
        View benRow = row(list.findViewById(R.id.rec_followings), "Ben Das");
        // The row's text includes the listed user's own following count, 0.
        assertTrue(Backend.texts(benRow).contains("0\nfollowing\n"));
        // Unfollowing and then following again from the row flip both the row's buttons and the
        // store's follows record.
        benRow.findViewById(R.id.line_unfollow).performClick();
        Backend.idleUntil(() -> shows(benRow, R.id.line_follow) && !shows(benRow, R.id.line_unfollow));
        assertTrue(!follows(me, ben));
        benRow.findViewById(R.id.line_follow).performClick();
        Backend.idleUntil(() -> follows(me, ben) && shows(benRow, R.id.line_unfollow));

        // Tapping the name finishes the list with a result. Once that result reaches the home
        // screen, a new profile view replaces the earlier one and shows 1 follower with Unfollow
        // offered.
        benRow.findViewById(R.id.tv_username).performClick();
        returnResult(a, list);
        Backend.idleUntil(() -> shown(a).getView() != v && shown(a).getView() != null);
        View again = profileView(a);
        Backend.idleUntil(() -> text(again, R.id.tv_followers).equals("1") && shows(again, R.id.line_unfollow));
    }

    @Test
    public void followersListPagesOpensAProfileAndShowsTheInviteLink() {
        JsonObject me = me("Omar", "Khan");
        // Eleven followers are one more than the first page holds, as the counts of 10 and then 11
        // below show.
        for (int i = 1; i <= 11; i++) {
            follow(user("Fan" + i, "Club", i), me);
        }
        MainActivity a = main();
        drawerHeader(a).findViewById(R.id.line_user).performClick();
        View v = profileView(a);
        Backend.idleUntil(() -> text(v, R.id.tv_followers).equals("11"));
        v.findViewById(R.id.tv_followers).performClick();
        FollowersActivity list = Backend.follow(a, FollowersActivity.class);
        RecyclerView rows = list.findViewById(R.id.rec_followers);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        NestedScrollView scroll = list.findViewById(R.id.nestedview);
        // The list must be taller than its scroll view before a scroll to the end can ask for
        // another page.
        Backend.idleUntil(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight());
        scroll.scrollTo(0, 100000);
        // The progress view shows while the next page is due.
        assertTrue(shows(list.getWindow().getDecorView(), R.id.progresss));
        // Two seconds of main-looper time pass so that the delayed page request runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 11);

        list.findViewById(R.id.rel_invite).performClick();
        // the feed's daily-bonus popup, asked for during the wait above, may open after the invite dialog
        Backend.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.et_Surl) != null));
        android.app.Dialog invite = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.et_Surl) != null).findFirst().get();
        // The invite link is the server's base URL followed by invite/ and the signed-in user's
        // id.
        assertEquals(Backend.server().baseUrl() + "invite/" + id(me), ((TextView) invite.findViewById(R.id.et_Surl)).getText().toString());
        invite.findViewById(R.id.iv_close).performClick();
        assertTrue(!invite.isShowing());

        // The eleventh follower's row comes from the second page; tapping the name opens that
        // profile in the home screen.
        row(rows, "Fan11 Club").findViewById(R.id.tv_username).performClick();
        returnResult(a, list);
        Backend.idleUntil(() -> shown(a).getView() != v && shown(a).getView() != null);
        View fan = profileView(a);
        Backend.idleUntil(() -> text(fan, R.id.tv_username).equals("Fan11 Club"));
    }

    @Test
    public void blockReportAndUnblockFromTheBlockedList() throws Exception {
        JsonObject me = me("Lata", "Menon");
        JsonObject dev = user("Dev", "Kumar", 50);
        MainActivity a = mainOnProfile(dev);
        View v = profileView(a);
        Backend.idleUntil(() -> text(v, R.id.tv_username).equals("Dev Kumar"));
        v.findViewById(R.id.iv_menu).performClick();
        // Entry 1 of the other user's menu leads to a dialog whose own view is the reason field.
        // Confirming it stores a report with reason Spam.
        popupItem(1);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Spam");
        confirmLatestDialog();
        Backend.idleUntil(() -> Backend.store().one("userreports", r -> Store.str(r, "reportedUserId").equals(id(dev))
                && Store.str(r, "reportedByUserId").equals(id(me)) && Store.str(r, "reason").equals("Spam")) != null);
        v.findViewById(R.id.iv_menu).performClick();
        // Entry 0 then blocks the user once confirmed.
        popupItem(0);
        confirmLatestDialog();
        Backend.idleUntil(() -> Backend.store().one("blocks", b -> Store.str(b, "blockedUserId").equals(id(dev))
                && Store.str(b, "blockedByUserId").equals(id(me))) != null);
        // A new home screen on the blocked profile shows the blocked notice, and its menu holds
        // only UnBlock.
        View again = profileView(mainOnProfile(dev));
        Backend.idleUntil(() -> Backend.texts(again).contains("This profile is blocked"));
        again.findViewById(R.id.iv_menu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, menu.getCount());
        assertEquals("UnBlock", menu.getItemAtPosition(0));
        // The separate profile screen shows the same notice for the blocked user.
        Profile_Activity devPage = Robolectric.buildActivity(Profile_Activity.class, new Intent(a, Profile_Activity.class).putExtra("userid", id(dev))).setup().get();
        Backend.idleUntil(() -> Backend.texts(devPage.getWindow().getDecorView()).contains("This profile is blocked"));

        drawerHeader(a).findViewById(R.id.line_user).performClick();
        Backend.idleUntil(() -> shown(a).getView() != v && shown(a).getView() != null);
        View own = profileView(a);
        // On the own profile, entry 0 of the blocked-users menu opens the blocked list.
        own.findViewById(R.id.iv_moreblockeduserlist).performClick();
        popupItem(0);
        BlockedUser_Activity blocked = Backend.follow(a, BlockedUser_Activity.class);
        View devRow = row(blocked.findViewById(R.id.rec_blocklist), "Dev Kumar");
        // An unblock tried offline leaves the list open. The online retry finishes it and removes
        // every block this user made.
        Backend.offline(() -> {
            devRow.findViewById(R.id.line_blocked).performClick();
            Backend.settle();
        });
        assertTrue(!blocked.isFinishing());
        devRow.findViewById(R.id.line_blocked).performClick();
        Backend.idleUntil(blocked::isFinishing);
        assertEquals(null, Backend.store().one("blocks", b -> Store.str(b, "blockedByUserId").equals(id(me))));
        // With userid as the literal string "null", the screen shows the signed-in user's own
        // profile, and its blocked-users menu opens the list there too.
        Profile_Activity p = Robolectric.buildActivity(Profile_Activity.class, new Intent(a, Profile_Activity.class).putExtra("userid", "null")).setup().get();
        p.findViewById(R.id.iv_moreblockeduserlist).performClick();
        popupItem(0);
        Backend.follow(p, BlockedUser_Activity.class);
    }

    @Test
    public void suggestedProfilesCanBeFollowed() {
        JsonObject me = me("Sara", "Paul");
        JsonObject cara = user("Cara", "Fernandes", 700);
        MainActivity a = main();
        drawerItem(a, R.id.nav_suggestedprofile);
        SuggestedProfileActivity s = Backend.follow(a, SuggestedProfileActivity.class);
        View caraRow = row(s.findViewById(R.id.rec_suggested), "Cara Fernandes");
        // The suggested row shows this user's 700 runs.
        assertTrue(Backend.texts(caraRow).contains("700"));
        followStaysWhenBoundAgain(s.findViewById(R.id.rec_suggested), "Cara Fernandes", me, cara);
    }

    @Test
    public void chatWithSupportLoadsSendsAndCountsUnseen() {
        JsonObject me = me("Kiran", "Bose");
        JsonObject admin = user("Help", "Desk", 0);
        // The admin flag is set on the record before the message to the signed-in user is created.
        admin.addProperty("admin", true);
        Backend.call(admin, "chat/create", "{\"userid\":\"" + id(me) + "\",\"message\":\"Welcome to support\"}");
        MainActivity a = main();
        View pitch = shown(a).getView();
        // The feed fragment's new-message badge shows 1 unseen message.
        Backend.idleUntil(() -> shows(pitch, R.id.tv_count_newmsg) && text(pitch, R.id.tv_count_newmsg).equals("1"));

        drawerItem(a, R.id.nav_chat);
        ChatScreenActivity chat = Backend.follow(a, ChatScreenActivity.class);
        View screen = chat.findViewById(R.id.recycleViewMessageList);
        Backend.idleUntil(() -> Backend.texts(screen).contains("Welcome to support"));
        ((EditText) chat.findViewById(R.id.chatMessageView)).setText("My runs are missing");
        chat.findViewById(R.id.chatSendButton).performClick();
        Backend.idleUntil(() -> Backend.texts(screen).contains("My runs are missing"));
        String shown = Backend.texts(screen);
        // The sent reply is listed after the welcome message.
        assertTrue(shown.indexOf("Welcome to support") < shown.indexOf("My runs are missing"));
        // After the chat screen has shown the messages, the server reports 0 unseen for this user.
        assertEquals("0", Backend.call(me, "chat/getNotSeenMessageByUser", null));
    }

    @Test
    public void otherProfileFromACommentShowsTheirDetailsAndLiveRuns() {
        JsonObject me = me("Meera", "Joshi");
        JsonObject zoe = user("Zoe", "Park", 300);
        Backend.call(zoe, "pitch/create", "{\"postMessage\":\"Warm-up first\"}");
        // The second post's id is parsed from the create reply. The signed-in user shares that
        // post, and its author comments on it.
        String post = Store.str(com.google.gson.JsonParser.parseString(Backend.call(zoe, "pitch/create", "{\"postMessage\":\"Nets at six\"}")).getAsJsonObject(), "_id");
        Backend.call(me, "pitch/shared", "{\"pitchId\":\"" + post + "\"}");
        Backend.call(zoe, "pitch/comment/create", "{\"pitchId\":\"" + post + "\",\"text\":\"See you there\"}");
        Comment_Activity comments = Robolectric.buildActivity(Comment_Activity.class, new Intent(RuntimeEnvironment.getApplication(), Comment_Activity.class)
                .putExtra("postid", post).putExtra("from", "normal")).setup().get();
        // Tapping the commenter's name opens a profile screen for that user.
        row(comments.findViewById(R.id.rec_comment), "See you there").findViewById(R.id.tv_commentusername).performClick();
        Profile_Activity p = Backend.follow(comments, Profile_Activity.class);
        View v = p.getWindow().getDecorView();
        Backend.idleUntil(() -> text(v, R.id.tv_username).equals("Zoe Park"));
        // Both of this user's posts are counted.
        assertEquals("2", text(v, R.id.tv_postsnumber));
        // Another user's profile offers Follow and hides the edit action and the email.
        assertTrue(shows(v, R.id.line_follow) && !shows(v, R.id.line_edit) && !shows(v, R.id.tv_email));
        View unshared = row(p.findViewById(R.id.rec_postprofile), "Warm-up first");
        // The post that nobody shared shows the plain share icon, not the other share icon.
        assertTrue(shows(unshared, R.id.iv_share) && !shows(unshared, R.id.iv_share222));
        // The 20 runs are added in the store alone. The screen's points must reach 300 + 20 = 320
        // within 25 seconds.
        Backend.store().addRuns(id(zoe), 20);
        within(25, () -> text(v, R.id.tv_points).equals("320"));
    }

    @Test
    public void editProfileRefusesAnEmptyFirstName() {
        JsonObject me = me("Tara", "Nair");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        EditText first = edit.findViewById(R.id.et_firstname);
        Backend.idleUntil(() -> first.getText().toString().equals("Tara"));
        // Saving with an empty first name sets an error on the field, keeps the screen open and
        // leaves the stored name unchanged.
        first.setText("");
        edit.findViewById(R.id.line_save).performClick();
        Backend.settle();
        assertEquals("Please Enter First Name", String.valueOf(first.getError()));
        assertTrue(!edit.isFinishing());
        assertEquals("Tara", Store.str(Backend.store().byId("users", id(me)), "firstName"));
    }

    @Test
    public void profileScreenKeepsItsUserAfterAnotherProfileAndOffersFollowAfterUnfollow() {
        JsonObject me = me("Ila", "Sen");
        JsonObject ann = user("Ann", "Roy", 10);
        JsonObject bob = user("Bob", "Lal", 20);
        follow(me, ann);
        ActivityController<Profile_Activity> annPage = Robolectric.buildActivity(Profile_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Profile_Activity.class).putExtra("userid", id(ann))).setup();
        View v = annPage.get().getWindow().getDecorView();
        Backend.idleUntil(() -> text(v, R.id.tv_username).equals("Ann Roy") && shows(v, R.id.line_unfollow));
        // This screen is paused while another user's profile screen loads, then resumed. It must
        // still show and act on its own user.
        annPage.pause();
        View bobPage = Robolectric.buildActivity(Profile_Activity.class, new Intent(RuntimeEnvironment.getApplication(), Profile_Activity.class)
                .putExtra("userid", id(bob))).setup().get().getWindow().getDecorView();
        Backend.idleUntil(() -> text(bobPage, R.id.tv_username).equals("Bob Lal"));
        annPage.resume();
        Backend.settle();
        assertEquals("Ann Roy", text(v, R.id.tv_username));
        v.findViewById(R.id.line_unfollow).performClick();
        Backend.idleUntil(() -> !follows(me, ann));
        Backend.settle();
        // Once unfollowed, the screen offers Follow again.
        assertTrue(shows(v, R.id.line_follow) && !shows(v, R.id.line_unfollow));
    }

    @Test
    public void followingListShowsNothingOnAnErrorReply() {
        JsonObject me = me("Ravi", "Sethi");
        // With an expired token, the list request fails and the list stays empty.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", "expired");
        FollowingActivity list = Robolectric.buildActivity(FollowingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowingActivity.class).putExtra("user", id(me))).setup().get();
        Backend.settle();
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rec_followings)).getAdapter().getItemCount());
    }

    @Test
    public void followersRowsKeepTheirButtonsWhenRefusedAndAFollowWhenBoundAgain() {
        JsonObject me = me("Uma", "Pillai");
        JsonObject fan = user("Fan", "Two", 5);
        JsonObject pal = user("Pal", "Three", 6);
        follow(fan, me);
        follow(pal, me);
        // One fan follows this user only, while the other is followed back. So the first row
        // offers Follow and the second offers Unfollow.
        follow(me, pal);
        FollowersActivity list = Robolectric.buildActivity(FollowersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FollowersActivity.class).putExtra("user", id(me))).setup().get();
        View fanRow = row(list.findViewById(R.id.rec_followers), "Fan Two");
        View palRow = row(list.findViewById(R.id.rec_followers), "Pal Three");
        String token = PrefUtils.getPref(RuntimeEnvironment.getApplication(), "token");
        // With the token expired, both taps are refused. The toast reads Unauthorized, both
        // buttons stay as they were, and the store's follows are unchanged.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", "expired");
        fanRow.findViewById(R.id.line_follow).performClick();
        palRow.findViewById(R.id.line_unfollow).performClick();
        Backend.settle();
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(fanRow, R.id.line_follow) && shows(palRow, R.id.line_unfollow));
        assertTrue(!follows(me, fan) && follows(me, pal));
        // With the token restored, following from the first fan's row succeeds and survives a
        // rebind.
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", token);
        followStaysWhenBoundAgain(list.findViewById(R.id.rec_followers), "Fan Two", me, fan);
    }

    @Test
    public void visitedFollowingRowKeepsAFollowWhenBoundAgain() {
        JsonObject me = me("Vik", "Rao");
        JsonObject host = user("Hari", "Bose", 5);
        JsonObject cal = user("Cal", "Dey", 6);
        // The host follows the other user. The list shows the host's followings to a visitor, and
        // the signed-in user follows from there.
        follow(host, cal);
        FollowingActivity list = Robolectric.buildActivity(FollowingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FollowingActivity.class).putExtra("user", id(host)).putExtra("visiting", true)).setup().get();
        followStaysWhenBoundAgain(list.findViewById(R.id.rec_followings), "Cal Dey", me, cal);
    }

    @Test
    public void bUserFragmentShowsAnUnblockedProfilesCountsAndOpensItsFollowers() {
        me("Vik", "Rao");
        JsonObject kai = user("Kai", "Mehta", 40);
        MainActivity a = main();
        Bundle args = new Bundle();
        args.putString("userid", id(kai));
        BUserFragment f = new BUserFragment();
        f.setArguments(args);
        // commitNow attaches the fragment at once, so its view can be read on the next line.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.homeFrame, f).commitNow();
        View v = f.getView();
        Backend.idleUntil(() -> text(v, R.id.tv_username).equals("Kai Mehta"));
        Backend.settle();
        // The profile shows this user's 40 runs and no followers.
        assertEquals("40", text(v, R.id.tv_points));
        assertEquals("0", text(v, R.id.tv_followers));
        v.findViewById(R.id.tv_followers).performClick();
        Backend.follow(a, FollowersActivity.class);
    }

    @Test
    public void profilePostsPageOnAfterLeavingAndReturningToTheTab() {
        JsonObject me = me("Dia", "Bhat");
        // Thirteen posts fill two pages of six with one left over.
        for (int n = 1; n <= 13; n++) {
            Backend.call(me, "pitch/create", "{\"postMessage\":\"Net session " + n + "\"}");
        }
        MainActivity a = main();
        drawerHeader(a).findViewById(R.id.line_user).performClick();
        View v = profileView(a);
        // The first page holds six posts.
        Backend.idleUntil(() -> postCount(v) == 6);
        Backend.settle();
        toBottom(v);
        // The second page brings the count to 12.
        Backend.idleUntil(() -> postCount(v) == 12 && Backend.texts(v.findViewById(R.id.rec_postprofile)).contains("Net session 2\n"));
        ViewPager pager = v.findViewById(R.id.viewpager);
        // Moving to the other tab and back takes the post list back to its first page.
        pager.setCurrentItem(1);
        Backend.settle();
        pager.setCurrentItem(0);
        Backend.idleUntil(() -> postCount(v) == 6);
        toBottom(v);
        // After the next page arrives, the settle and the final check make sure the count stays at
        // 12 rather than growing past it.
        Backend.idleUntil(() -> postCount(v) >= 7);
        Backend.settle();
        assertEquals(12, postCount(v));
    }

    @Test
    public void profilePostsPageOnAfterFailedPagesAndLeavingWithAPageDue() throws Exception {
        JsonObject me = me("Jai", "Dutt");
        // Nineteen posts leave room for more pages than the test loads.
        for (int n = 1; n <= 19; n++) {
            Backend.call(me, "pitch/create", "{\"postMessage\":\"Net session " + n + "\"}");
        }
        ActivityController<Profile_Activity> page = Robolectric.buildActivity(Profile_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Profile_Activity.class).putExtra("userid", "null")).setup();
        View v = page.get().getWindow().getDecorView();
        Backend.idleUntil(() -> postCount(v) == 6);
        Backend.settle();
        // A page asked for offline and one refused for an expired token both fail. The next
        // scroll, with the token restored, still brings the count to 12.
        Backend.offline(() -> {
            toBottom(v);
            Backend.settle();
        });
        String token = PrefUtils.getPref(RuntimeEnvironment.getApplication(), "token");
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", "expired");
        toBottom(v);
        Backend.settle();
        PrefUtils.setPref(RuntimeEnvironment.getApplication(), "token", token);
        toBottom(v);
        Backend.idleUntil(() -> postCount(v) == 12 && Backend.texts(v.findViewById(R.id.rec_postprofile)).contains("Net session 8\n"));
        // Another page is left due when the screen is destroyed. The test passes if nothing throws
        // once that request's delay has passed.
        atBottom(v);
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.settle();
    }

    @Test
    public void profilePostRowsGoWhenThePausedListIsEmptied() throws Exception {
        JsonObject me = me("Noor", "Ali");
        for (int n = 1; n <= 13; n++) {
            Backend.call(me, "pitch/create", "{\"postMessage\":\"Net session " + n + "\"}");
        }
        ActivityController<Profile_Activity> page = Robolectric.buildActivity(Profile_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Profile_Activity.class).putExtra("userid", "null")).setup();
        View v = page.get().getWindow().getDecorView();
        RecyclerView rows = v.findViewById(R.id.rec_postprofile);
        Backend.idleUntil(() -> postCount(v) == 6);
        Backend.settle();
        // A page request is left due when the screen pauses.
        atBottom(v);
        page.pause();
        Backend.settle();
        // Pausing empties the shown rows.
        assertEquals(0, rows.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the request's delay, six rows are shown again.
        Backend.idleUntil(() -> rows.getChildCount() == 6);
        Backend.offline(() -> {
            // Resuming while offline leaves no rows.
            page.resume();
            Backend.settle();
        });
        assertEquals(0, rows.getChildCount());
    }

    /**
     * Counts the adapter's items, which can include rows not laid out on screen.
     */
    static int postCount(View profile) {
        return ((RecyclerView) profile.findViewById(R.id.rec_postprofile)).getAdapter().getItemCount();
    }

    /** Scrolls the profile's post list to its end once laid out taller than the screen, and waits out the page request's delay. */
    static void toBottom(View profile) {
        atBottom(profile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Scrolls the profile's post list to its end once laid out taller than the screen; the page request is then due. */
    static void atBottom(View profile) {
        // The scroll view is the post list's grandparent.
        NestedScrollView scroll = (NestedScrollView) profile.findViewById(R.id.rec_postprofile).getParent().getParent();
        // Scrolling helps only once the content is taller than the view and no page is already
        // loading.
        Backend.idleUntil(() -> scroll.getChildAt(0).getHeight() > scroll.getHeight() && !shows(scroll, R.id.progresss));
        // Scrolling to the top first makes the scroll to the end a real change even when the list
        // is already there, since a scroll to the current position reports nothing.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        // The progress view shows that a page request is now due.
        assertTrue(shows(scroll, R.id.progresss));
    }
}
