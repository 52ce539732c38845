/*
 * Acts as a container that puts one of two child fragments into R.id.dealFrame, chosen by the
 * "from" argument read in onCreate.
 */
package com.obtevex.huntapp.Activity.Deals.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obtevex.huntapp.R;

public class DealFragment extends Fragment {

    /**
     * The default of "Deals" means a missing argument shows the deals list.
     */
    String from = "Deals";

    public DealFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the arguments bundle and the key can be absent, and each case keeps the default.
        if (getArguments() != null && getArguments().getString("from") != null) {
            from = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal, container, false);
        // "Arena" shows the rewards hub, anything else the deals list.
        if (savedInstanceState == null) {
            // The child is added only on first creation. After recreation, the child fragment
            // manager restores the child it had, and replacing it again would reset that child's
            // state.
            Fragment fragment = from.equalsIgnoreCase("Arena") ? new Reward_Fragment() : new NewDealsFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.dealFrame, fragment).commit();
        }
        return view;
    }
}
