/*
 * Maps layout resource ids to generated binding classes for two data-binding layouts,
 * activity_story_view and item_posts. getDataBinder turns the resource id into a small local
 * constant, checks that the root view's tag names the expected layout, and only then builds the
 * binding. getLayoutId does the reverse, from a tag string to the resource id.
 */
package com.obtevex.huntapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obtevex.huntapp.databinding.ActivityStoryViewBindingImpl;
import com.obtevex.huntapp.databinding.ItemPostsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYSTORYVIEW = 1;
    private static final int LAYOUT_ITEMPOSTS = 2;
    /**
     * Keys are R.layout ids and values are the local constants 1 and 2. Because SparseIntArray.get
     * returns 0 for a missing key, 0 means "not handled here".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_view, LAYOUT_ACTIVITYSTORYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_posts, LAYOUT_ITEMPOSTS);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_posts maps to 2, and any other layout id maps to 0. A result of 0
        // skips the block and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view must carry its generated layout tag. A null tag or a different tag
            // throws instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYSTORYVIEW:
                    if ("layout/activity_story_view_0".equals(tag)) {
                        return new ActivityStoryViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_story_view is invalid. Received: " + tag);
                case LAYOUT_ITEMPOSTS:
                    if ("layout/item_posts_0".equals(tag)) {
                        return new ItemPostsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_posts is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is bound from several root views, so this form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_story_view_0".equals(tag)) {
            return R.layout.activity_story_view;
        }
        if ("layout/item_posts_0".equals(tag)) {
            return R.layout.item_posts;
        }
        // Any tag other than the two known ones returns 0, meaning no layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Binding id 0 names the "_all" property. Every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
