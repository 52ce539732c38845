/*
 * Loads the match list with the stored token and shows it in a vertical RecyclerView, or shows a
 * no-data view when the list is empty or cannot be loaded. onCreate creates the ApiInterface and
 * then calls initializedWidget, which binds the views, makes the home card and back icon leave the
 * screen, and finally starts the request. A non-empty reply builds a MatchListAdapter. An empty
 * list, a null body or a failure hide the list and show a toast.
 */
package com.obtevex.huntapp.Activity.Fantasy.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Fantasy.adapter.MatchListAdapter;
import com.obtevex.huntapp.Models.GetMatchListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FantasydashboardActivity extends AppCompatActivity {

    RecyclerView rec_match;
    MatchListAdapter matchListAdapter;
    ApiInterface apiInterface;
    View nodatafound;
    ImageView iv_back;
    MaterialCardView card_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fantasydashboard);
        // Must be set before initializedWidget runs, because that method ends by calling
        // getmatchdata.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedWidget();
    }

    private void initializedWidget() {
        rec_match = findViewById(R.id.rec_match);
        nodatafound = findViewById(R.id.nodatafound);
        iv_back = findViewById(R.id.iv_back);
        card_home = findViewById(R.id.card_home);
        // Hidden until the reply decides which view to show.
        nodatafound.setVisibility(View.GONE);

        card_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card and the back icon both call onBackPressed and then finish.
                onBackPressed();
                finish();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        getmatchdata();
    }

    private void getmatchdata() {
        String token = PrefUtils.getPref(FantasydashboardActivity.this, "token");
        Call<List<GetMatchListResponse>> call = apiInterface.getMatchlist("Bearer " + token);
        // The request runs asynchronously, and Retrofit on Android delivers the callbacks on the
        // main thread, so they can touch views directly.
        call.enqueue(new Callback<List<GetMatchListResponse>>() {
            @Override
            public void onResponse(Call<List<GetMatchListResponse>> call, Response<List<GetMatchListResponse>> response) {
                List<GetMatchListResponse> match_data = response.body();
                // A null body, such as from an error status, shows the no-data view with a message.
                if (match_data != null) {
                    if (match_data.size() > 0) {
                        nodatafound.setVisibility(View.GONE);
                        rec_match.setVisibility(View.VISIBLE);
                        // A new adapter and layout manager are built for each successful reply.
                        matchListAdapter = new MatchListAdapter(FantasydashboardActivity.this, match_data);
                        rec_match.setAdapter(matchListAdapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FantasydashboardActivity.this, LinearLayoutManager.VERTICAL, false);
                        rec_match.setLayoutManager(linearLayoutManager);
                    } else {
                        nodatafound.setVisibility(View.VISIBLE);
                        rec_match.setVisibility(View.GONE);
                        Toast.makeText(FantasydashboardActivity.this, "No Match Found", Toast.LENGTH_LONG).show();
                    }
                } else {
                    showLoadError();
                }
            }

            @Override
            public void onFailure(Call<List<GetMatchListResponse>> call, Throwable t) {
                // getLocalizedMessage can return null, and Log.e will throw on a null message,
                // so it is passed through String.valueOf.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // The call has already finished by the time onFailure runs, so cancel only marks
                // it as canceled.
                call.cancel();
                showLoadError();
            }
        });
    }

    /**
     * Used by both the null-body path and the failure path: it hides the list, shows the no-data
     * view and shows a toast.
     */
    private void showLoadError() {
        nodatafound.setVisibility(View.VISIBLE);
        rec_match.setVisibility(View.GONE);
        Toast.makeText(FantasydashboardActivity.this, "Unable to load matches", Toast.LENGTH_LONG).show();
    }
}
