/*
 * Fetches fantasy score data with the stored token and shows player cards in a horizontal
 * RecyclerView. The "from" extra chooses which player list to show. The list and the position to
 * scroll to are read from static fields on TeamoneAdapter or TeamtwoAdapter, so those fields must
 * be filled before this screen opens. After the adapter is set, a posted runnable scrolls smoothly
 * to the chosen player.
 */
package com.obtevex.huntapp.Activity.Fantasy.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Fantasy.adapter.PlayerInfoAdapter;
import com.obtevex.huntapp.Activity.Fantasy.adapter.TeamoneAdapter;
import com.obtevex.huntapp.Activity.Fantasy.adapter.TeamtwoAdapter;
import com.obtevex.huntapp.Models.GetFantacyScroreResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerDetailActivity extends AppCompatActivity {

    RecyclerView rec_playerinfo;
    PlayerInfoAdapter playerInfoAdapter;
    GetFantacyScroreResponse Fantacy_Score_Data;
    ApiInterface apiInterface;
    /**
     * Replaced in onCreate by the "from" extra; "one" (in any case) selects team one, and any
     * other value selects team two.
     */
    String from = "";
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        from = getIntent().getStringExtra("from");
        initializedWidget();
        // Called after initializedWidget, so rec_playerinfo is already bound when the reply
        // arrives.
        callgetPointDataApi();
    }

    private void callgetPointDataApi() {
        String token = PrefUtils.getPref(PlayerDetailActivity.this, "token");
        Call<GetFantacyScroreResponse> call = apiInterface.getFantacyScrore("Bearer " + token);
        call.enqueue(new Callback<GetFantacyScroreResponse>() {
            @Override
            public void onResponse(Call<GetFantacyScroreResponse> call, Response<GetFantacyScroreResponse> response) {
                // The body can be null on an error status; it is passed to the adapter unchanged.
                Fantacy_Score_Data = response.body();
                if (from.equalsIgnoreCase("one"))
                    playerInfoAdapter = new PlayerInfoAdapter(PlayerDetailActivity.this, TeamoneAdapter.Selected_map_list, Fantacy_Score_Data);
                else
                    playerInfoAdapter = new PlayerInfoAdapter(PlayerDetailActivity.this, TeamtwoAdapter.Selected_map_list_2, Fantacy_Score_Data);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PlayerDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                rec_playerinfo.setLayoutManager(linearLayoutManager);
                rec_playerinfo.setAdapter(playerInfoAdapter);
                // Posting delays the scroll until the RecyclerView has taken in the new adapter
                // and laid out its items.
                rec_playerinfo.post(new Runnable() {
                    @Override
                    public void run() {
                        if (from.equalsIgnoreCase("one"))
                            rec_playerinfo.smoothScrollToPosition(TeamoneAdapter.SelectedPlayerData);
                        else
                            rec_playerinfo.smoothScrollToPosition(TeamtwoAdapter.SelectedPlayerData_2);
                    }
                });
            }

            @Override
            public void onFailure(Call<GetFantacyScroreResponse> call, Throwable t) {
                // getLocalizedMessage can return null, so it is converted to a string before logging.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                // The call has already failed at this point, so cancel only marks it as canceled.
                call.cancel();
            }
        });
    }

    private void initializedWidget() {

        rec_playerinfo = findViewById(R.id.rec_playerinfo);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
    }
}
