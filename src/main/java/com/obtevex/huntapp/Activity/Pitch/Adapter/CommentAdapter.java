/*
 * Binds comments into RecyclerView rows, each with author, time, text or GIF image, linked
 * hashtags and mentions, a profile photo and a nested list of replies. Two Boolean lists indexed
 * like the comment list hold each row's reply-expansion state, and a third holds one
 * SubCommentAdapter per row. Taps change these and call notifyDataSetChanged, so the next bind
 * redraws rows from them. Tapping show replies starts a Retrofit request whose results go into
 * that row's child adapter. The author's delete menu leads to a confirmation dialog, a delete
 * request, and a restart of Comment_Activity for the post.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Models.AllCommentResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.CustomLinearLayoutManager;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * Comments in display order; every per-row list below uses the same index as this list.
     */
    private List<AllCommentResponse> map_list;
    private Activity activity;
    SubCommentAdapter subCommentAdapter;
    /**
     * One child adapter is kept per position and created when that position is first bound. A
     * rebind of an earlier row reuses the entry at its index.
     */
    List<SubCommentAdapter> childAdapters = new ArrayList<>();

    /**
     * True once show replies was tapped for that index; while true the reply header row is hidden
     * and a further show tap does nothing.
     */
    ArrayList<Boolean> showreplylist = new ArrayList<>();
    /**
     * True while the replies of that index are expanded; it makes both the hide link and the
     * nested reply list visible.
     */
    ArrayList<Boolean> hideeplylist = new ArrayList<>();
    /**
     * Assigned in onCreateViewHolder, so it is set before any row listener can start a delete or
     * reply request.
     */
    ApiInterface apiInterface;
    /**
     * Compared with "normal" in calldeleteapi to choose the delete call.
     */
    String from;

    public CommentAdapter(Activity activity, List<AllCommentResponse> map_list, String from) {
        this.map_list = map_list;
        this.activity = activity;
        this.from = from;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commentlist, parent, false);
        // A fresh Retrofit service is created for each inflated row and replaces the shared field;
        // every request goes through whichever instance was stored last.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    /**
     * Hashtags are # followed by ASCII letters, digits, underscore, hyphen or letters in the range
     * ء-ي.
     */
    Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";

    /**
     * Mentions are @ followed by ASCII letters, digits, underscore or hyphen.
     */
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";

    final Linkify.TransformFilter filter = new Linkify.TransformFilter() {
        public final String transformUrl(final Matcher matcher, String url) {
            return matcher.group();
        }
    };


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {


            // The lists are grown up to this position, so rows may be bound in any order.
            while (showreplylist.size() <= position) showreplylist.add(false);
            while (hideeplylist.size() <= position) hideeplylist.add(false);


            // The stored login id is compared case-insensitively with each comment's author id
            // below.
            String loginuserid = PrefUtils.getPref(activity, "userid");


            // The delete menu is shown only to the comment's author. A null user id hides it.
            if (map_list.get(position).getUserId() != null && map_list.get(position).getUserId().equalsIgnoreCase(loginuserid)) {
                holder.iv_more.setVisibility(View.VISIBLE);
            } else {
                holder.iv_more.setVisibility(View.GONE);
            }
            // The click handlers capture the position of this bind, so they act on the comment
            // that was at that index when the row was bound.
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> stringArrayList = new ArrayList();
                    stringArrayList.add("Delete");
                    popupWindow_certi(stringArrayList, view, map_list.get(position)).showAsDropDown(view, 0, 0);

                }
            });

            if (map_list.get(position).getTextWithoutHtml() != null && !map_list.get(position).getTextWithoutHtml().toString().equalsIgnoreCase("")) {

                // A text that is a single link, as a GIF comment is, is treated as an image URL and
                // loaded into the image view, and the text view is hidden.
                if (map_list.get(position).getTextWithoutHtml().matches("https?://\\S+")) {

                    // The link is shown as a GIF image
                    Glide.with(activity).load(map_list.get(position).getTextWithoutHtml()).into(holder.iv_gif);
                    holder.iv_gif.setVisibility(View.VISIBLE);
                    holder.tv_commenttext.setVisibility(View.GONE);


                } else {

                    holder.tv_commenttext.setText(Html.fromHtml(map_list.get(position).getTextWithoutHtml()));
                    holder.iv_gif.setVisibility(View.GONE);
                    holder.tv_commenttext.setVisibility(View.VISIBLE);

                }


            } else {
                // When the plain text is missing or empty, the HTML text is shown instead.
                holder.tv_commenttext.setText(Html.fromHtml(map_list.get(position).getText()));
                holder.iv_gif.setVisibility(View.GONE);
                holder.tv_commenttext.setVisibility(View.VISIBLE);
            }

            // Links are added after the text is set, so they apply to whichever text the branch
            // above put in the view, first hashtags and then mentions.
            Linkify.addLinks(holder.tv_commenttext, hashtagPattern, hashtagScheme, null, filter);
            Linkify.addLinks(holder.tv_commenttext, mentionPattern, mentionScheme, null, filter);
            holder.tv_commenttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));


            // These lists are rebuilt on every bind, so mentions from one row never carry into
            // another.
            ArrayList<Object> lis_Mention = new ArrayList<>();
            ArrayList<Object> lis_MentionUSerID = new ArrayList<>();

            if (map_list.get(position).getDescription() != null) {

                if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                    lis_Mention.clear();
                    lis_MentionUSerID.clear();

                    ArrayList<Object> cc = new ArrayList<>();

                    // Index p fills both lists, so each mention text stays paired with its user id
                    // at the same index.
                    for (int p = 0; p < map_list.get(position).getDescription().getMentions().size(); p++) {
                        lis_Mention.add(map_list.get(position).getDescription().getMentions().get(p).getText());
                        lis_MentionUSerID.add(map_list.get(position).getDescription().getMentions().get(p).getUserId());
                    }


                    // The helper runs only when the shown text holds an @. It receives the raw
                    // source, getText when the plain text is null, together with an empty hashtag
                    // list.
                    if (holder.tv_commenttext.getText().toString().contains("@")) {
                        if (map_list.get(position).getTextWithoutHtml() == null) {
                            CommandMethod.setClickableStringActivty(activity, lis_MentionUSerID, lis_Mention, cc, map_list.get(position).getText(), holder.tv_commenttext);

                        } else {
                            CommandMethod.setClickableStringActivty(activity, lis_MentionUSerID, lis_Mention, cc, map_list.get(position).getTextWithoutHtml(), holder.tv_commenttext);

                        }
                    }


                }


                // When mentions were also collected above, this second call gets the same mention
                // lists plus the hashtags, so a row with both passes through the helper twice, the
                // last time with everything.
                if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {

                    ArrayList<Object> cc = new ArrayList<>();
                    Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                    for (int p = 0; p < map_list.get(position).getDescription().getHashtag().size(); p++) {
                        cc.add(map_list.get(position).getDescription().getHashtag().get(p).getText());
                    }
                    // Runs only when the shown text holds a #; the source text is chosen the same
                    // way as for mentions.
                    if (holder.tv_commenttext.getText().toString().contains("#")) {
                        if (map_list.get(position).getTextWithoutHtml() == null) {

                            CommandMethod.setClickableStringActivty(activity, lis_MentionUSerID, lis_Mention, cc, map_list.get(position).getText(), holder.tv_commenttext);

                        } else {
                            CommandMethod.setClickableStringActivty(activity, lis_MentionUSerID, lis_Mention, cc, map_list.get(position).getTextWithoutHtml(), holder.tv_commenttext);

                        }
                    }


                }

            }


            holder.tv_commentusername.setText(map_list.get(position).getUserName());
            // The creation date is formatted by CommandMethod.DateFOrmate before display.
            holder.tv_timeago.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));

            // An empty child adapter is built the first time a position is bound. Replies arrive
            // later through callgetsubcommentapi.
            while (childAdapters.size() <= position) {
                childAdapters.add(new SubCommentAdapter(activity, new ArrayList<>()));
            }
            // A new layout manager is set on each bind, and each one is used only by this row's
            // nested list.
            CustomLinearLayoutManager custrecView = new CustomLinearLayoutManager(activity);
            holder.rec_nestedComment.setLayoutManager(custrecView);
            // After a rebind this shows the child adapter stored for that index.
            holder.rec_nestedComment.setAdapter(childAdapters.get(position));


            Object profilePhoto = map_list.get(position).getUserProfilePhoto();
            // The tag records which photo the row wants and is set before the load starts, so a
            // load begun for a recycled holder's earlier comment no longer matches and is dropped
            // in onResourceReady.
            holder.iv_profile.setTag(profilePhoto);
            // The placeholder is shown at once, which also clears an old bitmap when this comment
            // has no photo.
            holder.iv_profile.setImageResource(R.drawable.placeholder);
            if (map_list.get(position).getUserProfilePhoto() != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(map_list.get(position).getUserProfilePhoto())
                        .placeholder(R.drawable.placeholder)

                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The bitmap is set only if the holder still shows this photo.
                                if (profilePhoto.equals(holder.iv_profile.getTag())) {
                                    holder.iv_profile.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });

            }


            // With a positive count the link reads, for example, "show 3 Replies"; with zero it
            // reads "0 Reply" and the divider view is hidden.
            if (map_list.get(position).getReplyCount() != null) {
                if (map_list.get(position).getReplyCount() > 0) {
                    holder.tv_showreply.setVisibility(View.VISIBLE);
                    holder.iv_viewmain.setVisibility(View.VISIBLE);
                    holder.tv_showreply.setText("show " + map_list.get(position).getReplyCount() + " Replies");
                } else {
                    holder.tv_showreply.setText("0 Reply");
                    holder.iv_viewmain.setVisibility(View.GONE);
                }
            }

            // Visibility is reapplied on every bind from the stored flags, so recycled holders do
            // not keep another row's expanded state.
            if (showreplylist.get(position)) {
                holder.line_replyhead.setVisibility(View.GONE);
            } else {
                holder.line_replyhead.setVisibility(View.VISIBLE);
            }

            if (hideeplylist.get(position)) {
                holder.tv_hidereply.setVisibility(View.VISIBLE);
                holder.rec_nestedComment.setVisibility(View.VISIBLE);
            } else {
                holder.tv_hidereply.setVisibility(View.GONE);
                holder.rec_nestedComment.setVisibility(View.GONE);
            }


            holder.tv_hidereply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts only while expanded: both flags return to false and the whole list is
                    // redrawn, which hides the nested list and shows the reply header again.
                    if (hideeplylist.get(position)) {
                        hideeplylist.set(position, false);
                        showreplylist.set(position, false);
                        notifyDataSetChanged();
                    }
                }
            });


            // Focuses the shared input field in Comment_Activity, opens the keyboard, and stores
            // this comment's id and author id in static fields there.
            holder.iv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Comment_Activity.et_SAddComment.setFocusable(true);
                    Comment_Activity.et_SAddComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(Comment_Activity.et_SAddComment, InputMethodManager.SHOW_IMPLICIT);

                    Log.e("onClick: ", map_list.get(position).getId());
                    Comment_Activity.parent_id = map_list.get(position).getId().toString();
                    Comment_Activity.parent_userid = map_list.get(position).getUserId().toString();
                }
            });
            holder.tv_showreply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Both flags are set and the list is redrawn before the request starts, so the
                    // row shows its empty nested list while the replies load; any exception from
                    // starting the request is ignored.
                    if (!showreplylist.get(position)) {

                        showreplylist.set(position, true);
                        hideeplylist.set(position, true);
                        notifyDataSetChanged();


                        try {
                            callgetsubcommentapi(map_list.get(position), holder, position);
                        } catch (Exception c) {

                        }

                    }


                }
            });


            holder.tv_commentusername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens Profile_Activity with the comment author's id in the "userid" extra.
                    activity.startActivity(new Intent(activity, Profile_Activity.class).putExtra("userid", map_list.get(position).getUserId().toString()));


                }
            });

        } catch (Exception f) {
            // Any exception in this row leaves it partly bound. getLocalizedMessage may be null,
            // and Log.e needs a non-null message, so it is converted to a string.
            Log.e("onBindViewHolder: ", String.valueOf(f.getLocalizedMessage()));
        }

    }

    /**
     * Builds the dropdown for a comment's more icon; whatever item is tapped opens the delete
     * confirmation for that comment and closes the popup.
     */
    private PopupWindow popupWindow_certi(ArrayList<String> dropitemlistname, View view, AllCommentResponse allCommentResponse) {
        PopupWindow popupWindow = new PopupWindow(activity);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter(activity, R.layout.menu_item_dropdown, dropitemlistname));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                openalertdialog(allCommentResponse);
                popupWindow.dismiss();
            }
        });
        // The width comes from the _100sdp dimension, and the height -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT.
        int width = activity.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
        // A focusable popup takes touch focus, so a tap outside it dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(width);
        popupWindow.setHeight(-2);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_roundedlight));
        popupWindow.setContentView(listView);
        return popupWindow;
    }

    /**
     * Yes starts the delete request and closes the dialog; No or a tap outside only closes it.
     */
    private void openalertdialog(AllCommentResponse allCommentResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Do you want to delete this pitch ?");
        builder.setTitle("Alert !");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",
                (DialogInterface.OnClickListener) (dialog, which) -> {
                    calldeleteapi(allCommentResponse);
                    dialog.cancel();
                });
        builder.setNegativeButton("No",
                (DialogInterface.OnClickListener) (dialog, which) -> dialog.cancel());
        AlertDialog alertdialog = builder.create();
        alertdialog.show();


    }

    /**
     * Sends the comment's post id and comment id with a Bearer token, showing the progress dialog
     * until either callback hides it.
     */
    private void calldeleteapi(AllCommentResponse allCommentResponse) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> commentDelete = new HashMap<>();
        commentDelete.put("pitchId", allCommentResponse.getPostId().toString());
        commentDelete.put("commentId", allCommentResponse.getId().toString());
        Call<String> call = null;
        // Both values of from lead to the same deletecomment call.
        if (from.equalsIgnoreCase("normal")) {
            call = apiInterface.deletecomment("Bearer " + token, commentDelete);

        } else {
            call = apiInterface.deletecomment("Bearer " + token, commentDelete);

        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
                String body = response.body();
                // response.body() is null on non-2xx responses, so the status message is shown then.
                Toast.makeText(activity, "" + (body != null ? body : response.message()), Toast.LENGTH_SHORT).show();

                // Success and error responses alike restart Comment_Activity for the post with
                // from set to "normal", so the list is rebuilt from the server.
                activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", allCommentResponse.getPostId()).putExtra("from", "normal"));



            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
                Toast.makeText(activity, "Comment could not be deleted", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the replies of one comment with its post id, its own id, a Bearer token and the
     * string "1".
     */
    private void callgetsubcommentapi(AllCommentResponse allCommentResponse, ViewHolder holder, int position) {
        String token = PrefUtils.getPref(activity, "token");


        try {
            Call<List<AllCommentResponse>> call = apiInterface.getnestedcommnet(allCommentResponse.getPostId(), allCommentResponse.getId(), "Bearer " + token, String.valueOf(1));
            call.enqueue(new Callback<List<AllCommentResponse>>() {

                @Override
                public void onResponse(Call<List<AllCommentResponse>> call, final Response<List<AllCommentResponse>> responseBody) {
                    List<AllCommentResponse> body = responseBody.body();

                    if (body != null && body.size() > 0) {
                        Log.e("onResponse22222: ", String.valueOf(position));
                        // Replies go into the child adapter stored for this index, which is the
                        // adapter the row's nested list was bound to; empty or null bodies leave
                        // it unchanged.
                        childAdapters.get(position).addData(body);

                    }
                }

                @Override
                public void onFailure(Call<List<AllCommentResponse>> call, Throwable t) {
                    Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                    call.cancel();
                }
            });
        } catch (Exception e) {
            Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public int getItemCount() {
        // A null comment list is treated as empty, so no rows are bound.
        return map_list == null ? 0 : map_list.size();

    }

    /**
     * Looks up all row views once per inflated layout, so each bind only sets values on the stored
     * views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        ImageView iv_profile;
        TextView tv_commentusername, tv_timeago, tv_commenttext, tv_reply, tv_showreply, tv_hidereply;
        RecyclerView rec_nestedComment;

        ImageView iv_reply;
        ImageView iv_viewmain;
        ImageView iv_more;

        ImageView iv_gif;


        LinearLayout line_replyhead;


        public ViewHolder(View itemView) {
            super(itemView);


            iv_profile = itemView.findViewById(R.id.iv_profile);
            tv_commentusername = itemView.findViewById(R.id.tv_commentusername);
            tv_timeago = itemView.findViewById(R.id.tv_timeago);

            tv_commenttext = itemView.findViewById(R.id.tv_commenttext);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_showreply = itemView.findViewById(R.id.tv_showreply);
            rec_nestedComment = itemView.findViewById(R.id.rec_nestedComment);
            tv_hidereply = itemView.findViewById(R.id.tv_hidereply);


            iv_reply = itemView.findViewById(R.id.iv_reply);

            iv_viewmain = itemView.findViewById(R.id.iv_viewmain);
            iv_more = itemView.findViewById(R.id.iv_more);

            line_replyhead = itemView.findViewById(R.id.line_replyhead);
            iv_gif = itemView.findViewById(R.id.iv_gif);
        }
    }


}
