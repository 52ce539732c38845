/*
 * Lists blocked users with name, run total, follower count and avatar, and unblocks one when its
 * row's block area is tapped. The unblock goes through the shared ProfileViewModels. The adapter
 * posts the request with a Bearer token read from preferences, listens once for the server's
 * reply, shows it as a toast and closes the hosting activity. Each holder keeps its pending Glide
 * target, so a recycled row can cancel the old image load before a new one starts.
 */
package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Profile.ViewModels.ProfileViewModels;
import com.obtevex.huntapp.Models.GetBlockedUserResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BlockedUserAdapter extends RecyclerView.Adapter<BlockedUserAdapter.ViewHolder> {


    private List<GetBlockedUserResponse> map_list;
    private Activity activity;
    ApiInterface apiInterface;
    /**
     * The host passes this view model in; callunblockapi depends on it being non-null.
     */
    ProfileViewModels pm;


    public BlockedUserAdapter(Activity activity, List<GetBlockedUserResponse> map_list, ProfileViewModels pm) {
        this.map_list = map_list;
        this.activity = activity;
        this.pm=pm;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blockeduserlist, parent, false);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BlockedUserAdapter.ViewHolder holder, final int position) {

        // Clearing the earlier target stops a slow load for a previous user from landing in this
        // recycled row; the placeholder is reset for the same reason.
        if (holder.imageTarget != null) {
            Glide.with(activity).clear(holder.imageTarget);
            holder.imageTarget = null;
        }
        holder.userimage.setImageResource(R.drawable.placeholder);

        // A null entry skips all text and image setting for the row.
        if (map_list.get(position) != null) {
            holder.tv_username.setText(map_list.get(position).getBlockedUserName());

            // A null run total shows empty text rather than the word null.
            if(map_list.get(position).getBlockedUserDetails().getTotalRun() != null){
                holder.tv_runs.setText(map_list.get(position).getBlockedUserDetails().getTotalRun().toString());
            } else {
                holder.tv_runs.setText("");
            }

            // The image is loaded as a Bitmap into a custom target rather than straight into the
            // view, so the target can be kept on the holder and cleared on rebind. A null profile
            // keeps the placeholder.
            if (map_list.get(position).getBlockedUserProfile() != null) {
                holder.imageTarget = Glide.with(activity)
                        .asBitmap()
                        .load(map_list.get(position).getBlockedUserProfile())
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                holder.userimage.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                        });
            }

            if(map_list.get(position).getBlockedUserDetails().getFollowers() != null){
                // Shows the size of the followers list: for example, three followers gives "3".
                // The empty-string prefix turns the int into text.
                holder.tv_followers.setText("" + map_list.get(position).getBlockedUserDetails().getFollowers().size());
            } else {
                holder.tv_followers.setText("");
            }
        }

        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.line_blocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at tap time from the entry at the bound position.
                callunblockapi(map_list.get(position).getBlockedUserId());
            }
        });

    }

    /**
     * Sends the unblock request with the stored token as a Bearer header, then shows the server
     * message and closes the activity when the result arrives; a failed request leaves it open.
     */
    private void callunblockapi(String fuserid) {
        String token = PrefUtils.getPref(activity, "token");
        pm.setunbloackuserlivedata("Bearer " + token, fuserid);
        // observeForever has no lifecycle owner, so the observer removes itself on its first call;
        // otherwise it would stay registered after the activity closes.
        pm.getUnBlockUserlivedata().observeForever(new Observer<String>() {
            @Override
            public void onChanged(String message) {
                pm.getUnBlockUserlivedata().removeObserver(this);
                // A failed request gives null, which leaves the list open.
                if (message == null) return;
                Toast.makeText(activity, "" + message.toString(), Toast.LENGTH_SHORT).show();

                // Calling finish after back navigation ends the activity even when the back press
                // only pops a fragment.
                activity.onBackPressed();
                activity.finish();

            }
        });
    }


    /**
     * Replaces the content of homeFrame and adds the change to the back stack under "tag"; a null
     * fragment does nothing. The cast needs the activity to be a FragmentActivity, and the method
     * returns false in every case.
     */
    public boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }

        return false;
    }


    @Override
    public int getItemCount() {

        // A null list is shown as zero rows.
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView userimage;
        TextView tv_username, tv_followers,tv_runs;
        LinearLayout line_blocked;
        /**
         * The row's pending Glide request, or null when none is pending or it was cleared.
         */
        CustomTarget<Bitmap> imageTarget;

        public ViewHolder(View itemView) {
            super(itemView);

            userimage = (CircleImageView) itemView.findViewById(R.id.userimage);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_followers = (TextView) itemView.findViewById(R.id.tv_followers);
            tv_runs=(TextView)itemView.findViewById(R.id.tv_runs);
            line_blocked = (LinearLayout) itemView.findViewById(R.id.line_blocked);

        }
    }
}
