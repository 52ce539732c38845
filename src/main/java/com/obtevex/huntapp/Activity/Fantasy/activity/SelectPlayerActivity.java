/*
 * Hosts two tabs, one for each team, each showing a team fragment in a ViewPager. Team names and a
 * match ID arrive as intent extras and are kept in public static fields, along with selection
 * counters and header TextViews; this screen resets them, and other classes can read or update
 * them. The total run label shows a stored preference.
 */
package com.obtevex.huntapp.Activity.Fantasy.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obtevex.huntapp.Activity.Fantasy.fragment.TeamoneFragment;
import com.obtevex.huntapp.Activity.Fantasy.fragment.TeamtwoFragment;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectPlayerActivity extends AppCompatActivity {

    private ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Static so that other classes can update the header; it points to this activity's view once
     * initializedWidget has run.
     */
    public static TextView tv_nplayers2;
    /**
     * Keeps fragments and titles in two parallel lists filled together by addFragment, so index i
     * in each list belongs to the same tab.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            // With this behavior, only the visible fragment reaches the resumed state.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so all pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Saving and restoring no state means the adapter carries nothing over when the activity
         * is recreated.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
    public static int selected_player_final;
    /**
     * Per-team selection counters, reset to zero each time the screen is set up.
     */
    public static Integer Selected_player_team1 = 0, Selected_player_team2 = 0;
    public static String Team1 = "", Team2 = "", ID = "";
    ImageView iv_info, iv_back;
    public static TextView tv_totalrun, tv_nplayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_player);
        initializedWidget();
    }

    private void initializedWidget() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        iv_info = findViewById(R.id.iv_info);
        iv_back = findViewById(R.id.iv_back);
        tv_totalrun = findViewById(R.id.tv_totalrun);
        tv_nplayers = findViewById(R.id.tv_nplayers);
        tv_nplayers2 = findViewById(R.id.tv_nplayers2);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Read before setupViewPager, because the tab titles use Team1 and Team2.
        Team1 = getIntent().getStringExtra("Team1");
        Team2 = getIntent().getStringExtra("Team2");
        ID = getIntent().getStringExtra("ID");
        tv_nplayers.setText("0");
        Selected_player_team1 = 0;
        Selected_player_team2 = 0;

        // Called before the pager has an adapter; the TabLayout builds its tabs from the adapter's
        // page titles once the adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
        // The total run label shows the value stored under the "run" preference key.
        String run = PrefUtils.getPref(SelectPlayerActivity.this, "run");
        tv_totalrun.setText(run);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TeamoneFragment(), Team1);
        adapter.addFragment(new TeamtwoFragment(), Team2);
        viewPager.setAdapter(adapter);
    }
}
