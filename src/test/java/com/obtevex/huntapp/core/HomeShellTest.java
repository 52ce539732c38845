package com.obtevex.huntapp.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** MainActivity: the feed first, the drawer header with the user's name, each bottom tab and drawer item. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    /** Replies still on their way land in this test, not in the next one's set-up. */
    @After
    public void settleReplies() {
        Backend.settle();
    }
    private MainActivity main;

    private Fragment shown() {
        Backend.settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.homeFrame);
    }

    private void opens(int item, Class<?> screen) {
        main.findViewById(item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? "nothing" : next.getComponent().getClassName());
    }

    private void drawer(int item, Class<?> screen) {
        MainActivity.navigation.getMenu().performIdentifierAction(item, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? "nothing" : next.getComponent().getClassName());
    }

    @Test
    public void tabsAndDrawerOpenTheirScreens() {
        Backend.server();
        JsonObject me = Backend.signIn("Home Walker", 250);
        me.addProperty("firstName", "Hana");
        me.addProperty("lastName", "Walker");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> shown() instanceof PitchFragment);
        TextView name = MainActivity.navigation.getHeaderView(0).findViewById(R.id.tv_username);
        Backend.idleUntil(() -> name.getText().toString().equals("Hana Walker"));

        main.findViewById(R.id.btm_deal).performClick();
        assertEquals("Deals", ((DealFragment) shown()).getArguments().getString("from"));
        main.findViewById(R.id.btm_reward).performClick();
        assertEquals("Arena", ((DealFragment) shown()).getArguments().getString("from"));
        main.findViewById(R.id.btm_pitch).performClick();
        assertEquals(PitchFragment.class, shown().getClass());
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
        MainActivity.navigation.getMenu().performIdentifierAction(R.id.nav_marketplace, 0);
        assertEquals(MarketMain_Fragment.class, shown().getClass());
        drawer(R.id.nav_logout, LoginActivity.class);
        assertEquals("", PrefUtils.getPref(main, "token"));
    }
}
