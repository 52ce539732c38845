/*
 * Base binding for the story screen: it holds the image, the reverse and skip views, and the
 * StoriesProgressView. All four are set once in the constructor by the subclass, which looks them
 * up from the layout.
 */
package com.obtevex.huntapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public abstract class ActivityStoryViewBinding extends ViewDataBinding {
    @NonNull public final ImageView image;
    @NonNull public final View reverse;
    @NonNull public final View skip;
    @NonNull public final StoriesProgressView stories;

    /**
     * The subclass passes the views in this order; reverse and skip are both View, so swapping
     * them would still compile but wire them wrongly.
     */
    protected ActivityStoryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, View reverse, View skip, StoriesProgressView stories) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.reverse = reverse;
        this.skip = skip;
        this.stories = stories;
    }
}
