/*
 * Binds a list of followed users into rows that show the name, run total, following count and a
 * profile photo loaded with Glide. Tapping a name saves that row's following flag under the
 * "follow" preference, returns its id as the "userid" extra of an OK result, and finishes the
 * activity. When visiting is true, each row shows either a follow or an unfollow button chosen by
 * its isFollowing flag. The button is hidden on the logged-in user's own row. Both buttons call
 * the API with the stored bearer token. On a reply with a message they flip the row's flag and
 * swap the buttons, so a later bind of that row shows the new state.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Models.GetFollowingResponse;
import com.obtevex.huntapp.Models.UnfollowUserResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.ViewHolder> {
    /**
     * Rows shown by the adapter; the follow and unfollow callbacks change these same objects'
     * flags.
     */
    private List<GetFollowingResponse> map_list;
    private Activity activity;
    ApiInterface apiInterface;
    /**
     * When false, binding never changes either button's visibility.
     */
    boolean visiting;

    public FollowingAdapter(Activity activity, List<GetFollowingResponse> map_list,boolean visiting) {
        this.map_list = map_list;
        this.activity = activity;
        this.visiting=visiting;
    }

    @Override
    public FollowingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followings, parent, false);
        // The shared client is rebuilt for every new holder; a holder exists before any button in
        // it can be clicked, so the client is ready for the click handlers.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        FollowingAdapter.ViewHolder lvh = new FollowingAdapter.ViewHolder(view);
        return lvh;
    }

    @Override
    public void onBindViewHolder(final FollowingAdapter.ViewHolder holder, final int position) {
        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // Stores the flag as text, so a true flag is saved as "true".
                PrefUtils.setPref(activity,"follow",""+map_list.get(position).getIsFollowing());
                intent.putExtra("userid",map_list.get(position).getId().toString());
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        });


        // The last name is appended only when present.
        if (map_list.get(position).getFirstName() != null) {
            // For example, first "Ann" with last "Lee" gives "Ann Lee", and with a null last name
            // gives "Ann". With a null first name the text is not set, and the holder keeps
            // whatever it last showed.
            holder.tv_username.setText(map_list.get(position).getFirstName() + (map_list.get(position).getLastName() != null ? " " + map_list.get(position).getLastName() : ""));
        }
        // As with the name, a null run total leaves the previous text in place.
        if (map_list.get(position).getTotalRun() != null) {
            holder.tv_runs.setText(map_list.get(position).getTotalRun().toString());
        }
        Glide.with(activity).clear(holder.photoTarget);
        // After the clear, the field is reset, so a row without a photo leaves no target for the
        // next bind to clear.
        holder.photoTarget = null;
        if (map_list.get(position).getProfilePhoto() != null) {
            // Loads into a custom target held by the holder. The holder's previous request is
            // cleared first, so an earlier row's slower request cannot set this row's image.
            holder.photoTarget = Glide.with(activity)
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
        } else {
            // A row without a photo sets the placeholder directly, which replaces any bitmap left
            // from a recycled row.
            holder.userimage.setImageResource(R.drawable.placeholder);
        }
        holder.line_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's own buttons are passed in, so the reply swaps the visibility of
                // this row's views.
                callunfollowapi(map_list.get(position),holder.line_follow,holder.line_unfollow);
            }
        });

        holder.line_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callfollowapi(map_list.get(position),holder.line_follow,holder.line_unfollow);
            }
        });
         if (visiting){
             // With the flag true the unfollow button shows; otherwise the follow button shows.
             if (map_list.get(position).getIsFollowing()){
                 holder.line_follow.setVisibility(View.GONE);
                 holder.line_unfollow.setVisibility(View.VISIBLE);
             }else {
                 holder.line_follow.setVisibility(View.VISIBLE);
                 holder.line_unfollow.setVisibility(View.GONE);
             }
             // Hide both buttons on the logged-in user's own row
             if (map_list.get(position).getId()!= null) {
                 // If no "userid" preference is stored, equalsIgnoreCase(null) returns false, and
                 // the buttons chosen above stay as they are.
                 if (map_list.get(position).getId().equalsIgnoreCase(PrefUtils.getPref(activity,"userid"))) {
                     holder.line_follow.setVisibility(View.GONE);
                     holder.line_unfollow.setVisibility(View.GONE);
                 }
             }
         }
        // Shows the following count in tv_followers, which the row labels "following".
        if (map_list.get(position).getFollowingCount() != null) {
            holder.tv_followers.setText(map_list.get(position).getFollowingCount().toString());
        }
    }

    /**
     * Asks the server to follow the row's user. On success it swaps to the unfollow button and
     * sets the row's following flag.
     */
    private void callfollowapi(GetFollowingResponse row, LinearLayout line_follow, LinearLayout line_unfollow) {
        // The dialog opens before the request and is hidden in both callbacks.
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> map = new HashMap<>();
        // The request body is a single-entry map {"followingUserId": id}.
        map.put("followingUserId", row.getId());
        Call<UnfollowUserResponse> call = apiInterface.follow("Bearer " + token, map);
        call.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                // Success is judged only by a body with a message. A non-2xx reply gives a null
                // body, so only the dialog is hidden and the buttons stay as they were.
                if (response.body() != null && response.body().getMessage() != null) {
                    // Setting the model's flag makes a later rebind of this row show the unfollow
                    // button too.
                    row.setIsFollowing(true);
                    line_unfollow.setVisibility(View.VISIBLE);
                    line_follow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                // Reached on network or parsing errors; the message is shown, the dialog is
                // hidden, and the message is logged.
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Mirror of callfollowapi: unfollows the row's user, then swaps back to the follow button and
     * clears the row's following flag.
     */
    private void callunfollowapi(GetFollowingResponse row, LinearLayout line_follow, LinearLayout line_unfollow) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> map = new HashMap<>();
        // Sends the same body shape as the follow request.
        map.put("followingUserId", row.getId());
        Call<UnfollowUserResponse> call = apiInterface.unfollow("Bearer " + token, map);
        call.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                // As with follow, a missing body or message leaves the row unchanged.
                if (response.body() != null && response.body().getMessage() != null)
                {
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
        // A null list counts as zero rows, so no bind runs.
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userimage;
        TextView tv_username, tv_followers, tv_runs;
        LinearLayout line_unfollow, line_follow;
        /**
         * Holds the Glide target of the latest photo request so the next bind can clear it first;
         * null when no request was made.
         */
        CustomTarget<Bitmap> photoTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            userimage = (CircleImageView) itemView.findViewById(R.id.userimage);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_followers = (TextView) itemView.findViewById(R.id.tv_followers);
            tv_runs = (TextView) itemView.findViewById(R.id.tv_runs);
            line_unfollow = (LinearLayout) itemView.findViewById(R.id.line_unfollow);
            line_follow = (LinearLayout) itemView.findViewById(R.id.line_follow);
        }
    }
}
