/*
 * Builds one full-bleed image page per entry of the static Reward_Fragment.arrayList. It reads the
 * list's size and elements directly each time, so the pager follows the list's current contents.
 * Each page is a new ImageView added to the container and later removed as the same object, which
 * isViewFromObject matches by identity.
 */
package com.obtevex.huntapp.Utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obtevex.huntapp.Activity.Deals.Fragments.Reward_Fragment;

import java.util.List;

/** The coin-toss carousel: one page per drawable id in Reward_Fragment.arrayList. */
public class CoinSliderAdapter extends PagerAdapter {
    private final Context context;

    public CoinSliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each element must be an Integer drawable resource id, or the cast fails. The list is passed
     * in rather than read from the fragment here.
     */
    static Object page(Context context, ViewGroup container, List<?> images, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource((Integer) images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return Reward_Fragment.arrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return page(context, container, Reward_Fragment.arrayList, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
