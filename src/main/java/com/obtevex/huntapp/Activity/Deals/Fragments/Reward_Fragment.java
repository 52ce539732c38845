/*
 * Builds the rewards screen: when the view is created it looks up the widgets, starts an
 * auto-scrolling image slider and sends three Retrofit requests (can-play check, total runs, deals
 * list), each with a bearer token read from preferences. initializedwidget must run before the
 * requests, because every response callback writes into views it looks up. The slider's handler
 * and runnable, and the countdown timer created when play is locked, live in fields so
 * onDestroyView can stop them. Clicks on the play images and rows open other activities or swap in
 * the challenge list fragment, and the watch-ads card opens a dialog.
 */
package com.obtevex.huntapp.Activity.Deals.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.obtevex.huntapp.Activity.AdsView.activity.AdsView_Activity;
import com.obtevex.huntapp.Activity.BookCricket.BookCricketDashboardActivity;
import com.obtevex.huntapp.Activity.Challenges.Fragments.ChallengeList_Fragment;
import com.obtevex.huntapp.Activity.Cointoss.activity.CoinTossActivity;
import com.obtevex.huntapp.Activity.Deals.Adapter.DealsAdapter;
import com.obtevex.huntapp.Activity.Fantasy.activity.FantasydashboardActivity;
import com.obtevex.huntapp.Activity.Predicitions.activity.PredictionMain_Activity;
import com.obtevex.huntapp.Models.AllDealsResponse;
import com.obtevex.huntapp.Models.CheckcanPlayResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CoinSliderAdapter;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the coin-toss, book-cricket, fantasy, challenge and prediction entry points,
 * plus a cooldown timer shown while coin toss cannot be played.
 */
public class Reward_Fragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    ImageView iv_playnow, iv_playbook, iv_playfantacy;
    ApiInterface apiInterface;
    TextView tv_totalruns, tv_time;
    DotsIndicator indicator;

    /**
     * The handler and runnable form the slider loop; removing the runnable from the handler is the
     * only way the shown code stops it.
     */
    Handler handler;
    Runnable runnable;
    /**
     * Created only when the server says play is locked, so it can be null when onDestroyView runs.
     */
    CountDownTimer countDownTimer;


    /**
     * Index of the slide currently shown, always kept below the adapter count by the modulo in the
     * runnable.
     */
    private int currentPage = 0;
    FirebaseAnalytics mFirebaseAnalytics;


    MaterialCardView card_watchads, card_timer;
    ViewPager viewpager;
    RecyclerView rec_newdeal;
    /**
     * Two-digit hours, minutes and seconds; hours are not capped at 24, so 90000000 ms prints as
     * 25:00:00.
     */
    private static final String FORMATw = "%02d:%02d:%02d";
    LinearLayout line_Challenges, line_contest_play;

    /**
     * Static, so one list is shared by every instance of this fragment; initializedwidget clears
     * and refills it with three drawable ids each time a view is built.
     */
    public static ArrayList arrayList = new ArrayList<>();

    public Reward_Fragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the argument bundle, so they come back in onCreate even after the
     * system recreates the fragment.
     */
    public static Reward_Fragment newInstance(String param1, String param2) {
        Reward_Fragment fragment = new Reward_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_reward, container, false);

        // The client must exist before the three request methods below, which all call through it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget(view);
        checkcanplay();

        calltotalrunsapi();
        getalldeals();
        return view;
    }

    /**
     * Splits a millisecond count into hh:mm:ss. For example, 3725000 ms gives 1 hour, then 62 - 60
     * = 2 minutes, then 3725 - 3720 = 5 seconds, so the result is "01:02:05". The value must not
     * be null, because it is unboxed.
     */
    private String convert(Integer value) {
        long milliseconds = value.intValue();


        String hms = String.format(FORMATw, TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
        System.out.println(hms);
        return hms;
    }

    /**
     * Shows a progress dialog and hides it in both callbacks. When play is allowed, only the play
     * button is shown; otherwise the timer and watch-ads cards replace it and a countdown to the
     * remaining time starts.
     */
    private void checkcanplay() {

        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");


        apiInterface.checkcanplay("Bearer " + token).enqueue(new Callback<CheckcanPlayResponse>() {
            @Override
            public void onResponse(Call<CheckcanPlayResponse> call, Response<CheckcanPlayResponse> response) {
                CheckcanPlayResponse checkcanPlayResponse = response.body();

                CommandMethod.hideProgressDialog(getActivity());
                // A null body, such as from an error status, leaves all three views as the layout
                // set them.
                if (checkcanPlayResponse != null) {
                    if (checkcanPlayResponse.getCanPlay())
                    {
                        iv_playnow.setVisibility(View.VISIBLE);
                        card_timer.setVisibility(View.GONE);
                        card_watchads.setVisibility(View.GONE);

                    } else {
                        iv_playnow.setVisibility(View.GONE);
                        card_timer.setVisibility(View.VISIBLE);
                        card_watchads.setVisibility(View.VISIBLE);


                        // Fills the label straight away so it never shows stale text before the
                        // timer's first tick.
                        tv_time.setText(convert(checkcanPlayResponse.getRemainingTime()));
                        // The remaining time is read as milliseconds, the same unit convert uses,
                        // and the clock ticks once per 1000 ms.
                        countDownTimer = new CountDownTimer(checkcanPlayResponse.getRemainingTime(), 1000) {

                            public void onTick(long millisUntilFinished) {

                                // Round-tripping through a string yields the same long, so
                                // milliseconds equals millisUntilFinished.
                                long milliseconds = Long.parseLong(String.valueOf(millisUntilFinished));

                                tv_time
                                        .setText(String.format(FORMATw,
                                                        TimeUnit.MILLISECONDS.toHours(milliseconds),
                                                        TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                                                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                                                        TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                                                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)))
                                                + "");
                            }

                            // The play button stays hidden after the countdown ends; only another
                            // checkcanplay call, made when the view is next created, can show it.
                            public void onFinish() {
                                tv_time.setText("done!");
                            }

                        }.start();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckcanPlayResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(getActivity());

            }
        });
    }

    /**
     * Sends the token and user id from preferences and writes the returned total as plain text.
     * The challenges row later forwards that text, so before a response arrives it forwards
     * whatever the layout shows.
     */
    private void calltotalrunsapi() {

        String token = PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        Call<Integer> call = apiInterface.gettotalruns("Bearer " + token, userid);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                Integer integer = response.body();

                // A null body, e.g. an error status, leaves the total as it is.
                if (integer != null) {
                    tv_totalruns.setText("" + integer);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // The fragment may already be detached when the failure arrives, and then there is
                // no context for the toast.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                // Cancels the failed call so the request is not kept alive.
                call.cancel();
            }
        });
    }

    /**
     * Stops the timer and the slider loop before the views they update are torn down; otherwise
     * they would keep posting updates to detached views.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the slider runnable again; if onDestroyView already removed it, this does
        // nothing.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void initializedwidget(View view) {
        rec_newdeal = view.findViewById(R.id.rec_newdeal);
        viewpager = view.findViewById(R.id.viewpager);
        indicator = view.findViewById(R.id.indicator);

        iv_playnow = view.findViewById(R.id.iv_playnow);
        iv_playbook = view.findViewById(R.id.iv_playbook);
        tv_totalruns = view.findViewById(R.id.tv_totalruns);
        card_watchads = view.findViewById(R.id.card_watchads);
        tv_time = view.findViewById(R.id.tv_time);
        card_timer = view.findViewById(R.id.card_timer);
        line_contest_play = view.findViewById(R.id.line_contest_play);
        line_Challenges = view.findViewById(R.id.line_Challenges);
        iv_playfantacy = view.findViewById(R.id.iv_playfantacy);

        // Clearing first keeps the shared list at three entries, instead of growing to 6 or 9 each
        // time the view is rebuilt.
        arrayList.clear();

        arrayList.add(R.drawable.coinslider1);
        arrayList.add(R.drawable.coinslider2);
        arrayList.add(R.drawable.coinslider3);


        // Logs a "rewardview" analytics event each time this view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("rewardview", "reward");
        mFirebaseAnalytics.logEvent("rewardview", bundle);


        card_watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showadspopup();

            }
        });


        final CoinSliderAdapter coinSliderAdapter = new CoinSliderAdapter(getActivity());
        viewpager.setAdapter(coinSliderAdapter);
        indicator.setViewPager(viewpager);
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here, so the runnable may touch views.
        handler = new Handler();
        final int speedScroll = 2000;
        runnable = new Runnable() {
            @Override
            public void run() {


                // The guard avoids a modulo by zero. With three slides, the page goes 0, 1, 2, 0
                // and so on.
                if (coinSliderAdapter.getCount() > 0) {
                    currentPage = (currentPage + 1) % coinSliderAdapter.getCount();
                    viewpager.setCurrentItem(currentPage, true);
                }
                // Reposts itself every 2000 ms, so the loop runs until removeCallbacks is called.
                handler.postDelayed(this, speedScroll);

            }
        };

        // The first slide change comes 2 seconds after the view is built, not at once.
        handler.postDelayed(runnable, speedScroll);

        iv_playbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), BookCricketDashboardActivity.class));
            }
        });
        iv_playfantacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), FantasydashboardActivity.class));
            }
        });

        iv_playnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), CoinTossActivity.class));
            }
        });

        line_Challenges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                // Passes the total runs as displayed text, not as a number.
                bundle.putString("totalrun", tv_totalruns.getText().toString());
                Fragment newFragment = new ChallengeList_Fragment();
                newFragment.setArguments(bundle);


                loadFragment(newFragment);
            }
        });

        line_contest_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), PredictionMain_Activity.class));
            }
        });
    }

    /**
     * Replaces whatever is in the host activity's homeFrame container and adds the change to the
     * back stack, so Back returns here. A null fragment does nothing, and the method returns false
     * in every case.
     */
    public boolean loadFragment(Fragment fragment) {

        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.homeFrame, fragment).addToBackStack("tag").commit();
        }
        return false;
    }

    /**
     * Shows a title-less dialog that closes on the close icon, on Back or on a touch outside. Its
     * watch-ads card dismisses the dialog and opens the ads activity with the "from" extra set to
     * "coin".
     */
    private void showadspopup() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.item_watchads, null);
        dialog.setContentView(dialogview);


        LottieAnimationView iv_animation = dialogview.findViewById(R.id.iv_animation);

        // This local hides the field of the same name and refers to the card inside the dialog
        // layout.
        MaterialCardView card_watchads = dialogview.findViewById(R.id.cardd_watchads);

        card_watchads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(), AdsView_Activity.class).putExtra("from", "coin"));
            }
        });

        ImageView iv_close = dialogview.findViewById(R.id.iv_close);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Window size and background are set after show; the transparent background leaves only
        // the inflated layout visible.
        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.transperant)));

    }

    /**
     * Fetches the deals with the stored token and shows them in a horizontal list. Failures show a
     * toast, log the message and cancel the call.
     */
    private void getalldeals() {
        String token = PrefUtils.getPref(getActivity(), "token");
        apiInterface.getalldeals("Bearer " + token).enqueue(new Callback<List<AllDealsResponse>>() {
            @Override
            public void onResponse(Call<List<AllDealsResponse>> call, Response<List<AllDealsResponse>> response) {
                List<AllDealsResponse> allResponseList = response.body();

                // Each response builds a new adapter and layout manager, and the body is passed to
                // the adapter unchecked.
                DealsAdapter testsAdapter = new DealsAdapter(getActivity(), allResponseList);
                LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

                rec_newdeal.setLayoutManager(linearLayout);
                rec_newdeal.setAdapter(testsAdapter);
            }

            @Override
            public void onFailure(Call<List<AllDealsResponse>> call, Throwable t) {

                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                call.cancel();
            }
        });
    }
}
