/*
 * Shows a list of image URLs with Glide, one row each, using the placeholder both while loading
 * and on error. Each tap passes that URL, together with the position and data value given to the
 * constructor, to the OnSubItemClickListener, with an empty string as the last argument.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private List<String> map_list;
    private Activity activity;
    private OnSubItemClickListener listener;
    /**
     * The position given to the constructor; the same value is sent with every tap from this
     * adapter.
     */
    Integer adapterpositon;
    /**
     * An extra value given to the constructor and sent unchanged with every tap.
     */
    Integer data;


    public ImageAdapter(Activity activity, List<String> map_list, Integer data, int position, OnSubItemClickListener listener) {
        this.map_list = map_list;
        this.activity = activity;
        this.data = data;
        this.adapterpositon = position;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_post, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (map_list.size() > 0) {
            Glide.with(activity)

                    .load(map_list.get(position).toString())
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.iv_img);


        }
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onItemClicked: ", "000");
                // The URL is read from the list again at tap time, by the position this row was
                // bound at.
                onItemClicked(map_list.get(position).toString(), adapterpositon, data, "");

            }
        });


    }

    /**
     * Both Integer fields are unboxed to int here, so data must not be null when a tap happens; a
     * null listener drops the tap.
     */
    private void onItemClicked(String s, int adapterpositon, int data, String from) {
        Log.e("onItemClicked: ", "111");

        if (listener != null) {
            listener.onSubItemClick(s, adapterpositon, data, from);
        }
    }


    @Override
    public int getItemCount() {
        return map_list == null ? 0 : map_list.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_img = itemView.findViewById(R.id.iv_img);

        }

    }


}
