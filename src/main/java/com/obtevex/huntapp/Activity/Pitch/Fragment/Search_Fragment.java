/*
 * Searches posts and people as the user types. initializedwidget binds the views, sets up both
 * vertical lists and the tab handlers, and adds a text watcher. Each non-empty change sends two
 * requests, callsearchpostapi and callsearchprofileapi, built from the same searchbody. Each reply
 * fills its own list only if the search field still holds the text the request was sent for. The
 * Posts and People tabs only recolour through selecttab and switch which list is visible, so a tab
 * change sends no request.
 */
package com.obtevex.huntapp.Activity.Pitch.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PostSearchAdapter;
import com.obtevex.huntapp.Activity.Pitch.Adapter.ProfileSearchAdapter;
import com.obtevex.huntapp.Models.PostSearchResponse;
import com.obtevex.huntapp.Models.ProfileSearch_Response;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search screen opened from the home feed. Each change of the search text asks for matching posts
 * and people; the Posts/People tabs choose which list is shown.
 */
public class Search_Fragment extends Fragment {

    ApiInterface apiInterface;
    TextInputEditText et_search;
    ImageView iv_back;
    TextView tv_post, tv_people;
    RecyclerView rec_post, rec_people;

    public Search_Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget(view);
        return view;
    }

    private void initializedwidget(View view) {
        et_search = (TextInputEditText) view.findViewById(R.id.et_search);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_post = (TextView) view.findViewById(R.id.tv_post);
        tv_people = (TextView) view.findViewById(R.id.tv_people);
        rec_post = (RecyclerView) view.findViewById(R.id.rec_post);
        rec_people = (RecyclerView) view.findViewById(R.id.rec_people);
        // Both lists get their layout manager here, before any adapter arrives from a reply.
        rec_post.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rec_people.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        tv_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tabs are recoloured first, then this tab's list is shown and the other is
                // hidden. The People handler mirrors this.
                selecttab(tv_post, tv_people);
                rec_post.setVisibility(View.VISIBLE);
                rec_people.setVisibility(View.GONE);
            }
        });
        tv_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecttab(tv_people, tv_post);
                rec_people.setVisibility(View.VISIBLE);
                rec_post.setVisibility(View.GONE);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so spaces alone never send a request, and the same trimmed
                // form is compared when replies arrive.
                String text = s.toString().trim();
                // When the field is emptied, no request goes out and both lists keep their last
                // results.
                if (text.length() > 0) {
                    callsearchpostapi(text);
                    callsearchprofileapi(text);
                }
            }
        });
        // Posts is marked as chosen at start. Only the colours change here, so which list is
        // visible first comes from the layout.
        selecttab(tv_post, tv_people);
    }

    /**
     * The chosen tab gets white_dual text on bluedark_yellow, and the other gets black_dual text
     * on white_dual.
     */
    private void selecttab(TextView selected, TextView other) {
        selected.setTextColor(getResources().getColor(R.color.white_dual));
        selected.setBackgroundColor(getResources().getColor(R.color.bluedark_yellow));
        other.setTextColor(getResources().getColor(R.color.black_dual));
        other.setBackgroundColor(getResources().getColor(R.color.white_dual));
    }

    /**
     * Every search asks for page 1 with 10 results per page, and no later page is ever asked for
     * here.
     */
    private HashMap searchbody(String text) {
        HashMap hashMap = new HashMap();
        hashMap.put("pageNumber", 1);
        hashMap.put("pagePerSize", 10);
        hashMap.put("searchText", text);
        return hashMap;
    }

    private void callsearchpostapi(String text) {
        String token = PrefUtils.getPref(getActivity(), "token");
        apiInterface.search("Bearer " + token, searchbody(text)).enqueue(new Callback<List<PostSearchResponse>>() {
            @Override
            public void onResponse(Call<List<PostSearchResponse>> call, Response<List<PostSearchResponse>> response) {
                // A reply for an older text is dropped, so the list matches what is typed now.
                if (getActivity() == null || !text.equals(et_search.getText().toString().trim())) {
                    return;
                }
                // A null body, e.g. from an error status, leaves the post list as it was.
                List<PostSearchResponse> data = response.body();
                if (data != null) {
                    rec_post.setAdapter(new PostSearchAdapter(getActivity(), data));
                }
            }

            @Override
            public void onFailure(Call<List<PostSearchResponse>> call, Throwable t) {
                // A failed request is only logged, and the list keeps its previous results.
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }

    private void callsearchprofileapi(String text) {
        String token = PrefUtils.getPref(getActivity(), "token");
        apiInterface.searchprofile("Bearer " + token, searchbody(text)).enqueue(new Callback<List<ProfileSearch_Response>>() {
            @Override
            public void onResponse(Call<List<ProfileSearch_Response>> call, Response<List<ProfileSearch_Response>> response) {
                // For example, typing "ab" then "abc" sends two searches. If the "ab" reply
                // arrives while the field holds "abc", it is ignored here.
                if (getActivity() == null || !text.equals(et_search.getText().toString().trim())) {
                    return;
                }
                List<ProfileSearch_Response> data = response.body();
                if (data != null) {
                    rec_people.setAdapter(new ProfileSearchAdapter(getActivity(), data));
                }
            }

            @Override
            public void onFailure(Call<List<ProfileSearch_Response>> call, Throwable t) {
                // A failed request is only logged, and the people list keeps its previous results.
                Log.e("onFailure: ", "" + t.getLocalizedMessage());
            }
        });
    }
}
