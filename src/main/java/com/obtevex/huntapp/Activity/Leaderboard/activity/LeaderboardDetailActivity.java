/*
 * Shows a leaderboard screen that can list rankings for three periods (year, week, today) by one
 * of two measures (runs or pitch). Each tab tap or filter pick sends two Retrofit requests: one
 * for the ranked list, which is fed to DetailRankAdapter, and one for the signed-in user's own
 * rank, which fills a separate card. The fields tab and filter hold the current choice and are
 * shared by all listeners and callbacks. Every reply checks tab before touching the screen, so
 * only the period now selected updates the views. A progress dialog is shown while each list
 * request is in flight.
 */
package com.obtevex.huntapp.Activity.Leaderboard.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Leaderboard.adapter.DetailRankAdapter;
import com.obtevex.huntapp.Models.RankThisweekResponse;
import com.obtevex.huntapp.Models.RunThisYearResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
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
 * Keeps one period and one measure selected at a time, from the fields tab and filter, and reloads
 * both the list and the user card whenever either changes.
 */
public class LeaderboardDetailActivity extends BaseActivity {

    RecyclerView rec_rank;
    ImageView iv_back, iv_filters;
    DetailRankAdapter rankAdapter;
    /**
     * Shared list given to the adapter at creation; most list callbacks clear and refill this same
     * instance before handing it back through addData.
     */
    List<RunThisYearResponse> main_data = new ArrayList<>();
    ApiInterface apiInterface;
    MaterialCardView mycard;
    CircleImageView civ_myimg;
    TextView tv_alltime, tv_thisweek, tv_today, tv_myusername, tv_myrank, tv_myrun, tv_selection;
    /**
     * The starting values "year" and "run" match the first request in onCreate and the "Runs"
     * label set in initializedWidget, so screen and state agree before any tap.
     */
    String tab = "year", filter = "run";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard_detail);
        // The API client must exist before any request method runs, since each one calls through
        // apiInterface.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Progress_Setup(this);
        initializedWidget();
        // Must come after initializedWidget, because the callbacks write to the views and
        // rankAdapter that it assigns; loads yearly runs to match the default tab and filter.
        callgetdataApi_alltime();

    }

    private void initializedWidget() {
        tv_alltime = findViewById(R.id.tv_alltime);
        tv_thisweek = findViewById(R.id.tv_thisweek);
        rec_rank = findViewById(R.id.rec_rank);
        tv_today = findViewById(R.id.tv_today);
        iv_back = findViewById(R.id.iv_back);
        tv_myrank = findViewById(R.id.tv_myrank);
        mycard = findViewById(R.id.mycard);
        civ_myimg = findViewById(R.id.civ_myimg);
        tv_myusername = findViewById(R.id.tv_myusername);
        tv_myrun = findViewById(R.id.tv_myrun);
        tv_selection = findViewById(R.id.tv_selection);
        iv_filters = findViewById(R.id.iv_filters);
        // Label starts at "Runs" to agree with the default filter "run".
        tv_selection.setText("Runs");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        // The adapter starts in "run" mode on the empty shared list; each later addData call
        // replaces both its rows and its mode.
        rankAdapter = new DetailRankAdapter(LeaderboardDetailActivity.this, main_data, "run");
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(LeaderboardDetailActivity.this, LinearLayoutManager.VERTICAL, false);

        rec_rank.setLayoutManager(mLayoutManager);
        rec_rank.setAdapter(rankAdapter);


        iv_filters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> item_listing = new ArrayList<>();
                item_listing.add("Runs");
                item_listing.add("Pitch");

                // A new popup is built on each tap and anchored under the filter icon with no
                // offset.
                popupWindow_certi(item_listing, view).showAsDropDown(view, 0, 0);

            }
        });


        // In each tab listener the request is chosen from the current filter before tab is
        // updated. The popup reads tab later to reload the same period when the filter changes.
        // A reply that arrives after tab has moved to another period is ignored.
        tv_alltime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first view passed is highlighted and the other two greyed, so the three tab
                // views always end with exactly one selected.
                onclick_btnchange(tv_alltime, tv_thisweek, tv_today);
                if (filter.equalsIgnoreCase("run")) {
                    callgetdataApi_alltime();
                } else {
                    getapi();
                }

                tab = "year";

            }
        });
        tv_thisweek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclick_btnchange(tv_thisweek, tv_alltime, tv_today);

                if (filter.equalsIgnoreCase("run")) {
                    callgetdataApi_weekly();
                } else {
                    getapi_week();
                }
                tab = "week";

            }
        });
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclick_btnchange(tv_today, tv_thisweek, tv_alltime);
                if (filter.equalsIgnoreCase("run")) {
                    callgetdataApi_today();
                } else {
                    getapi_today();
                }

                tab = "today";
            }
        });

    }

    /**
     * Builds a dropdown of the given labels; picking one sets the label text and filter, reloads
     * the list for the current tab, then closes. Example: with tab "week", picking "Pitch" sets
     * filter to "pitch" and calls getapi_week; picking "Runs" instead calls callgetdataApi_weekly.
     */
    private PopupWindow popupWindow_certi(final ArrayList<String> item_listing, final View view) {
        final PopupWindow popupWindow = new PopupWindow(LeaderboardDetailActivity.this);
        ListView listView = new ListView(LeaderboardDetailActivity.this);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.menu_item_dropdown, item_listing);
        listView.setAdapter(dataAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_selection.setText(item_listing.get(position));
                if (item_listing.get(position).equalsIgnoreCase("Pitch")) {
                    filter = "pitch";
                    // Any tab value other than "year" or "week" falls through to the today
                    // request.
                    if (tab.equalsIgnoreCase("year")) {
                        getapi();
                    } else if (tab.equalsIgnoreCase("week")) {
                        getapi_week();
                    } else {
                        getapi_today();
                    }
                } else {
                    // Any entry other than "Pitch" counts as runs, which covers the only other
                    // entry, "Runs".
                    filter = "run";
                    if (tab.equalsIgnoreCase("year")) {
                        callgetdataApi_alltime();
                    } else if (tab.equalsIgnoreCase("week")) {
                        callgetdataApi_weekly();
                    } else {
                        callgetdataApi_today();
                    }


                }

                // Dismissed only after the new request is enqueued, so the reload starts even
                // though the popup goes away.
                popupWindow.dismiss();
            }
        });


        // Width comes from a scalable-size dimension resource, so the dropdown keeps the same
        // relative size across screen densities.
        int width = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);

        // A focusable popup takes input from the window behind it and closes on back press.
        popupWindow.setFocusable(true);

        popupWindow.setWidth(width);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_roundedlight));

        // The ListView is the popup's whole content, so its height follows the list through
        // WRAP_CONTENT.
        popupWindow.setContentView(listView);

        return popupWindow;

    }

    /**
     * Loads today's pitch list and, alongside it, today's user-rank card; both requests are
     * asynchronous and may reply in either order.
     */
    private void getapi_today() {
        CommandMethod.showProgressDialog(LeaderboardDetailActivity.this);
        callgetdataApiUserToday();

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);


        // The stored token is sent as a Bearer header; the list requests always pass the fixed
        // string "30" rather than the user id.
        Call<List<RunThisYearResponse>> call = apiInterface.PithToday("Bearer " + accestoken, "30");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> data = response.body();
                // The dialog is hidden before the tab check, so it closes even when a reply is
                // ignored as stale.
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                if (!tab.equalsIgnoreCase("today")) return;
                // A null body leaves the list on screen unchanged; an empty one empties it, so no
                // rows of the previous period or filter stay visible.
                if (data != null) {
                    if (data.size() > 0) {
                        // Clearing and refilling the field keeps the adapter on the same list
                        // instance it was given in initializedWidget.
                        main_data.clear();
                        main_data.addAll(data);
                        rankAdapter.addData(main_data, "pitch");
                    } else {
                        rankAdapter.addData(data, "pitch");
                    }
                }


            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                // On failure the list on screen stays as it was; only the dialog is hidden and the
                // error logged.
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });


    }

    /**
     * Loads this year's pitch list, together with the yearly user-rank card that the runs view
     * also uses.
     */
    private void getapi() {
        CommandMethod.showProgressDialog(LeaderboardDetailActivity.this);
        callgetdataApiUseralltime();

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);


        Call<List<RunThisYearResponse>> call = apiInterface.PithThisYear("Bearer " + accestoken, "30");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> data = response.body();
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                // A pitch reply for the year is applied only while the year tab is still selected.
                if (!tab.equalsIgnoreCase("year")) return;
                if (data != null) {
                    if (data.size() > 0) {
                        main_data.clear();
                        main_data.addAll(data);
                        rankAdapter.addData(main_data, "pitch");
                    } else {
                        rankAdapter.addData(data, "pitch");
                    }
                }


            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }

    /**
     * Loads this week's pitch list, together with the weekly user-rank card.
     */
    private void getapi_week() {
        CommandMethod.showProgressDialog(LeaderboardDetailActivity.this);
        callgetdataApiUserWeekly();

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);


        Call<List<RunThisYearResponse>> call = apiInterface.PithThisWeek("Bearer " + accestoken, "30");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> data = response.body();
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                // A weekly pitch reply is dropped if the user has moved to another period since
                // the request was sent.
                if (!tab.equalsIgnoreCase("week")) return;
                if (data != null) {
                    if (data.size() > 0) {
                        main_data.clear();
                        main_data.addAll(data);
                        rankAdapter.addData(main_data, "pitch");
                    } else {
                        rankAdapter.addData(data, "pitch");
                    }
                }


            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }


    /**
     * Marks one tab as selected (white text on a dark rounded background) and resets the other two
     * to grey text on white.
     */
    private void onclick_btnchange(TextView selectbtn, TextView un1, TextView un2) {
        selectbtn.setTextColor(getResources().getColor(R.color.white));
        un1.setTextColor(getResources().getColor(R.color.grey));
        un2.setTextColor(getResources().getColor(R.color.grey));

        selectbtn.setBackground(getResources().getDrawable(R.drawable.rounded_buttondark));
        un1.setBackground(getResources().getDrawable(R.color.white));
        un2.setBackground(getResources().getDrawable(R.color.white));
    }

    /**
     * Loads this year's runs list plus the yearly user card; it runs once from onCreate and again
     * on each year tab or "Runs" pick while tab is "year".
     */
    private void callgetdataApi_alltime() {
        CommandMethod.showProgressDialog(LeaderboardDetailActivity.this);
        callgetdataApiUseralltime();

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);


        Call<List<RunThisYearResponse>> call = apiInterface.runthisyear("Bearer " + accestoken, "30");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> data = response.body();
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                if (!tab.equalsIgnoreCase("year")) return;
                if (data != null) {
                    if (data.size() > 0) {
                        // Here a new local list holds the reply and goes to the adapter, so the
                        // field main_data is left as it was rather than refilled.
                        List<RunThisYearResponse> main_data = new ArrayList<>();
                        main_data.addAll(data);
                        rankAdapter.addData(main_data, "run");
                    } else {
                        // An empty reply is passed straight on, giving the adapter an empty list
                        // in "run" mode.
                        rankAdapter.addData(data, "run");
                    }
                }


            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // Calling cancel on the failed call marks it cancelled; the screen is not changed.
                call.cancel();
            }
        });

    }

    /**
     * Fetches the signed-in user's yearly rank. Unlike the list requests, it sends the stored user
     * id instead of the fixed "30". A reply that lands after the screen was closed is dropped, as
     * Glide cannot load into a destroyed activity.
     */
    private void callgetdataApiUseralltime() {
        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);

        // Unlike the list calls, this one returns a single RankThisweekResponse for the signed-in
        // user rather than a list.
        Call<RankThisweekResponse> call = apiInterface.RunThisYear("Bearer " + accestoken, userid);
        call.enqueue(new Callback<RankThisweekResponse>() {
            @Override
            public void onResponse(Call<RankThisweekResponse> call, Response<RankThisweekResponse> response) {
                RankThisweekResponse data = response.body();
                // The tab check keeps a card from one period from overwriting the card of the
                // period now selected.
                if (!tab.equalsIgnoreCase("year") || isDestroyed()) return;

                if (data != null) {
                    // The card shows only when the rank index is above 10. Example: index 11 shows
                    // the runs, index, user name and photo; index 10 or less hides the card. A
                    // null body leaves the card as it was.
                    if (data.getRunIndex() > 10) {
                        mycard.setVisibility(View.VISIBLE);
                        tv_myrun.setText(data.getRuns().toString());
                        tv_myrank.setText(data.getRunIndex().toString());
                        tv_myusername.setText(data.getUserName().toString());
                        Glide.with(LeaderboardDetailActivity.this).load(data.getProfilePhoto()).into(civ_myimg);
                    } else {
                        mycard.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<RankThisweekResponse> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }


    /**
     * Same flow as the yearly user card, but calls RunThisWeek and applies the reply only while
     * tab is "week".
     */
    private void callgetdataApiUserWeekly() {

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);

        Call<RankThisweekResponse> call = apiInterface.RunThisWeek("Bearer " + accestoken, userid);
        call.enqueue(new Callback<RankThisweekResponse>() {
            @Override
            public void onResponse(Call<RankThisweekResponse> call, Response<RankThisweekResponse> response) {
                RankThisweekResponse data = response.body();
                // Replies are dropped once the week tab is no longer selected or the activity is
                // gone, since Glide cannot load into a destroyed activity.
                if (!tab.equalsIgnoreCase("week") || isDestroyed()) return;

                if (data != null) {
                    // The same threshold as the yearly card: a weekly index of 11 or more shows
                    // the card, 10 or less hides it.
                    if (data.getRunIndex() > 10) {
                        mycard.setVisibility(View.VISIBLE);
                        tv_myrun.setText(data.getRuns().toString());
                        tv_myrank.setText(data.getRunIndex().toString());
                        tv_myusername.setText(data.getUserName().toString());
                        Glide.with(LeaderboardDetailActivity.this).load(data.getProfilePhoto()).into(civ_myimg);
                    } else {
                        mycard.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<RankThisweekResponse> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Same flow as the other user cards, but calls RunToday_userid and applies the reply only
     * while tab is "today".
     */
    private void callgetdataApiUserToday() {

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);

        Call<RankThisweekResponse> call = apiInterface.RunToday_userid("Bearer " + accestoken, userid);
        call.enqueue(new Callback<RankThisweekResponse>() {
            @Override
            public void onResponse(Call<RankThisweekResponse> call, Response<RankThisweekResponse> response) {
                RankThisweekResponse data = response.body();
                if (!tab.equalsIgnoreCase("today") || isDestroyed()) return;

                if (data != null) {
                    // Above 10 the card is filled with today's runs, index, name and photo;
                    // otherwise it is hidden.
                    if (data.getRunIndex() > 10) {
                        mycard.setVisibility(View.VISIBLE);
                        tv_myrun.setText(data.getRuns().toString());
                        tv_myrank.setText(data.getRunIndex().toString());
                        tv_myusername.setText(data.getUserName().toString());
                        Glide.with(LeaderboardDetailActivity.this).load(data.getProfilePhoto()).into(civ_myimg);
                    } else {
                        mycard.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<RankThisweekResponse> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Loads this week's runs list; the user-card request is enqueued before the dialog appears,
     * which does not change the result because both calls finish asynchronously.
     */
    private void callgetdataApi_weekly() {
        callgetdataApiUserWeekly();
        CommandMethod.showProgressDialog(LeaderboardDetailActivity.this);

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);


        Call<List<RunThisYearResponse>> call = apiInterface.runthisweek("Bearer " + accestoken, "30");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> data = response.body();
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                // A weekly runs reply is applied only while the week tab is still selected.
                if (!tab.equalsIgnoreCase("week")) return;
                if (data != null) {
                    if (data.size() > 0) {
                        // The shared list is refilled in place and the adapter is switched to
                        // "run" mode.
                        main_data.clear();
                        main_data.addAll(data);
                        rankAdapter.addData(main_data, "run");
                    } else {
                        rankAdapter.addData(data, "run");
                    }
                }


            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }

    /**
     * Loads today's runs list plus today's user card; it is reached from the today tab and from a
     * "Runs" pick while tab is "today".
     */
    private void callgetdataApi_today() {
        CommandMethod.showProgressDialog(LeaderboardDetailActivity.this);
        callgetdataApiUserToday();

        String accestoken = PrefUtils.getPref(LeaderboardDetailActivity.this, "token");
        String userid = PrefUtils.getPref(LeaderboardDetailActivity.this, "userid");
        Map<String, Object> postParam = new HashMap<>();
        postParam.put("userId", userid);


        Call<List<RunThisYearResponse>> call = apiInterface.runtoday("Bearer " + accestoken, "30");
        call.enqueue(new Callback<List<RunThisYearResponse>>() {
            @Override
            public void onResponse(Call<List<RunThisYearResponse>> call, Response<List<RunThisYearResponse>> response) {
                List<RunThisYearResponse> data = response.body();
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                // Replies that arrive after the user has left the today tab only close the dialog.
                if (!tab.equalsIgnoreCase("today")) return;
                if (data != null) {
                    if (data.size() > 0) {

                        main_data.clear();
                        main_data.addAll(data);
                        // A non-empty reply replaces the shared list's contents before the adapter
                        // redraws in "run" mode.
                        rankAdapter.addData(main_data, "run");
                    } else {
                        rankAdapter.addData(data, "run");
                    }
                }


            }

            @Override
            public void onFailure(Call<List<RunThisYearResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(LeaderboardDetailActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}
