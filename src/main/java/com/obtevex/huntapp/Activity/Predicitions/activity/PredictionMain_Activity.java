/*
 * Hosts the prediction home screen. It shows the user's total runs from the server, a three-image
 * slider with a dot indicator, and a tabbed pager of Live, Upcoming and Ended prediction
 * fragments. The tabs and slider are built synchronously in initializedwidget, while the runs
 * request completes later and fills only its text view. ViewPagerAdapter keeps fragments and
 * titles in two parallel lists that addFragment fills together.
 */
package com.obtevex.huntapp.Activity.Predicitions.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obtevex.huntapp.Activity.Predicitions.fragments.EndedPredictionFragment;
import com.obtevex.huntapp.Activity.Predicitions.fragments.LivePredictionFragment;
import com.obtevex.huntapp.Activity.Predicitions.fragments.UpcomingPredictionFragment;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PredictionSliderAdapter;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PredictionMain_Activity extends AppCompatActivity {

    TextView tv_totalruns;
    ImageView iv_back;
    ApiInterface apiInterface;
    ViewPager viewpager;
    DotsIndicator indicator;
    /**
     * Static, so its contents outlive this activity and are shared by every instance.
     * initializedwidget clears and refills it each time before building the slider adapter.
     */
    public static ArrayList arrayList_pred = new ArrayList();
    ProgressBar progressbar;
    TabLayout tablayout;
    /**
     * Pager for the prediction tabs, kept apart from viewpager, which holds the image slider.
     */
    private ViewPager viewPager22;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction_main);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
        calltotalrunsapi();
    }

    private void initializedwidget() {
        viewPager22 = findViewById(R.id.viewpager22);
        tablayout = findViewById(R.id.tablayout);
        tv_totalruns = findViewById(R.id.tv_totalruns);
        viewpager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);
        iv_back = findViewById(R.id.iv_back);
        progressbar = findViewById(R.id.progressbar);
        // The tab layout is linked before the pager has an adapter. setupWithViewPager listens for
        // adapter changes, so the tabs appear once setupViewPager sets the adapter.
        tablayout.setupWithViewPager(viewPager22);

        setupViewPager(viewPager22);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();

        bundle.putString("openprediction","openprediction");

        mFirebaseAnalytics.logEvent("openprediction", bundle);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Clearing first keeps the list at exactly three drawable ids when the activity is created
        // again.
        arrayList_pred.clear();
        arrayList_pred.add(R.drawable.pred_slider1);
        arrayList_pred.add(R.drawable.pred_slider2);
        arrayList_pred.add(R.drawable.pred_slider3);

        PredictionSliderAdapter predictionSliderAdapter = new PredictionSliderAdapter(PredictionMain_Activity.this);
        viewpager.setAdapter(predictionSliderAdapter);

        // The indicator is attached after the slider adapter is set, so the dots follow its pages.
        indicator.setViewPager(viewpager);

    }



    private void calltotalrunsapi(){

        String token = PrefUtils.getPref(this,"token");
        String userid = PrefUtils.getPref(this,"userid");

        // Same runs request as the other prediction screens: a bearer token plus the user id.
        apiInterface.gettotalruns("Bearer " + token,userid).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                Integer data = response.body();
                // A null body leaves tv_totalruns unchanged and shows no message.
                if (data != null) {
                    tv_totalruns.setText("" + data);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                Toast.makeText(PredictionMain_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Tabs follow insertion order, with Live at position 0, Upcoming at 1 and Ended at 2. Each
     * fragment is created once here and held by the adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LivePredictionFragment(), "Live");
        adapter.addFragment(new UpcomingPredictionFragment(), "Upcoming");
        adapter.addFragment(new EndedPredictionFragment(), "Ended");
        viewPager.setAdapter(adapter);
    }

    /**
     * A static nested class, so it holds no reference to the activity. Each position indexes both
     * lists, which addFragment keeps equal in length.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state, and the other pages stop at started.
            super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called, so pages are recreated rather than kept.
            return POSITION_NONE;
        }

        /**
         * With an empty restore and a null save, the adapter carries no paging state across saved
         * instance state.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
