/*
 * Checks MainActivity's navigation for a user signed in through Backend. Helpers click a bottom
 * tab or fire a drawer menu action and compare the class of the activity started, or read the
 * fragment in homeFrame after letting replies settle. The tests cover the tabs and drawer items,
 * back handling between tabs, the update dialog for later dotted versions, and opening the feed
 * with no connection.
 */
package com.obtevex.huntapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.Activity.Chats.ChatScreenActivity;
import com.obtevex.huntapp.Activity.Contactus.activity.AboutUsActivity;
import com.obtevex.huntapp.Activity.Contactus.activity.ContactUsActivity;
import com.obtevex.huntapp.Activity.Contactus.activity.RulesActivity;
import com.obtevex.huntapp.Activity.Deals.Fragments.DealFragment;
import com.obtevex.huntapp.Activity.Events.activity.EventCard_Activity;
import com.obtevex.huntapp.Activity.Followers.FollowingActivity;
import com.obtevex.huntapp.Activity.Highlights.activity.HighlightMainActivity;
import com.obtevex.huntapp.Activity.Highlights.activity.WalkthroughActivity;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobBoard_Activity;
import com.obtevex.huntapp.Activity.Leaderboard.activity.LeaderboardMain_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.MarketMain_Fragment;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Suggested_Profile.activity.SuggestedProfileActivity;
import com.obtevex.huntapp.Activity.theme.activity.Theme_Activity;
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

/** MainActivity: the feed first, the drawer header with the user's name, each bottom tab and drawer item. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    private MainActivity main;

    /**
     * Settling first lets fragment changes posted by network replies run before homeFrame is read.
     */
    private Fragment shown() {
        Backend.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFrame);
    }

    private void opens(int item, Class<?> screen) {
        main.findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // When nothing starts, the assert compares against "nothing", so the failure names the
        // expected screen instead of throwing a NullPointerException.
        assertEquals(screen.getName(), next == null ? "nothing" : next.getComponent().getClassName());
    }

    private void drawer(int item, Class<?> screen) {
        // performIdentifierAction runs the menu item's handler as a drawer tap would. It goes
        // through the static MainActivity.navigation, which belongs to the last MainActivity
        // built.
        MainActivity.navigation.getMenu().performIdentifierAction(item, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? "nothing" : next.getComponent().getClassName());
    }

    @Test
    public void tabsAndDrawerOpenTheirScreens() {
        Backend.server();
        JsonObject me = Backend.signIn("Home Walker", 250);
        // The names are changed on the stored record after sign-in, so the header must show the
        // first and last name the server returns.
        me.addProperty("firstName", "Hana");
        me.addProperty("lastName", "Walker");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed's PitchFragment is shown first, once its loading has settled.
        Backend.idleUntil(() -> shown() instanceof PitchFragment);
        TextView name = MainActivity.navigation.getHeaderView(0).findViewById(R.id.tv_username);
        Backend.idleUntil(() -> name.getText().toString().equals("Hana Walker"));

        main.findViewById(R.id.btm_deal).performClick();
        // The deal and reward tabs both show a DealFragment; the "from" argument tells them apart.
        assertEquals("Deals", ((DealFragment) shown()).getArguments().getString("from"));
        main.findViewById(R.id.btm_reward).performClick();
        assertEquals("Arena", ((DealFragment) shown()).getArguments().getString("from"));
        main.findViewById(R.id.btm_pitch).performClick();
        assertEquals(PitchFragment.class, shown().getClass());
        // On the first visit the highlight tab opens the walkthrough. Once the pref keyed "false"
        // holds "true", the same tab opens HighlightMainActivity instead.
        opens(R.id.btm_highlight, WalkthroughActivity.class);
        PrefUtils.setPref(main, "false", "true");
        opens(R.id.btm_highlight, HighlightMainActivity.class);

        drawer(R.id.nav_aboutus, AboutUsActivity.class);
        drawer(R.id.nav_chat, ChatScreenActivity.class);
        drawer(R.id.nav_theme, Theme_Activity.class);
        drawer(R.id.nav_events, EventCard_Activity.class);
        drawer(R.id.nav_suggestedprofile, SuggestedProfileActivity.class);
        drawer(R.id.nav_rules, RulesActivity.class);
        drawer(R.id.nav_contactus, ContactUsActivity.class);
        drawer(R.id.nav_jobboard, JobBoard_Activity.class);
        drawer(R.id.nav_leaderboard, LeaderboardMain_Activity.class);
        drawer(R.id.nav_following, FollowingActivity.class);
        // The marketplace item swaps the fragment in homeFrame instead of starting an activity.
        MainActivity.navigation.getMenu().performIdentifierAction(R.id.nav_marketplace, 0);
        assertEquals(MarketMain_Fragment.class, shown().getClass());
        // Logging out starts the login screen and leaves the token pref as an empty string.
        drawer(R.id.nav_logout, LoginActivity.class);
        assertEquals("", PrefUtils.getPref(main, "token"));
    }

    @Test
    public void backGoesToTheEarlierTabThenClosesOnTheFirstScreen() {
        Backend.signIn("Back Walker", 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> shown() instanceof PitchFragment);
        main.findViewById(R.id.btm_deal).performClick();
        assertEquals(DealFragment.class, shown().getClass());
        // The first back from the deal tab returns to the feed without finishing; a second back on
        // the feed finishes the activity.
        main.onBackPressed();
        assertEquals(PitchFragment.class, shown().getClass());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Versions are compared part by part: 1.100 and 1.43.1 both come after 1.43. */
    @Test
    public void aLaterDottedServerVersionOffersTheUpdate() {
        Backend.signIn("Version Reader", 0);
        // The first appVersion record in the store is changed in place and put back in the finally
        // block, so other tests still see the seeded values.
        JsonObject version = Backend.store().all("appVersion").get(0);
        String current = version.get("newVersion").getAsString();
        version.addProperty("optional", true);
        try {
            for (String later : new String[]{"1.100", "1.43.1"}) {
                version.addProperty("newVersion", later);
                // The dialog from before the build is kept so the wait ends only on a newer dialog
                // that has a tvVersion view, not on one left over from the previous loop pass.
                Dialog before = ShadowDialog.getLatestDialog();
                main = Robolectric.buildActivity(MainActivity.class).setup().get();
                Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion) != null);
                assertEquals(later, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvVersion)).getText().toString());
            }
        } finally {
            version.addProperty("newVersion", current);
            version.addProperty("optional", false);
        }
    }

    /** With no connection the feed still opens: the failed unread-count request leaves the badge hidden. */
    @Test
    public void feedOpensOffline() throws Exception {
        Backend.signIn("Ora Offline", 0);
        // The activity is built and settled inside offline(), so its requests go to the closed
        // port and fail before the client and URL are restored.
        Backend.offline(() -> {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Backend.settle();
        });
        // This is checked after the connection is back, on the view state that the offline
        // requests left.
        assertEquals(View.GONE, main.findViewById(R.id.tv_count_newmsg).getVisibility());
    }
}
