package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.card.MaterialCardView;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Adapter for posts shown on a profile. It also implements OnSubItemClickListener, and it plays
 * hosted video through ExoPlayer, either inline in a row or in a fullscreen dialog.
 */
public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {

    private Activity activity;
    SimpleExoPlayer player;

    /**
     * Sets up an ExoPlayer on the given PlayerView for url. A type of "small" (any letter case) is
     * the inline row player, and any other value is the popup player. The dialog is used only in
     * the popup branch, so it may be null for "small". The position is used only in the "small"
     * branch.
     */
    private void initialied(final String url, PlayerView videoView, final ProgressBar video_progress, String type, Dialog dialog, int position) {
        FrameLayout fullscreen = videoView.findViewById(R.id.exo_fullscreen_button);
        FrameLayout fullscreen2 = videoView.findViewById(R.id.exo_fullscreen_button2);
        final LinearLayout lineTime = videoView.findViewById(R.id.line_time);

        // The inline player opens the fullscreen popup; the popup player closes it.
        if (type.equalsIgnoreCase("small")) {
            fullscreen2.setVisibility(View.GONE);
            fullscreen.setVisibility(View.VISIBLE);
            lineTime.setVisibility(View.GONE);

            fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same url, so the popup plays the same video the row was showing.
                    openpostpopup("", position, 0, url);
                }
            });
        } else {
            lineTime.setVisibility(View.VISIBLE);
            fullscreen2.setVisibility(View.VISIBLE);
            fullscreen.setVisibility(View.GONE);

            fullscreen2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing is the only way out of the popup besides iv_close, because the
                    // dialog is neither cancelable nor closed by an outside touch.
                    dialog.dismiss();
                }
            });
        }

        new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Overwrites the player field on every call, so the field always holds the player most
        // recently set up, whether inline or popup.
        player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
        videoView.setPlayer(player);
        // Playback does not hold the screen awake.
        videoView.setKeepScreenOn(false);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        Uri myVideoUri = Uri.parse(url);

        // Builds a progressive media source from the parsed url. The null handler and listener
        // mean no source events are reported here; load failures reach onPlayerError instead.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(myVideoUri, dataSourceFactory, extractorsFactory, null, null);

        // Prepare starts loading and buffering. With playWhenReady false, playback waits until the
        // user presses play in the controls.
        player.prepare(mediaSource);
        player.setPlayWhenReady(false);
        // The controls stay hidden until the user touches the view, so they do not cover the first
        // frame.
        videoView.setControllerAutoShow(false);

        // Only loading, state and error callbacks do anything. The rest are empty because
        // Player.EventListener requires every method to be implemented here.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.e("onLoadingChanged: ", "1" + isLoading);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e("onPlayerStateChanged: ", String.valueOf(playWhenReady));
                // The spinner is shown only while buffering. Any other state (idle, ready or
                // ended) hides it, so a finished or failed video never leaves it spinning.
                if (playbackState == Player.STATE_BUFFERING) {
                    // Visibility is changed only when it differs, which avoids repeated layout
                    // requests as states repeat.
                    if (video_progress.getVisibility() == View.GONE) {
                        video_progress.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (video_progress.getVisibility() == View.VISIBLE) {
                        video_progress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e("onPlayerError: ", error.getLocalizedMessage());
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {
            }
        });
    }

    /**
     * Opens a borderless, transparent, full-size dialog that plays url with the popup variant of
     * the player.
     */
    private void showfullscreepopup(final String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back button and outside touches cannot close it. Only iv_close or the popup
        // fullscreen button do.
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_videopopup, null));
        dialog.setCanceledOnTouchOutside(false);
        // show() comes before the window changes because the dialog window applies its default
        // size when shown. Setting MATCH_PARENT afterwards is what makes it fill the screen.
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        PlayerView videoView = dialog.findViewById(R.id.videoviewvv);
        ProgressBar video_progress = dialog.findViewById(R.id.video_progress);
        // "full" selects the popup branch. Position 0 is ignored there.
        initialied(url, videoView, video_progress, "full", dialog, 0);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Keeps link navigation inside the WebView rather than handing it to another app.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the url in the same view. Returning true tells the WebView that the navigation
            // has been handled here.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Holds the views for every post kind: plain post, shared post, poll, job, challenge, video
     * and YouTube. A row layout that lacks an id leaves the matching field null, so callers must
     * use only the fields that belong to the layout inflated for that row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_username, tv_posttext, tv_comment, tv_time, tv_points, iv_runs, tv_totalvotes, tv_timepolls, tv_pollsqq;
        TextView tv_usern_que1, tv_usern_que2;
        CircleImageView userimage;
        ImageView iv_comment, iv_share,iv_share222, iv_share_post, iv_thumbimg, iv_play;
        RecyclerView iv_postimg;

        /**
         * Fields ending in 0 belong to the original post inside a shared post. The unsuffixed
         * fields belong to the outer post.
         */
        TextView tv_username0, tv_time0, tv_usernames, tv_usernamesharinguserid;
        ImageView iv_postimg0, iv_thumbimg0, iv_play0;
        CircleImageView userimage0;

        SocialTextView tv_posttextmain, tv_posttext0;
        TextView tv_timemain;
        CircleImageView userimages;
        ImageView iv_menupost, iv_menushare, iv_menupost_c;

        LinearLayout linemain;
        LottieAnimationView ivAnimationSix, ivAnimationFour, ivAnimationTwo;
        MaterialCardView line_full;
        RelativeLayout rel_img, rel_share, line_addrun;
        ProgressBar video_progress, video_progress0;
        YouTubePlayerView youtube_playerview, youtube_playerview0;

        PlayerView  videoview, videoview0;

        TextView iv_runs2, iv_runs4, iv_runs6;

        LinearLayout line_polls;

        ImageView iv_arrowleft, iv_arrowright,iv_showjob;
        TextView tv_salary, tv_experinece, tv_company, tv_jobtitle;

        /**
         * A poll has up to four options. The before-vote view uses radio buttons and the
         * after-vote view uses percent text and seek bars.
         */
        LinearLayout line_question1, line_question2, line_question3, line_question4,line_endpoll,
                line_vote,line_beforevoteview,line_jobs;
        RadioButton rad_p1, rad_p2, rad_p3, rad_p4;
        TextView tv_question, tv_p1, tv_p2, tv_p3, tv_p4,tv_repost;

        LinearLayout line_bottomm;
        RelativeLayout linw_aftervoteview, rel_question1, rel_question2, rel_question3, rel_question4;
        TextView tv_option1, tv_option2, tv_option3, tv_option4;
        TextView tv_percent1, tv_percent2, tv_percent3, tv_percent4;
        SeekBar seek_bar1, seek_bar2, seek_bar3, seek_bar4;
        RelativeLayout rel_trendingpost;

        /**
         * Fields ending in _c belong to the challenge layout, which has two choices plus accept
         * and reject cards.
         */
        TextView tv_challange_runs, tv_username_c, tv_time_c, tv_msg, tv_remainingtime_c,
                tv_question_c, tv_question1_c, tv_question2_c;
        CircleImageView userimage_c, civ_ques1, civ_que2;
        MaterialCardView card_choice_1, card_choice_2,card_accept_challenge,card_reject;

        LinearLayout linechallenges;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_posttext = itemView.findViewById(R.id.tv_posttext);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            iv_postimg = itemView.findViewById(R.id.iv_postimg);
            iv_thumbimg = itemView.findViewById(R.id.iv_thumbimg);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            iv_share = itemView.findViewById(R.id.iv_share);
            iv_share222 = itemView.findViewById(R.id.iv_share222);
            userimage = itemView.findViewById(R.id.userimage);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_runs = itemView.findViewById(R.id.iv_runs);
            tv_points = itemView.findViewById(R.id.tv_points);


            iv_runs2 = itemView.findViewById(R.id.iv_runs2);
            iv_runs4 = itemView.findViewById(R.id.iv_runs4);
            iv_runs6 = itemView.findViewById(R.id.iv_runs6);

            iv_postimg0 = itemView.findViewById(R.id.iv_postimg0);
            iv_thumbimg0 = itemView.findViewById(R.id.iv_thumbimg0);
            tv_username0 = itemView.findViewById(R.id.tv_username0);
            tv_posttext0 = itemView.findViewById(R.id.tv_posttext0);
            tv_time0 = itemView.findViewById(R.id.tv_time0);
            tv_usernames = itemView.findViewById(R.id.tv_usernames);
            userimage0 = itemView.findViewById(R.id.userimage0);
            iv_play0 = itemView.findViewById(R.id.iv_play0);
            youtube_playerview0 = itemView.findViewById(R.id.youtube_playerview0);
            video_progress0 = itemView.findViewById(R.id.video_progress0);
            youtube_playerview = itemView.findViewById(R.id.youtube_playerview);
            video_progress = itemView.findViewById(R.id.video_progress);
            line_full = itemView.findViewById(R.id.line_full);
            linemain = itemView.findViewById(R.id.linemain);
            rel_share = itemView.findViewById(R.id.rel_share);
            rel_img = itemView.findViewById(R.id.rel_img);
            line_addrun = itemView.findViewById(R.id.line_addrun);
            line_polls = itemView.findViewById(R.id.line_polls);
            videoview = itemView.findViewById(R.id.videoview);
            videoview0 = itemView.findViewById(R.id.videoview0);
            tv_totalvotes = itemView.findViewById(R.id.tv_totalvotes);
            tv_pollsqq = itemView.findViewById(R.id.tv_pollsqq);
            tv_timepolls = itemView.findViewById(R.id.tv_timepolls);

            line_question1 = itemView.findViewById(R.id.line_question1);
            line_question2 = itemView.findViewById(R.id.line_question2);
            line_question3 = itemView.findViewById(R.id.line_question3);
            line_question4 = itemView.findViewById(R.id.line_question4);

            rad_p1 = itemView.findViewById(R.id.rad_p1);
            tv_p1 = itemView.findViewById(R.id.tv_p1);
            rad_p2 = itemView.findViewById(R.id.rad_p2);
            tv_p2 = itemView.findViewById(R.id.tv_p2);

            rad_p3 = itemView.findViewById(R.id.rad_p3);
            tv_p3 = itemView.findViewById(R.id.tv_p3);
            rad_p4 = itemView.findViewById(R.id.rad_p4);
            tv_p4 = itemView.findViewById(R.id.tv_p4);
            tv_question = itemView.findViewById(R.id.tv_question);
            tv_posttextmain = itemView.findViewById(R.id.tv_posttextmain);
            tv_timemain = itemView.findViewById(R.id.tv_timemain);
            tv_usernamesharinguserid = itemView.findViewById(R.id.tv_usernamesharinguserid);
            userimages = itemView.findViewById(R.id.userimages);
            iv_menupost = itemView.findViewById(R.id.iv_menupost);
            iv_menushare = itemView.findViewById(R.id.iv_menushare);

            line_bottomm = itemView.findViewById(R.id.line_bottomm);
            linw_aftervoteview = itemView.findViewById(R.id.linw_aftervoteview);
            line_beforevoteview = itemView.findViewById(R.id.line_beforevoteview);
            rel_question1 = itemView.findViewById(R.id.rel_question1);
            rel_question2 = itemView.findViewById(R.id.rel_question2);
            rel_question3 = itemView.findViewById(R.id.rel_question3);
            rel_question4 = itemView.findViewById(R.id.rel_question4);

            tv_option1 = itemView.findViewById(R.id.tv_option1);
            tv_option2 = itemView.findViewById(R.id.tv_option2);
            tv_option3 = itemView.findViewById(R.id.tv_option3);
            tv_option4 = itemView.findViewById(R.id.tv_option4);

            tv_percent1 = itemView.findViewById(R.id.tv_percent1);
            tv_percent2 = itemView.findViewById(R.id.tv_percent2);
            tv_percent3 = itemView.findViewById(R.id.tv_percent3);
            tv_percent4 = itemView.findViewById(R.id.tv_percent4);
            seek_bar1 = itemView.findViewById(R.id.seek_bar1);
            seek_bar2 = itemView.findViewById(R.id.seek_bar2);
            seek_bar3 = itemView.findViewById(R.id.seek_bar3);
            seek_bar4 = itemView.findViewById(R.id.seek_bar4);
            line_endpoll = itemView.findViewById(R.id.line_endpoll);
            rel_trendingpost = itemView.findViewById(R.id.rel_trendingpost);
            line_vote = itemView.findViewById(R.id.line_vote);
            tv_repost = itemView.findViewById(R.id.tv_repost);
            iv_share_post = itemView.findViewById(R.id.iv_share_post);

            line_jobs = itemView.findViewById(R.id.line_jobs);
            tv_salary = itemView.findViewById(R.id.tv_salary);
            iv_arrowleft = itemView.findViewById(R.id.iv_arrowleft);
            iv_arrowright = itemView.findViewById(R.id.iv_arrowright);
            tv_experinece = itemView.findViewById(R.id.tv_experinece);
            iv_showjob = itemView.findViewById(R.id.iv_showjob);
            ivAnimationSix = itemView.findViewById(R.id.iv_animation_six);
            ivAnimationFour = itemView.findViewById(R.id.iv_animation_four);
            ivAnimationTwo = itemView.findViewById(R.id.iv_animation_two);
            tv_jobtitle = itemView.findViewById(R.id.tv_jobtitle);
            tv_company = itemView.findViewById(R.id.tv_company);

            tv_challange_runs = itemView.findViewById(R.id.tv_challange_runs);
            tv_username_c = itemView.findViewById(R.id.tv_username_c);
            tv_time_c = itemView.findViewById(R.id.tv_time_c);
            tv_msg = itemView.findViewById(R.id.tv_msg);
            tv_remainingtime_c = itemView.findViewById(R.id.tv_remainingtime_c);
            tv_question_c = itemView.findViewById(R.id.tv_question_c);
            tv_question1_c = itemView.findViewById(R.id.tv_question1_c);
            tv_question2_c = itemView.findViewById(R.id.tv_question2_c);
            iv_menupost_c = itemView.findViewById(R.id.iv_menupost_c);
            userimage_c = itemView.findViewById(R.id.userimage_c);

            civ_ques1 = itemView.findViewById(R.id.civ_ques1);
            civ_que2 = itemView.findViewById(R.id.civ_que2);
            card_choice_1 = itemView.findViewById(R.id.card_choice_1);
            card_choice_2 = itemView.findViewById(R.id.card_choice_2);
            // The field name and the layout id are spelled differently, so a search for one will
            // not find the other.
            linechallenges = itemView.findViewById(R.id.linechallanges);

            card_accept_challenge = itemView.findViewById(R.id.card_accept_challenge);
            card_reject = itemView.findViewById(R.id.card_reject);

        }
    }
}
