package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {


    private Activity activity;
    private List<AllFeedResponse> map_list;
    public static AllFeedResponse selectedres;
    ItemPostsBinding itemPostsBinding;
    SimpleExoPlayer player;
    List<Boolean> repost_done = new ArrayList<>();

    String poll_answer = "";
    Integer poll_selected_rad = 0;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemPostsBinding itemPostsBinding;

        public ViewHolder(ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
            this.itemPostsBinding = itemPostsBinding;
        }
    }

    ArrayList post = new ArrayList();
    ArrayList VideoIDlist = new ArrayList();

    private void binddata(final ViewHolder holder, final int position, final Integer data) {

        long start = System.currentTimeMillis();
        final String userId = PrefUtils.getPref(activity, "userid");

        try {
            // An empty list skips the whole bind and leaves the row showing whatever the recycled
            // view last held; a null entry at this position does the same.
            if (map_list.size() > 0) {
                if (map_list.get(position) != null) {

                    // every tenth row also shows the ad video
                    if((position + 1) % 10 == 0) {
                        // These writes go to the adapter-wide itemPostsBinding field, not to
                        // holder's binding, so the ad block changes whichever row that field
                        // points at, which need not be the row being bound.
                        itemPostsBinding.lineAds.setVisibility(View.VISIBLE);
                        itemPostsBinding.adsvideoview.setVisibility(View.VISIBLE);
                        itemPostsBinding.tvAdstext.setText(PitchFragment.desc);
                        itemPostsBinding.adsvideoview.setVisibility(View.VISIBLE);

                        try {

                            // 1. Create a default TrackSelector
                            DefaultTrackSelector trackSelector =
                                    new DefaultTrackSelector();

                            // 2. Create the player
                            SimpleExoPlayer player =
                                    ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
                            itemPostsBinding.adsvideoview.setPlayer(player);
                            itemPostsBinding.adsvideoview.setKeepScreenOn(false);
                            // Produces DataSource instances through which media data is loaded.
                            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity,
                                    Util.getUserAgent(activity, "ExoPlayer"));
                            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();


                            // This is the MediaSource representing the media to be played.
                            ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(PitchFragment.url), dataSourceFactory, extractorsFactory, null, null);

                            // Prepare the player with the source.
                            player.prepare(videoSource);

                            // Muted and auto-started so the ad plays as the row scrolls into view
                            // without sound.
                            player.setVolume(0);
                            player.setPlayWhenReady(true);

                            itemPostsBinding.adsvideoview.setControllerAutoShow(false);
                        }catch (Exception e){
                            Log.e( "onResponsecvcvc: ",e.getLocalizedMessage() );
                        }

                        // Counted once per bind, so scrolling an ad row off and back on counts it
                        // again.
                        IncreaseViewCount(PitchFragment.Adsid);
                    } else {
                        itemPostsBinding.lineAds.setVisibility(View.GONE);
                    }

                    // Registered before the listeners below on every bind, including rebinds of a
                    // recycled holder.
                    addfirebaselistner(position, holder);

                    // Appends one flag per bind, not per position, so the list grows on every
                    // rebind and only lines up with positions while each row is bound once in
                    // order; the lookup below reads it by position and throws out of range if a
                    // row is bound before earlier ones.
                    repost_done.add(false);

                    handleFeedType(holder, map_list.get(position), position, userId, data);

                    // Any exception in the poll setup is logged and swallowed so the challenge,
                    // runs and menu listeners below are still attached.
                    try {
                        // For Polls -> Update UI and Click listener
                        holder.itemPostsBinding.tvPercent1.getPaint().setUnderlineText(true);
                        holder.itemPostsBinding.tvPercent2.getPaint().setUnderlineText(true);
                        holder.itemPostsBinding.tvPercent3.getPaint().setUnderlineText(true);
                        holder.itemPostsBinding.tvPercent4.getPaint().setUnderlineText(true);

                        // Poll clicks are wired only for posts with no shared detail; for shared
                        // posts the radio buttons keep whatever listeners the recycled holder last
                        // had.
                        if (map_list.get(position).getSharedDetail() == null) {

                            // Each option button is handled by hand to keep exactly one checked;
                            // poll_answer and poll_selected_rad are adapter-wide, so choosing in
                            // one row overwrites a choice made in another.
                            holder.itemPostsBinding.radP1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    holder.itemPostsBinding.radP1.setChecked(true);
                                    holder.itemPostsBinding.radP2.setChecked(false);
                                    holder.itemPostsBinding.radP3.setChecked(false);
                                    holder.itemPostsBinding.radP4.setChecked(false);
                                    // Option index 0 to 3 maps to button 1 to 4; a poll with fewer
                                    // options throws IndexOutOfBounds on tapping the missing
                                    // button.
                                    poll_answer = map_list.get(position).getOptions().get(0).getId().toString();
                                    poll_selected_rad = 1;
                                }
                            });

                            holder.itemPostsBinding.radP2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    holder.itemPostsBinding.radP2.setChecked(true);
                                    holder.itemPostsBinding.radP1.setChecked(false);
                                    holder.itemPostsBinding.radP3.setChecked(false);
                                    holder.itemPostsBinding.radP4.setChecked(false);
                                    poll_answer = map_list.get(position).getOptions().get(1).getId().toString();
                                    poll_selected_rad = 2;
                                }
                            });

                            holder.itemPostsBinding.radP3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    holder.itemPostsBinding.radP3.setChecked(true);
                                    holder.itemPostsBinding.radP2.setChecked(false);
                                    holder.itemPostsBinding.radP1.setChecked(false);
                                    holder.itemPostsBinding.radP4.setChecked(false);
                                    poll_answer = map_list.get(position).getOptions().get(2).getId().toString();
                                    poll_selected_rad = 3;
                                }
                            });
                            holder.itemPostsBinding.radP4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    holder.itemPostsBinding.radP4.setChecked(true);
                                    holder.itemPostsBinding.radP2.setChecked(false);
                                    holder.itemPostsBinding.radP1.setChecked(false);
                                    holder.itemPostsBinding.radP3.setChecked(false);
                                    poll_answer = map_list.get(position).getOptions().get(3).getId().toString();
                                    poll_selected_rad = 4;
                                }
                            });

                            // on click listener for poll Vote
                            holder.itemPostsBinding.lineVote.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // poll_answer starts empty and is never cleared here, so after
                                    // any earlier selection in any row a vote goes through with
                                    // that answer.
                                    if (poll_answer.equalsIgnoreCase("")) {
                                        Toast.makeText(activity, "Please Select Any answer.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        callpollvoteapi(poll_answer, map_list.get(position).getFeedId().toString(), holder);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.e("clickkkk: ", e.getLocalizedMessage());
                    }

                    // Accept Challenge button
                    holder.itemPostsBinding.cardAcceptChallenge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callacceptchalllangeApi(position);
                        }
                    });
                    // Reject Challenge button
                    holder.itemPostsBinding.cardReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callRejectchalllangeApi(position);
                        }
                    });

                    holder.itemPostsBinding.tvPoints.getPaint().setUnderlineText(true);
                    holder.itemPostsBinding.tvPoints.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callgetrunsdetailsApi(map_list.get(position).getFeedId());
                        }
                    });
                    // On Post repost like icon Click
                    holder.itemPostsBinding.ivSharePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Requires at least two items in the feed before the share popup
                            // opens, so on a one-post feed this tap does nothing.
                            if (map_list.size() > 1) {   // Check and Go For Repost
                                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                    openshareoutsidepopup_job(map_list.get(position).getFeedId());
                                } else {
                                    openshareoutsidepopup(map_list.get(position).getFeedId());
                                }
                            }
                        }
                    });
                    // On Post Comment Click
                    holder.itemPostsBinding.ivComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The postid extra uses getBindingAdapterPosition while the type check
                            // uses the captured position; after an insert or removal they can
                            // point at different posts, and a NO_POSITION value of -1 throws.
                            if (map_list.size() > 0) {
                                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "job"));
                                } else {
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "normal"));

                                }
                            }
                        }
                    });
                    holder.itemPostsBinding.tvComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (map_list.size() > 0) {
                                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "job"));
                                } else {
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "normal"));
                                }
                            }
                        }
                    });
                    holder.itemPostsBinding.tvCommenttext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (map_list.size() > 0) {

                                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "job"));
                                } else {
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "normal"));
                                }
                            }
                        }
                    });

                    holder.itemPostsBinding.ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Job shares pass an empty video id; other posts read VideoIDlist at
                            // this position, which throws if that list is shorter than map_list.
                            if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                opensharepopup_job(position, "");
                            } else {
                                opensharepopup(position, VideoIDlist.get(position).toString());
                            }
                        }
                    });

                    // data picks the run badge: 2, 4 and 6 set an icon and label, and any other
                    // value leaves the recycled badge unchanged.
                    if (data == 2) {
                        holder.itemPostsBinding.ivRuns.setBackground(activity.getResources().getDrawable(R.drawable.two_run_icon));
                        holder.itemPostsBinding.ivRuns.setText("2");
                    } else if (data == 4) {
                        holder.itemPostsBinding.ivRuns.setBackground(activity.getResources().getDrawable(R.drawable.four_run_icon));
                        holder.itemPostsBinding.ivRuns.setText("4");
                    } else if (data == 6) {
                        holder.itemPostsBinding.ivRuns.setBackground(activity.getResources().getDrawable(R.drawable.six_run_icon));
                        holder.itemPostsBinding.ivRuns.setText("6");
                    }

                    // The repost count is set only when shared posts exist, otherwise the previous
                    // row's count stays.
                    if (map_list.get(position).getSharedPost() != null) {
                        holder.itemPostsBinding.tvRepost.setText("" + map_list.get(position).getSharedPost().size());
                    }

                    Log.e("binddata: ", "aaaaaaaaaaaa");
                    holder.itemPostsBinding.ivRuns.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Authors cannot add runs to their own post.
                            if (!userId.equalsIgnoreCase(map_list.get(position).getUserId())) {

                                // The run picker toggles only while nothing has been given yet,
                                // judged by data being 0 and the badge text being empty; once
                                // calladdrunapi fills the badge, further taps do nothing.
                                if (data == 0 && holder.itemPostsBinding.ivRuns.getText().toString().equalsIgnoreCase("")) {
                                    if (holder.itemPostsBinding.lineAddrun.getVisibility() == View.VISIBLE) {
                                        holder.itemPostsBinding.lineAddrun.setVisibility(View.GONE);
                                        holder.itemPostsBinding.ivRuns.setBackground(activity.getResources().getDrawable(R.drawable.ballicon_outline));
                                    } else {
                                        holder.itemPostsBinding.lineAddrun.setVisibility(View.VISIBLE);
                                        holder.itemPostsBinding.ivRuns.setBackground(activity.getResources().getDrawable(R.drawable.ball_icon_tint));
                                    }
                                }
                            }

                        }
                    });

                    Log.e("binddata: ", "bbbbbbbbbbbb");
                    holder.itemPostsBinding.ivRuns6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.itemPostsBinding.ivAnimationSix.setVisibility(View.VISIBLE);
                            holder.itemPostsBinding.ivAnimationSix.playAnimation();
                            holder.itemPostsBinding.ivAnimationSix.loop(true);

                            // The animation loops, so it is hidden after 2500 ms rather than on
                            // completion; a new Handler is made per tap on the calling thread's
                            // looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.itemPostsBinding.ivAnimationSix.setVisibility(View.GONE);
                                }
                            }, 2500);

                            // The button labelled six sends code 2, four sends 1 and two sends 0,
                            // so the code is the button's rank, not the run count.
                            calladdrunapi(2, map_list.get(position).getFeedId(), holder.itemPostsBinding.ivRuns, holder.itemPostsBinding.tvPoints);
                            holder.itemPostsBinding.lineAddrun.setVisibility(View.GONE);
                        }
                    });

                    holder.itemPostsBinding.ivRuns4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            calladdrunapi(1, map_list.get(position).getFeedId(), holder.itemPostsBinding.ivRuns, holder.itemPostsBinding.tvPoints);
                            holder.itemPostsBinding.lineAddrun.setVisibility(View.GONE);

                            holder.itemPostsBinding.ivAnimationFour.setVisibility(View.VISIBLE);
                            holder.itemPostsBinding.ivAnimationFour.playAnimation();
                            holder.itemPostsBinding.ivAnimationFour.loop(true);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.itemPostsBinding.ivAnimationFour.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                    });

                    holder.itemPostsBinding.ivRuns2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            calladdrunapi(0, map_list.get(position).getFeedId(), holder.itemPostsBinding.ivRuns, holder.itemPostsBinding.tvPoints);
                            holder.itemPostsBinding.lineAddrun.setVisibility(View.GONE);

                            holder.itemPostsBinding.ivAnimationTwo.setVisibility(View.VISIBLE);
                            holder.itemPostsBinding.ivAnimationTwo.playAnimation();
                            holder.itemPostsBinding.ivAnimationTwo.loop(true);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.itemPostsBinding.ivAnimationTwo.setVisibility(View.GONE);
                                }
                            }, 2500);
                        }
                    });
                    Log.e("binddata: ", "aaaaaaaaaaaa");

                    holder.itemPostsBinding.ivMenupost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // post is shared by all rows and rebuilt on each tap; the author sees
                            // Edit and Delete, everyone else only Report.
                            post.clear();

                            boolean bb;
                            if (userId.equalsIgnoreCase(map_list.get(position).getUserId())) {
                                bb = true;
                                post.add("Edit");
                                post.add("Delete");
                            } else {
                                bb = false;
                                post.add("Report");
                            }

                            // Stored in a static so the popup's action handlers can reach the
                            // chosen post; it holds the last row whose menu was opened.
                            selectedres = map_list.get(position);
                            popupWindow_certi(post, view, bb, map_list.get(position)).showAsDropDown(view, 0, 0);
                        }
                    });

                    // If repost_done.get throws here, the outer catch logs it and the share icons
                    // keep their recycled visibility.
                    if (repost_done.get(position)) {
                        holder.itemPostsBinding.ivShare222.setVisibility(View.VISIBLE);
                        holder.itemPostsBinding.ivShare.setVisibility(View.GONE);
                    } else {
                        holder.itemPostsBinding.ivShare222.setVisibility(View.GONE);
                        holder.itemPostsBinding.ivShare.setVisibility(View.VISIBLE);
                    }

                }
            }
        } catch (Exception e) {
            // Any failure while binding is logged and the row is left partly bound instead of
            // crashing the list.
            Log.e("binddata.......................nnnnn: ", e.getLocalizedMessage());
        }

        // Logs bind time in milliseconds for each row.
        long end = System.currentTimeMillis();
        Log.i("bindView time: ", (end - start) + "");
    }


}
