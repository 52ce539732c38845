package com.obtevex.huntapp.Utility;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** For a list nested in another list: the outer list does the vertical scrolling. */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
