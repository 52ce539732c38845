/*
 * Fetches and shows the second team's player list in the same way as the first-team fragment,
 * using SelectPlayerActivity.ID and Team2 and the rec_team2 RecyclerView. onCreateView creates the
 * Retrofit service, then initializedWidget looks up the list and sends the request. When the
 * response holds players, the adapter and a vertical LinearLayoutManager are attached 700 ms later
 * from a Handler, not at once.
 */
package com.obtevex.huntapp.Activity.Fantasy.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Fantasy.activity.SelectPlayerActivity;
import com.obtevex.huntapp.Activity.Fantasy.adapter.TeamtwoAdapter;
import com.obtevex.huntapp.Models.AllPlayerListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamtwoFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ApiInterface apiInterface;
    private String mParam1;
    private String mParam2;

    /**
     * Bound to the rec_team2 view in initializedWidget.
     */
    RecyclerView rec_team1;
    TeamtwoAdapter teamoneAdapter;

    public TeamtwoFragment() {
    }

    /**
     * Packs the two strings into the arguments Bundle, which onCreate unpacks into mParam1 and
     * mParam2.
     */
    public static TeamtwoFragment newInstance(String param1, String param2) {
        TeamtwoFragment fragment = new TeamtwoFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamtwo, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedWidget(view);
        return view;
    }

    private void initializedWidget(View view) {
        rec_team1 = (RecyclerView) view.findViewById(R.id.rec_team2);

        callgetallplayerData();
    }

    private void callgetallplayerData() {

        String token = PrefUtils.getPref(getActivity(), "token");
        String auth = "Bearer " + token;

        // Reads the shared static match id and Team2 at call time, and sends the stored token as a
        // Bearer header.
        apiInterface.getAllPlayyerlist(auth,SelectPlayerActivity.ID,SelectPlayerActivity.Team2).enqueue(new Callback<List<AllPlayerListResponse>>() {
            @Override
            public void onResponse(Call<List<AllPlayerListResponse>> call, Response<List<AllPlayerListResponse>> response) {
                List<AllPlayerListResponse> responselist = response.body();

                // Nothing is scheduled for a null or empty body, so the list stays without an
                // adapter.
                if (responselist != null && responselist.size() > 0) {

                    // The Handler is created inside the callback, which Retrofit runs on the main
                    // thread, so the Runnable also runs there and may touch the views.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            teamoneAdapter = new TeamtwoAdapter(getActivity(), responselist);
                            rec_team1.setAdapter(teamoneAdapter);

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            rec_team1.setLayoutManager(layoutManager);
                        }
                    },700);
                }

            }

            @Override
            public void onFailure(Call<List<AllPlayerListResponse>> call, Throwable t) {
                // Logs the failure text, with a null message turned into the text null, and
                // cancels the call; the list stays empty.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                call.cancel();
            }
        });
    }


}
