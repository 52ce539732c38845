/*
 * Shows the categories by pairing, at each index, a name from map_list with an icon from
 * categoryiconlist, which Glide loads. Tapping a card opens AllProductListActivity with that name
 * as the "category" extra. The two lists are parallel and must line up index by index.
 */
package com.obtevex.huntapp.Activity.MarketPlace.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.MarketPlace.activity.AllProductListActivity;
import com.obtevex.huntapp.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Raw lists: names are turned into text with toString, and icon entries are passed to Glide
     * unchanged, so any type Glide accepts as a model will work.
     */
    private ArrayList map_list,categoryiconlist;

    public CategoryAdapter(Activity activity, ArrayList map_list, ArrayList categoryiconlist) {
        this.activity = activity;
        this.map_list = map_list;
        this.categoryiconlist = categoryiconlist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_catname.setText(map_list.get(position).toString());
        Glide.with(activity).load(categoryiconlist.get(position)).into(holder.iv_catlogo);
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same toString text that the row displays is sent as the filter value.
                activity.startActivity(new Intent(activity, AllProductListActivity.class).putExtra("category",map_list.get(position).toString()));
            }
        });
    }
    public int getItemCount() {
        // The count comes from the icon list. The name list therefore needs at least as many
        // entries, or binding the later rows throws IndexOutOfBoundsException.
        return categoryiconlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView card_main;
        ImageView iv_catlogo;
        TextView tv_catname;

        public ViewHolder(View view) {
            super(view);

            iv_catlogo=view.findViewById(R.id.iv_catlogo);
            card_main=view.findViewById(R.id.card_main);
            tv_catname=view.findViewById(R.id.tv_catname);

        }
    }
}
