/*
 * Binds one level of nested comment replies into RecyclerView rows and runs the actions each row
 * offers. onBindViewHolder fills in the text, the time and the avatar, and it shows the more icon
 * only on the signed-in user's own comments. It wires three taps. Reply hands the row's ids to
 * static fields of Comment_Activity and focuses its input. The name opens Profile_Activity. More
 * opens a one-item popup, which leads to a confirm dialog and then to calldeleteapi. calldeleteapi
 * posts the delete and, on success, starts Comment_Activity again for the same post. The Retrofit
 * interface used for the delete is created in onCreateViewHolder, so a delete can only run after
 * at least one row has been created.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Models.AllCommentResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCommentAdapter extends  RecyclerView.Adapter<SubCommentAdapter.ViewHolder> {
    /**
     * The list is held by reference: addData clears and refills this same list object, so the
     * caller's list changes along with it.
     */
    List<AllCommentResponse> map_list;
    private Activity activity;
    /**
     * This is assigned again on every onCreateViewHolder call, and calldeleteapi depends on that
     * assignment having happened before it reads this field.
     */
    ApiInterface apiInterface;

    public SubCommentAdapter(Activity activity, List<AllCommentResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    /**
     * Replaces the whole content and redraws every row. If the argument is the held list itself,
     * the list ends up empty, because the clear runs before the copy.
     */
    public void addData(List<AllCommentResponse> allCommentResponseList){
        map_list.clear();
        map_list.addAll(allCommentResponseList);
        notifyDataSetChanged();
    }

    @Override
    public SubCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nestedcomments, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new SubCommentAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubCommentAdapter.ViewHolder holder, final int position) {
        if (map_list != null && map_list.size() > 0) {
            // The ownership check compares the row's author id, ignoring case, with the id stored
            // under the "userid" preference. Only a match shows the more icon. The explicit GONE
            // branch is needed because holders are reused, so an icon made visible for an earlier
            // row would otherwise stay visible.
            String userid= PrefUtils.getPref(activity,"userid");
            if (map_list.get(position).getUserId().equalsIgnoreCase(userid)){
                holder.iv_more.setVisibility(View.VISIBLE);
            }else {
                holder.iv_more.setVisibility(View.GONE);
            }
            holder.tv_commenttext.setText(map_list.get(position).getText());
            holder.tv_commentusername.setText(map_list.get(position).getUserName());
            // The raw created date is turned into display text by CommandMethod.DateFOrmate before
            // it is shown.
            holder.tv_timeago.setText( CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));

            holder.iv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Focuses the comment input held in a static field of Comment_Activity and
                    // asks the keyboard to appear. SHOW_IMPLICIT marks this as an implicit request
                    // rather than a forced one.
                    Comment_Activity.et_SAddComment.setFocusable(true);
                    Comment_Activity.et_SAddComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(Comment_Activity.et_SAddComment, InputMethodManager.SHOW_IMPLICIT);
                    Log.e("onClick: ",map_list.get(position).getParentCommentId().toString() );
                    // The reply target is the row's parent comment id, not the row's own id, so
                    // replying to a nested comment targets the same parent as this row. The row's
                    // author id is kept alongside it.
                    Comment_Activity.parent_id=map_list.get(position).getParentCommentId().toString();
                    Comment_Activity.parent_userid=map_list.get(position).getUserId().toString();

                }
            });
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu has a single entry, and any tap in it leads to the delete
                    // confirmation for this row's comment.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add("Delete");
                    PopupWindow popupWindow = popupWindow_certi(list, view,map_list.get(position));
                    popupWindow.showAsDropDown(view, 0, 0);

                }
            });

            // Loading into the ImageView lets Glide cancel a pending load when the row is
            // rebound. When the photo is null the row is cleared back to the placeholder.
            if (map_list.get(position).getUserProfilePhoto()!=null){
                Glide.with(activity)
                        .asBitmap()
                        .load(map_list.get(position).getUserProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.iv_profile);
            } else {
                Glide.with(activity).clear(holder.iv_profile);
                holder.iv_profile.setImageResource(R.drawable.placeholder);
            }

            holder.tv_commentusername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the author's profile, passing the author id as the "userid" extra.
                    activity.startActivity(new Intent(activity, Profile_Activity.class).putExtra("userid", map_list.get(position).getUserId().toString()));
                }
            });
        }
    }
    /**
     * This is the confirmation step before deleting. Yes calls calldeleteapi and then closes the
     * dialog, while No only closes it. Because the dialog is cancelable, back or an outside tap
     * also dismisses it without deleting.
     */
    private void openalertdialog(AllCommentResponse allCommentResponse) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage("Do you want to delete this pitch ?");
        builder.setTitle("Alert !");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes", (dialog, which) -> {
                    calldeleteapi(allCommentResponse);
                    dialog.cancel();

                });

        builder.setNegativeButton(
                "No", (dialog, which) -> {
                    dialog.cancel();
                });

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends the delete with the stored token as a Bearer header, plus three ids taken from the
     * comment: its post id as pitchId, its own id and its parent id. The progress dialog shown
     * here is hidden on both the response path and the failure path.
     */
    private void calldeleteapi(AllCommentResponse allCommentResponse) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("pitchId", allCommentResponse.getPostId().toString());
        params.put("commentId", allCommentResponse.getId().toString());
        params.put("parentCommentId",allCommentResponse.getParentCommentId().toString());
        Call<String> call = apiInterface.deletecomment("Bearer " + token, params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
                // A non-2xx response has a null body, so it is reported and nothing else is done.
                // The progress dialog has already been hidden by then.
                String body = response.body();
                if (!response.isSuccessful() || body == null) {
                    Toast.makeText(activity, "Unable to delete comment", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the server's text is shown as returned, and a new Comment_Activity is
                // started for the same post with from set to "normal".
                Toast.makeText(activity, ""+body.toString(), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", allCommentResponse.getPostId()).putExtra("from","normal"));

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
                Toast.makeText(activity, "Unable to delete comment", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the row's views once per holder, so later binds reuse these references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_profile;
        TextView tv_commentusername,tv_timeago,tv_commenttext,tv_reply,tv_hidereply;
        RecyclerView rec_nestedComment;
        ImageView iv_reply,iv_more;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_profile=itemView.findViewById(R.id.iv_profile);
            tv_commentusername=itemView.findViewById(R.id.tv_commentusername);
            tv_timeago=itemView.findViewById(R.id.tv_timeago);
            tv_commenttext=itemView.findViewById(R.id.tv_commenttext);
            tv_reply=itemView.findViewById(R.id.tv_reply);
            tv_hidereply=itemView.findViewById(R.id.tv_showreply);
            rec_nestedComment=itemView.findViewById(R.id.rec_nestedComment);
            iv_reply=itemView.findViewById(R.id.iv_reply);
            iv_more=itemView.findViewById(R.id.iv_more);
        }

    }

    @Override
    public int getItemCount() {
        return map_list.size() == 0 ? 0 : map_list.size();
    }
    /**
     * Builds the dropdown as a ListView of the given strings. A tap on any position dismisses the
     * popup and opens the confirm dialog for the comment passed in.
     */
    private PopupWindow popupWindow_certi(ArrayList<String> Image_list, View container,AllCommentResponse allCommentResponse) {
        final PopupWindow popup = new PopupWindow(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, R.layout.menu_item_dropdown, Image_list));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                popup.dismiss();
                openalertdialog(allCommentResponse);
            }
        });
        // The width is fixed at the sdp _100sdp dimension, converted to pixels for the device, and
        // the height wraps the list.
        int width1 = activity.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
        // Being focusable lets the popup take input focus, so back dismisses it.
        popup.setFocusable(true);
        popup.setWidth(width1);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_roundedlight));
        popup.setContentView(list);
        return popup;
    }

}
