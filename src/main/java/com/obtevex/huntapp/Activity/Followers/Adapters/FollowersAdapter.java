/*
 * Lists users in a RecyclerView, with each row showing a name, a run total, a follower count, a
 * profile picture and a follow or unfollow button. Tapping a name returns that user's id to the
 * calling activity as its result and closes it. The buttons call the follow or unfollow endpoint
 * through apiInterface, with a progress dialog shown until the callback arrives. When the reply
 * carries a message, the row's following flag changes and the two buttons swap. onBindViewHolder
 * decides which button shows from that flag, and it hides both on the row whose id matches the
 * stored "userid" preference.
 */
package com.obtevex.huntapp.Activity.Followers.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Models.GetFollowersResponse;
import com.obtevex.huntapp.Models.UnfollowUserResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.ViewHolder>{
    /**
     * Rows by adapter position. The field keeps the caller's list reference, so the owner's edits
     * appear once it notifies the adapter.
     */
    private List<GetFollowersResponse> map_list;
    private Activity activity;
    ApiInterface apiInterface;

    public FollowersAdapter(Activity activity, List<GetFollowersResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @Override
    public FollowersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_followers, parent, false);
        // This is rebuilt for every new holder but shared by all rows. It is always set before any
        // click listener below can run.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new FollowersAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FollowersAdapter.ViewHolder holder, final int position) {
        // A null row skips all the data binding, so a recycled holder keeps whatever it showed
        // before. The click listeners are still attached.
        if (map_list.get(position)!= null){
            // A non-null last name is added after a space. For example, first "A" and last "B"
            // give "A B", while a null last name gives "A".
            holder.tv_username.setText(map_list.get(position).getFirstName()+(map_list.get(position).getLastName()!=null ? " "+map_list.get(position).getLastName() : ""));
            // A null total leaves the text view unchanged, so a recycled view shows its previous
            // value. The follower count below works the same way.
            if (map_list.get(position).getTotalRun()!=null){
                holder.tv_runs.setText(map_list.get(position).getTotalRun().toString());
            }
            if (map_list.get(position).getProfilePhoto()!=null){
                // The bitmap goes into a CustomTarget that sets it on the holder captured at bind
                // time. onLoadCleared does nothing, so the last bitmap stays in the view.
                // DiskCacheStrategy.ALL caches both the source data and the decoded image.
                Glide.with(activity)
                        .asBitmap()
                        .load(map_list.get(position).getProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                holder.userimage.setImageBitmap(resource);
                            }
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
            // Exactly one of the two buttons is visible, chosen by the row's following flag.
            if (map_list.get(position).isFollowing()){
                holder.line_follow.setVisibility(View.GONE);
                holder.line_unfollow.setVisibility(View.VISIBLE);
            }else {
                holder.line_follow.setVisibility(View.VISIBLE);
                holder.line_unfollow.setVisibility(View.GONE);
            }
            // This runs after the follow check and overrides it, so the current user's own row
            // shows neither button. The match ignores case, and a null id skips it.
            if (map_list.get(position).getId()!=null && map_list.get(position).getId().equalsIgnoreCase(PrefUtils.getPref(activity,"userid"))){
                holder.line_follow.setVisibility(View.GONE);
                holder.line_unfollow.setVisibility(View.GONE);
            }
            if (map_list.get(position).getFollowersCount()!=null){
                holder.tv_followers.setText(map_list.get(position).getFollowersCount().toString());
            }

        }
        // Each listener keeps the position from bind time. If rows move without a rebind, a click
        // acts on whatever row sits at that index now.
        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("userid", map_list.get(position).getId().toString());
                // The flag is stored as the text "true" or "false" under the key "follow". The
                // caller receives the id through the "userid" extra once finish delivers
                // RESULT_OK.
                PrefUtils.setPref(activity,"follow",""+map_list.get(position).isFollowing());
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            }
        });
        holder.line_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callunfollowapi(map_list.get(position),holder.line_follow,holder.line_unfollow);
            }
        });
        holder.line_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callfollowapi(map_list.get(position),holder.line_follow,holder.line_unfollow);
            }
        });
    }

    /**
     * The given fragment replaces the contents of homeFrame and the transaction is added to the
     * back stack. The activity must be a FragmentActivity, or the cast throws ClassCastException.
     * The method returns false in every case, including when the fragment is null.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentActivity cm = (FragmentActivity) activity;
            cm.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }
        return false;
    }

    /**
     * The views to toggle are passed in, so a recycled holder may get the new state after its row
     * has changed. The buttons and the row's following flag switch only when the response carries
     * a message.
     */
    private void callfollowapi(GetFollowersResponse row,LinearLayout line_follow, LinearLayout line_unfollow) {
        CommandMethod.showProgressDialog(activity);
        String TOKEN = PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("followingUserId", row.getId());
        Call<UnfollowUserResponse> callcipoint = apiInterface.follow("Bearer "+TOKEN,params);
        callcipoint.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                UnfollowUserResponse rsp = response.body();
                // Any non-null message counts as success. An error status has no body, and is
                // reported as onFailure reports a failure.
                if (rsp == null) {
                    // A body that could not be read shows the HTTP status message, and the row and
                    // buttons stay as they were.
                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                } else if (rsp.getMessage() != null) {
                    row.setIsFollowing(true);
                    line_unfollow.setVisibility(View.VISIBLE);
                    line_follow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                // A network or parsing failure leaves the row flag and buttons unchanged. The
                // dialog is hidden on this path too, so it never stays up.
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
    /**
     * Works like callfollowapi, but calls the unfollow endpoint. A body with a message clears the
     * following flag and shows the follow button again.
     */
    private void callunfollowapi(GetFollowersResponse row,LinearLayout line_follow, LinearLayout line_unfollow) {
        CommandMethod.showProgressDialog(activity);
        String TOKEN = PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("followingUserId", row.getId());
        Call<UnfollowUserResponse> callcipoint = apiInterface.unfollow("Bearer "+TOKEN,params);
        callcipoint.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                UnfollowUserResponse rsp = response.body();
                if (rsp == null) {
                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                } else if (rsp.getMessage() != null) {
                    row.setIsFollowing(false);
                    line_follow.setVisibility(View.VISIBLE);
                    line_unfollow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return map_list == null ? 0 : map_list.size();
    }

    /**
     * Finds the views once for each inflated item_followers layout, so binding does not search the
     * view tree again. The inner class is not static, so it keeps a reference to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userimage;
        TextView tv_username,tv_followers,tv_runs;
        LinearLayout line_unfollow,line_follow;
        public ViewHolder(View itemView) {
            super(itemView);
            userimage = itemView.findViewById(R.id.userimage);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_followers = itemView.findViewById(R.id.tv_followers);
            tv_runs = itemView.findViewById(R.id.tv_runs);
            line_unfollow = itemView.findViewById(R.id.line_unfollow);
            line_follow = itemView.findViewById(R.id.line_follow);
        }
    }
}
