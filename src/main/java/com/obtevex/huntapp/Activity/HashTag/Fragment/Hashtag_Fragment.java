/*
 * Shows the posts that carry one hashtag, read from the "tag" argument, above a horizontal strip
 * of trending hashtags. onCreateView builds the API client and reads the tag before
 * initializedwidget wires the views and starts two independent requests. The hashtag request
 * returns pitch ids. Those ids are posted to a second endpoint, whose list feeds PostAdapter and
 * the count label. The Top and Recent tabs restyle themselves and reverse the shared
 * AllFeedResponses in place, and sortedTab records which tab did so last. Each new load resets
 * sortedTab.
 */
package com.obtevex.huntapp.Activity.HashTag.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Pitch.Adapter.PostAdapter;
import com.obtevex.huntapp.Activity.Pitch.Adapter.TrendingHashtagAdapter;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.HashTagTextResponse;
import com.obtevex.huntapp.Models.TrendingHashtagResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Hashtag_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ApiInterface apiInterface;
    String tag;
    TextView tv_hashtagname, tv_hashtagcount, tv_top, tv_recent;
    RecyclerView rec_hashtagtrending2, rec_hashpost;
    TrendingHashtagAdapter tt;
    PostAdapter postAdapter;
    TrendingHashtagResponse data;
    /**
     * Number of pitches in the last loaded list, shown in the count label.
     */
    int tagsize;
    ImageView iv_back;
    /**
     * List from the last pitch request, reversed in place by the tabs before postAdapter is
     * notified; null until that request returns a body.
     */
    List<AllFeedResponse> AllFeedResponses;
    /** The tab whose tap last reversed AllFeedResponses; null for a list as the server sent it. */
    TextView sortedTab;
    private String mParam1;
    private String mParam2;

    public Hashtag_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Hashtag_Fragment.
     */
    public static Hashtag_Fragment newInstance(String param1, String param2) {
        Hashtag_Fragment fragment = new Hashtag_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_hashtag, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The tag comes from the "tag" argument key, which newInstance does not set, so the caller
        // must add it to the arguments.
        tag = getArguments().getString("tag");
        // Runs after the client and tag are set, because it starts requests that use both.
        initializedwidget(view);

        return view;
    }

    private void initializedwidget(View view) {
        tv_hashtagname = (TextView) view.findViewById(R.id.tv_hashtagname);
        tv_hashtagcount = (TextView) view.findViewById(R.id.tv_hashtagcount);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_recent = (TextView) view.findViewById(R.id.tv_recent);
        rec_hashtagtrending2 = (RecyclerView) view.findViewById(R.id.rec_hashtagtrending);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        rec_hashpost = (RecyclerView) view.findViewById(R.id.rec_hashpost);
        tv_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen tab gets white_dual text on bluedark_yellow; the other tab gets
                // black_dual text on white_dual.
                tv_recent.setTextColor(getResources().getColor(R.color.white_dual));
                tv_recent.setBackgroundColor(getResources().getColor(R.color.bluedark_yellow));
                tv_top.setTextColor(getResources().getColor(R.color.black_dual));
                tv_top.setBackgroundColor(getResources().getColor(R.color.white_dual));
                // Top and Recent both reverse the list, unless this tab's tap did so last, so
                // tapping the same tab twice keeps its order.
                if (AllFeedResponses != null && postAdapter != null && sortedTab != tv_recent) {
                    // Example with server order [A,B,C]: tapping Recent gives [C,B,A], tapping
                    // Recent again changes nothing, and tapping Top gives [A,B,C] again.
                    Collections.reverse(AllFeedResponses);
                    postAdapter.notifyDataSetChanged();
                    sortedTab = tv_recent;
                }
            }
        });
        tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_top.setTextColor(getResources().getColor(R.color.white_dual));
                tv_top.setBackgroundColor(getResources().getColor(R.color.bluedark_yellow));
                tv_recent.setTextColor(getResources().getColor(R.color.black_dual));
                tv_recent.setBackgroundColor(getResources().getColor(R.color.white_dual));
                // Before the list loads, the null checks make a tap only restyle the tabs.
                if (AllFeedResponses != null && postAdapter != null && sortedTab != tv_top) {
                    Collections.reverse(AllFeedResponses);
                    postAdapter.notifyDataSetChanged();
                    sortedTab = tv_top;
                }

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // For example, tag "run" is shown as "#run".
        tv_hashtagname.setText("#" + tag);
        // The two requests are independent, and their replies may arrive in either order.
        calltrendinghashtag();
        calltaghashtag();
    }

    private void calltrendinghashtag() {
        String token = PrefUtils.getPref(getActivity(), "token");
        Call<TrendingHashtagResponse> call = apiInterface.gethashlist("Bearer " + token);
        call.enqueue(new Callback<TrendingHashtagResponse>() {
            @Override
            public void onResponse(Call<TrendingHashtagResponse> call, Response<TrendingHashtagResponse> response) {
                try {
                    data = response.body();
                    // A null body throws here; the exception is caught and logged, and the strip
                    // stays empty.
                    if (data.getData() != null) {
                        tt = new TrendingHashtagAdapter(getActivity(), data.getData());
                        rec_hashtagtrending2.setAdapter(tt);
                        // Trending tags scroll sideways.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                        rec_hashtagtrending2.setLayoutManager(layoutManager);
                    }
                } catch (Exception e) {
                    Log.e("onResponse: ", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<TrendingHashtagResponse> call, Throwable t) {

            }
        });
    }


    private void calltaghashtag() {
        String token = PrefUtils.getPref(getActivity(), "token");
        Call<HashTagTextResponse> call = apiInterface.gethashtagtext("Bearer " + token, tag);
        call.enqueue(new Callback<HashTagTextResponse>() {
            @Override
            public void onResponse(Call<HashTagTextResponse> call, Response<HashTagTextResponse> response) {
                try {
                    ArrayList<String> list = new ArrayList<>();
                    HashTagTextResponse data = response.body();
                    // With no entries, the pitch request is never sent, so the post list and the
                    // count label are not filled in.
                    if (data.getData() != null && data.getData().size() > 0) {
                        for (int i = 0; i < data.getData().size(); i++) {
                            // Collects pitch ids in the order the server returned them.
                            list.add(data.getData().get(i).getPitchId());
                        }
                        try {
                            // The inner catch turns a failure while building or enqueueing the
                            // pitch request into a toast.
                            callgetpitchapi(list);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "error: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("onResponse: ", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<HashTagTextResponse> call, Throwable t) {
            }
        });
    }

    private void callgetpitchapi(ArrayList<String> list) {
        // The dialog stays up until either pitch callback runs.
        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");
        HashMap map = new HashMap<>();
        // A raw map is used because its value is a list, so the body is {"pitchIds": [id, ...]}.
        map.put("pitchIds", list);
        Call<List<AllFeedResponse>> call = apiInterface.getpitchfromhash("Bearer " + token, map);
        call.enqueue(new Callback<List<AllFeedResponse>>() {
            @Override
            public void onResponse(Call<List<AllFeedResponse>> call, Response<List<AllFeedResponse>> response) {
                CommandMethod.hideProgressDialog(getActivity());
                AllFeedResponses = response.body();
                // Cleared with each new list, so the next tab tap reverses it whichever tab is
                // tapped.
                sortedTab = null;
                if (AllFeedResponses != null) {
                    tagsize = AllFeedResponses.size();
                    // For example, three pitches show as "3 Pitch".
                    tv_hashtagcount.setText(tagsize + " Pitch");
                    // Each load makes a new adapter over the new list instead of updating the old
                    // one.
                    postAdapter = new PostAdapter(getActivity(), AllFeedResponses);
                    rec_hashpost.setAdapter(postAdapter);
                    LinearLayoutManager lnl1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                    rec_hashpost.setLayoutManager(lnl1);
                }
            }

            @Override
            public void onFailure(Call<List<AllFeedResponse>> call, Throwable t) {
                // On failure, only the dialog is hidden; any earlier list and count stay shown.
                CommandMethod.hideProgressDialog(getActivity());
            }
        });
    }
}
