package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.HashTag.Fragment.Hashtag_Fragment;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.EndPollResponse;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.hendraanggrian.appcompat.widget.SocialView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;

/*
 * RecyclerView adapter for feed posts.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {
    private List<AllFeedResponse> map_list;
    ApiInterface apiInterface;
    private Activity activity;
    ItemPostsBinding itemPostsBinding;
    YouTubePlayer yvplayer;
    public static AllFeedResponse selectedres;
    /**
     * VideoIDlist grows by one entry on each bind that reaches an add, and it is never cleared
     * here.
     */
    ArrayList post=new ArrayList();
    ArrayList VideoIDlist=new ArrayList();
    /**
     * Tags may use Arabic letters (U+0621 to U+064A) as well as ASCII letters, digits, '_' and
     * '-'. For example, "#hunt_2 now" links "#hunt_2", with group 1 holding "hunt_2".
     */
    Pattern hashtagPattern = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";
    final Linkify.TransformFilter filter;
    /**
     * This ends a poll on the server with the stored token as a Bearer header. When any response
     * arrives, it shows a toast and reloads PitchFragment. On failure it only hides the progress
     * dialog.
     */
    private void callendpollapi(String pollId) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        apiInterface.endpoll("Bearer " + token, pollId).enqueue(new Callback<EndPollResponse>() {
            @Override
            public void onResponse(Call<EndPollResponse> call, retrofit2.Response<EndPollResponse> response) {
                // The dialog is hidden first so it does not outlive the request on either path.
                CommandMethod.hideProgressDialog(activity);
                EndPollResponse sponse= response.body();
                Toast.makeText(activity, "Poll Ended Successfully", Toast.LENGTH_SHORT).show();
                Bundle bundle= new Bundle();
                Fragment fragm = new PitchFragment();
                fragm.setArguments(bundle);
                loadFragment(fragm);
            }

            @Override
            public void onFailure(Call<EndPollResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }
    /**
     * This shows who voted in a poll in a dialog with no title. Back and outside taps do not close
     * it, so iv_close, or the list adapter that is given the dialog, must dismiss it.
     */
    private void openvoteduserpopup(List<AllFeedResponse.VotedUserId> list) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View pop = inflater.inflate(R.layout.item_votesuserpopup, null);
        dialog.setContentView(pop);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window size and transparent background are set after show(), once the dialog's
        // window is in use.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        RecyclerView rec_voteduserlist = (RecyclerView) dialog.findViewById(R.id.rec_voteduserlist);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        PollVotedUserAdapter pollVotedUserAdapter = new PollVotedUserAdapter(activity, list,dialog);
        rec_voteduserlist.setAdapter(pollVotedUserAdapter);
        rec_voteduserlist.setLayoutManager(linearLayoutManager);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * This binds a row for a shared post. userFeedId is the current user's id and is matched
     * against the post's user id. listitempost is only passed on to the image popup.
     */
    private void sharepostdata(String userFeedId,ViewHolder holder,int position,Integer listitempost) {
        // The comparison ignores case. The author's own shared post hides the runs button, but the
        // share menu stays visible either way.
        if (userFeedId.equalsIgnoreCase(map_list.get(position).getUserId())) {
            holder.itemPostsBinding.ivRuns.setVisibility(View.GONE);
            holder.itemPostsBinding.ivMenushare.setVisibility(View.VISIBLE);
        }else {
            holder.itemPostsBinding.ivRuns.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.ivMenushare.setVisibility(View.VISIBLE);
        }
        // A shared post hides the main layout and uses the share layout. Name, time and photo come
        // from getSharedDetail(), and the sharer's own fields fill the header.
        holder.itemPostsBinding.linemain.setVisibility(View.GONE);
        holder.itemPostsBinding.relShare.setVisibility(View.VISIBLE);
        holder.itemPostsBinding.tvUsername0.setText(map_list.get(position).getSharedDetail().getFirstName()+" "+map_list.get(position).getSharedDetail().getLastName());
        // The name in the shared block opens the original poster's profile, while tvUsernames
        // below opens the sharer's profile. Both set "follow" to "true" before navigating.
        holder.itemPostsBinding.tvUsername0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putString("userid",map_list.get(position).getSharedDetail().getUserId());
                PrefUtils.setPref(activity,"follow","true");
                Fragment fragm = new ProfileFragment();
                fragm.setArguments(bundle);
                loadFragment(fragm);
            }
        });
        holder.itemPostsBinding.tvUsernames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putString("userid",map_list.get(position).getUserId());
                PrefUtils.setPref(activity,"follow","true");
                Fragment fragm = new ProfileFragment();
                fragm.setArguments(bundle);
                loadFragment(fragm);
            }
        });
        if (map_list.get(position).getPostMessage() != null){
                    final String VIDEO_ID_PATTERN =
                            "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                    if (map_list.get(position).getPostMessage().contains("https://")){


                            if (map_list.get(position).getPostMessage().contains("youtube")){

                                Matcher matches = Pattern.compile(VIDEO_ID_PATTERN).matcher(map_list.get(position).getPostMessage());
                                if (matches.find()){
                                    String videoitemid=matches.group();
                                    VideoIDlist.add(videoitemid);

                                    // The thumbnail is built from the extracted ID, so a failed
                                    // match leaves the thumbnail hidden while the play icon is
                                    // still shown.
                                    Glide.with(activity).load("https://img.youtube.com/vi/"+videoitemid+"/hqdefault.jpg")
                                            .placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                            .into(holder.itemPostsBinding.ivThumbimg0);
                                    holder.itemPostsBinding.ivThumbimg0.setVisibility(View.VISIBLE);
                                }

                                holder.itemPostsBinding.ivPlay0.setVisibility(View.VISIBLE);
                                holder.itemPostsBinding.ivPostimg0.setVisibility(View.GONE);
                                holder.itemPostsBinding.youtubePlayerview0.enableBackgroundPlayback(false);
                                holder.itemPostsBinding.youtubePlayerview0.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                                    @Override
                                    public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                                        try {
                                            yvplayer=youTubePlayer;
                                            // The video ID is read back by adapter position, so
                                            // VideoIDlist must hold one entry per bound post in
                                            // position order; the non-YouTube branches add an
                                            // empty string only to keep that alignment.
                                            yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                            // Loading and then pausing right away cues the video
                                            // without playing it; playback starts only when the
                                            // thumbnail is tapped.
                                            yvplayer.pause();
                                            super.onReady(youTubePlayer);
                                        }catch (Exception e){
                                            Log.e("youtubecrash: ",e.getLocalizedMessage());
                                        }

                                    }
                                });
                            }else {
                                VideoIDlist.add("");
                                holder.itemPostsBinding.ivPostimg0.setVisibility(View.GONE);
                                try {
                                    Glide.with(activity).load(map_list.get(position).getPostMessage())
                                            .placeholder(R.drawable.placeholder)
                                            .error(R.drawable.placeholder)
                                            .into(holder.itemPostsBinding.ivPostimg0);
                                } catch (Exception e) {
                                    Log.e("glideerror: ", e.getLocalizedMessage());
                                }
                            }
                        }else{
                    VideoIDlist.add("");
                    if (map_list.get(position).getPostMessage().contains("\n")){


                    }
                    // The HTML-stripped text is preferred when it is present and not empty;
                    // otherwise the raw message is rendered as HTML.
                    if (map_list.get(position).getPostMessageWithoutHtml()!=null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")){

                        holder.itemPostsBinding.tvPosttext0.setText(
                                Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                    }else{
                        holder.itemPostsBinding.tvPosttext0.setText(
                                Html.fromHtml(map_list.get(position).getPostMessage()));
                    }
                            // Linkify works on the text that is already set, so these calls must
                            // come after setText. Each later setText drops the links they add.
                            Linkify.addLinks(holder.itemPostsBinding.tvPosttext0, hashtagPattern, hashtagScheme, null, filter);
                            Linkify.addLinks(holder.itemPostsBinding.tvPosttext0, mentionPattern, mentionScheme, null, filter);
                            holder.itemPostsBinding.tvPosttext0.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

                    if (map_list.get(position).getDescription()!=null){
                        if (map_list.get(position).getDescription().getMentions()!=null  && map_list.get(position).getDescription().getMentions().size()>0){

                            ArrayList<Object> namelist=new ArrayList<>();
                            ArrayList<Object> useridlist=new ArrayList<>();
                            ArrayList<Object> hashtagslist=new ArrayList<>();
                            for (int v=0;v<map_list.get(position).getDescription().getMentions().size();v++){
                                namelist.add(map_list.get(position).getDescription().getMentions().get(v).getText());
                                useridlist.add(map_list.get(position).getDescription().getMentions().get(v).getUserId());
                            }
                            // Mention spans are built only when the rendered text still contains
                            // '@'. The same source text chosen above is passed, so the spans line
                            // up with what is shown.
                            if (holder.itemPostsBinding.tvPosttext0.getText().toString().contains("@")){
                                if (map_list.get(position).getPostMessageWithoutHtml()==null){
                                    CommandMethod.setClickableString(useridlist, namelist, hashtagslist, map_list.get(position).getPostMessage(), holder.itemPostsBinding.tvPosttext0);

                                }else {
                                    CommandMethod.setClickableString(useridlist, namelist, hashtagslist, map_list.get(position).getPostMessageWithoutHtml(), holder.itemPostsBinding.tvPosttext0);

                                }

                            }
                        }
                        if (map_list.get(position).getDescription().getHashtag()!=null && map_list.get(position).getDescription().getHashtag().size()>0){

                            // The hashtag pass sends empty id and name lists, so only the tag list
                            // drives the clickable spans here. Running it after the mention pass
                            // means its result is what stays on the view.
                            ArrayList<Object> namelist=new ArrayList<>();
                            ArrayList<Object> useridlist=new ArrayList<>();
                            ArrayList<Object> hashtagslist=new ArrayList<>();
                            Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc" );
                            for (int v=0;v<map_list.get(position).getDescription().getHashtag().size();v++){
                                hashtagslist.add(map_list.get(position).getDescription().getHashtag().get(v).getText());
                            }
                            if (holder.itemPostsBinding.tvPosttext0.getText().toString().contains("#")){
                                if (map_list.get(position).getPostMessageWithoutHtml()==null){
                                    CommandMethod.setClickableString(useridlist, namelist, hashtagslist, map_list.get(position).getPostMessage(), holder.itemPostsBinding.tvPosttext0);

                                }else {
                                    CommandMethod.setClickableString(useridlist, namelist, hashtagslist, map_list.get(position).getPostMessageWithoutHtml(), holder.itemPostsBinding.tvPosttext0);

                                }

                            }
                        }

                    }


                }


        }
        holder.itemPostsBinding.tvUsernamesharinguserid.setText(map_list.get(position).getSharedDetail().getFirstName()+" "+map_list.get(position).getSharedDetail().getLastName());
        // The user name is rendered as HTML, so markup in it is shown formatted rather than as
        // literal text.
        String times=map_list.get(position).getUserName();
        holder.itemPostsBinding.tvUsernames.setText(Html.fromHtml(times));

        holder.itemPostsBinding.tvPosttextmain.setText(Html.fromHtml(map_list.get(position).getSharedDetail().getSharedText()));
        holder.itemPostsBinding.tvPosttextmain.setOnHashtagClickListener(new SocialView.OnClickListener() {
            @Override
            public void onClick(@NonNull SocialView view, @NonNull CharSequence text) {
                Bundle bundle= new Bundle();
                bundle.putString("tag",text.toString());
                Fragment fragm = new Hashtag_Fragment();
                fragm.setArguments(bundle);
                loadFragment(fragm);
            }
        });
        // This setter replaces the listener set just above, so only this one takes effect; both
        // open Hashtag_Fragment with the tapped tag.
        holder.itemPostsBinding.tvPosttextmain.setOnHashtagClickListener(new SocialView.OnClickListener() {
            @Override
            public void onClick(@NonNull SocialView view, @NonNull CharSequence text) {
                Bundle bundle= new Bundle();
                bundle.putString("tag",text.toString());
                Fragment fragm = new Hashtag_Fragment();
                fragm.setArguments(bundle);
                loadFragment(fragm);
            }
        });
        holder.itemPostsBinding.tvTimemain.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));

        // yvplayer is one field shared by every row, so this tap plays whichever player most
        // recently became ready.
        holder.itemPostsBinding.ivThumbimg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.itemPostsBinding.youtubePlayerview0.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivPlay0.setVisibility(View.GONE);
                holder.itemPostsBinding.ivThumbimg0.setVisibility(View.GONE);
                // yvplayer stays null until the first player reports onReady, so a tap before then
                // only swaps the thumbnail for the player view.
                if (yvplayer!=null){
                    yvplayer.play();
                }
            }
        });

        holder.itemPostsBinding.tvTime0.setText(CommandMethod.DateFOrmate(map_list.get(position).getSharedDetail().getCreatedDate()));

        if (map_list.get(position).getPostCommentCount()!=null){
            holder.itemPostsBinding.tvComment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        holder.itemPostsBinding.tvPoints.setText(map_list.get(position).getPostRunCount().toString());
        // The image block runs after the video block, so a post with both a video and images ends
        // up showing the image and hiding the video view.
        if (map_list.get(position).getVideo()!=null){
            holder.itemPostsBinding.ivPostimg0.setVisibility(View.GONE);
            holder.itemPostsBinding.videoview0.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.ivThumbimg0.setVisibility(View.GONE);
            holder.itemPostsBinding.ivPlay0.setVisibility(View.GONE);
            holder.itemPostsBinding.youtubePlayerview.setVisibility(View.GONE);

            initialied(map_list.get(position).getVideo(),holder.itemPostsBinding.videoview0,holder.itemPostsBinding.videoProgress0,"small",null,position);
        }
        // A non-null but empty image list skips both image branches and leaves the visibility from
        // earlier steps unchanged.
        if (map_list.get(position).getPostImageURLs()!=null){
            if (map_list.get(position).getPostImageURLs().size()>0){
                holder.itemPostsBinding.ivPostimg0.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivThumbimg0.setVisibility(View.GONE);
                holder.itemPostsBinding.videoview0.setVisibility(View.GONE);
                holder.itemPostsBinding.videoProgress0.setVisibility(View.GONE);
                holder.itemPostsBinding.ivPlay0.setVisibility(View.GONE);
                holder.itemPostsBinding.youtubePlayerview0.setVisibility(View.GONE);

                try {
                    Glide.with(activity).load(map_list.get(position).getPostImageURLs().get(0)).placeholder(R.drawable.placeholder).
                            into(holder.itemPostsBinding.ivPostimg0);
                }catch (Exception e){
                    Log.e("glideerror: ",e.getLocalizedMessage());
                }

            }
        }else {
            if (map_list.get(position).getPostImageURL()!=null){
                holder.itemPostsBinding.ivPostimg0.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivThumbimg0.setVisibility(View.GONE);
                holder.itemPostsBinding.videoview0.setVisibility(View.GONE);
                holder.itemPostsBinding.videoProgress0.setVisibility(View.GONE);
                holder.itemPostsBinding.ivPlay0.setVisibility(View.GONE);
                holder.itemPostsBinding.youtubePlayerview0.setVisibility(View.GONE);
                try {
                    Glide.with(activity).load(map_list.get(position).getPostImageURL())
                            .placeholder(R.drawable.placeholder)
                            .into(holder.itemPostsBinding.ivPostimg0);
                }catch (Exception e){
                    Log.e("glideerror: ",e.getLocalizedMessage());
                }
            }else {
                holder.itemPostsBinding.ivPostimg0.setVisibility(View.GONE);
            }

        }


        if (map_list.get(position).getUserProfilePhoto()!=null){
            try {
                Glide.with(activity).load(map_list.get(position).getUserProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.itemPostsBinding.userimages);
            }catch (Exception e){
                Log.e("glideerror: ",e.getLocalizedMessage());
            }
        }else {
            try {
                Glide.with(activity).load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.itemPostsBinding.userimages);
            }catch (Exception e){
                Log.e("glideerror: ",e.getLocalizedMessage());
            }
        }

        holder.itemPostsBinding.ivPostimg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup shows the first image when the list exists, and otherwise falls back
                // to the single URL.
                if (map_list.get(position).getPostImageURLs()!=null){
                    openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(),position,listitempost,"");
                }else {
                    openpostpopup(map_list.get(position).getPostImageURL().toString(),position,listitempost,"");
                }
            }
        });

        if (map_list.get(position).getSharedDetail().getProfilePhoto()!=null){
            try {
                Glide.with(activity).load(map_list.get(position).getSharedDetail().getProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.itemPostsBinding.userimage0);
            }catch (Exception e){
                Log.e("glideerror: ",e.getLocalizedMessage());
            }
        }else {
            try {
                Glide.with(activity).load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.itemPostsBinding.userimage0);
            }catch (Exception e){
                Log.e("glideerror: ",e.getLocalizedMessage());
            }
        }
        holder.itemPostsBinding.ivMenushare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // post is one list shared by every row, so it is cleared on each tap before this
                // post's options are added.
                post.clear();
                boolean optionstype=false;
                // Only the author gets Edit and Delete, and optionstype marks that set. Everyone
                // else gets Report only.
                if (userFeedId.equalsIgnoreCase(map_list.get(position).getUserId())) {
                    post.add("Edit");
                    post.add("Delete");
                    optionstype=true;
                }else {
                    post.add("Report");
                }
                // selectedres is static, so the popup's handlers read the post tapped most
                // recently, across all adapter instances.
                selectedres=map_list.get(position);
                PopupWindow popupWindow =popupWindow_certi(post,view,optionstype,map_list.get(position));
                popupWindow.showAsDropDown(view, 0, 0);

            }
        });

    }

    /**
     * This holds the item binding, so rows reach their views through itemPostsBinding and not
     * through findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;

        public ViewHolder(@NonNull ItemPostsBinding itemView) {
            super(itemView.getRoot());
            itemPostsBinding = itemView;

        }
    }


}
