/*
 * Fills a RecyclerView with a full ranking of users from RunThisYearResponse rows, showing rank,
 * name, photo and either a pitch count or a run count. The list and a mode string come from the
 * constructor and are replaced together by addData, which rebinds every row. Each bind compares
 * the row's user name with the name stored in preferences to highlight that user's card. Tapping a
 * name opens the profile screen for that user's id. Photos load as bitmaps through Glide into a
 * target kept on the holder and cleared on the next bind.
 */
package com.obtevex.huntapp.Activity.Leaderboard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Models.RunThisYearResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailRankAdapter extends RecyclerView.Adapter<DetailRankAdapter.ViewHolder> {


    private Activity activity;
    /**
     * Rows in display order: the rank shown comes from the position, so the order of this list is
     * the ranking. A null list is treated as empty by getItemCount.
     */
    private List<RunThisYearResponse> map_list;
    ApiInterface apiInterface;
    /**
     * Mode string: "pitch" in any case switches rows to pitch counts and the pitch icon, and any
     * other value shows runs and the ball icon. It must be non-null once rows bind, since
     * equalsIgnoreCase is called on it.
     */
    String from;

    public DetailRankAdapter(Activity activity, List<RunThisYearResponse> runThisYearResponse, String from) {
        this.map_list = runThisYearResponse;
        this.activity = activity;
        this.from = from;
    }

    /**
     * Copies the given list into a new one and stores the new mode, then rebinds every row. Later
     * changes to the caller's list are not seen, and a null argument fails in addAll.
     */
    public void addData(List<RunThisYearResponse> runThisYearResponse, String from) {
        this.map_list = new ArrayList<>();
        this.map_list.clear();
        this.map_list.addAll(runThisYearResponse);
        this.from = from;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userranklist, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return map_list == null ? 0 : map_list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null entry skips all view updates, so the recycled view keeps what it showed before;
        // only the click listener below is set.
        if (map_list.get(position) != null) {
            String username= PrefUtils.getPref(activity,"name");
            // Matching is case-insensitive. Both branches set all four colours, so a view that was
            // highlighted for the user's own row is reset when it is recycled for someone else.
            if(map_list.get(position).getUserName().equalsIgnoreCase(username)){
                holder.card.setCardBackgroundColor(activity.getColor(R.color.bluedark));
                holder.tv_rank.setTextColor(activity.getColor(R.color.white));
                holder.tv_username.setTextColor(activity.getColor(R.color.white));
                holder.tv_run.setTextColor(activity.getColor(R.color.white));
            }
            else{
                holder.card.setCardBackgroundColor(activity.getColor(R.color.white));
                holder.tv_rank.setTextColor(activity.getColor(R.color.bluedark_yellow));
                holder.tv_username.setTextColor(activity.getColor(R.color.black));
                holder.tv_run.setTextColor(activity.getColor(R.color.bluedark_yellow));
            }
            holder.tv_username.setText(map_list.get(position).getUserName());
            // Only the mode decides which count and which icon show; the other icon is hidden so
            // only one is visible.
            if (from.equalsIgnoreCase("pitch")) {
                // A null count shows an empty text.
                if (map_list.get(position).getPitchCount() != null) {
                    holder.tv_run.setText(map_list.get(position).getPitchCount().toString());
                } else {
                    holder.tv_run.setText("");
                }
                holder.iv_ball.setVisibility(View.GONE);
                holder.iv_pitch.setVisibility(View.VISIBLE);
            } else {
                if (map_list.get(position).getRuns() != null) {
                    holder.tv_run.setText(map_list.get(position).getRuns().toString());
                } else {
                    holder.tv_run.setText("");
                }
                holder.iv_ball.setVisibility(View.VISIBLE);
                holder.iv_pitch.setVisibility(View.GONE);
            }

            // Ranks are one-based: position 0 shows "1" and position 9 shows "10".
            holder.tv_rank.setText("" + (position + 1));


            // Any earlier load for this row is cleared; with no photo the placeholder is shown.
            if (holder.imgTarget != null) {
                // Clearing the previous target cancels its request, so a bitmap for the row this
                // view showed before cannot arrive late and replace this row's photo.
                Glide.with(activity).clear(holder.imgTarget);
                holder.imgTarget = null;
            }
            if (map_list.get(position).getProfilePhoto() != null) {
                // The returned target is kept so the next bind of this holder can clear it.
                holder.imgTarget = Glide.with(activity).asBitmap()
                        .load(map_list.get(position).getProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                holder.civ_img.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
                                // Glide passes the placeholder here on clear, so the circle shows
                                // it instead of a recycled bitmap.
                                holder.civ_img.setImageDrawable(placeholder);
                            }
                        });
            } else {
                holder.civ_img.setImageResource(R.drawable.placeholder);
            }

        }
        // The list is read at click time with the bound position, and the user id goes to the
        // profile screen as the string extra "userid".
        holder.tv_username.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, Profile_Activity.class).putExtra("userid", map_list.get(position).getUserId().toString()));
        });
    }


    /**
     * Looks up the row views once per inflated layout. imgTarget holds the photo request now tied
     * to this view, or null when none is pending.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_img;
        TextView tv_username, tv_rank, tv_run;
        LinearLayout line_follow, line_unfollow;
        MaterialCardView card;
        ImageView iv_ball, iv_pitch;
        CustomTarget<Bitmap> imgTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            civ_img = itemView.findViewById(R.id.civ_img);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_run = itemView.findViewById(R.id.tv_run);
            card = itemView.findViewById(R.id.card);
            iv_ball = itemView.findViewById(R.id.iv_ball);
            iv_pitch = itemView.findViewById(R.id.iv_pitch);
        }
    }


    /**
     * Replaces the content of homeFrame with the given fragment and adds it to the back stack, so
     * Back returns to the previous fragment. A null fragment does nothing, the activity must be a
     * FragmentActivity for the cast to hold, and the result is false in every case.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment).addToBackStack("tag")
                    .commit();
        }
        return false;
    }

}
