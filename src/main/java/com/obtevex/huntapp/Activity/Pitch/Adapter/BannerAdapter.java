/*
 * Shows a RecyclerView of banner images, one row per list entry. Each entry is a drawable resource
 * id, and Glide applies it as the placeholder of the row's image view.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtevex.huntapp.R;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {
    private  Activity activity;
    /**
     * The constructor accepts a raw list, so its entries must be Integers for binding to work.
     */
    private  ArrayList<Integer> map_list;

    public BannerAdapter(Activity activity, ArrayList map_list) {
        this.map_list = map_list;
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itembannner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(activity).load("").apply(new RequestOptions().placeholder(map_list.get(position))).into(holder.iv_hotdeal);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (map_list == null) ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_hotdeal;


        public ViewHolder(View itemView) {
            super(itemView);

            iv_hotdeal = (ImageView)  itemView.findViewById(R.id.doubleSpanImageView);

        }
    }




}
