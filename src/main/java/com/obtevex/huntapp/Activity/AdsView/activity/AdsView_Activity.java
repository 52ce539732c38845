/*
 * Reads the "from" extra once in onCreate, wires the done button and starts the ad request
 * straight away. The request and the done action both branch on that same value, matched without
 * regard to case. The deal branch of the request also reads the static DealsAdapter.dealitemdata,
 * so it depends on the deals list having set it before this screen opens. All network work runs
 * through enqueued Retrofit callbacks, and a progress dialog covers only the ad fetch.
 */
package com.obtevex.huntapp.Activity.AdsView.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Deals.Adapter.DealsAdapter;
import com.obtevex.huntapp.Activity.Deals.DealDetailActivity;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.FetchRandomAdsResponse;
import com.obtevex.huntapp.Models.ResetCointossResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one ad. "from"="deal" reopens the deal with "adsdone"="true"; "from"="coin" resets the
 * coin-toss timer and goes back to the Arena.
 */
public class AdsView_Activity extends AppCompatActivity {
    ImageView iv_ad;
    TextView tv_done;
    ApiInterface apiInterface;
    /**
     * Starts empty so the equalsIgnoreCase checks never run on null; an empty or unknown value
     * makes the done button just finish the screen.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_view);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The field is only overwritten when the extra exists, so a missing extra keeps the empty
        // default.
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        iv_ad = findViewById(R.id.iv_ad);
        tv_done = findViewById(R.id.tv_done);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onaddone();
            }
        });
        // The done button is already live while this fetch runs, so the user can leave before any
        // ad image has loaded.
        callfetchadsapi();
    }

    private void callfetchadsapi() {
        CommandMethod.showProgressDialog(AdsView_Activity.this);
        String token = PrefUtils.getPref(AdsView_Activity.this, "token");
        // The deal id is sent only when both conditions hold. For example, "Deal" with an item set
        // uses the id variant, while "deal" with a null item falls back to the call without an id.
        Call<FetchRandomAdsResponse> call = from.equalsIgnoreCase("deal") && DealsAdapter.dealitemdata != null
                ? apiInterface.fetch_RandomAds("Bearer " + token, DealsAdapter.dealitemdata.getId())
                : apiInterface.fetch_RandomAds("Bearer " + token);
        call.enqueue(new Callback<FetchRandomAdsResponse>() {
            @Override
            public void onResponse(Call<FetchRandomAdsResponse> call, Response<FetchRandomAdsResponse> response) {
                // The dialog is hidden on both the success and failure paths, so a failed fetch
                // never leaves it showing.
                CommandMethod.hideProgressDialog(AdsView_Activity.this);
                FetchRandomAdsResponse res = response.body();
                // The body is null on an HTTP error, and the URL can be null, so the image view
                // simply stays empty in those cases.
                if (res != null && res.getUrl() != null) {
                    Glide.with(AdsView_Activity.this).load(res.getUrl()).into(iv_ad);
                }
            }

            @Override
            public void onFailure(Call<FetchRandomAdsResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(AdsView_Activity.this);
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }

    private void onaddone() {
        if (from.equalsIgnoreCase("deal")) {
            // Only the "adsdone" flag is passed and no deal id, so the detail screen must work out
            // which deal it shows by itself.
            startActivity(new Intent(AdsView_Activity.this, DealDetailActivity.class).putExtra("adsdone", "true"));
            finish();
        } else if (from.equalsIgnoreCase("coin")) {
            String token = PrefUtils.getPref(AdsView_Activity.this, "token");
            String userid = PrefUtils.getPref(AdsView_Activity.this, "userid");
            // Both callbacks open the arena, so a failed timer reset still returns the user there
            // instead of leaving them on this screen.
            apiInterface.resetcointosstimer("Bearer " + token, userid).enqueue(new Callback<ResetCointossResponse>() {
                @Override
                public void onResponse(Call<ResetCointossResponse> call, Response<ResetCointossResponse> response) {
                    openarena();
                }

                @Override
                public void onFailure(Call<ResetCointossResponse> call, Throwable t) {
                    openarena();
                }
            });
        } else {
            finish();
        }
    }

    private void openarena() {
        Intent intent = new Intent(AdsView_Activity.this, MainActivity.class);
        intent.putExtra("FRAGMENT_ID", "coin");
        // Clearing the task means that pressing back from the arena cannot return to this ad or to
        // earlier screens. MainActivity picks its fragment from "FRAGMENT_ID"="coin".
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
