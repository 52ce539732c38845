/*
 * Shows a short leaderboard of up to seven users, each row with a rank, name, run count and
 * profile photo. Rows come from the constructor or from addData, which copies the list and rebinds
 * everything. Each bind highlights the row whose name matches the name stored in preferences.
 * Tapping a name opens the profile screen for that user's id. Photo loads are matched to rows
 * through a tag on the image view, so a slow load cannot paint over a row that has been recycled.
 */
package com.obtevex.huntapp.Activity.Leaderboard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {


    private Activity activity;
    /**
     * Rows in display order. Only the first seven are ever bound, and a null list is treated as
     * empty.
     */
    private List<RunThisYearResponse> map_list;
    ApiInterface apiInterface;


    public RankAdapter(Activity activity, List<RunThisYearResponse> runThisYearResponse) {
        this.map_list = runThisYearResponse;
        this.activity = activity;
    }

    /**
     * Copies the given list into a new one and rebinds every row. Later changes to the caller's
     * list are not seen, and a null argument fails in addAll.
     */
    public void addData(List<RunThisYearResponse> runThisYearResponse) {
        this.map_list = new ArrayList<>();
        this.map_list.addAll(runThisYearResponse);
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
        // shows at most 7 rows
        return map_list == null ? 0 : map_list.size() <= 7 ? map_list.size() : 7;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (map_list.get(position) != null) {
            String username= PrefUtils.getPref(activity,"name");
            holder.tv_username.setText(map_list.get(position).getUserName());
            // Matching is case-insensitive. Both branches set every colour, so a recycled view
            // that was highlighted is reset for other users.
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

            // A null run count shows an empty run text.
            if (map_list.get(position).getRuns() != null) {
                holder.tv_run.setText(map_list.get(position).getRuns().toString());
            } else {
                holder.tv_run.setText("");
            }

            // this list starts at rank 4
            holder.tv_rank.setText("" + (position + 4));


            // When there is no photo, the placeholder is shown on the recycled view.
            final Object photo = map_list.get(position).getProfilePhoto();
            // The tag records which photo this view now expects. The placeholder is set before
            // loading, so a recycled view never keeps the previous user's picture while the new
            // one loads.
            holder.civ_img.setTag(photo);
            holder.civ_img.setImageResource(R.drawable.placeholder);
            if(map_list.get(position).getProfilePhoto()!=null)
            {
                // This request is not kept or cleared, so earlier loads for the same view can
                // still finish; the tag check below drops their results.
                Glide.with(activity).asBitmap()
                        .load(map_list.get(position).getProfilePhoto()  )
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @androidx.annotation.Nullable Transition<? super Bitmap> transition) {
                                    // The bitmap is applied only while the view's tag still equals
                                    // this bind's photo, which means the view has not been rebound
                                    // since. photo is non-null here because the enclosing branch
                                    // checked it.
                                    if (photo.equals(holder.civ_img.getTag())) {
                                        holder.civ_img.setImageBitmap(resource);
                                    }
                            }
                            // Nothing happens on clear, so the view keeps whatever image it
                            // already shows.
                            @Override
                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                            }
                        });
            }

        }
        // The list is read at click time with the bound position, and the user id goes to the
        // profile screen as the string extra "userid".
        holder.tv_username.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity,Profile_Activity.class).putExtra("userid",map_list.get(position).getUserId().toString()));
        });


    }


    /**
     * Looks up the row views once per inflated layout. Unlike the detail list, this holder has no
     * ball or pitch icons and keeps no image target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_img;
        TextView tv_username,tv_rank,tv_run;
        LinearLayout line_follow,line_unfollow;
        MaterialCardView card;

        public ViewHolder(View itemView) {
            super(itemView);
            civ_img = itemView.findViewById(R.id.civ_img);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_rank = itemView.findViewById(R.id.tv_rank);
            tv_run = itemView.findViewById(R.id.tv_run);
            card = itemView.findViewById(R.id.card);
        }
    }


    /**
     * Replaces the content of homeFrame with the given fragment and adds it to the back stack. A
     * null fragment does nothing, the activity must be a FragmentActivity for the cast to hold,
     * and false is returned in every case.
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
