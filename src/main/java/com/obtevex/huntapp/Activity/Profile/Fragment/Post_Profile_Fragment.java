/*
 * Lists one user's posts page by page in a RecyclerView inside a NestedScrollView. onResume clears
 * the lists and asks for page 1. Scrolling to the bottom shows the progress bar and, through
 * loadMore, asks for the next page after a 600 ms delay. Replies are appended to fulldata, the
 * list given to the adapter, and each change is followed by a notify call. The user id comes from
 * preferences unless the static userId of Profile_Activity (when that is the host) or of
 * ProfileFragment holds something other than the text "null". A visible progress bar marks a page
 * load in progress and blocks further bottom-scroll loads.
 */
package com.obtevex.huntapp.Activity.Profile.Fragment;

import android.os.Bundle;
import android.os.Handler;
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

import com.obtevex.huntapp.Activity.Profile.Adapter.PostProfileAdapter;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Post_Profile_Fragment extends Fragment {
ProgressBar progresss;
    private String mParam1;
    private String mParam2;
    ApiInterface apiInterface;
    NestedScrollView nestedview;
    List<AllFeedResponse> data = new ArrayList<>();
    /**
     * The list given to the adapter at creation; rows are added or removed here and then announced
     * to the adapter.
     */
    List<AllFeedResponse> fulldata = new ArrayList<>();
    /**
     * Current page number. It grows with each bottom scroll and is reset to 1 in onResume, where
     * the lists are cleared.
     */
    int i=1;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    PostProfileAdapter postadapter;
    RecyclerView rec_postprofile;

    public static Post_Profile_Fragment newInstance(String param1, String param2) {
        Post_Profile_Fragment fragment = new Post_Profile_Fragment();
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

        View view = inflater.inflate(R.layout.fragment_post__profile_, container, false);
        initializedwidget(view);
        return view;
    }

    @Override
    public void onResume() {
        data.clear();
        fulldata.clear();
        // Notified right after clearing, so no stale rows remain on screen while page 1 loads.
        postadapter.notifyDataSetChanged();
        i = 1;
        // Always starts from page 1, matching the reset of i above.
        calluserpostapi(1);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Clearing on pause together with reloading on resume means the list is always rebuilt
        // from page 1 when the user returns.
        data.clear();
        fulldata.clear();
        postadapter.notifyDataSetChanged();
        super.onPause();
    }

    private void calluserpostapi(int page) {
        // A new ApiInterface is created on every page request.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String token = PrefUtils.getPref(getActivity(), "token");
        String userId = PrefUtils.getPref(getActivity(), "userid");
        // With a Profile_Activity host its static userId is used; with any other host,
        // ProfileFragment's static userId is used. In both cases the text "null" keeps the own id
        // from preferences.
        if (getActivity() instanceof Profile_Activity){
            if (!Profile_Activity.userId.equalsIgnoreCase("null")){
                userId=Profile_Activity.userId;
            }
        }else {
            if (!ProfileFragment.userId.equalsIgnoreCase("null")){
                userId=ProfileFragment.userId;
            }
        }
        // The page number is sent as a string, for example "2".
        Call<List<AllFeedResponse>> call = apiInterface.getuserfeed("Bearer " + token, userId, String.valueOf(page));
        call.enqueue(new Callback<List<AllFeedResponse>>() {
            @Override
            public void onResponse(Call<List<AllFeedResponse>> call, Response<List<AllFeedResponse>> response) {
                // A reply after the user left finds no view; onResume loads page 1 again on return.
                if (getView() == null) {
                    return;
                }
                List<AllFeedResponse> responses = response.body();
                if (responses != null) {
                    // A page-1 reply replaces the list, so a second page-1 request sent by a
                    // resume while the first was out does not list the posts twice.
                    if (page == 1) {
                        fulldata.clear();
                    }
                    if (responses.size() > 0) {
                        for (int i = 0; i < responses.size(); i++) {
                            fulldata.add(responses.get(i));
                        }
                        // Sizes match only when fulldata was empty before this reply, such as on
                        // page 1, so the whole list is refreshed.
                        if (responses.size() == fulldata.size()) {
                            postadapter.notifyDataSetChanged();
                        } else {
                            // For example, with 10 old and 10 new items, fulldata is 20 and this
                            // notifies rows 10 to 19 as inserted.
                            postadapter.notifyItemRangeInserted(fulldata.size() - responses.size(), responses.size());
                        }
                        // Hiding the spinner clears the bottom-scroll guard, so the next bottom
                        // scroll can load again.
                        if (progresss.getVisibility()==View.VISIBLE){
                            progresss.setVisibility(View.GONE);
                        }
                    } else {
                        if (progresss.getVisibility()==View.VISIBLE){
                            progresss.setVisibility(View.GONE);
                        }
                        // The page counter stays advanced, so a later bottom scroll asks for the
                        // page after this empty one.
                        Toast.makeText(getActivity(), "No more post", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An error status: the spinner goes and the next bottom scroll asks for this
                    // page again.
                    progresss.setVisibility(View.GONE);
                    // The counter steps back only if no later page was asked for meanwhile. For
                    // example, page 3 failing while i is 3 makes i 2, and the next scroll asks for
                    // 3 again.
                    if (page == i) {
                        i--;
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AllFeedResponse>> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                // As an error status: the spinner goes and the page steps back.
                onResponse(call, Response.success((List<AllFeedResponse>) null));
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }


    private void initializedwidget(View view) {
        rec_postprofile = view.findViewById(R.id.rec_postprofile);
        progresss=view.findViewById(R.id.progresss);
        nestedview=view.findViewById(R.id.nestedview);
        NestedScrollView scrollView = (NestedScrollView)view. findViewById(R.id.nestedview);
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY) {
                        Log.i("nested_sync", "Scroll DOWN");
                    }
                    if (scrollY < oldScrollY) {
                        Log.i("nested_sync", "Scroll UP");
                    }

                    if (scrollY == 0) {
                        Log.i("nested_sync", "TOP SCROLL");
                    }

                    // reached the bottom: show the progress bar and load the next page
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i("nested_sync", "BOTTOM SCROLL");
                        // A visible spinner means a load is already pending, so repeated bottom
                        // events start no extra requests.
                        if (progresss.getVisibility()!=View.VISIBLE) {
                            progresss.setVisibility(View.VISIBLE);
                            loadMore();
                        }
                    }
                }
            });
        }


        // The adapter is created here, so onResume and onPause must not run before onCreateView
        // has completed this method.
        postadapter = new PostProfileAdapter(getActivity(), fulldata);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rec_postprofile.setLayoutManager(layoutManager);
        rec_postprofile.setAdapter(postadapter);
    }
    private void loadMore() {
        // The page number is bumped before the request; a failed request steps it back.
        i++;
        // Waits 600 ms and then reads i at run time. The request is skipped if the view is gone by
        // then; the spinner stays visible in that case, but onResume resets the list anyway.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    calluserpostapi(i);
                }
            }
        }, 600);
    }
}
