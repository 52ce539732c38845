/*
 * Hosts the challenge list screen. onCreate copies the "totalrun" argument into the header.
 * onCreateView creates the API client and wires the widgets. Every onResume fetches the challenge
 * list with the stored bearer token. Each non-null response body gets a fresh ChallengeAdapter on
 * the RecyclerView. The info card toggles the rules card, which starts hidden, and the back icon
 * triggers the host activity's back action.
 */
package com.obtevex.huntapp.Activity.Challenges.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Challenges.Adapter.ChallengeAdapter;
import com.obtevex.huntapp.Models.ChallangeListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeList_Fragment extends Fragment {


  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  /**
   * Read from the "totalrun" argument in onCreate, and null when there are no arguments or that
   * key is absent.
   */
  String Total_runs;
  ApiInterface apiInterface;
  ChallengeAdapter challengeAdapter;
  LinearLayoutManager lm;
  RecyclerView rec_challanges;
  TextView tv_totalruns;
  MaterialCardView card_rules;
  MaterialCardView card_info;
  ImageView iv_back;
  private String mParam1;
  private String mParam2;

  public ChallengeList_Fragment() {
  }

  /**
   * Puts only the two param keys into the arguments. The "totalrun" value that the header shows is
   * a separate key that this factory does not add.
   */
  public static ChallengeList_Fragment newInstance(String param1, String param2) {
    ChallengeList_Fragment fragment = new ChallengeList_Fragment();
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
      Total_runs = getArguments().getString("totalrun");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view;
    view = inflater.inflate(R.layout.fragment_challenge_list, container, false);
    // The client is created here because onCreateView runs before onResume, and onResume calls
    // getallchallangedata, which uses it.
    apiInterface = ApiClient.getClient().create(ApiInterface.class);
    initializedWidget(view);
    return view;
  }

  @Override
  public void onResume() {
    // The request starts on every resume, so the list reloads each time the fragment comes back
    // into view, for example after returning from another screen.
    getallchallangedata();
    super.onResume();

  }

  private void getallchallangedata() {
    CommandMethod.showProgressDialog(getActivity());
    String s = PrefUtils.getPref(getActivity(), "token");

    Call<List<ChallangeListResponse>> responseCall = apiInterface.getchallangeList("Bearer " + s);
    responseCall.enqueue(new Callback<List<ChallangeListResponse>>() {
      @Override
      public void onResponse(Call<List<ChallangeListResponse>> call, Response<List<ChallangeListResponse>> response) {
        CommandMethod.hideProgressDialog(getActivity());
        List<ChallangeListResponse> list = response.body();
        // A missing body leaves whatever list was shown before; an empty list clears it.
        if (list != null) {
          try {
            // A new layout manager and adapter are built for each successful body. Each one fully
            // replaces the adapter shown before.
            lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rec_challanges.setLayoutManager(lm);
            challengeAdapter = new ChallengeAdapter(getActivity(), list);
            rec_challanges.setAdapter(challengeAdapter);
          } catch (Exception e) {
            // Any exception while attaching the list is only logged, and the previously shown list
            // stays.
            Log.e("onResponse: ", e.getLocalizedMessage());
          }
        }


      }

      @Override
      public void onFailure(Call<List<ChallangeListResponse>> call, Throwable t) {
        // A failed request only hides the progress dialog and leaves the current list as it was.
        CommandMethod.hideProgressDialog(getActivity());

      }
    });
  }

  private void initializedWidget(View view) {
    rec_challanges = view.findViewById(R.id.rec_challanges);
    tv_totalruns = view.findViewById(R.id.tv_totalruns);
    card_rules = view.findViewById(R.id.card_rules);
    card_info = view.findViewById(R.id.card_info);
    iv_back = view.findViewById(R.id.iv_back);
    // Total_runs is already set here because onCreate runs before onCreateView.
    tv_totalruns.setText(Total_runs);
    card_rules.setVisibility(View.GONE);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
    // The rules card is hidden when the view is created, and each tap on the info card flips it
    // between visible and gone.
    card_info.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (card_rules.getVisibility() == View.GONE) {
          card_rules.setVisibility(View.VISIBLE);
        } else {
          card_rules.setVisibility(View.GONE);

        }
      }
    });
  }
}
