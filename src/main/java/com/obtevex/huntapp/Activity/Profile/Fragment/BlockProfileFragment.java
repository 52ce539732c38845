package com.obtevex.huntapp.Activity.Profile.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obtevex.huntapp.R;

/**
 * The single page the profile pager shows for a blocked profile, in place of Posts and
 * Highlights.
 */
public class BlockProfileFragment extends Fragment {

    public BlockProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_block_profile, container, false);
    }
}
