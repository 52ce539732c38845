/*
 * A two-tab screen of order lists: purchased products and sold products. Each list is a fragment
 * that a ViewPager pages through ViewPagerAdapter. initializedWidget links the TabLayout to the
 * pager, fills the adapter and then colors the tabs. Every tab is dark blue except the selected
 * one, which is white, and the colors are reset on each page change. The adapter keeps fragments
 * and titles in two lists indexed by the same position.
 */
package com.obtevex.huntapp.Activity.MarketPlace.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obtevex.huntapp.Activity.MarketPlace.fragment.PlacedOrder_Fragment;
import com.obtevex.huntapp.Activity.MarketPlace.fragment.ReceivedOrder_Fragment;
import com.obtevex.huntapp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrder_Activity extends AppCompatActivity {

    private ViewPager viewPager;
    TabLayout tabLayout;
  ImageView iv_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initializedWidget();
    }

    private void initializedWidget() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        iv_back=findViewById(R.id.iv_back);
        // The TabLayout is linked before the adapter exists. It builds its tabs once
        // setupViewPager sets the adapter, and that must happen before the coloring loop reads
        // getTabCount.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bluedark));

            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is reset to dark blue first, so only the newly selected tab ends up
                // white.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.bluedark));

                    }
                }
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // onPageSelected does not fire for the page shown at start, so the first selected tab is
        // highlighted here.
        TabLayout.Tab tab= tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null) {
            tab.view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order: purchased first, sold second.
        adapter.addFragment(new PlacedOrder_Fragment(), "Product Purchased");
        adapter.addFragment(new ReceivedOrder_Fragment(), "Product Sell");
        viewPager.setAdapter(adapter);
    }

    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            // With this behavior only the fragment on screen reaches the resumed state; the others
            // stay started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together so a fragment and its title always share one index.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
        @Override
        public int getItemPosition(Object object)
        {
            // Returning POSITION_NONE makes the pager recreate every page whenever the adapter is
            // notified of a change.
            return POSITION_NONE;
        }
        @Override
        public Parcelable saveState() {
            // Returning null, with an empty restoreState, means the adapter saves and restores no
            // fragment state of its own.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }
}
