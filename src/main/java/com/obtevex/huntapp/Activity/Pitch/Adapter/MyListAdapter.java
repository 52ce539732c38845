/*
 * Builds one list row per comment for a plain ListView-style adapter. Each row gets the comment
 * text, the user name, the created date formatted by CommandMethod.DateFOrmate and, when a photo
 * URL is present, a profile bitmap loaded through Glide. Tapping a row's reply icon focuses the
 * static comment field on Comment_Activity and raises the soft keyboard. It also stores that row's
 * parent comment id and user id in Comment_Activity's static parent_id and parent_userid, so this
 * adapter and that screen share reply state through those statics.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Models.AllCommentResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;

import java.util.List;

/**
 * Row data lives in map_list, not in the ArrayAdapter's own storage; the super constructor gets no
 * items, so the row count is taken from map_list instead.
 */
public class MyListAdapter extends ArrayAdapter<List<AllCommentResponse>> {

    /**
     * Used for the layout inflater, the input method service and the Glide request, so it must
     * stay the hosting activity for as long as rows are shown.
     */
    private final Activity activity;
    List<AllCommentResponse> map_list;
    public MyListAdapter(Activity activity, List<AllCommentResponse> map_list) {
        super(activity,R.layout.item_nestedcomments );

        this.activity = activity;
        this.map_list = map_list;
    }
    @Override
    public int getCount() {
        return map_list == null ? 0 : map_list.size();
    }
    private static class ViewHolder {


    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflates a new row on every call and never reuses convertView. With a null root the
        // attach flag has no effect, and the row's root layout params are not resolved against the
        // parent.
        View rowView = layoutInflater.inflate(R.layout.item_nestedcomments,null, true);

        ImageView iv_profile= (ImageView) rowView.findViewById(R.id.iv_profile);
        TextView tv_commentusername = (TextView) rowView.findViewById(R.id.tv_commentusername);
        TextView tv_timeago = (TextView) rowView.findViewById(R.id.tv_timeago);
        TextView tv_commenttext = (TextView) rowView.findViewById(R.id.tv_commenttext);
        TextView tv_reply = (TextView) rowView.findViewById(R.id.tv_reply);
        // Bound to the tv_showreply view, which the reply tap below hides.
        TextView tv_hidereply = (TextView) rowView.findViewById(R.id.tv_showreply);
        ImageView iv_reply = (ImageView)rowView.findViewById(R.id.iv_reply);

        // Because getCount returns 0 for a null or empty list, this guard only matters if map_list
        // is emptied between the count and the bind; in that case a blank row is returned.
        if (map_list != null && map_list.size() > 0) {
            tv_commenttext.setText(map_list.get(position).getText());
            tv_commentusername.setText(map_list.get(position).getUserName());
            tv_timeago.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));

            iv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Making the field focusable before requestFocus lets the request succeed even
                    // if the field was set non-focusable. SHOW_IMPLICIT asks for the keyboard
                    // without forcing it.
                    Comment_Activity.et_SAddComment.setFocusable(true);
                    Comment_Activity.et_SAddComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(Comment_Activity.et_SAddComment, InputMethodManager.SHOW_IMPLICIT);
                    // getParentCommentId() and getUserId() below must be non-null, since
                    // toString() is called on them directly.
                    Log.e("onClick: " ,map_list.get(position).getParentCommentId().toString() );
                    Comment_Activity.parent_id=map_list.get(position).getParentCommentId().toString();
                    Comment_Activity.parent_userid=map_list.get(position).getUserId().toString();
                    // Only this row's tv_showreply view is hidden; other rows keep theirs.
                    tv_hidereply.setVisibility(View.GONE);

                }
            });

            // With no photo URL, no request is made and iv_profile keeps the image from the
            // inflated layout.
            if (map_list.get(position).getUserProfilePhoto() != null) {
                // Loads as a Bitmap into a CustomTarget rather than straight into the view.
                // DiskCacheStrategy.ALL caches both the source data and the decoded result.
                Glide.with(activity)
                        .asBitmap()
                        .load(map_list.get(position).getUserProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The decoded bitmap is set on the ImageView captured from this
                                // row, so a result always lands in the row that asked for it.
                                iv_profile.setImageBitmap(resource);
                            }
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }

        }

        return rowView;
    }

}
