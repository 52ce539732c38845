/*
 * Fetches the player list for the first team of the match chosen in SelectPlayerActivity and shows
 * it as a vertical list. onCreateView inflates the layout and builds the Retrofit service. It then
 * calls initializedWidget, which finds the RecyclerView and starts the request. The asynchronous
 * callback attaches a TeamoneAdapter and a LinearLayoutManager only when the server returns at
 * least one player.
 */
package com.obtevex.huntapp.Activity.Fantasy.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Fantasy.activity.SelectPlayerActivity;
import com.obtevex.huntapp.Activity.Fantasy.adapter.TeamoneAdapter;
import com.obtevex.huntapp.Models.AllPlayerListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamoneFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ApiInterface apiInterface;
    private String mParam1;
    private String mParam2;

    RecyclerView rec_team1;
    TeamoneAdapter teamoneAdapter;

    public TeamoneFragment() {
    }

    /**
     * Stores both strings in the arguments Bundle, which onCreate reads back under the same keys,
     * so they are still there when the framework recreates the fragment.
     */
    public static TeamoneFragment newInstance(String param1, String param2) {
        TeamoneFragment fragment = new TeamoneFragment();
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
        View view = inflater.inflate(R.layout.fragment_teamone, container, false);
        // The service must exist before initializedWidget runs, because that call sends the
        // request through apiInterface at once.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedWidget(view);
        return view;
    }

    private void initializedWidget(View view) {
        rec_team1 = (RecyclerView) view.findViewById(R.id.rec_team1);

        callgetallplayerData();
    }

    private void callgetallplayerData() {

        String token = PrefUtils.getPref(getActivity(), "token");
        String auth = "Bearer " + token;

        // The match id and team are read from static fields of SelectPlayerActivity at call time,
        // so they must be set before this fragment's view is created.
        apiInterface.getAllPlayyerlist(auth,SelectPlayerActivity.ID,SelectPlayerActivity.Team1).enqueue(new Callback<List<AllPlayerListResponse>>() {
            @Override
            public void onResponse(Call<List<AllPlayerListResponse>> call, Response<List<AllPlayerListResponse>> response) {
                List<AllPlayerListResponse> responselist = response.body();

                // A null body, as Retrofit gives for an error status, or an empty list leaves the
                // RecyclerView without an adapter, so nothing is shown.
                if (responselist != null && responselist.size() > 0) {

                    teamoneAdapter = new TeamoneAdapter(getActivity(), responselist);
                    rec_team1.setAdapter(teamoneAdapter);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    rec_team1.setLayoutManager(layoutManager);
                }

            }

            @Override
            public void onFailure(Call<List<AllPlayerListResponse>> call, Throwable t) {
                // String.valueOf turns a null message into the text null, so Log.e always receives
                // a string.
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                call.cancel();
            }
        });
    }


}
