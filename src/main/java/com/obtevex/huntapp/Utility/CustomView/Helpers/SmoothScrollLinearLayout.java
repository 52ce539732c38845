/*
 * A LinearLayoutManager that adds no behaviour of its own; it only passes orientation and reverse
 * layout to the base constructor.
 */
package com.obtevex.huntapp.Utility.CustomView.Helpers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SmoothScrollLinearLayout extends LinearLayoutManager {

    public SmoothScrollLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
