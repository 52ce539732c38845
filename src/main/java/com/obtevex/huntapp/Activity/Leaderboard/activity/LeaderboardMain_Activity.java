/*
 * Shows a running leaderboard with two tabs, all-time and this week. onCreate creates the API
 * interface, binds the views and listeners, and loads the all-time board. Each tab loader sets
 * weeklySelected first and then queues two asynchronous Retrofit requests. One fetches the ranked
 * list: its first three entries fill the podium views and the rest go to the RankAdapter list. The
 * other fetches the signed-in user's own rank, shown in a separate card only when that rank is
 * beyond ten. Both requests send the token and user id stored in PrefUtils, and each response
 * callback checks weeklySelected, so a late reply for the other tab is dropped.
 */
package com.obtevex.huntapp.Activity.Leaderboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Leaderboard.adapter.RankAdapter;
import com.obtevex.huntapp.Models.RankThisweekResponse;
import com.obtevex.huntapp.Models.RunThisYearResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View references are kept as fields because the Retrofit callbacks update them after the loader
 * methods have already returned.
 */
public class LeaderboardMain_Activity extends AppCompatActivity {
    TextView tv_thisweek,tv_alltime,tv_rank1name,tv_rank2name,tv_rank3name;
    TextView tv_rank1run,tv_rank2run,tv_rank3run,tv_myrank,tv_myrun,tv_myusername;
    RecyclerView rec_rank;
    /**
     * The adapter is built with this same list. The weekly loader refills it in place, while the
     * all-time loader passes a separate copy to addData.
     */
    List<RunThisYearResponse> main_data=new ArrayList<>();
    RankAdapter rankAdapter;
    CircleImageView civ_rank1,civ_rank2,civ_rank3,civ_myimg;
    ImageView iv_back;
    ApiInterface apiInterface;
    MaterialCardView mycard,card_viewall;
    /**
     * Tells which tab the most recent load belongs to. It starts false, which matches the all-time
     * load started in onCreate.
     */
    boolean weeklySelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard_main);
        // This must be created before the first load below, because callgetdataApi_alltime uses it
        // at once.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        initializedWidget();
        // The first load does not call onclick_btnchange, so the starting tab styling comes from
        // the layout itself.
        callgetdataApi_alltime();


    }

    private void initializedWidget() {
        tv_alltime=findViewById(R.id.tv_alltime);
        tv_thisweek=findViewById(R.id.tv_thisweek);
        rec_rank=findViewById(R.id.rec_rank);
        card_viewall=findViewById(R.id.card_viewall);
        civ_rank1=findViewById(R.id.civ_rank1);
        civ_rank2=findViewById(R.id.civ_rank2);
        civ_rank3=findViewById(R.id.civ_rank3);
        iv_back=findViewById(R.id.iv_back);
        tv_rank1name=findViewById(R.id.tv_rank1name);
        tv_rank2name=findViewById(R.id.tv_rank2name);
        tv_rank3name=findViewById(R.id.tv_rank3name);
        tv_rank1run=findViewById(R.id.tv_rank1run);
        tv_rank2run=findViewById(R.id.tv_rank2run);
        tv_rank3run=findViewById(R.id.tv_rank3run);
        tv_myrank=findViewById(R.id.tv_myrank);
        mycard=findViewById(R.id.mycard);
        civ_myimg=findViewById(R.id.civ_myimg);
        tv_myusername=findViewById(R.id.tv_myusername);
        tv_myrun=findViewById(R.id.tv_myrun);
        rankAdapter=new RankAdapter(LeaderboardMain_Activity.this,main_data);
        // A vertical, non-reversed list, so row order follows the order of the list given to the
        // adapter.
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(LeaderboardMain_Activity.this,RecyclerView.VERTICAL,false);
        rec_rank.setLayoutManager(layoutManager);
        rec_rank.setAdapter(rankAdapter);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        card_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is opened with no extras, so it does not receive the selected
                // tab.
                Intent intent=new Intent(LeaderboardMain_Activity.this,LeaderboardDetailActivity.class);
                startActivity(intent);
            }
        });

        tv_alltime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab is passed first and gets the selected style. The other tab is
                // passed second and gets the plain style. The load for that tab then starts.
                onclick_btnchange(tv_alltime,tv_thisweek);
                callgetdataApi_alltime();
            }
        });

        tv_thisweek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick_btnchange(tv_thisweek,tv_alltime);
                callgetdataApi_weekly();
            }
        });
    }

    /**
     * The first view gets white text on the dark rounded drawable. The second gets grey text on a
     * white background. Calling it with the views swapped switches which tab looks active.
     */
    private void onclick_btnchange(TextView tv1, TextView tv2) {
        tv1.setTextColor(getResources().getColor(R.color.white));
        tv2.setTextColor(getResources().getColor(R.color.grey));
        tv1.setBackground(getResources().getDrawable(R.drawable.rounded_buttondark));
        tv2.setBackground(getResources().getDrawable(R.color.white));
    }



    private void callgetdataApi_alltime() {
        // The flag is set before either request is queued, so callbacks from a weekly request
        // still in flight see false and discard their result.
        weeklySelected = false;
        // The own-rank request is queued first, but the two calls run independently and their
        // callbacks may arrive in either order.
        callgetdataApiUseralltime();
        String Token = PrefUtils.getPref(LeaderboardMain_Activity.this,"token");
        String userId = PrefUtils.getPref(LeaderboardMain_Activity.this,"userid");
        Map<String,String> postData = new HashMap<>();
        postData.put("userId",userId);
        // The token is sent with a "Bearer " prefix, and the string "10" is the second argument to
        // the list endpoint.
        Call<List<RunThisYearResponse>> call = apiInterface.runthisyear("Bearer "+ Token,"10");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> response1 = response.body();
                // The body is read first, and then the whole update is skipped if the user has
                // switched to the weekly tab since this call was queued.
                if (weeklySelected) return;
                // the top three entries fill the podium views
                if (response1 != null && response1.size()>2) {
                    Glide.with(LeaderboardMain_Activity.this)
                            .load(response1.get(0).getProfilePhoto())
                            .into(civ_rank1);
                    Glide.with(LeaderboardMain_Activity.this)
                            .load(response1.get(1).getProfilePhoto())
                            .into(civ_rank2);
                    Glide.with(LeaderboardMain_Activity.this)
                            .load(response1.get(2).getProfilePhoto())
                            .into(civ_rank3);

                    tv_rank1name.setText((response1.get(0).getUserName()));
                    tv_rank2name.setText((response1.get(1).getUserName()));
                    tv_rank3name.setText((response1.get(2).getUserName()));

                    // String concatenation turns each runs value into text before it is set.
                    tv_rank1run.setText(""+(response1.get(0).getRuns()));
                    tv_rank2run.setText(""+(response1.get(1).getRuns()));
                    tv_rank3run.setText(""+(response1.get(2).getRuns()));

                    // A copy is made so that response1 is not modified. Because size is above two,
                    // the three remove(0) calls below cannot run out of elements.
                    List<RunThisYearResponse> data1=new ArrayList<>();
                    data1.addAll(response1);
                    // Each remove(0) shifts the remaining entries down one place, so three calls
                    // drop ranks one to three. For example, ten entries leave seven rows, ranks
                    // four to ten, and exactly three entries leave an empty list.
                    data1.remove(0);
                    data1.remove(0);
                    data1.remove(0);
                    // With a null body or fewer than three entries, neither the podium nor the
                    // list changes, so whatever the previous load showed stays on screen.
                    rankAdapter.addData(data1);
                }
            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                // getLocalizedMessage may be null, so it is passed through String.valueOf before logging.
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                // The failure is only logged. The views keep their previous content.
                call.cancel();
            }
        });
    }

    private void callgetdataApiUseralltime() {
        String Token = PrefUtils.getPref(LeaderboardMain_Activity.this,"token");
        String userId = PrefUtils.getPref(LeaderboardMain_Activity.this,"userid");
        Map<String,String> postData = new HashMap<>();
        postData.put("userId",userId);
        // This call returns the user's own rank record for all time, keyed by the stored user id.
        Call<RankThisweekResponse> call = apiInterface.RunThisYear("Bearer "+ Token,userId);
        call.enqueue(new Callback<RankThisweekResponse>() {
            @Override
            public void onResponse(Call<RankThisweekResponse> call, Response<RankThisweekResponse> response) {
                RankThisweekResponse response1 = response.body();
                // This is the same stale-tab guard as in the list callback, so a weekly own-rank
                // reply is never overwritten by a late all-time one.
                if (weeklySelected) return;
                if (response1 != null) {
                    // getRunIndex returns an object, since toString is called on it below, and
                    // here it is unboxed into an int for the comparison.
                    int i=response1.getRunIndex();
                    // own card is only shown when the user is outside the top ten
                    if (i>10) {
                        mycard.setVisibility(View.VISIBLE);
                        // Each value is converted with toString before setText, and the photo is
                        // loaded into the card's circular image view.
                        tv_myrun.setText(response1.getRuns().toString());
                        tv_myrank.setText(response1.getRunIndex().toString());
                        tv_myusername.setText(response1.getUserName().toString());
                        Glide.with(LeaderboardMain_Activity.this).load(response1.getProfilePhoto())
                                .into(civ_myimg);
                    }
                    else {
                        // Ranks 1 to 10 already appear on the podium or in the list, so the card
                        // is hidden. For example, rank 4 hides it and rank 11 shows it. Unlike the
                        // weekly version, a null body here leaves the card as it was.
                        mycard.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<RankThisweekResponse> call, Throwable t) {
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();
            }
        });
    }
    private void callgetdataApiUserWeekly() {
        String Token = PrefUtils.getPref(LeaderboardMain_Activity.this,"token");
        String userId = PrefUtils.getPref(LeaderboardMain_Activity.this,"userid");
        Map<String,String> postData = new HashMap<>();
        postData.put("userId",userId);
        // This is the weekly counterpart of the own-rank call, with the same token and user id.
        Call<RankThisweekResponse> call = apiInterface.RunThisWeek("Bearer "+ Token,userId);
        call.enqueue(new Callback<RankThisweekResponse>() {
            @Override
            public void onResponse(Call<RankThisweekResponse> call, Response<RankThisweekResponse> response) {
                RankThisweekResponse response1 = response.body();
                // The guard is inverted here: a reply that arrives after the user switched back to
                // all-time is dropped.
                if (!weeklySelected) return;
                // On a null body the card is hidden, so it cannot keep showing the all-time values.
                if (response1 == null) mycard.setVisibility(View.GONE);
                if (response1 != null) {
                    int i=response1.getRunIndex();
                    // This uses the same threshold as the all-time card: ranks above ten show the
                    // card with the weekly figures.
                    if (i>10) {
                        mycard.setVisibility(View.VISIBLE);
                        tv_myrun.setText(response1.getRuns().toString());
                        tv_myrank.setText(response1.getRunIndex().toString());
                        tv_myusername.setText(response1.getUserName().toString());
                        Glide.with(LeaderboardMain_Activity.this).load(response1.getProfilePhoto())
                                .into(civ_myimg);
                    }
                    else {
                        mycard.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<RankThisweekResponse> call, Throwable t) {
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();
            }
        });
    }

    /**
     * Loads the weekly top-ten board and the user's weekly rank. A response that arrives after the
     * user switched to the other tab is ignored.
     */
    private void callgetdataApi_weekly() {
        // The flag is set before anything is queued, so all-time callbacks still pending see true
        // and discard their results.
        weeklySelected = true;
        callgetdataApiUserWeekly();
        String Token = PrefUtils.getPref(LeaderboardMain_Activity.this,"token");
        String userId = PrefUtils.getPref(LeaderboardMain_Activity.this,"userid");
        Map<String,String> postData = new HashMap<>();
        postData.put("userId",userId);
        // The weekly list endpoint is called with the same "10" argument as the all-time list.
        Call<List<RunThisYearResponse>> call = apiInterface.runthisweek("Bearer "+ Token,"10");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> response1 = response.body();
                // The body is discarded if the all-time tab was chosen after this call was queued.
                if (!weeklySelected) return;
                if (response1 != null && response1.size()>2) {
                    Glide.with(LeaderboardMain_Activity.this)
                            .load(response1.get(0).getProfilePhoto())
                            .into(civ_rank1);
                    Glide.with(LeaderboardMain_Activity.this)
                            .load(response1.get(1).getProfilePhoto())
                            .into(civ_rank2);
                    Glide.with(LeaderboardMain_Activity.this)
                            .load(response1.get(2).getProfilePhoto())
                            .into(civ_rank3);

                    tv_rank1name.setText((response1.get(0).getUserName()));
                    tv_rank2name.setText((response1.get(1).getUserName()));
                    tv_rank3name.setText((response1.get(2).getUserName()));

                    tv_rank1run.setText(""+(response1.get(0).getRuns()));
                    tv_rank2run.setText(""+(response1.get(1).getRuns()));
                    tv_rank3run.setText(""+(response1.get(2).getRuns()));

                    // This refills main_data, the list the adapter was built with. What
                    // RankAdapter.addData does with a list that is its own backing list is not
                    // visible here.
                    main_data.clear();
                    main_data.addAll(response1);
                    // Three removals at index 0 drop the podium entries, the same way as in the
                    // all-time loader. A ten-entry reply leaves seven rows for the adapter.
                    main_data.remove(0);
                    main_data.remove(0);
                    main_data.remove(0);
                    rankAdapter.addData(main_data);

                }
            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                // Failures are logged only, so the podium and list keep showing whatever tab was
                // loaded before.
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();
            }
        });
    }



}
