/*
 * Shows a list of upcoming predictions fetched from the API, and asks for more items each time the
 * user scrolls to the bottom. onCreateView inflates the layout, builds the API service and calls
 * initializedWidget. initializedWidget wires the views, sends the first request and installs the
 * scroll listener. Each bottom-of-scroll event raises the counter i and calls
 * callpredictioncontestapi again, which requests i*5 items and rebuilds the adapter from the
 * response. The progress bar's visibility is shared state: it marks a request in flight, and every
 * callback path clears it.
 */
package com.obtevex.huntapp.Activity.Predicitions.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Predicitions.adapter.PredictionListAdapter;
import com.obtevex.huntapp.Models.PredictionListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingPredictionFragment extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rec_prediction;
    ApiInterface apiInterface;
    ProgressBar progressbar;
    PredictionListAdapter predictionListAdapter;
    LinearLayoutManager linearLayoutManager;
    NestedScrollView nestedSV;
/**
 * Count of requests made so far. It starts at 1 because the first request passes 1, and each
 * bottom event pre-increments it, so the second request uses 2.
 */
int i=1;
    MaterialCardView card_home;
    View view_nodata;
    public UpcomingPredictionFragment() {
        // Required empty public constructor
    }
    private String mParam1;
    private String mParam2;
    /**
     * Packs the two strings into the arguments Bundle, which onCreate reads back. As fragment
     * arguments, they are restored when the framework recreates the fragment.
     */
    public static UpcomingPredictionFragment newInstance(String param1, String param2) {
        UpcomingPredictionFragment fragment = new UpcomingPredictionFragment();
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
        View view = inflater.inflate(R.layout.fragment_live_prediction, container, false);
        apiInterface= ApiClient.getClient().create(ApiInterface.class);
        initializedWidget(view);
        return view;
    }

    private void initializedWidget(View view) {
        rec_prediction=view.findViewById(R.id.rec_prediction);
        progressbar=view.findViewById(R.id.progressbar);
        nestedSV=view.findViewById(R.id.nestedSV);
        view_nodata=view.findViewById(R.id.view_nodata);
        card_home=view.findViewById(R.id.card_home);
        card_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        callpredictioncontestapi(1);
        if(nestedSV!=null) {
            nestedSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > oldScrollY) {
                    Log.i("nested_sync", "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i("nested_sync", "Scroll UP");
                }
                if (scrollY == 0) {
                    Log.i("nested_sync", "TOP SCROLL");
                }
                // The child's height minus the scroll view's own height is the largest possible
                // scrollY. With a 2000 px child in an 800 px view, the bottom event fires at
                // exactly 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i("nested_sync", "BOTTOM SCROLL");
                    // A visible progress bar means a request is already running. The check stops
                    // repeated bottom events from raising the counter and sending duplicate calls
                    // until the call completes and hides the bar again.
                    if (progressbar.getVisibility() != View.VISIBLE) {
                        progressbar.setVisibility(View.VISIBLE);
                        i++;
                        callpredictioncontestapi(i);
                    }
                }
            });
        }
    }

    private void callpredictioncontestapi(int i) {
        // The stored token is sent as a Bearer header, and the second argument scales with the
        // counter, so request 1 passes 5 and request 3 passes 15.
        String token= PrefUtils.getPref(getActivity(),"token");
        apiInterface.callupcominglist("Bearer "+token,i*5).enqueue(new Callback<List<PredictionListResponse>>() {
            @Override
            public void onResponse(Call<List<PredictionListResponse>> call, Response<List<PredictionListResponse>> response) {
                // Retrofit gives a null body for a non-success response; that case only hides the
                // progress bar and leaves the current list in place.
                List<PredictionListResponse> predictionListResponse = response.body();
                if (predictionListResponse == null) {
                    progressbar.setVisibility(View.GONE);
                    return;
                }
                // This i is the method parameter, which shadows the field, so only the first
                // request chooses between the no-data view and the list. Later responses keep that
                // choice even if they come back empty.
                if (i == 1) {
                    if (predictionListResponse.size()<=0) {
                        view_nodata.setVisibility(View.VISIBLE);
                        rec_prediction.setVisibility(View.GONE);
                    } else {
                        view_nodata.setVisibility(View.GONE);
                        rec_prediction.setVisibility(View.VISIBLE);
                    }
                }
                // A new layout manager and adapter are built from this response alone and replace
                // the previous ones, so the list shows the latest response's items rather than
                // appending to earlier ones.
                linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                predictionListAdapter = new PredictionListAdapter(getActivity(), predictionListResponse);
                rec_prediction.setLayoutManager(linearLayoutManager);
                rec_prediction.setAdapter(predictionListAdapter);
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<PredictionListResponse>> call, Throwable t) {
                // The fragment may already be detached when the call fails, so the toast needs a
                // non-null activity. The progress bar is still hidden so that the next bottom
                // event can send a new request.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()));
                progressbar.setVisibility(View.GONE);
                call.cancel();
            }
        });
    }
}
