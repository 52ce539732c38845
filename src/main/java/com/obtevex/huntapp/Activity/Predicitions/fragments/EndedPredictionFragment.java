/*
 * Shows ended prediction contests in a list, requesting the first page as soon as the view is
 * built and another page whenever the nested scroll view reaches its bottom. A page counter grows
 * by one at each bottom, and each request sends that counter times five. The reply is shown by a
 * fresh layout manager and adapter, replacing the rows already shown. The progress bar doubles as
 * the in-flight flag: the scroll listener shows it before a request and the callbacks hide it,
 * while the list or the empty view is chosen from the first page alone.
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

public class EndedPredictionFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One-based page counter. It is raised before each bottom request and left as it is when that
     * request fails.
     */
    int page = 1;
    RecyclerView rec_prediction;
    MaterialCardView card_home;
    ApiInterface apiInterface;
    View view_nodata;
    private String mParam1;
    private String mParam2;
    PredictionListAdapter predictionListAdapter;
    ProgressBar progressbar;
    NestedScrollView nestedSV;
    LinearLayoutManager linearLayoutManager;

    public EndedPredictionFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static EndedPredictionFragment newInstance(String param1, String param2) {
        EndedPredictionFragment fragment = new EndedPredictionFragment();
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
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_live_prediction, container, false);
        // Must be built before initializedWidget, which sends the first request at once.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        initializedWidget(view);

        return view;
    }

    private void initializedWidget(View view) {

        rec_prediction = view.findViewById(R.id.rec_prediction);
        progressbar = view.findViewById(R.id.progressbar);
        nestedSV = view.findViewById(R.id.nestedSV);
        view_nodata = view.findViewById(R.id.view_nodata);
        card_home = view.findViewById(R.id.card_home);
        card_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();
            }
        });

        // The first page goes out without showing the progress bar.
        callpredictioncontestapi(1);

        if (nestedSV != null) {

            nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // on scroll change we are checking when users scroll as bottom.
                    if (scrollY > oldScrollY) {
                        Log.i("nested_sync", "Scroll DOWN");
                    }
                    if (scrollY < oldScrollY) {
                        Log.i("nested_sync", "Scroll UP");
                    }

                    if (scrollY == 0) {
                        Log.i("nested_sync", "TOP SCROLL");
                    }

                    // Exact bottom test: with content 2400 px tall in an 1800 px viewport, only
                    // scrollY 600 counts, and any other offset loads nothing.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i("nested_sync", "BOTTOM SCROLL");

                        // The visible progress bar acts as the in-flight guard, so repeated bottom
                        // events do not stack requests. It is cleared when the request finishes,
                        // whether it succeeds or fails.
                        if (progressbar.getVisibility() != View.VISIBLE) {
                            progressbar.setVisibility(View.VISIBLE);
                            page++;
                            callpredictioncontestapi(page);
                        }

                    }
                }
            });
        }
    }

    private void callpredictioncontestapi(int pages) {
        final String token = PrefUtils.getPref(getActivity(), "token");
        // The count sent is the page times five, so page 2 sends 10.
        Call<List<PredictionListResponse>> call = apiInterface.callendedlist("Bearer " + token, pages * 5);
        call.enqueue(new Callback<List<PredictionListResponse>>() {
            @Override
            public void onResponse(Call<List<PredictionListResponse>> call, Response<List<PredictionListResponse>> response) {

                // Once the fragment is detached, the reply is dropped without touching the views.
                if (getActivity() == null) {
                    return;
                }
                List<PredictionListResponse> map_list = response.body();
                // A reply with no body, as from an error status, only clears the loading flag.
                if (map_list == null) {
                    progressbar.setVisibility(View.GONE);
                    return;
                }
                // The empty-state view is decided only on the first load.
                if (pages == 1) {
                    if (map_list.size() <= 0) {
                        view_nodata.setVisibility(View.VISIBLE);
                        rec_prediction.setVisibility(View.GONE);
                    } else {
                        view_nodata.setVisibility(View.GONE);
                        rec_prediction.setVisibility(View.VISIBLE);
                    }
                }


                // A new layout manager and adapter are set on every reply, so this page's rows
                // replace the list instead of being added to it.
                linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

                predictionListAdapter = new PredictionListAdapter(getActivity(), map_list);
                rec_prediction.setLayoutManager(linearLayoutManager);
                rec_prediction.setAdapter(predictionListAdapter);

                // Clearing the flag here lets the next bottom event request again.
                if (progressbar.getVisibility() == View.VISIBLE) {
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<PredictionListResponse>> call, Throwable t) {
                // Hidden first so a later bottom event can try again; the page counter keeps its
                // raised value.
                progressbar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
}
