package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobDetailActivity;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {
    private Activity activity;
    ItemPostsBinding itemPostsBinding;
    private List<AllFeedResponse> map_list;
    YouTubePlayer yvplayer;
    /**
     * Hashtag bodies may contain Arabic letters (U+0621 to U+064A), ASCII letters, digits, '_' and
     * '-'. The '#' itself is outside the group.
     */
    Pattern hashtagPattern = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";

    /**
     * Mention bodies allow only ASCII letters, digits, '_' and '-'. Any other character ends the
     * mention.
     */
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";
    ArrayList VideoIDlist = new ArrayList();
    final Linkify.TransformFilter filter;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;

        public ViewHolder(@NonNull ItemPostsBinding userImageBinding) {
            super(userImageBinding.getRoot());
            itemPostsBinding = userImageBinding;
        }

    }

    // Binds one post to its item view: text, links, poll options, media and click handlers.
    private void normalpostdata(String userId, ViewHolder holder, int position, Integer maxImages, String postType) {
        holder.itemPostsBinding.tvUsername.setText(map_list.get(position).getUserName());
        // Visibility is set explicitly on each bind because item views are recycled and would
        // otherwise keep the previous post's state.
        holder.itemPostsBinding.linemain.setVisibility(View.VISIBLE);
        if (map_list.get(position).getUserProfilePhoto() != null) {
            // Image loading failures are caught and logged so a bad photo URL does not abort
            // binding of the rest of the row.
            try {
                updateAdapter(holder.itemPostsBinding.userimage,
                        map_list.get(position).getUserProfilePhoto(), activity);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else if (map_list.get(position).getProfilePhoto() != null) {
            try {
                updateAdapter(holder.itemPostsBinding.userimage,
                        map_list.get(position).getProfilePhoto(), activity);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            // When neither photo field is set, the default user image is shown, with a generic
            // placeholder while it loads.
            try {
                Glide.with(activity)
                        .load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.itemPostsBinding.userimage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        if (userId.equalsIgnoreCase(map_list.get(position).getUserId())) {
            holder.itemPostsBinding.ivRuns.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.ivMenupost.setVisibility(View.VISIBLE);
        } else {
            holder.itemPostsBinding.ivRuns.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.ivMenupost.setVisibility(View.VISIBLE);
        }

        // The share block and video view start hidden. The media section below turns the video
        // view back on only when the post has a video.
        holder.itemPostsBinding.relShare.setVisibility(View.GONE);
        holder.itemPostsBinding.videoview.setVisibility(View.GONE);
        holder.itemPostsBinding.tvTime.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        // Job posts take text, counts and the title click from the share-job fields. Every other
        // post type uses the post-message fields.
        if (postType.equalsIgnoreCase("job")) {
            holder.itemPostsBinding.tvJobtitle.setText(map_list.get(position).getJobTitle());
            holder.itemPostsBinding.tvSalary.setText(map_list.get(position).getRemuneration());
            holder.itemPostsBinding.tvExperinece.setText(map_list.get(position).getExperience());
            holder.itemPostsBinding.tvCompany.setText(map_list.get(position).getJobCompanyName());
            holder.itemPostsBinding.tvPosttext.setText(map_list.get(position).getShareJobMessage());
            holder.itemPostsBinding.tvComment.setText(map_list.get(position).getShareJobCommentCount() + "");
            holder.itemPostsBinding.tvRepost.setText(map_list.get(position).getShareJobReportCount() + "");
            holder.itemPostsBinding.tvPoints.setText(map_list.get(position).getShareJobRunCount().toString() + "");
            holder.itemPostsBinding.tvJobtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The job detail screen receives every job field as a string extra. "bookmark"
                    // is always sent empty from here.
                    activity.startActivity(new Intent(activity, JobDetailActivity.class).putExtra("jobtitle", map_list.get(position).getJobTitle()).putExtra("company", map_list.get(position).getJobCompanyName()).putExtra("experience", map_list.get(position).getExperience()).putExtra("salary", map_list.get(position).getRemuneration()).putExtra("bookmark", "").putExtra("jobdescription", map_list.get(position).getJobDescription()).putExtra("workplace", map_list.get(position).getWorkPlaceType()).putExtra("employementtype", map_list.get(position).getEmploymentType()).putExtra("qualification", map_list.get(position).getQualification()).putExtra("other", map_list.get(position).getOtherJobrequirements()).putExtra("id", map_list.get(position).getFeedId()).putExtra("userid", map_list.get(position).getUserId()));

                }
            });
            if (map_list.get(position).getShareJobMessage() != null) {
                if (map_list.get(position).getShareJobMessage().contains("\n")) {
                }
                // The plain-text variant is preferred whenever it is non-null and non-empty.
                // Otherwise the HTML message is rendered.
                if (map_list.get(position).getShareJobWithoutHtml() != null && !map_list.get(position).getShareJobWithoutHtml().toString().equalsIgnoreCase("")) {
                    holder.itemPostsBinding.tvPosttext.setText(Html.fromHtml(map_list.get(position).getShareJobWithoutHtml()));
                } else {
                    holder.itemPostsBinding.tvPosttext.setText(Html.fromHtml(map_list.get(position).getShareJobMessage()));
                }
                // Linkify must run after setText. Setting the text again would discard the link
                // spans. Both patterns are applied to the same text, so hashtags and mentions are
                // linked together.
                Linkify.addLinks(holder.itemPostsBinding.tvPosttext, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.itemPostsBinding.tvPosttext, mentionPattern, mentionScheme, null, filter);
                holder.itemPostsBinding.tvPosttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                ArrayList<Object> mentionname = new ArrayList<>();
                ArrayList<Object> mentionid = new ArrayList<>();
                ArrayList<Object> hastaglist = new ArrayList<>();
                if (map_list.get(position).getDescription() != null) {
                    if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                        mentionname.clear();
                        mentionid.clear();
                        hastaglist.clear();
                        for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                            mentionname.add((map_list.get(position).getDescription().getMentions().get(i).getText()));
                            mentionid.add((map_list.get(position).getDescription().getMentions().get(i).getUserId()));
                        }
                        // Clickable mention spans are applied only when the rendered text actually
                        // contains '@'. The source string passed matches the one chosen for
                        // display above.
                        if (holder.itemPostsBinding.tvPosttext.getText().toString().contains("@")) {
                            if (map_list.get(position).getShareJobWithoutHtml() == null) {
                                CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getShareJobMessage(), holder.itemPostsBinding.tvPosttext);
                            } else {
                                CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getShareJobWithoutHtml(), holder.itemPostsBinding.tvPosttext);


                            }
                        }
                    }
                    // In the job branch the hashtag list is shared with the mention block. By this
                    // point it already holds any earlier entries, and the mention call above saw
                    // it while it was still empty.
                    if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                        Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");

                        for (int i = 0; i < map_list.get(position).getDescription().getHashtag().size(); i++) {
                            hastaglist.add((map_list.get(position).getDescription().getHashtag().get(i).getText()));
                        }
                        // Hashtag spans are set only when the rendered text contains '#'. Mention
                        // ids and names collected above are passed along so both kinds end up on
                        // the same text.
                        if (holder.itemPostsBinding.tvPosttext.getText().toString().contains("#")) {
                            if (map_list.get(position).getShareJobWithoutHtml() == null) {
                                CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getShareJobMessage(), holder.itemPostsBinding.tvPosttext);
                            } else {
                                CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getShareJobWithoutHtml(), holder.itemPostsBinding.tvPosttext);


                            }
                        }
                    }
                }
            } else {
                // A job post without a message still appends an empty entry to VideoIDlist.
                VideoIDlist.add("");
            }
        } else {
            if (map_list.get(position).getPostMessage() != null) {
                if (map_list.get(position).getPostMessage().contains("http")) {
                    if (map_list.get(position).getPostMessage().contains("youtube")) {
                        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                        Matcher matcher = pattern.matcher(map_list.get(position).getPostMessage());
                        if (matcher.find()) {
                            String videoid = matcher.group();
                            VideoIDlist.add(videoid);
                            // The thumbnail URL is built from the extracted id, so a wrong id
                            // shows the placeholder or a broken image rather than failing.
                            updateAdapter(holder.itemPostsBinding.ivThumbimg, "https://img.youtube.com/vi/" + videoid + "/hqdefault.jpg", activity);
                            holder.itemPostsBinding.ivThumbimg.setVisibility(View.VISIBLE);
                        } else {
                            String videoid = map_list.get(position).getPostMessage().substring(map_list.get(position).getPostMessage().lastIndexOf("/") + 1);
                            VideoIDlist.add(videoid);
                            Glide.with(activity).load("https://img.youtube.com/vi/" + videoid + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(holder.itemPostsBinding.ivThumbimg);
                            holder.itemPostsBinding.ivThumbimg.setVisibility(View.VISIBLE);
                        }
                        holder.itemPostsBinding.ivPlay.setVisibility(View.VISIBLE);
                        holder.itemPostsBinding.relImg.setVisibility(View.GONE);
                        // Background playback is disabled so the embedded player does not keep
                        // playing once it is off screen.
                        holder.itemPostsBinding.youtubePlayerview.enableBackgroundPlayback(false);
                        holder.itemPostsBinding.youtubePlayerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                                // yvplayer is a single field shared by every row. It holds
                                // whichever player most recently reported ready, and the thumbnail
                                // click below plays that one.
                                yvplayer = youTubePlayer;
                                try {
                                    // Reads the entry at this adapter position from VideoIDlist.
                                    // VideoIDlist is only ever appended to during binding, never
                                    // cleared or replaced here.
                                    yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                    // The video is loaded at second 0 and paused at once, so it is
                                    // ready when the thumbnail is tapped but does not start
                                    // playing during scrolling.
                                    yvplayer.pause();
                                    super.onReady(youTubePlayer);
                                } catch (Exception e) {
                                    Log.e("youtubrcrash: ", e.getLocalizedMessage());
                                }
                            }
                        });

                    } else {
                        // Non-YouTube links get an empty entry and a hidden player.
                        VideoIDlist.add("");
                        holder.itemPostsBinding.youtubePlayerview.setVisibility(View.GONE);
                    }

                } else {
                    // Plain-text posts append an empty entry before the text is rendered.
                    VideoIDlist.add("");
                    if (map_list.get(position).getPostMessage().contains("\n")) {

                    }

                    if (map_list.get(position).getPostMessageWithoutHtml() != null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                        holder.itemPostsBinding.tvPosttext.setText(Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                    } else {
                        holder.itemPostsBinding.tvPosttext.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
                    }
                    Linkify.addLinks(holder.itemPostsBinding.tvPosttext, hashtagPattern, hashtagScheme, null, filter);
                    Linkify.addLinks(holder.itemPostsBinding.tvPosttext, mentionPattern, mentionScheme, null, filter);
                    holder.itemPostsBinding.tvPosttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                    ArrayList<Object> mentionname = new ArrayList<>();
                    ArrayList<Object> mentionid = new ArrayList<>();
                    if (map_list.get(position).getDescription() != null) {
                        if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                            mentionname.clear();
                            mentionid.clear();
                            // Here the mention call gets its own empty hashtag list. Hashtags are
                            // applied separately in the block below, each call with the mention
                            // lists built so far.
                            ArrayList<Object> hastaglist = new ArrayList<>();
                            for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                                mentionname.add((map_list.get(position).getDescription().getMentions().get(i).getText()));
                                mentionid.add((map_list.get(position).getDescription().getMentions().get(i).getUserId()));
                            }
                            if (holder.itemPostsBinding.tvPosttext.getText().toString().contains("@")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                    CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getPostMessage(), holder.itemPostsBinding.tvPosttext);
                                } else {
                                    CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getPostMessageWithoutHtml(), holder.itemPostsBinding.tvPosttext);

                                }
                            }
                        }
                        if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                            ArrayList<Object> hastaglist = new ArrayList<>();
                            Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");

                            for (int i = 0; i < map_list.get(position).getDescription().getHashtag().size(); i++) {
                                hastaglist.add((map_list.get(position).getDescription().getHashtag().get(i).getText()));
                            }
                            if (holder.itemPostsBinding.tvPosttext.getText().toString().contains("#")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                    CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getPostMessage(), holder.itemPostsBinding.tvPosttext);
                                } else {
                                    CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getPostMessageWithoutHtml(), holder.itemPostsBinding.tvPosttext);

                                }
                            }
                        }
                    }
                }
            } else {
                // Posts without a message append an empty entry as well.
                VideoIDlist.add("");
            }

            // Counts are written only when non-null. A recycled row keeps whatever count the view
            // showed before.
            if (map_list.get(position).getPostCommentCount() != null) {
                holder.itemPostsBinding.tvComment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
            }

            if (map_list.get(position).getPostRunCount() != null) {
                holder.itemPostsBinding.tvPoints.setText(map_list.get(position).getPostRunCount().toString());
            }
        }
        holder.itemPostsBinding.tvPercent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option indices 0 to 3 are fixed, one per percentage label. The voter popup opens
                // only when that option has at least one vote.
                Integer votearr = map_list.get(position).getOptions().get(0).getVotes();
                if (votearr > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(0).getVotedUserIds());
                }
            }
        });
        holder.itemPostsBinding.tvPercent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer votearr = map_list.get(position).getOptions().get(1).getVotes();
                if (votearr > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(1).getVotedUserIds());
                }
            }
        });
        holder.itemPostsBinding.tvPercent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer votearr = map_list.get(position).getOptions().get(2).getVotes();
                if (votearr > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(2).getVotedUserIds());
                }
            }
        });
        holder.itemPostsBinding.tvPercent4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer votearr = map_list.get(position).getOptions().get(3).getVotes();
                if (votearr > 0) {
                    openvoteduserpopup(map_list.get(position).getOptions().get(3).getVotedUserIds());
                }
            }
        });
        holder.itemPostsBinding.lineEndpoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ending the poll is keyed by the post's feed id.
                callendpollapi(map_list.get(position).getFeedId());
            }
        });
        // Returning true consumes every touch, so the seek bars only display poll results and
        // cannot be dragged.
        holder.itemPostsBinding.seekBar1.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        holder.itemPostsBinding.seekBar2.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        holder.itemPostsBinding.seekBar3.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        holder.itemPostsBinding.seekBar4.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        holder.itemPostsBinding.tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", map_list.get(position).getUserId());
                // The "follow" preference is set before the profile fragment is loaded.
                PrefUtils.setPref(activity, "follow", "true");
                Fragment fragment;
                fragment = new ProfileFragment();
                fragment.setArguments(bundle);
                loadFragment(fragment);
            }
        });

        holder.itemPostsBinding.ivThumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.itemPostsBinding.youtubePlayerview.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivPlay.setVisibility(View.GONE);
                holder.itemPostsBinding.ivThumbimg.setVisibility(View.GONE);
                // yvplayer stays null until a player has reported ready. A tap before then only
                // swaps the thumbnail for the player view.
                if (yvplayer != null) {

                    yvplayer.play();
                }

            }
        });
        holder.itemPostsBinding.ivShowjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, JobDetailActivity.class).putExtra("jobtitle", map_list.get(position).getJobTitle()).putExtra("company", map_list.get(position).getJobCompanyName()).putExtra("experience", map_list.get(position).getExperience()).putExtra("salary", map_list.get(position).getRemuneration()).putExtra("bookmark", "").putExtra("jobdescription", map_list.get(position).getJobDescription()).putExtra("workplace", map_list.get(position).getWorkPlaceType()).putExtra("employementtype", map_list.get(position).getEmploymentType()).putExtra("qualification", map_list.get(position).getQualification()).putExtra("other", map_list.get(position).getOtherJobrequirements()).putExtra("id", map_list.get(position).getFeedId()).putExtra("userid", map_list.get(position).getUserId()));
            }
        });
        // Arrows start hidden and become visible only for posts with more than one image.
        holder.itemPostsBinding.ivArrowleft.setVisibility(View.GONE);
        holder.itemPostsBinding.ivArrowright.setVisibility(View.GONE);

        if (map_list.get(position).getPostImageURLs() != null) {
            Log.e("postimage: ", "1111");
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                holder.itemPostsBinding.videoview.setVisibility(View.GONE);
                Log.e("postimage: ", "2222");
                holder.itemPostsBinding.relImg.setVisibility(View.VISIBLE);
                if (map_list.get(position).getPostImageURLs().size() > 1) {
                    holder.itemPostsBinding.ivArrowleft.setVisibility(View.VISIBLE);
                    holder.itemPostsBinding.ivArrowright.setVisibility(View.VISIBLE);
                } else {
                    holder.itemPostsBinding.ivArrowleft.setVisibility(View.GONE);
                    holder.itemPostsBinding.ivArrowright.setVisibility(View.GONE);
                }
                holder.itemPostsBinding.ivThumbimg.setVisibility(View.GONE);
                holder.itemPostsBinding.ivPlay.setVisibility(View.GONE);
                holder.itemPostsBinding.youtubePlayerview.setVisibility(View.GONE);
                try {
                    // The adapter itself is passed as the sub-item click listener, so image taps
                    // come back through this class. maxImages and position go to ImageAdapter
                    // unchanged.
                    ImageAdapter imageAdapter = new ImageAdapter(activity, map_list.get(position).getPostImageURLs(), maxImages, position, this);
                    LinearLayoutManager lmm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    holder.itemPostsBinding.ivPostimg.setLayoutManager(lmm);
                    holder.itemPostsBinding.ivPostimg.setAdapter(imageAdapter);

                    holder.itemPostsBinding.ivArrowleft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick: ", lmm.findLastVisibleItemPosition() + "");
                            // Steps back one image from the last visible one. At index 0 nothing
                            // happens.
                            if (lmm.findLastVisibleItemPosition() != 0) {
                                holder.itemPostsBinding.ivPostimg.smoothScrollToPosition(lmm.findLastVisibleItemPosition() - 1);
                            }
                        }
                    });
                    holder.itemPostsBinding.ivArrowright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Log.e("onClick: ", lmm.findFirstVisibleItemPosition() + "");


                            // Steps forward one image from the first visible one and stops at the
                            // end. For example, with 3 images and the first visible at index 2, 2
                            // + 1 == 3, so no scroll happens.
                            if ((lmm.findFirstVisibleItemPosition() + 1) != map_list.get(position).getPostImageURLs().size()) {
                                holder.itemPostsBinding.ivPostimg.smoothScrollToPosition(lmm.findFirstVisibleItemPosition() + 1);
                            }

                        }
                    });
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
            // The video is checked only when the image URL list is non-null. When a video is
            // present it replaces the image strip, thumbnail and YouTube player in this row.
            if (map_list.get(position).getVideo() != null) {
                holder.itemPostsBinding.relImg.setVisibility(View.GONE);
                holder.itemPostsBinding.videoview.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivThumbimg.setVisibility(View.GONE);
                holder.itemPostsBinding.ivPlay.setVisibility(View.GONE);
                holder.itemPostsBinding.youtubePlayerview.setVisibility(View.GONE);
                // The "small" size and a null extra argument are passed with the row position.
                initialied(map_list.get(position).getVideo().toString(), holder.itemPostsBinding.videoview, holder.itemPostsBinding.videoProgress, "small", null, position);
            }

        } else {
            Log.e("postimage: ", "4444");
            holder.itemPostsBinding.relImg.setVisibility(View.GONE);
        }


    }

}
