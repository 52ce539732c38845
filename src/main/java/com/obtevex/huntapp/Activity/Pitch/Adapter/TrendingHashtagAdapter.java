/*
 * Shows trending hashtags as a numbered list and opens a hashtag screen on tap. Each row shows the
 * tag with a leading # and a one-based rank. Tapping a row builds a Hashtag_Fragment whose "tag"
 * argument is the plain text without the #. loadFragment then swaps that fragment into the host's
 * homeFrame container and adds a back-stack entry, so back returns to this list.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.HashTag.Fragment.Hashtag_Fragment;
import com.obtevex.huntapp.Models.TrendingHashtagResponse;
import com.obtevex.huntapp.R;

import java.util.List;

public class TrendingHashtagAdapter extends RecyclerView.Adapter<TrendingHashtagAdapter.ViewHolder> {
    private List<TrendingHashtagResponse.Datum> map_list;
    private Activity activity;

    public TrendingHashtagAdapter(Activity activity, List<TrendingHashtagResponse.Datum> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @Override
    public TrendingHashtagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trendinghashtag, parent, false);
        return new TrendingHashtagAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TrendingHashtagAdapter.ViewHolder holder, final int position) {
        holder.tv_title.setText("#"+map_list.get(position).getHashTagText());
        // The rank is the position plus one, padded with two spaces on each side, so position 0
        // shows "  1  ".
        holder.tv_rank.setText("  "+String.valueOf(position+1)+"  ");
        holder.line_hash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("tag",map_list.get(position).getHashTagText());
                Fragment fragment = new Hashtag_Fragment();
                fragment.setArguments(bundle);
                loadFragment(fragment);
            }
        });
    }
    /**
     * The host activity must be a FragmentActivity whose layout contains homeFrame, or the cast or
     * the replace fails. A null fragment is ignored, and the method returns false in every case.
     */
    public boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().replace(R.id.homeFrame, fragment).addToBackStack("tag").commit();
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank,tv_title;
        LinearLayout line_hash;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_rank=itemView.findViewById(R.id.tv_rank);
            tv_title=itemView.findViewById(R.id.tv_title);
            line_hash=itemView.findViewById(R.id.line_hash);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return map_list == null ? 0 : map_list.size();
    }


}
