/*
 * Binds a list of comment records into rows that show the commenter's name, the comment text, a
 * formatted creation date and a round profile photo. Each bind first resets the photo view. When
 * the record has a photo URL, the bind then starts a Glide bitmap load and keeps its target on the
 * holder, so the next bind of that holder can clear it. Tapping the name opens the profile screen
 * for that comment's user, with the user id passed as a string extra named userid.
 */
package com.obtevex.huntapp.Activity.Highlights.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Models.GetCommentResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HighCommentAdapter extends RecyclerView.Adapter<HighCommentAdapter.ViewHolder> {
    private Activity activity;

    /**
     * The caller's list is held by reference, not copied. After changing it, the owner must notify
     * the adapter for the rows to update.
     */
    private List<GetCommentResponse> map_list;
    public HighCommentAdapter(Activity activity, List<GetCommentResponse> map_list) {
        this.map_list=map_list;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_profile;
        /**
         * Null until the first bind that has a photo URL. After that it holds the last target
         * handed to Glide for this holder, even across binds without a photo.
         */
        CustomTarget<Bitmap> profileTarget;
        TextView tv_commentusername,tv_timeago,tv_commenttext;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_profile = (CircleImageView) itemView.findViewById(R.id.iv_profile);
            tv_commentusername = (TextView) itemView.findViewById(R.id.tv_commentusername);
            tv_timeago = (TextView) itemView.findViewById(R.id.tv_timeago);
            tv_commenttext = (TextView) itemView.findViewById(R.id.tv_commenttext);
        }
    }

    @Override
    public HighCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_commenthighlight, parent, false);
        return new HighCommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HighCommentAdapter.ViewHolder holder, final int position) {
        holder.tv_commenttext.setText(map_list.get(position).getCommentText());
        holder.tv_commentusername.setText(map_list.get(position).getUserName());
        holder.tv_timeago.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        // Any load still pending for this holder is cleared and the view reset to the placeholder,
        // so with no photo URL the recycled view does not keep the previous bitmap.
        Glide.with(activity).clear(holder.profileTarget);
        holder.iv_profile.setImageResource(R.drawable.placeholder);
        // A null URL starts no request and leaves the placeholder set just above.
        // DiskCacheStrategy.ALL keeps both the downloaded source and the decoded bitmap on disk,
        // so showing the same photo again can skip the download.
        if (map_list.get(position).getUserProfilePhoto()!=null) {
            // Loads into a CustomTarget rather than straight into the view. The target is kept on
            // the holder so the next bind can clear it before the view is reused.
            holder.profileTarget = Glide.with(activity).asBitmap().load(map_list.get(position).getUserProfilePhoto()).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.iv_profile.setImageBitmap(resource);
                        }

                        // Left empty, so when Glide clears this target the view keeps its current
                        // image. The next bind replaces that image with the placeholder anyway.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        // A new listener is set on every bind and replaces the one left from the row this holder
        // showed before.
        holder.tv_commentusername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, Profile_Activity.class).putExtra("userid",map_list.get(position).getUserId().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return map_list == null ? 0 : map_list.size();
    }
}
