/*
 * Serves the prediction carousel pages from the static list
 * PredictionMain_Activity.arrayList_pred, and leaves the building of each page to
 * CoinSliderAdapter.page. The count is read from that list on every call, so the adapter holds no
 * copy of its own. Each page's key object is the page View itself, which destroyItem removes and
 * isViewFromObject compares by identity.
 */
package com.obtevex.huntapp.Utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obtevex.huntapp.Activity.Predicitions.activity.PredictionMain_Activity;

/** The prediction carousel: one page per drawable id in PredictionMain_Activity.arrayList_pred. */
public class PredictionSliderAdapter extends PagerAdapter {
    private final Context context;

    public PredictionSliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Follows the static list's current size; by PagerAdapter's contract, changes to the list
        // need notifyDataSetChanged.
        return PredictionMain_Activity.arrayList_pred.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Whatever page returns is the key object; destroyItem casts it to View, so it must be the
        // page's View.
        return CoinSliderAdapter.page(context, container, PredictionMain_Activity.arrayList_pred, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check holds because the key object is the page View itself.
        return view == object;
    }
}
