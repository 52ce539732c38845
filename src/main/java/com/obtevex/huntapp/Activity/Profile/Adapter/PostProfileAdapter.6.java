package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobDetailActivity;
import com.obtevex.huntapp.Activity.Pitch.Adapter.ImageAdapter;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {
    final Linkify.TransformFilter filter;
    private Activity activity;
    private List<AllFeedResponse> map_list;
    Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";
    YouTubePlayer yvplayer;
    ArrayList VideoIDlist = new ArrayList();

    /**
     * Binds one feed item into the holder, choosing a job layout when posttype is "job" (any case)
     * and the normal post layout otherwise. Listeners created here capture this position, so they
     * always read the item at this index of map_list when clicked.
     */
    private void normalpostdata(String userid, ViewHolder holder, int position, Integer job_img, String posttype) {
        holder.tv_username.setText(map_list.get(position).getUserName());
        holder.linemain.setVisibility(View.VISIBLE);
        // The avatar falls back in order: user profile photo, then profile photo, then the bundled
        // placeholder. Glide errors only get logged.
        if (map_list.get(position).getUserProfilePhoto() != null) {
            try {
                updateAdapter(holder.userimage, map_list.get(position).getUserProfilePhoto(), activity);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else if (map_list.get(position).getProfilePhoto() != null) {
            try {
                updateAdapter(holder.userimage, map_list.get(position).getProfilePhoto(), activity);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            try {
                Glide.with(activity)
                        .load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.userimage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }

        // Both branches set the same visibility, so the run and menu icons show for every post
        // whatever the owner.
        if (userid.equalsIgnoreCase(map_list.get(position).getUserId())) {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menupost.setVisibility(View.VISIBLE);
        } else {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menupost.setVisibility(View.VISIBLE);
        }
        // Share row and video view start hidden. The video block further down shows the video view
        // again when the item has a video.
        holder.rel_share.setVisibility(View.GONE);
        holder.videoview.setVisibility(View.GONE);

        holder.tv_time.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        //job
        if (posttype.equalsIgnoreCase("job")) {
            holder.tv_jobtitle.setText(map_list.get(position).getJobTitle());
            holder.tv_salary.setText(map_list.get(position).getRemuneration());
            holder.tv_experinece.setText(map_list.get(position).getExperience());
            holder.tv_company.setText(map_list.get(position).getJobCompanyName());
            holder.tv_posttext.setText(map_list.get(position).getShareJobMessage());
            // Counts are concatenated with "" so an Integer shows as text. A null comment or
            // repost count therefore shows as "null".
            holder.tv_comment.setText("" + map_list.get(position).getShareJobCommentCount());
            holder.tv_repost.setText("" + map_list.get(position).getShareJobReportCount());
            // toString() here requires a non-null run count for job items.
            holder.tv_points.setText("" + map_list.get(position).getShareJobRunCount().toString());
            holder.tv_jobtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, JobDetailActivity.class)
                            .putExtra("jobtitle", map_list.get(position).getJobTitle())
                            .putExtra("company", map_list.get(position).getJobCompanyName())
                            .putExtra("experience", map_list.get(position).getExperience())
                            .putExtra("salary", map_list.get(position).getRemuneration())
                            .putExtra("bookmark", "")
                            .putExtra("jobdescription", map_list.get(position).getJobDescription())
                            .putExtra("workplace", map_list.get(position).getWorkPlaceType())
                            .putExtra("employementtype", map_list.get(position).getEmploymentType())
                            .putExtra("qualification", map_list.get(position).getQualification())
                            .putExtra("other", map_list.get(position).getOtherJobrequirements())
                            .putExtra("id", map_list.get(position).getFeedId())
                            .putExtra("userid", map_list.get(position).getUserId()));
                }
            });
            if (map_list.get(position).getShareJobMessage() != null) {
                if (map_list.get(position).getShareJobMessage().contains("\n")) {

                }
                // The HTML-free text is used only when it is non-null and not empty. Otherwise the
                // raw share message is rendered through Html.fromHtml.
                if (map_list.get(position).getShareJobWithoutHtml() != null && !map_list.get(position).getShareJobWithoutHtml().toString().equalsIgnoreCase("")) {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getShareJobWithoutHtml()));
                } else {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getShareJobMessage()));
                }

                // Linkify runs before setClickableString. The clickable-string calls below receive
                // the message text and tv_posttext, so they run after the linkified text has been
                // set.
                Linkify.addLinks(holder.tv_posttext, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.tv_posttext, mentionPattern, mentionScheme, null, filter);
                holder.tv_posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                ArrayList mentiontxt = new ArrayList();
                ArrayList mentionid = new ArrayList();
                ArrayList hashtagtxt = new ArrayList();

                if (map_list.get(position).getDescription() != null) {

                    // Mention names and their user IDs are filled at the same index, so
                    // mentionid.get(i) belongs to mentiontxt.get(i).
                    if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                        mentiontxt.clear();
                        mentionid.clear();
                        hashtagtxt.clear();
                        for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                            mentiontxt.add(map_list.get(position).getDescription().getMentions().get(i).getText());
                            mentionid.add(map_list.get(position).getDescription().getMentions().get(i).getUserId());
                        }
                        // Mention spans are applied only when the displayed text actually contains
                        // '@'.
                        if (holder.tv_posttext.getText().toString().contains("@")) {
                            if (map_list.get(position).getShareJobWithoutHtml() == null) {
                                CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getShareJobMessage(), holder.tv_posttext);
                            } else {
                                CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getShareJobWithoutHtml(), holder.tv_posttext);
                            }
                        }
                    }
                    // In the job branch, hashtagtxt is shared with the mention step above. The
                    // clickable string built here therefore carries both mentions and hashtags.
                    if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                        Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                        for (int i = 0; i < map_list.get(position).getDescription().getHashtag().size(); i++) {
                            hashtagtxt.add(map_list.get(position).getDescription().getHashtag().get(i).getText());
                        }
                        // Hashtag spans are applied only when the displayed text contains '#'.
                        if (holder.tv_posttext.getText().toString().contains("#")) {
                            if (map_list.get(position).getShareJobWithoutHtml() == null) {
                                CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getShareJobMessage(), holder.tv_posttext);
                            } else {
                                CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getShareJobWithoutHtml(), holder.tv_posttext);
                            }
                        }
                    }
                }
            } else {
                VideoIDlist.add("");
            }

        } else {
            if (map_list.get(position).getPostMessage() != null) {
                // Any message containing "http" goes down the link path and is not rendered as
                // text here. Only messages that also contain "youtube" get a thumbnail and player.
                if (map_list.get(position).getPostMessage().contains("http")) {
                    if (map_list.get(position).getPostMessage().contains("youtube")) {
                        // The lookbehind keeps only the ID after "watch?v=", "/videos/" or
                        // "embed/" and stops at '#', '&' or '?'. For example,
                        // "youtube.com/watch?v=abc123&t=5" yields "abc123".
                        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                        Pattern compiledPattern = Pattern.compile(pattern);
                        Matcher matcher = compiledPattern.matcher(map_list.get(position).getPostMessage());
                        if (matcher.find()) {
                            String videoId = matcher.group();
                            VideoIDlist.add(videoId);

                            // The thumbnail comes from img.youtube.com using the extracted ID,
                            // with the hqdefault size.
                            updateAdapter(holder.iv_thumbimg, "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg", activity);
                            holder.iv_thumbimg.setVisibility(View.VISIBLE);
                        } else {
                            // This is for youtube links that have none of those markers. It takes
                            // everything after the last '/', so "youtube.com/abc123" gives
                            // "abc123". Any query string stays attached, because nothing here
                            // strips it.
                            String videoId = map_list.get(position).getPostMessage().substring(map_list.get(position).getPostMessage().lastIndexOf("/") + 1);
                            VideoIDlist.add(videoId);

                            Glide.with(activity)
                                    .load("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg")
                                    .placeholder(R.drawable.placeholder)
                                    .into(holder.iv_thumbimg);
                            holder.iv_thumbimg.setVisibility(View.VISIBLE);
                        }
                        holder.iv_play.setVisibility(View.VISIBLE);
                        holder.iv_postimg.setVisibility(View.GONE);

                        // Background playback is turned off on the player view.
                        holder.youtube_playerview.enableBackgroundPlayback(false);
                        holder.youtube_playerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(YouTubePlayer youTubePlayer) {
                                // yvplayer is one field shared by every row. It holds whichever
                                // player reported ready last, and that is the player the thumbnail
                                // click below resumes.
                                yvplayer = youTubePlayer;
                                try {
                                    // The player reads its video ID by adapter position, so
                                    // VideoIDlist must hold one entry per position in bind order.
                                    // That is why the text-only and no-message branches add "" to
                                    // keep the indexes aligned. If an entry is missing or out of
                                    // place, this get throws or loads another post's video, and
                                    // the catch below only logs it.
                                    yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                    // The video is loaded at offset 0 and paused at once, so it
                                    // stays idle until the thumbnail is tapped.
                                    yvplayer.pause();
                                    super.onReady(youTubePlayer);
                                } catch (Exception e) {
                                    Log.e("youtubrcrash: ", e.getLocalizedMessage());
                                }

                            }

                        });
                    } else {
                        VideoIDlist.add("");
                        // A plain (non-youtube) link hides the player and records "" for this
                        // position.
                        holder.youtube_playerview.setVisibility(View.GONE);
                    }
                } else {
                    VideoIDlist.add("");
                    if (map_list.get(position).getPostMessage().contains("\n")) {

                    }
                    if (map_list.get(position).getPostMessageWithoutHtml() != null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                        holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                    } else {
                        holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
                    }
                    Linkify.addLinks(holder.tv_posttext, hashtagPattern, hashtagScheme, null, filter);
                    Linkify.addLinks(holder.tv_posttext, mentionPattern, mentionScheme, null, filter);
                    holder.tv_posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                    ArrayList mentiontxt = new ArrayList();
                    ArrayList mentionid = new ArrayList();
                    if (map_list.get(position).getDescription() != null) {

                        if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                            mentiontxt.clear();
                            mentionid.clear();
                            ArrayList hashtagtxt = new ArrayList();
                            for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                                mentiontxt.add(map_list.get(position).getDescription().getMentions().get(i).getText());
                                mentionid.add(map_list.get(position).getDescription().getMentions().get(i).getUserId());
                            }
                            if (holder.tv_posttext.getText().toString().contains("@")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                    CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getPostMessage(), holder.tv_posttext);

                                } else {
                                    CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext);
                                }
                            }
                        }
                        // In the normal-post branch, each step creates its own hashtagtxt. The
                        // mention step passes an empty hashtag list, and this step passes the
                        // mentions collected above.
                        if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                            ArrayList hashtagtxt = new ArrayList();
                            Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                            for (int i = 0; i < map_list.get(position).getDescription().getHashtag().size(); i++) {
                                hashtagtxt.add(map_list.get(position).getDescription().getHashtag().get(i).getText());
                            }
                            if (holder.tv_posttext.getText().toString().contains("#")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                    CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getPostMessage(), holder.tv_posttext);
                                } else {
                                    CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext);
                                }
                            }
                        }
                    }
                }
            } else {
                VideoIDlist.add("");
            }
            // Counts are set only when present. When they are null, the TextView keeps whatever a
            // recycled row last showed.
            if (map_list.get(position).getPostCommentCount() != null) {
                holder.tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
            }
            if (map_list.get(position).getPostRunCount() != null) {
                holder.tv_points.setText(map_list.get(position).getPostRunCount().toString());
            }

        }
        //poll
        holder.tv_percent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the poll has at least one option. The other handlers index 1 to 3 and
                // need that many options. The popup only opens when the option has votes.
                if (map_list.get(position).getOptions().get(0).getVotes() > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(0).getVotedUserIds());
                }


            }
        });
        holder.tv_percent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map_list.get(position).getOptions().get(1).getVotes() > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(1).getVotedUserIds());
                }

            }
        });
        holder.tv_percent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map_list.get(position).getOptions().get(2).getVotes() > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(2).getVotedUserIds());
                }

            }
        });
        holder.tv_percent4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map_list.get(position).getOptions().get(3).getVotes() > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(3).getVotedUserIds());
                }

            }
        });

        // Ending the poll sends this item's feed ID.
        holder.line_endpoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callendpollapi(map_list.get(position).getFeedId());
            }
        });
        // Returning true consumes every touch, so the user cannot drag the poll bars and they only
        // show results. The same applies to the other three bars.
        holder.seek_bar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        holder.seek_bar2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        holder.seek_bar3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        holder.seek_bar4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens the tapped user's profile. The "follow" pref is set to "true" before the
                // fragment loads.
                bundle.putString("userid", map_list.get(position).getUserId());
                PrefUtils.setPref(activity, "follow", "true");
                Fragment profileFragment = new ProfileFragment();
                profileFragment.setArguments(bundle);
                loadFragment(profileFragment);
            }
        });
        holder.iv_thumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the thumbnail swaps it for the player and resumes yvplayer if one is
                // ready. If no player is ready yet, only the views change.
                holder.youtube_playerview.setVisibility(View.VISIBLE);
                holder.iv_play.setVisibility(View.GONE);

                holder.iv_thumbimg.setVisibility(View.GONE);
                if (yvplayer != null) {
                    yvplayer.play();
                }
            }
        });
        // This puts the same extras as the job-title click above. Keep the keys in sync with what
        // JobDetailActivity reads.
        holder.iv_showjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, JobDetailActivity.class)
                        .putExtra("jobtitle", map_list.get(position).getJobTitle())
                        .putExtra("company", map_list.get(position).getJobCompanyName())
                        .putExtra("experience", map_list.get(position).getExperience())
                        .putExtra("salary", map_list.get(position).getRemuneration())
                        .putExtra("bookmark", "")
                        .putExtra("jobdescription", map_list.get(position).getJobDescription())
                        .putExtra("workplace", map_list.get(position).getWorkPlaceType())
                        .putExtra("employementtype", map_list.get(position).getEmploymentType())
                        .putExtra("qualification", map_list.get(position).getQualification())
                        .putExtra("other", map_list.get(position).getOtherJobrequirements())
                        .putExtra("id", map_list.get(position).getFeedId())
                        .putExtra("userid", map_list.get(position).getUserId()));
            }
        });

        holder.iv_arrowleft.setVisibility(View.GONE);
        holder.iv_arrowright.setVisibility(View.GONE);
        // Video is handled before images. If a post has both, the image block below hides
        // videoview again and the images win.
        if (map_list.get(position).getVideo() != null) {
            holder.rel_img.setVisibility(View.GONE);
            holder.videoview.setVisibility(View.VISIBLE);
            holder.iv_thumbimg.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.GONE);
            holder.youtube_playerview.setVisibility(View.GONE);
            initialied(map_list.get(position).getVideo().toString(), holder.videoview, holder.video_progress,
                    "small", null, position);
        }
        // A non-null but empty URL list is treated the same as having no images.
        if (map_list.get(position).getPostImageURLs() != null) {
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                holder.videoview.setVisibility(View.GONE);
                Log.e("postimage: ", "2222");
                holder.rel_img.setVisibility(View.VISIBLE);
                // The arrows only appear when there is more than one image to page through.
                if (map_list.get(position).getPostImageURLs().size() > 1) {
                    holder.iv_arrowleft.setVisibility(View.VISIBLE);
                    holder.iv_arrowright.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_arrowleft.setVisibility(View.GONE);
                    holder.iv_arrowright.setVisibility(View.GONE);
                }

                holder.iv_thumbimg.setVisibility(View.GONE);
                holder.iv_play.setVisibility(View.GONE);
                holder.youtube_playerview.setVisibility(View.GONE);
                try {
                    // Adapter setup is wrapped in a try, so any failure here is only logged and
                    // the row keeps its other state.
                    ImageAdapter tIAdapter = new ImageAdapter(activity, map_list.get(position).getPostImageURLs(), job_img, position, this);
                    LinearLayoutManager lmm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

                    holder.iv_postimg.setLayoutManager(lmm);
                    holder.iv_postimg.setAdapter(tIAdapter);
                    holder.iv_arrowleft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick: ", lmm.findLastVisibleItemPosition() + "");
                            // Steps back one image from the last visible one. At index 0 nothing
                            // scrolls.
                            if (lmm.findLastVisibleItemPosition() != 0) {
                                holder.iv_postimg.smoothScrollToPosition(lmm.findLastVisibleItemPosition()-1);
                            }
                        }

                    });
                    holder.iv_arrowright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick: ", lmm.findFirstVisibleItemPosition()+"");
                            // Steps forward one image from the first visible one. With 3 images
                            // and index 2 showing, 2 + 1 == 3 matches the size and nothing
                            // scrolls.
                            if (lmm.findFirstVisibleItemPosition()+1 != map_list.get(position).getPostImageURLs().size()) {
                                holder.iv_postimg.smoothScrollToPosition(lmm.findFirstVisibleItemPosition()+1);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            } else {
                holder.iv_postimg.setVisibility(View.GONE);
            }
        } else {
            holder.iv_postimg.setVisibility(View.GONE);
        }


        holder.iv_postimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always opens the first image URL. It needs getPostImageURLs() to be non-null and
                // non-empty when clicked.
                openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(), position, job_img, "");
            }
        });

    }


}
