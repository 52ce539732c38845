/*
 * Shows banner images in a list and lets the user pick one, marking the chosen row with a check
 * and a border. A click records the row's position and copies its image URL and id into two static
 * strings. Other code can read those strings after this list is gone. The click then redraws every
 * row, so only the chosen one keeps its marks.
 */
package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Models.GetBannerResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class BannerListAdapter extends RecyclerView.Adapter<BannerListAdapter.ViewHolder>{

    /**
     * -1 means nothing is chosen yet, so no row shows the check or border until the first click.
     */
    private int selectedPosition = -1;
    private List<GetBannerResponse> map_list;
    private Activity activity;
    /**
     * Static, so the last pick outlives this adapter and is shared by every instance; both fields
     * start empty.
     */
    public static String coverimageurl = "";
    public static String coverimageid = "";
    ApiInterface apiInterface;
    FirebaseAnalytics mFirebaseAnalytics;

    public BannerListAdapter(Activity activity,List<GetBannerResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @Override
    public BannerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itembannner, parent, false);


        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new BannerListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BannerListAdapter.ViewHolder holder, final int position) {
        Glide.with(activity).load(map_list.get(position).getImage())
                .into(holder.doubleSpanImageView);

        // Rows are recycled, so both branches are needed: without the else, a reused row would
        // keep the marks from an earlier pick.
        if (selectedPosition == position) {
            holder.iv_check.setVisibility(View.VISIBLE);
            holder.iv_border.setVisibility(View.VISIBLE);
        } else {
            holder.iv_check.setVisibility(View.GONE);
            holder.iv_border.setVisibility(View.GONE);
        }

        holder.doubleSpanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                coverimageurl = map_list.get(position).getImage();
                coverimageid = map_list.get(position).getId();
                // Rebinding every row is what clears the marks from the previously chosen row,
                // which a single-item refresh of the new row would not do.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView doubleSpanImageView,iv_border,iv_check;

        public ViewHolder(View itemView) {
            super(itemView);

            doubleSpanImageView = (ImageView) itemView.findViewById(R.id.doubleSpanImageView);
            iv_border = (ImageView) itemView.findViewById(R.id.iv_border);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
