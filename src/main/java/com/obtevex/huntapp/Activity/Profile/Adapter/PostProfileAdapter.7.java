package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.HashTag.Fragment.Hashtag_Fragment;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PollVotedUserAdapter;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.EndPollResponse;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.hendraanggrian.appcompat.widget.SocialView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for profile feed rows. Each row may be a shared post, which shows the sharer's header
 * above the original author's content. It also implements OnSubItemClickListener for row sub-item
 * clicks.
 */
public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder>
        implements OnSubItemClickListener {

    /**
     * Feed items backing the rows. Every lookup in the bind code goes through
     * map_list.get(position).
     */
    private List<AllFeedResponse> map_list;
    private Activity activity;
    /**
     * Menu entries for the row popup. The share-menu click clears and refills this list every
     * time, so it only holds the entries for the most recent click.
     */
    ArrayList post = new ArrayList();

    /**
     * Hashtag pattern: '#' followed by letters from the escaped range, ASCII letters, digits, '_'
     * or '-'. Group 1 is the tag without the '#'.
     */
    Pattern hashtagPattern = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
    /**
     * Linkify puts this prefix in front of each matched hashtag to build the link target.
     */
    String hashtagScheme = "content://com.hashtag.jojo/";

    /**
     * Mention pattern: '@' followed by ASCII letters, digits, '_' or '-'. Unlike the hashtag
     * pattern, it has no extra letter range.
     */
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    /**
     * Linkify puts this prefix in front of each matched mention to build the link target.
     */
    String mentionScheme = "http://www.twitter.com/";
    /**
     * YouTube video IDs added in bind order. The player's onReady reads an entry back by adapter
     * position. A YouTube post with no matched ID adds nothing, and a non-YouTube post adds an
     * empty string.
     */
    ArrayList VideoIDlist = new ArrayList();
    ApiInterface apiInterface;
    /**
     * Holds the most recent player handed to any row's onReady. The thumbnail click plays
     * whichever player this holds at that moment.
     */
    YouTubePlayer yvplayer;
    /**
     * Transform filter passed to both Linkify.addLinks calls. It decides the text appended to the
     * hashtag and mention schemes.
     */
    final Linkify.TransformFilter filter;

    /**
     * Ends the given poll through the API using the stored bearer token. On success it shows a
     * toast and replaces the screen with a fresh PitchFragment. The progress dialog is hidden on
     * both success and failure.
     */
    private void callendpollapi(String poll) {

        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity,"token");


        Call<EndPollResponse> call1 = apiInterface.endpoll("Bearer " + token, poll);
        call1.enqueue(new Callback<EndPollResponse>() {
            @Override
            public void onResponse(Call<EndPollResponse> call, Response<EndPollResponse> response) {
                CommandMethod.hideProgressDialog(activity);
               // The body is read but not used. The success toast and navigation run for any HTTP
               // response, including error codes.
               EndPollResponse result = response.body();
                Toast.makeText(activity, "Poll Ended Successfully", Toast.LENGTH_SHORT).show();
                Bundle args = new Bundle();
                Fragment fragment = new PitchFragment();
                fragment.setArguments(args);
                loadFragment(fragment);

            }

            @Override
            public void onFailure(Call<EndPollResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);

            }
        });
    }

    /**
     * Builds the share dialog for one post. The text field shows the preview URL built from
     * post_data, and every share button sends whatever text the field holds when tapped, so user
     * edits are shared too.
     */
    private void openshareoutsidepopup(String post_data) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shareoutside, null);
        RelativeLayout rel_fb = view.findViewById(R.id.rel_fb);
        RelativeLayout rel_insta = view.findViewById(R.id.rel_insta);
        RelativeLayout rel_twitter = view.findViewById(R.id.rel_twitter);
        RelativeLayout rel_whatsapp = view.findViewById(R.id.rel_whatsapp);
        TextInputEditText et_Surl = view.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl = view.findViewById(R.id.line_copyurl);

        rel_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                PackageManager pm = v.getContext().getPackageManager();
                List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
                // Sends the share to the first resolved activity whose class name contains
                // "facebook". If none matches, the loop ends and nothing happens.
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.name).contains("facebook")) {
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        // NEW_TASK is set because the intent is started from the view's context,
                        // which may not be an Activity.
                        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        shareIntent.setComponent(name);
                        v.getContext().startActivity(shareIntent);
                        break;
                    }
                }

            }
        });

        rel_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                try {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    intent.setType("text/plain");

                    // The package is set to this app's own package, so the send is resolved only
                    // within this app. If nothing in the app handles it, the exception path shows
                    // the toast.
                    intent.setPackage(((Activity) activity).getPackageName());
                    ((Activity) activity).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
                }
            }
        });


        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                try {

                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    // Targets the Twitter app's post activity directly. If that activity is
                    // missing, startActivity throws and the catch falls back to the web intent.
                    tweetIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    tweetIntent.setType("text/*");
                    tweetIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    ((Activity) activity).startActivity(tweetIntent);

                } catch (Exception ex) {

                    // The field text is added to the URL without encoding. Spaces, '&' or '#' in
                    // it will change how the query is parsed.
                    String tweetUrl = "https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString();

                    Uri uri = Uri.parse(tweetUrl);

                    Intent i = new Intent(Intent.ACTION_VIEW, uri);

                    ((Activity) activity).startActivity(i);
                }


            }
        });


        rel_whatsapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                // Restricting to the WhatsApp package makes startActivity throw
                // ActivityNotFoundException when it is absent. That exception is what triggers the
                // toast.
                i.setPackage("com.whatsapp");
                i.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                try {
                    ((Activity) activity).startActivity(i);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        String url = "https://pitchsite.example/pitch-preview/" + post_data;
        et_Surl.setText(url);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ClipboardManager clipboard = (ClipboardManager) ((Activity) (activity)).getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets a link on the mirror host, not the URL shown in the field.
                // Edits made in the field are not copied.
                ClipData clip = android.content.ClipData.newPlainText("label", "https://pitchsite-mirror.example/pitch-preview/" + post_data);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
            }


        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The layout and background are set after show(), which is when the dialog window has its
        // final size. The transparent background lets the inflated layout's own shape show.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Modal list of users who voted. Back and outside taps are disabled, so iv_close is the only
     * way out unless PollVotedUserAdapter, which also receives the dialog, dismisses it.
     */
    private void openvoteduserpopup(List<AllFeedResponse.VotedUserId> votersList) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_votesuserpopup, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        RecyclerView rec_voteduserlist = dialog.findViewById(R.id.rec_voteduserlist);


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);


        PollVotedUserAdapter lineItemAdapter = new PollVotedUserAdapter(activity, votersList, dialog);
        rec_voteduserlist.setAdapter(lineItemAdapter);
        rec_voteduserlist.setLayoutManager(layoutManager);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }


    /**
     * Binds a shared-post row. s is compared with the item's user ID to decide owner-only controls
     * and the Edit/Delete versus Report menu. data is only forwarded to the image popup.
     */
    private void sharepostdata(String s, ViewHolder holder, final int position, final Integer data) {
        // For the row owner the runs icon is hidden. The share menu is shown in both cases.
        if (s.equalsIgnoreCase(map_list.get(position).getUserId())) {

            holder.iv_runs.setVisibility(View.GONE);
            holder.iv_menushare.setVisibility(View.VISIBLE);
        } else {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menushare.setVisibility(View.VISIBLE);

        }
        // Shared rows hide the normal post layout and use the share layout instead.
        holder.linemain.setVisibility(View.GONE);
        holder.rel_share.setVisibility(View.VISIBLE);

        // getSharedDetail() is dereferenced without a null check. Only items that really are
        // shares should reach this method.
        String f_name = map_list.get(position).getSharedDetail().getFirstName();
        String l_name = map_list.get(position).getSharedDetail().getLastName();

        String final_name = f_name + " " + l_name;
        holder.tv_username0.setText(final_name);
        // The top name opens the sharer's profile. The name below opens the original author's
        // profile.
        holder.tv_username0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString("userid", map_list.get(position).getSharedDetail().getUserId());
                PrefUtils.setPref(activity, "follow", "true");
                Fragment fragment = new ProfileFragment();
                fragment.setArguments(args);
                loadFragment(fragment);
            }


        });

        holder.tv_usernames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString("userid", map_list.get(position).getUserId());
                PrefUtils.setPref(activity, "follow", "true");
                Fragment fragment = new ProfileFragment();
                fragment.setArguments(args);
                loadFragment(fragment);
            }


        });

        if (map_list.get(position).getPostMessage() != null) {
            if (map_list.get(position).getPostMessage().contains("https://")) {

                if (map_list.get(position).getPostMessage().contains("youtube")) {
                    String videoId = "";
                    // Lookbehind extracts the ID after "watch?v=", "/videos/" or "embed/", up to
                    // '#', '&' or '?'. Example: ".../watch?v=abc123&t=5" gives "abc123".
                    String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                    Pattern compiledPattern = Pattern.compile(pattern);
                    Matcher matcher = compiledPattern.matcher(map_list.get(position).getPostMessage());

                    if (matcher.find()) {
                        videoId = matcher.group(); // video Id
                        VideoIDlist.add(videoId);
                        Glide.with(activity).load("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(holder.iv_thumbimg0);
                        holder.iv_thumbimg0.setVisibility(View.VISIBLE);
                    }

                    holder.iv_play0.setVisibility(View.VISIBLE);
                    holder.iv_postimg0.setVisibility(View.GONE);
                    // A listener is added on every bind. A recycled view can end up with several
                    // listeners, each loading the ID for its own captured position.
                    holder.youtube_playerview0.enableBackgroundPlayback(false);

                    holder.youtube_playerview0.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(YouTubePlayer youTubePlayer) {

                            try {
                                yvplayer = youTubePlayer;
                                // loadVideo followed by pause cues the video without playback. Any
                                // exception, such as an out-of-range index, is only logged.
                                yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                yvplayer.pause();
                                super.onReady(youTubePlayer);
                            } catch (Exception e) {
                                Log.e("youtubecrash: ", e.getLocalizedMessage());
                            }

                        }
                    });
                } else {
                    VideoIDlist.add("");
                    holder.iv_postimg0.setVisibility(View.GONE);
                    try {
                        // A non-YouTube link is loaded as an image into a view that was just
                        // hidden. It stays hidden unless the image-URL branch below shows it.
                        Glide.with(activity).load(map_list.get(position).getPostMessage()).placeholder(R.drawable.placeholder).into(holder.iv_postimg0);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }

                }
            } else {
                VideoIDlist.add("");
                map_list.get(position).getPostMessage().contains("\n");

                // The plain-text form is preferred when it is non-empty. Otherwise the raw message
                // is rendered as HTML.
                if (map_list.get(position).getPostMessageWithoutHtml() != null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                    holder.tv_posttext0.setText(Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                } else {
                    holder.tv_posttext0.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
                }


                // Hashtag links are added first, then mention links. Both use the shared transform
                // filter.
                Linkify.addLinks(holder.tv_posttext0, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.tv_posttext0, mentionPattern, mentionScheme, null, filter);


                holder.tv_posttext0.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

                if (map_list.get(position).getDescription() != null) {
                    if (map_list.get(position).getDescription().getMentions() != null) {
                        if (map_list.get(position).getDescription().getMentions().size() > 0) {
                            ArrayList<Object> mentiontextlist = new ArrayList<>();
                            ArrayList<Object> mentionuseridlist = new ArrayList<>();
                            ArrayList<Object> hashtextlist = new ArrayList<>();
                            // Mention texts and user IDs are collected at matching indices.
                            // setClickableString receives the two lists in step with each other.
                            for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                                mentiontextlist.add(map_list.get(position).getDescription().getMentions().get(i).getText());
                                mentionuseridlist.add(map_list.get(position).getDescription().getMentions().get(i).getUserId());

                            }


                            // Mention spans are applied only if the rendered text still contains
                            // '@'. The same source choice as above, plain text or raw message, is
                            // used.
                            if (holder.tv_posttext0.getText().toString().contains("@")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {

                                    CommandMethod.setClickableString(mentionuseridlist, mentiontextlist, hashtextlist, map_list.get(position).getPostMessage(), holder.tv_posttext0);
                                } else {
                                    CommandMethod.setClickableString(mentionuseridlist, mentiontextlist, hashtextlist, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext0);
                                }
                            }
                        }
                    }

                    if (map_list.get(position).getDescription().getHashtag() != null) {
                        if (map_list.get(position).getDescription().getHashtag().size() > 0) {

                            ArrayList<Object> hashtextlist = new ArrayList<>();
                            Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                            for (int i = 0; i < map_list.get(position).getDescription().getHashtag().size(); i++) {
                                hashtextlist.add(map_list.get(position).getDescription().getHashtag().get(i).getText());

                            }
                            if (holder.tv_posttext0.getText().toString().contains("#")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {

                                    // The hashtag pass sends empty mention lists, so it handles
                                    // hashtags only. When a post has both mentions and hashtags,
                                    // this second call runs after the mention pass.
                                    CommandMethod.setClickableString(new ArrayList<Object>(), new ArrayList<Object>(), hashtextlist, map_list.get(position).getPostMessage(), holder.tv_posttext0);
                                } else {
                                    CommandMethod.setClickableString(new ArrayList<Object>(), new ArrayList<Object>(), hashtextlist, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext0);
                                }
                            }
                        }


                    }


                }

            }
        }

        String usersharing = map_list.get(position).getSharedDetail().getFirstName()+" "+map_list.get(position).getSharedDetail().getLastName();

        holder.tv_usernamesharinguserid.setText(usersharing);

        String posttxt = map_list.get(position).getUserName();


        holder.tv_usernames.setText(Html.fromHtml(posttxt));


        // Set shared text and hashtag clicks
        holder.tv_posttextmain.setText(Html.fromHtml(map_list.get(position).getSharedDetail().getSharedText()));

        holder.tv_posttextmain.setOnHashtagClickListener(new SocialView.OnClickListener() {
            @Override
            public void onClick(SocialView view, CharSequence text) {

                Bundle args = new Bundle();
                args.putString("tag", text.toString());
                Fragment fragment = new Hashtag_Fragment();
                fragment.setArguments(args);
                loadFragment(fragment);


            }
        });

        // Setting the hashtag listener again replaces the previous one. Only this listener is
        // kept.
        holder.tv_posttextmain.setOnHashtagClickListener(new SocialView.OnClickListener() {
            @Override
            public void onClick(SocialView view, CharSequence text) {

                Bundle args = new Bundle();
                args.putString("tag", text.toString());
                Fragment fragment = new Hashtag_Fragment();
                fragment.setArguments(args);
                loadFragment(fragment);


            }
        });
        holder.tv_timemain.setText(CommandMethod.DateFOrmate(map_list.get(position).getSharedDetail().getCreatedDate()));


        // Tapping the thumbnail swaps it for the player. Play runs only if a player has become
        // ready, and it uses the latest ready player.
        holder.iv_thumbimg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.youtube_playerview0.setVisibility(View.VISIBLE);
                holder.iv_play0.setVisibility(View.GONE);
                holder.iv_thumbimg0.setVisibility(View.GONE);
                if (yvplayer != null) {
                    yvplayer.play();
                }
            }
        });


        holder.tv_time0.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));


        if (map_list.get(position).getPostCommentCount() != null) {
            holder.tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        // getPostRunCount() is called without a null check, unlike the comment count above.
        holder.tv_points.setText(map_list.get(position).getPostRunCount().toString());


        // A direct video overrides the earlier media setup by hiding images and the YouTube views.
        // Image URLs checked afterwards override it in turn.
        if (map_list.get(position).getVideo() != null) {
            holder.iv_postimg0.setVisibility(View.GONE);

            holder.videoview0.setVisibility(View.VISIBLE);
            holder.iv_thumbimg0.setVisibility(View.GONE);
            holder.iv_play0.setVisibility(View.GONE);
            holder.youtube_playerview.setVisibility(View.GONE);
            initialied(map_list.get(position).getVideo(), holder.videoview0, holder.video_progress0,"small",null,position);

        }

        if (map_list.get(position).getPostImageURLs() != null) {

            if (map_list.get(position).getPostImageURLs().size() > 0) {
                holder.iv_postimg0.setVisibility(View.VISIBLE);
                holder.iv_thumbimg0.setVisibility(View.GONE);
                holder.videoview0.setVisibility(View.GONE);
                holder.video_progress0.setVisibility(View.GONE);
                holder.iv_play0.setVisibility(View.GONE);
                holder.youtube_playerview0.setVisibility(View.GONE);
                try {
                    Glide.with(activity).load(map_list.get(position).getPostImageURLs().get(0)).placeholder(R.drawable.placeholder).into(holder.iv_postimg0);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }

            }
        } else {
            holder.iv_postimg0.setVisibility(View.GONE);
        }

        if (map_list.get(position).getUserProfilePhoto() != null) {
            try {
                Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(R.drawable.placeholder).into(holder.userimages);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }

        } else {
            try {
                Glide.with(activity).load(R.drawable.placeholderuser).placeholder(R.drawable.placeholder).into(holder.userimages);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        holder.iv_postimg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first image URL. This assumes the list is non-empty, and the click
                // listener is set even when no image was shown.
                openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(), position, data,"");
            }
        });

        if (map_list.get(position).getSharedDetail().getProfilePhoto() != null) {
            try {
                Glide.with(activity).load(map_list.get(position).getSharedDetail().getProfilePhoto()).placeholder(R.drawable.placeholder).into(holder.userimage0);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            try {
                Glide.with(activity).load(R.drawable.placeholderuser).placeholder(R.drawable.placeholder).into(holder.userimage0);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }


        holder.iv_menushare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is rebuilt on each tap. isKey tells the popup whether the row belongs
                // to the current user.
                post.clear();

                final boolean isKey;
                if (s.equalsIgnoreCase(map_list.get(position).getUserId())) {

                    post.add("Edit");
                    post.add("Delete");
                    isKey = true;

                } else {
                    post.add("Report");
                    isKey = false;

                }
                PopupWindow popupWindow = popupWindow_certi(post, view, isKey,map_list.get(position));

                popupWindow.showAsDropDown(view, 0, 0);

            }
        });

    }

}
