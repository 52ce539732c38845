/*
 * A single-method callback that passes a CommentAdapter row holder to onRecyclerViewEmpty.
 */
package com.obtevex.huntapp.Activity.Pitch;

import com.obtevex.huntapp.Activity.Pitch.Adapter.CommentAdapter;

public interface NestedRecyclerViewRemove {

    void onRecyclerViewEmpty(CommentAdapter.ViewHolder holder);
}
