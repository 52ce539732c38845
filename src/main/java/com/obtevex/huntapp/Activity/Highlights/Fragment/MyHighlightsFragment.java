/*
 * Shows one user's highlights in a horizontal list. onCreateView gets the HighlightViewModal
 * scoped to the host activity, and initializedWidget picks the user id and attaches
 * MyHighlightAdapter to highlightByIDResponseLis. Each onResume sends a new request and observes
 * its result. The observer refills highlightByIDResponseLis in place, which is the list given to
 * the adapter, and then notifies the adapter.
 */
package com.obtevex.huntapp.Activity.Highlights.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Highlights.ViewModels.HighlightViewModal;
import com.obtevex.huntapp.Activity.Highlights.adapter.MyHighlightAdapter;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Models.HighlightByIDResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHighlightsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rec_myhighlights;
    HighlightViewModal highlightViewModal;
    /**
     * Created once and only cleared and refilled afterwards, so it stays the same object that was
     * passed to MyHighlightAdapter.
     */
    List<HighlightByIDResponse> highlightByIDResponseLis = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    MyHighlightAdapter myHighlightAdapter;
    String UUid;
    /**
     * Keeps the LiveData observed last, so the next resume can detach that observer before it
     * observes the object the view model holds now.
     */
    LiveData<List<HighlightByIDResponse>> observedHighlights;

    public MyHighlightsFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the argument bundle, which Android keeps when it recreates the
     * fragment; onCreate reads them back into mParam1 and mParam2.
     */
    public static MyHighlightsFragment newInstance(String param1, String param2) {
        MyHighlightsFragment fragment = new MyHighlightsFragment();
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
        View view =inflater.inflate(R.layout.fragment_my_highlights, container, false);
        // Passing the activity rather than the fragment returns the instance owned by the host
        // activity, so other screens in the same activity share its LiveData fields.
        highlightViewModal = ViewModelProviders.of(getActivity()).get(HighlightViewModal.class);
        initializedWidget(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        gethighlightData();
    }

    private void initializedWidget(View view) {
        rec_myhighlights=view.findViewById(R.id.rec_myhighlights);

        // The id saved in preferences under "userid" is the fallback when no other profile id is
        // set.
        String uuid = PrefUtils.getPref(getActivity(),"userid");

        // The host picks which static id is read: Profile_Activity.userId inside Profile_Activity,
        // ProfileFragment.userId anywhere else. In both cases the text "null", in any letter case,
        // falls back to the stored id.
        if (getActivity() instanceof Profile_Activity){
            if (Profile_Activity.userId.equalsIgnoreCase("null")){
                UUid = uuid;
            }else {
                UUid = Profile_Activity.userId;
            }

        }else {
            if (ProfileFragment.userId.equalsIgnoreCase("null")){
                UUid = uuid;
            }else {
                UUid = ProfileFragment.userId;
            }
        }

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
        rec_myhighlights.setLayoutManager(linearLayoutManager);
        // The adapter receives UUid here, so the id has to be resolved above before this line
        // runs.
        myHighlightAdapter=new MyHighlightAdapter(getActivity(),highlightByIDResponseLis,UUid);
        rec_myhighlights.setAdapter(myHighlightAdapter);

    }

    /**
     * Runs on every resume, so each return to the fragment starts a new request and replaces the
     * previous observer.
     */
    private void gethighlightData() {
        String token =PrefUtils.getPref(getActivity(),"token");
        // The request must come before getHighlightlivedata(), because gethighlightbyiddata swaps
        // the view model's field for a new LiveData. Reading the field first would observe the old
        // object, which this request does not feed.
        highlightViewModal.gethighlightbyiddata("Bearer " + token,UUid);

        // The observer is bound to the fragment's view lifecycle, so it is removed with the view.
        if (observedHighlights != null) {
            observedHighlights.removeObservers(getViewLifecycleOwner());
        }
        observedHighlights = highlightViewModal.getHighlightlivedata();
        observedHighlights.observe(getViewLifecycleOwner(), new Observer<List<HighlightByIDResponse>>() {
            @Override
            public void onChanged(List<HighlightByIDResponse> data) {
                // An empty result clears the previous items from the screen.
                if (data != null){
                    Log.e("onChanged: ",""+data.size());
                    // Clearing and refilling, rather than assigning data, keeps the list object
                    // the adapter was built with.
                    highlightByIDResponseLis.clear();
                    highlightByIDResponseLis.addAll(data);
                    myHighlightAdapter.notifyDataSetChanged();

                }
            }
        });

    }
}
