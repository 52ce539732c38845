/*
 * Fills one RecyclerView row layout from each feed entry, whether it is a normal post, a repost, a
 * shared job, a poll or a challenge, showing and hiding sections by the entry's type and state. A
 * bind runs onBindViewHolder, then callgetrunapi, then binddata, which branches by type into
 * normalpostdata, sharepostdata and hashtaginpoll, and ends in clicklistner for the controls every
 * row shares. Taps open dialogs (media popup, reshare, external share, run givers, voters,
 * overflow menu) or send Retrofit calls carrying a bearer token read from preferences, and each
 * reply updates the row or replaces the screen's fragment. A Firebase listener per holder keeps
 * the run, comment and repost counts live. Several fields are shared by every row and keep
 * whatever the latest row or tap wrote: the poll choice, the YouTube player, the ExoPlayer and the
 * per-position video id list.
 */
package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;
import android.os.Handler;
import android.widget.LinearLayout;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.WindowManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.MotionEvent;
import android.content.pm.ActivityInfo;
import android.widget.PopupWindow;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PostUserListAdapter;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.AutoComplete.Autocomplete;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AcceptChallangeResponse;
import com.obtevex.huntapp.Models.GetTotalRunsByIdResponse;
import com.obtevex.huntapp.Models.RejectedChallangeResponse;
import com.obtevex.huntapp.Models.TotalRunsUserListResponse;
import com.obtevex.huntapp.Models.PollVoteResponse;
import com.obtevex.huntapp.Models.ResharedJobBody;
import com.obtevex.huntapp.Models.ResharedJobResponse;
import com.obtevex.huntapp.Utility.AutoComplete.AutocompleteCallback;
import com.obtevex.huntapp.Utility.AutoComplete.CharPolicy;
import com.obtevex.huntapp.Utility.AutoComplete.MentionPresenter;
import com.obtevex.huntapp.Utility.AutoComplete.Mentions;
import com.obtevex.huntapp.Utility.AutoComplete.User;
import com.obtevex.huntapp.Utility.AutoComplete.UserPresenter;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobDetailActivity;
import com.obtevex.huntapp.Activity.Pitch.Adapter.ImageAdapter;
import com.obtevex.huntapp.Activity.HashTag.Fragment.Hashtag_Fragment;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PollVotedUserAdapter;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Models.EndPollResponse;
import com.obtevex.huntapp.Activity.Pitch.activity.CreatePostActivity;
import com.obtevex.huntapp.Models.SharedPitchResponse;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.jsibbold.zoomage.ZoomageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.android.material.textfield.TextInputEditText;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.hendraanggrian.appcompat.widget.SocialView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.card.MaterialCardView;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for a user's profile feed. Each row is driven by the matching entry in map_list, and
 * tapping a post's media opens the full-screen popup built in openpostpopup.
 *
 * Adapter for the post rows on a profile. Each row is laid out for its feed type, and its click
 * handlers call back into this adapter.
 *
 * Adapter for profile feed rows. Each row may be a shared post, which shows the sharer's header
 * above the original author's content. It also implements OnSubItemClickListener for row sub-item
 * clicks.
 *
 * Adapter for posts shown on a profile. It also implements OnSubItemClickListener, and it plays
 * hosted video through ExoPlayer, either inline in a row or in a fullscreen dialog.
 */
public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {

    /**
     * Retrofit service built in onCreateViewHolder, so it is null until the first holder exists.
     * Every request method here uses it except calladdrunapi, which builds its own service.
     */
    ApiInterface apiInterface;
    /**
     * The text watchers in both share dialogs set this to true when an edit left the text shorter
     * than previousLength. A true value skips the hashtag and mention searches for that edit.
     */
    boolean backSpace;
    /**
     * Holds the latest reply body from searchnameapi. Each reply overwrites it, including with
     * null.
     */
    List<NameSearchResponse> searchedUsers;
    /**
     * Points at the "production" database root. firebaselistner reassigns it on every bind before
     * it builds the per-post path.
     */
    private DatabaseReference mDatabase;
    /**
     * Refers only to the most recently built '@' suggestion popup. setupMentionsAutocomplete
     * replaces it after each name search that returns results.
     */
    private Autocomplete mentionsAutocomplete;
    /**
     * The last ExoPlayer created by initialied, for either an inline row or a popup. Each call
     * overwrites it, so it refers to one player at a time.
     */
    SimpleExoPlayer player;
    /**
     * Text length captured in beforeTextChanged. afterTextChanged compares it with the new length
     * to tell typing from deleting: 12 before and 11 after marks a deletion.
     */
    int previousLength;
    /**
     * Refers only to the most recently built '#' suggestion popup. setupUserAutocomplete replaces
     * it after each hashtag search that returns results.
     */
    private Autocomplete userAutocomplete;
    /**
     * Viewer's id, read from preferences in onCreateViewHolder. binddata compares it with a poll's
     * author to decide whether the end-poll control appears.
     */
    String userid;
    /**
     * YouTube player from the latest onReady callback, whether from a row or a share dialog.
     * Thumbnail taps call play on whatever player this holds at that moment, and skip the call
     * while it is still null.
     */
    YouTubePlayer yvplayer;
    /**
     * Labels for the overflow menu being opened, cleared and refilled on every menu tap.
     * popupWindow_certi acts on the tapped index, so the author's order, Edit then Delete, must
     * match its index checks.
     */
    ArrayList post = new ArrayList();
    String report = "";
    /**
     * Captures the word after '#': one or more characters from the given Unicode letter range,
     * ASCII letters, digits, underscore or hyphen. Any other character ends the tag, so
     * "#go-team!" matches "#go-team".
     */
    Pattern hashtagPattern = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
    /**
     * Prefix Linkify puts in front of each hashtag link. Because filter returns the whole match,
     * each link is this prefix followed by the tag with its '#'.
     */
    String hashtagScheme = "content://com.hashtag.jojo/";
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    /**
     * Prefix Linkify uses for mention links, joined to the match the same way as hashtagScheme.
     */
    String mentionScheme = "http://www.twitter.com/";
    /**
     * Whether the row being bound is a normal post the viewer already shared; reset at the start
     * of each bind.
     */
    boolean repost_done = false;
    /**
     * Option id, as a string, from the most recent radio tap in any poll row. One value serves the
     * whole adapter, so a pick in one poll replaces a pick in another; each vote button checks it
     * against its own poll's options.
     */
    String poll_answer = "";
    /**
     * 1-based index (1 to 4) of the last radio tapped, or 0 before any tap. callpollvoteapi
     * highlights the result bar with this index once the reply arrives.
     */
    Integer poll_selected_rad = 0;
    /**
     * YouTube video IDs by adapter position, set on each bind. The player's onReady reads an entry
     * back by adapter position. A row with no YouTube ID keeps an empty string.
     */
    ArrayList VideoIDlist = new ArrayList();
    /**
     * Giver-list adapter for the runs popup. openviewRunGivenPopup replaces it with one bound to
     * the open dialog, and that dialog's tab handlers push new data into whichever instance is
     * current.
     */
    PostUserListAdapter postUserListAdapter;
    /**
     * This list and the three below grow together in setupMentionsAutocomplete, one entry per
     * distinct mentioned name: the name, its index in the text, the user id and an HTML anchor.
     * Nothing in this adapter clears them.
     */
    ArrayList mentionlist;
    ArrayList mentionindexlist;
    ArrayList<String> mentionuseridlist;
    ArrayList metionpostcontentlist;
    final Linkify.TransformFilter filter;
    /**
     * Feed entries, held by reference and not copied. Listeners keep the position from bind time
     * and look the entry up again when they fire.
     */
    private List<AllFeedResponse> map_list;
    /**
     * Host screen, used as the Context for inflating, Glide, preferences, toasts and dialogs.
     * loadFragment casts it to FragmentActivity and callsharepostapi casts it to MainActivity, so
     * it must be both.
     */
    private Activity activity;

    /**
     * Sets up the mention lists and the Linkify transform filter, then keeps the list and host by
     * reference. Nothing is fetched or bound here; that starts in onCreateViewHolder and
     * onBindViewHolder.
     */
    public PostProfileAdapter(Activity act, List<AllFeedResponse> list) {
        postUserListAdapter = new PostUserListAdapter(activity, null, null);
        mentionlist = new ArrayList();
        mentionindexlist = new ArrayList();
        mentionuseridlist = new ArrayList<>();
        metionpostcontentlist = new ArrayList();
        // the link target is the matched text itself
        filter = new Linkify.TransformFilter() {
            @Override
            public final String transformUrl(Matcher matcher, String url) {
                return matcher.group();
            }
        };
        map_list = list;
        activity = act;
    }

    /**
     * normalpostdata gives this adapter to ImageAdapter as its listener, and image taps arrive
     * here. The image URL, row position, run value and video URL go straight to openpostpopup,
     * where an empty video URL selects image mode.
     */
    @Override
    public void onSubItemClick(String sub_position, int position, int value, String video_url) {
        Log.e("onItemClicked: ", "222");
        openpostpopup(sub_position, position, value, video_url);
    }

    /**
     * Every row uses the same item_posts layout whatever its type, and each bind then shows or
     * hides sections. Creating a holder also refreshes apiInterface and userid, so both are set
     * before any bind needs them.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_posts, parent, false);
        // Each new holder builds the service again and replaces the field. Every call site reads
        // whichever service is current.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userid = PrefUtils.getPref(activity, "userid");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // An empty list binds nothing. A position past the end throws IndexOutOfBoundsException in
        // the get below, and that is logged instead of crashing.
        if (map_list.size() > 0) {
            try {

                    callgetrunapi(map_list.get(position).getFeedId(), holder, position);

            } catch (IndexOutOfBoundsException e) {
                Log.e("onBindViewHolder: ",e.getLocalizedMessage());
            }


        }
    }

    /**
     * Makes no request: it reads the run the viewer already gave this post and passes it on, with
     * null treated as 0. For example, getRunsGiven() of 4 makes clicklistner draw the four-run
     * icon, while null gives 0 and keeps the run picker available.
     */
    private void callgetrunapi(String post_the_ID, ViewHolder holder, int position) {
        if(map_list.get(position).getRunsGiven()!=null) {
            binddata(holder, position, map_list.get(position).getRunsGiven());
        }else {
            binddata(holder, position, 0);

        }



    }

    /**
     * Full-screen popup for one post. An empty VideoURL shows Image in a zoomable view with a
     * download button; any other value hides those and plays VideoURL with ExoPlayer. Counts,
     * comment, share and run controls act on map_list.get(position), and data is the run the
     * viewer already gave, drawn as the 2, 4 or 6 icon.
     */
    public void openpostpopup(String Image, int position, Integer data, String VideoURL) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        int layout = R.layout.item_postpopup;
        LayoutInflater factory = LayoutInflater.from(activity);
        final View deleteDialogView = factory.inflate(layout, null);
        dialog.setContentView(deleteDialogView);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        // MATCH_PARENT in both directions makes the popup cover the screen. The transparent
        // drawable removes the default dialog background behind the layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Every view below comes from the dialog, not from a row holder, so changes here, such as
        // a new run total, do not reach the list row.
        final ImageView iv_close = dialog.findViewById(R.id.iv_close);
        final ZoomageView iv_post_image = dialog.findViewById(R.id.iv_img);
        final ImageView iv_comment = dialog.findViewById(R.id.iv_comment);
        final TextView tv_comment = dialog.findViewById(R.id.tv_comment);
        final ImageView iv_share = dialog.findViewById(R.id.iv_share);
        final ImageView iv_share_post = dialog.findViewById(R.id.iv_share_post);
        final ImageView iv_share222 = dialog.findViewById(R.id.iv_share222);
        final TextView tv_points = dialog.findViewById(R.id.tv_points);
        final TextView tv_points2 = dialog.findViewById(R.id.tv_repost);
        final TextView iv_runs = dialog.findViewById(R.id.iv_runs);
        final RelativeLayout line_addrun = dialog.findViewById(R.id.line_addrun);
        final TextView iv_runs6 = dialog.findViewById(R.id.iv_runs6);
        final TextView iv_runs4 = dialog.findViewById(R.id.iv_runs4);
        final TextView iv_runs2 = dialog.findViewById(R.id.iv_runs2);
        final RelativeLayout rel_videovi = dialog.findViewById(R.id.rel_videovi);
        final PlayerView videoviewvv = dialog.findViewById(R.id.videoviewvv);
        final ProgressBar video_progress = dialog.findViewById(R.id.video_progress);
        final FloatingActionButton fab_download = dialog.findViewById(R.id.fab_download);
        fab_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Downloads the URL shown in the image view. The button is hidden in video mode,
                // where Image is empty.
                CommandMethod.DownloadImageb(Image, activity);

            }
        });
        // Image mode is chosen by an empty VideoURL. Callers pass "" rather than null, because
        // null would throw on this call.
        if (VideoURL.equalsIgnoreCase("")) {
            iv_post_image.setVisibility(View.VISIBLE);
            fab_download.setVisibility(View.VISIBLE);
            rel_videovi.setVisibility(View.GONE);
            try {
                // Glide loads the URL with a placeholder; an exception while starting the load is
                // only logged.
                Glide.with(activity).load(Image)
                        .placeholder(R.drawable.placeholder).into(iv_post_image);
            } catch (Exception ex) {
                Log.e("glideerror: ", ex.getLocalizedMessage());

            }
        } else {
            // Video mode: the zoomable image and its download button are hidden and the player
            // area is shown.
            rel_videovi.setVisibility(View.VISIBLE);
            videoviewvv.setVisibility(View.VISIBLE);
            iv_post_image.setVisibility(View.GONE);
            fab_download.setVisibility(View.GONE);
            // Mode "full" shows the collapse button, which dismisses this dialog, and passing the
            // dialog makes its dismissal release this player. Only "small" reads the position
            // argument, so 0 is passed here.
            initialied(VideoURL, videoviewvv, video_progress, "full", dialog, 0);
        }

        // Null counts leave the layout's default text in place instead of showing "null".
        if (map_list.get(position).getPostRunCount() != null)
            tv_points.setText(map_list.get(position).getPostRunCount().toString());

        if (map_list.get(position).getPostCommentCount() != null)
            tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        // Opens the external-share dialog for this post's feed id.
        iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openshareoutsidepopup(map_list.get(position).getFeedId());
            }
        });

        // Both the comment icon and the count open the comment screen with "from" set to "normal".
        // Unlike the row, the popup does not switch to "job" for shared jobs.
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Comment_Activity.class).
                        putExtra("postid", map_list.get(position).getFeedId().toString()).putExtra("from", "normal"));
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Comment_Activity.class).
                        putExtra("postid", map_list.get(position).getFeedId().toString()).putExtra("from", "normal"));
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // binddata pads VideoIDlist, so it has an entry for every position that has been
                // bound and this get succeeds for any of them.
                opensharepopup(position, VideoIDlist.get(position).toString());
            }
        });

        // Only 2, 4 and 6 change the run view. 0 (no run given) leaves it blank, and blank is the
        // state that lets the picker open.
        if (data == 2) {
            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.two_run_icon));
            iv_runs.setText("2");
        } else if (data == 4) {
            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.four_run_icon));
            iv_runs.setText("4");
        } else if (data == 6) {
            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.six_run_icon));
            iv_runs.setText("6");
        }

        // Repost count is the size of the shared-post list. A null list leaves the default text.
        if(map_list.get(position).getSharedPost()!=null)
            tv_points2.setText(""+map_list.get(position).getSharedPost().size());


        iv_runs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A viewer cannot give runs to their own post, so the tap is ignored.
                if (PrefUtils.getPref(activity, "userid").equalsIgnoreCase(map_list.get(position).getUserId())) {
                    return;
                }

                // The picker toggles only while no run is recorded: data is 0 and the label is
                // still empty. A successful calladdrunapi sets the label, so after runs are given
                // further taps do nothing.
                if (data == 0 && iv_runs.getText().toString().equalsIgnoreCase("")) {
                    if (line_addrun.getVisibility() == View.VISIBLE) {
                        line_addrun.setVisibility(View.GONE);
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.ballicon_outline));
                    } else {
                        line_addrun.setVisibility(View.VISIBLE);
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.ball_icon_tint));
                    }
                }
            }
        });


        iv_runs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are named for the run they offer, but calladdrunapi takes a code: 2
                // here sends 6 runs, 1 sends 4 and 0 sends 2. The picker closes at once, before
                // any reply.
                calladdrunapi(2, map_list.get(position).getFeedId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });

        iv_runs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 sends 4 runs.
                calladdrunapi(1, map_list.get(position).getFeedId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });

        iv_runs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 sends 2 runs.
                calladdrunapi(0, map_list.get(position).getFeedId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });

    }

    // Fills a post row for its feed type (job, poll, challenge or normal post) and wires up its click handlers.
    private void binddata(final ViewHolder holder, final int position, Integer o) {
        // Viewer id, read once and handed to normalpostdata, sharepostdata and clicklistner, which
        // compare it with the entry's author.
        String uuid = PrefUtils.getPref(activity, "userid");
        // Cleared on every bind so one row's shared state cannot carry into the next. Only the
        // normal-post branch sets it, and clicklistner reads it at the end of this method to pick
        // the share icon.
        repost_done = false;
        // Stops the countdown left from the holder's previous item before rebinding; otherwise its
        // ticks would keep writing another challenge's time into this view.
        if (holder.challengeTimer != null) {
            holder.challengeTimer.cancel();
            holder.challengeTimer = null;
        }
        try {
            // An empty list or a null entry leaves the holder as it was.
            if (!(map_list.size() > 0 && map_list.get(position) != null)) {
                return;
            }
            // Called before the type branches, so every row type, including polls and challenges,
            // gets live counts for its feed id.
            firebaselistner(position, holder);
            while (VideoIDlist.size() <= position) VideoIDlist.add("");
            // The loop above pads VideoIDlist with empty strings until this position exists, and
            // this line resets the row's entry, so every later set(position, ...) succeeds. For
            // example, size 3 and position 5 appends three entries, making indexes 3 to 5 valid.
            VideoIDlist.set(position, "");
            // The type string picks the layout. "sharejob", "poll" and "challenge" have their own
            // branches, every other value is drawn as a normal post, and comparisons ignore case.
            // A null type throws here, and the outer catch only logs it.
            if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                // Job rows show the job card and hide the poll, challenge and image sections;
                // normalpostdata then fills the header, text and counts.
                holder.line_jobs.setVisibility(View.VISIBLE);
                holder.line_polls.setVisibility(View.GONE);
                holder.iv_postimg.setVisibility(View.GONE);
                holder.linechallenges.setVisibility(View.GONE);

                normalpostdata(uuid, holder, position, o, "job");
            } else if (map_list.get(position).getType().equalsIgnoreCase("poll")) {
                holder.line_polls.setVisibility(View.VISIBLE);
                holder.line_bottomm.setVisibility(View.GONE);
                holder.tv_posttext.setVisibility(View.GONE);
                holder.line_jobs.setVisibility(View.GONE);
                holder.linechallenges.setVisibility(View.GONE);
                // The question goes into both poll text views. hashtaginpoll may later replace
                // tv_pollsqq with an HTML form that carries tag and mention links.
                holder.tv_pollsqq.setText(map_list.get(position).getQuestion().toString());
                holder.tv_question.setText(map_list.get(position).getQuestion().toString());
                // The vote form shows only when all three hold: the viewer has not voted, the poll
                // is still open, and the viewer is not its author. Any other combination shows the
                // results.
                if (!map_list.get(position).getHasVoted() && !map_list.get(position).getEndPoll() && !map_list.get(position).getUserId().equalsIgnoreCase(PrefUtils.getPref(activity, "userid"))) {
                    holder.line_beforevoteview.setVisibility(View.VISIBLE);
                    holder.linw_aftervoteview.setVisibility(View.GONE);
                    // The option count sets how many choice rows appear: 2 hides rows 3 and 4, 3
                    // hides row 4, and any other count shows all four and reads options 0 to 3.
                    if (map_list.get(position).getOptions().size() == 2) {
                        holder.line_question3.setVisibility(View.GONE);
                        holder.line_question4.setVisibility(View.GONE);
                        holder.tv_p1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_p2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    } else if (map_list.get(position).getOptions().size() == 3) {
                        holder.line_question3.setVisibility(View.VISIBLE);
                        holder.line_question4.setVisibility(View.GONE);
                        holder.tv_p1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_p2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_p3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    } else {
                        holder.line_question3.setVisibility(View.VISIBLE);
                        holder.line_question4.setVisibility(View.VISIBLE);
                        holder.tv_p1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_p2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_p3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                        holder.tv_p4.setText(map_list.get(position).getOptions().get(3).getText().toString());

                    }
                } else {
                    holder.line_beforevoteview.setVisibility(View.GONE);
                    holder.linw_aftervoteview.setVisibility(View.VISIBLE);
                    // Only the author of a poll that is still open sees the end-poll control in
                    // the results.
                    if (map_list.get(position).getUserId().equalsIgnoreCase(userid) && !map_list.get(position).getEndPoll()) {
                        holder.line_endpoll.setVisibility(View.VISIBLE);
                    } else {
                        holder.line_endpoll.setVisibility(View.GONE);
                    }
                    // Each bar divides an option's votes by this total, and a poll with zero votes
                    // uses 1 so the divisor is never zero. For example, 3 of 12 votes passes (3,
                    // 12), and a total of 0 passes (0, 1).
                    Integer votes = 1;
                    if (map_list.get(position).getTotalVotes() != 0) {
                        votes = map_list.get(position).getTotalVotes();
                    }
                    // Results follow the same option-count rule as the vote form. Each label shows
                    // the raw count followed by " People", and each bar's progress comes from
                    // CommandMethod.getpercentage(votes, total).
                    if (map_list.get(position).getOptions().size() == 2) {
                        holder.rel_question3.setVisibility(View.GONE);
                        holder.rel_question4.setVisibility(View.GONE);
                        holder.tv_option1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_percent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                        holder.seek_bar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), votes));
                        holder.tv_option2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_percent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                        holder.seek_bar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), votes));
                    } else if (map_list.get(position).getOptions().size() == 3) {
                        holder.rel_question3.setVisibility(View.VISIBLE);
                        holder.rel_question4.setVisibility(View.GONE);
                        holder.tv_option1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_percent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                        holder.seek_bar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), votes));
                        holder.tv_option2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_percent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                        holder.seek_bar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), votes));
                        holder.tv_option3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                        holder.tv_percent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                        holder.seek_bar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), votes));
                    } else {
                        holder.rel_question3.setVisibility(View.VISIBLE);
                        holder.rel_question4.setVisibility(View.VISIBLE);
                        holder.tv_option1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                        holder.tv_percent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                        holder.seek_bar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), votes));
                        holder.tv_option2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                        holder.tv_percent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                        holder.seek_bar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), votes));
                        holder.tv_option3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                        holder.tv_percent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                        holder.seek_bar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), votes));
                        holder.tv_option4.setText(map_list.get(position).getOptions().get(3).getText().toString());
                        holder.tv_percent4.setText(map_list.get(position).getOptions().get(3).getVotes().toString() + " People");
                        holder.seek_bar4.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(3).getVotes(), votes));

                    }


                }
                // Runs after the poll views are filled, so normalpostdata adds the author header
                // and the listeners for the count labels, end-poll control and profile.
                normalpostdata(uuid, holder, position, o, "poll");
                hashtaginpoll(holder, position);
                // The total label shows the server's real count, even 0; the substitute 1 above
                // only feeds the bar math.
                holder.tv_totalvotes.setText(map_list.get(position).getTotalVotes().toString() + " Votes");
                // CommandMethod builds the poll's time label from its creation date, number of
                // active days and ended flag.
                holder.tv_timepolls.setText(CommandMethod.DateFOrmatePoll(map_list.get(position).getCreatedDate(), map_list.get(position).getNoOfActiveDay(), map_list.get(position).getEndPoll()));
                // The count labels are underlined because tapping one opens that option's voter
                // list.
                holder.tv_percent1.getPaint().setUnderlineText(true);
                holder.tv_percent2.getPaint().setUnderlineText(true);
                holder.tv_percent3.getPaint().setUnderlineText(true);
                holder.tv_percent4.getPaint().setUnderlineText(true);
                // The four radios work as one group by hand: a tap checks its own button, clears
                // the other three, and stores that option's id and 1-based index in the shared
                // fields. Buttons 3 and 4 read options 2 and 3, so they only work on polls that
                // have those options.
                holder.rad_p1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p1.setChecked(true);
                        holder.rad_p2.setChecked(false);
                        holder.rad_p3.setChecked(false);
                        holder.rad_p4.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(0).getId().toString();
                        poll_selected_rad = 1;
                    }
                });
                holder.rad_p2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p2.setChecked(true);
                        holder.rad_p1.setChecked(false);
                        holder.rad_p3.setChecked(false);
                        holder.rad_p4.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(1).getId().toString();
                        poll_selected_rad = 2;
                    }
                });
                holder.rad_p3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p3.setChecked(true);
                        holder.rad_p2.setChecked(false);
                        holder.rad_p1.setChecked(false);
                        holder.rad_p4.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(2).getId().toString();
                        poll_selected_rad = 3;
                    }
                });
                holder.rad_p4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.rad_p4.setChecked(true);
                        holder.rad_p2.setChecked(false);
                        holder.rad_p1.setChecked(false);
                        holder.rad_p3.setChecked(false);
                        poll_answer = map_list.get(position).getOptions().get(3).getId().toString();
                        poll_selected_rad = 4;

                    }
                });
                // A vote sends poll_answer only when it is one of this poll's option ids, because
                // that field is shared by all rows.
                holder.line_vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty answer, or one from another poll, means no option of this poll
                        // was picked. The user gets a toast and no request is sent.
                        boolean inThisPoll = false;
                        // For example, with options 11 and 12, a poll_answer of "12" passes, while
                        // a "31" left from another poll's radio fails and shows the toast.
                        for (int i = 0; i < map_list.get(position).getOptions().size(); i++) {
                            if (map_list.get(position).getOptions().get(i).getId().toString().equals(poll_answer)) {
                                inThisPoll = true;
                            }
                        }
                        if (poll_answer.equalsIgnoreCase("") || !inThisPoll) {
                            Toast.makeText(activity, "Please Select Any answer.", Toast.LENGTH_SHORT).show();
                        } else {
                            // The vote is sent with this row's holder so the reply can swap the
                            // form for results without a rebind.
                            callpollvoteapi(poll_answer, map_list.get(position).getFeedId().toString(), holder);
                        }

                    }
                });
            } else if (!map_list.get(position).getType().equalsIgnoreCase("challenge")) {
                // Every type other than sharejob, poll and challenge arrives here and is drawn as
                // a normal post, with the bottom bar and text visible.
                holder.line_polls.setVisibility(View.GONE);
                holder.linechallenges.setVisibility(View.GONE);
                holder.line_bottomm.setVisibility(View.VISIBLE);
                holder.line_jobs.setVisibility(View.GONE);
                holder.tv_posttext.setVisibility(View.VISIBLE);
                normalpostdata(uuid, holder, position, o, "normal");
                // When the viewer already shared this post, repost_done is set, so clicklistner
                // keeps the filled share icon instead of the plain one.
                if (map_list.get(position).getHasShared()) {
                    repost_done = true;
                    holder.iv_share222.setVisibility(View.VISIBLE);
                    holder.iv_share.setVisibility(View.GONE);
                }
                // An entry with shared details is a repost. sharepostdata hides the normal body
                // and fills the repost section on top of what normalpostdata set.
                if (map_list.get(position).getSharedDetail() != null) {
                    sharepostdata(uuid, holder, position, o);
                }

            } else {
                try {
                    // Challenge rows hide the normal body and bottom bar and show only the
                    // challenge card.
                    holder.line_bottomm.setVisibility(View.GONE);
                    holder.linemain.setVisibility(View.GONE);
                    holder.linechallenges.setVisibility(View.VISIBLE);
                    // The bet runs value must be non-null here, or the call to intValue throws and
                    // lands in the inner catch.
                    holder.tv_challange_runs.setText("WIN " + map_list.get(position).getBetRuns().intValue() + " Runs");
                    // The time label uses the entry's creation date, not the challenge's start or
                    // end.
                    holder.tv_time_c.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
                    String currentuserid = PrefUtils.getPref(activity, "userid");
                    // Default message. Later branches overwrite it depending on whether the viewer
                    // is the challenger, the acceptor or someone else.
                    holder.tv_msg.setText(map_list.get(position).getUserName() + " has challenged you");
                    holder.tv_question_c.setText(map_list.get(position).getChallengeDetails().getChallengeQuestion());
                    holder.tv_question1_c.setText(map_list.get(position).getChallengeDetails().getChallengeOption1());
                    holder.tv_question2_c.setText(map_list.get(position).getChallengeDetails().getChallengeOption2());
                    // Time left until the challenge ends, in milliseconds as text, from
                    // CommandMethod. The countdown below parses it with Long.parseLong, so a
                    // non-numeric value throws into the inner catch.
                    final String times = CommandMethod.printDifference_Challange(map_list.get(position).getChallengeDetails().getChallengeStartDateAndTime(), map_list.get(position).getChallengeDetails().getChallengeEndDateAndTime());
                    Log.e("1112binddata: ", times);
                    // With a null ended flag, none of the button or countdown updates below run.
                    if(map_list.get(position).getEndChallenge()!=null){
                        // An ended challenge hides accept and reject and shows "Ended" with no
                        // timer.
                        if (map_list.get(position).getEndChallenge()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_remainingtime_c.setText("Ended");
                        } else if (map_list.get(position).isRejected() || map_list.get(position).isAccepted()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                        } else {
                            // The label is cleared first, so text left on a recycled view by an
                            // earlier bind does not hide the buttons of this challenge.
                            holder.tv_remainingtime_c.setText("");
                            if (holder.tv_remainingtime_c.getText().toString().contains("Ended")) {
                                holder.card_accept_challenge.setVisibility(View.GONE);
                                holder.card_reject.setVisibility(View.GONE);
                            } else if (holder.tv_remainingtime_c.getText().toString().contains("Expired")) {
                                holder.card_accept_challenge.setVisibility(View.GONE);
                                holder.card_reject.setVisibility(View.GONE);
                            } else {
                                // Open and unanswered: both buttons show while the countdown runs.
                                holder.card_accept_challenge.setVisibility(View.VISIBLE);
                                holder.card_reject.setVisibility(View.VISIBLE);
                                // A new timer is started on every bind that reaches this branch,
                                // ticking once per second. Any earlier timer for the same holder
                                // was cancelled at the start of the bind.
                                holder.challengeTimer = new CountDownTimer(Long.parseLong(times), 1000) {
                                    // Each tick shows days:hours:minutes:seconds, where each field
                                    // is the total in that unit minus the whole larger units. For
                                    // example, 93,784,000 ms is 1 day plus 7,384,000 ms, which is
                                    // 2 h, 3 min and 4 s, so the label reads "Ends in
                                    // 01:02:03:04".
                                    public void onTick(long millisUntilFinished) {
                                        SimpleDateFormat sdf = new SimpleDateFormat("dd:hh:mm:ss");
                                        holder.tv_remainingtime_c.setText("Ends in " + String.format("%02d:%02d:%02d:%02d",
                                                TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                        ));

                                    }

                                    // When time runs out, the label changes to "Ended!" and both
                                    // buttons are hidden. A later bind clears the label again.
                                    public void onFinish() {
                                        holder.tv_remainingtime_c.setText("Ended!");
                                        holder.card_accept_challenge.setVisibility(View.GONE);
                                        holder.card_reject.setVisibility(View.GONE);
                                    }
                                }.start();
                            }
                        }
                    }

                    // The header starts as the challenger; a later branch may switch it to the
                    // accepting user.
                    Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.userimage_c);
                    holder.tv_username_c.setText(map_list.get(position).getUserName());
                    // Both answer avatars are hidden first, so a recycled view shows only the ones
                    // this entry sets.
                    holder.civ_que2.setVisibility(View.GONE);
                    holder.civ_ques1.setVisibility(View.GONE);
                    // The challenger's prediction is matched against option 1's text, ignoring
                    // case. A match puts their avatar on option 1, anything else puts it on option
                    // 2, and their user id goes into that option's label so the tap handlers can
                    // tell whose avatar it is.
                    if (map_list.get(position).getAnswerPredicted() != null) {
                        if (map_list.get(position).getAnswerPredicted().equalsIgnoreCase(holder.tv_question1_c.getText().toString())) {
                            holder.civ_ques1.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.civ_ques1);
                            holder.tv_usern_que1.setText(map_list.get(position).getUserId());

                        } else {
                            Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.civ_que2);
                            holder.tv_usern_que2.setText(map_list.get(position).getUserId());
                            holder.civ_que2.setVisibility(View.VISIBLE);

                        }
                    }

                    // If option 2's label holds the challenger's id, the tap opens the
                    // challenger's profile. Otherwise it opens the accepting user's profile, which
                    // needs accepted-user details on the entry.
                    holder.civ_que2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.tv_usern_que2.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            }
                        }
                    });

                    // Same rule as the option 2 avatar, reading option 1's label.
                    holder.civ_ques1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (holder.tv_usern_que1.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                                Fragment profileFrgament = new ProfileFragment();
                                profileFrgament.setArguments(bundle);
                                loadFragment(profileFrgament);

                            }
                        }
                    });

                    // Branch for the viewer who posted the challenge.
                    if (map_list.get(position).getUserId().equalsIgnoreCase(currentuserid)) {
                        // When an acceptor with a prediction exists, their avatar goes on the
                        // option whose text equals the prediction (option 1's text trimmed, case
                        // ignored). The buttons are then hidden and the message names the
                        // acceptor.
                        if (map_list.get(position).getAcceptedUserDetails() != null) {
                            if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                                if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted() != null) {
                                    if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.tv_question1_c.getText().toString().trim())) {
                                        holder.civ_ques1.setVisibility(View.VISIBLE);
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_ques1);
                                        holder.tv_usern_que1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());

                                    } else {
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_que2);
                                        holder.civ_que2.setVisibility(View.VISIBLE);

                                        holder.tv_usern_que2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                    }
                                    // Once someone has accepted, this row offers no accept or
                                    // reject.
                                    holder.card_accept_challenge.setVisibility(View.GONE);
                                    holder.card_reject.setVisibility(View.GONE);

                                    if (map_list.get(position).getUserId().toString().equalsIgnoreCase(currentuserid)) {
                                        holder.tv_msg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted your challenge");
                                    }

                                }
                            } else {
                                // Accepted details without a user id mean nobody has accepted yet.
                                // The challenger sees no buttons and the prompt to predict.
                                holder.card_accept_challenge.setVisibility(View.GONE);
                                holder.card_reject.setVisibility(View.GONE);
                                holder.tv_msg.setText("Predict the winner");

                            }

                        } else {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_msg.setText("Predict the winner");
                        }

                    } else {
                        // Branch for any other viewer. Their own accepted or rejected flags set
                        // the buttons and message first.
                        if (map_list.get(position).isAccepted()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_msg.setText("You have Accepted " + map_list.get(position).getUserName() + " challenge");

                        }
                        if (map_list.get(position).isRejected()) {
                            holder.card_accept_challenge.setVisibility(View.GONE);
                            holder.card_reject.setVisibility(View.GONE);
                            holder.tv_msg.setText("You have Rejected this challenge");

                        }
                        // With an acceptor who predicted, the avatar is placed the same way as
                        // above, and the message and header depend on who is viewing.
                        if (map_list.get(position).getAcceptedUserDetails() != null) {
                            if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                                Log.e("binddata: ", "insideofit");
                                Log.e("binddatawwww: ", "" + position);
                                if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted() != null) {


                                    if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.tv_question1_c.getText().toString().trim())) {
                                        holder.civ_ques1.setVisibility(View.VISIBLE);
                                        holder.tv_usern_que1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_ques1);

                                    } else {
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.civ_que2);
                                        holder.civ_que2.setVisibility(View.VISIBLE);
                                        holder.tv_usern_que2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                    }
                                    holder.card_accept_challenge.setVisibility(View.GONE);
                                    holder.card_reject.setVisibility(View.GONE);
                                    if (map_list.get(position).getUserId().toString().equalsIgnoreCase(currentuserid)) {
                                        holder.tv_msg.setText(map_list.get(position).getUserName() + " has Accepted your challenge");
                                        Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).into(holder.userimage_c);
                                        holder.tv_username_c.setText(map_list.get(position).getAcceptedUserDetails().getUserName());

                                    } else if (map_list.get(position).getAcceptedUserDetails().getUserId().equalsIgnoreCase(currentuserid)) {
                                        // The accepting viewer sees the challenger in the header
                                        // and a message addressed to them.
                                        Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.userimage_c);
                                        holder.tv_username_c.setText(map_list.get(position).getUserName());
                                        holder.tv_msg.setText("you have Accepted " + map_list.get(position).getUserName() + " challenge");
                                    } else {
                                        // For any other viewer, the second setText below replaces
                                        // the first, so the message names both the acceptor and
                                        // the challenger.
                                        Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).into(holder.userimage_c);
                                        holder.tv_username_c.setText(map_list.get(position).getUserName());
                                        holder.tv_msg.setText("you have Accepted " + map_list.get(position).getUserName() + " challenge");
                                        holder.tv_msg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted " + map_list.get(position).getUserName() + " challenge");
                                    }

                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    // A failure anywhere in the challenge section is logged here, and the method
                    // goes on to the shared listeners below.
                    Log.e("challangeException", e.getLocalizedMessage());
                }

            }

            // Runs after the type branch, so repost_done holds this row's value and the run value
            // o decides the run icon.
            clicklistner(holder, o, position, uuid);
            // Accept and reject listeners are set on every row, but their cards only show on
            // challenge rows.
            holder.card_accept_challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callacceptchalllangeApi(position);
                }
            });
            holder.card_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callRejectchalllangeApi(position);
                }
            });
            holder.tv_points.getPaint().setUnderlineText(true);
            holder.tv_points.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callgetrunsdetailsApi(map_list.get(position).getFeedId());
                }
            });
        } catch (Exception e) {
            // Any other exception during binding is logged, and the row stays partly filled.
            Log.e("bnnnnn", e.getLocalizedMessage());
        }
    }

    /**
     * Attaches a persistent listener to production/user/pitchDetail/<feedId> that keeps writing
     * the live run, comment and repost counts into this holder. Any listener the holder attached
     * earlier is removed first, so a recycled holder only receives updates for its current item.
     */
    private void firebaselistner(int position, ViewHolder holder) {
        mDatabase = FirebaseDatabase.getInstance().getReference("production");
        if (holder.countsListener != null) {
            holder.countsRef.removeEventListener(holder.countsListener);
        }
        holder.countsRef = mDatabase.child("user").child("pitchDetail").child(map_list.get(position).getFeedId());
        holder.countsListener = holder.countsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("onDataChange: ", dataSnapshot.toString());


                // A missing node leaves the counts from the feed data. Each child updates its view
                // only when present, written as its string form.
                if (dataSnapshot.getValue() != null) {

                    if (dataSnapshot.child("postRunCount").getValue() != null) {
                        holder.tv_points.setText(dataSnapshot.child("postRunCount").getValue().toString());
                    }
                    if (dataSnapshot.child("postCommentCount").getValue() != null)
                        holder.tv_comment.setText(dataSnapshot.child("postCommentCount").getValue().toString());
                    // The report count child is what fills tv_repost.
                    if (dataSnapshot.child("postReportCount").getValue() != null)
                        holder.tv_repost.setText(dataSnapshot.child("postReportCount").getValue().toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled listener is only logged, and this holder's counts then stop
                // updating.
                Log.e("onCancelled: ", error.toString());
            }
        });
    }

    /**
     * First of two steps behind a tap on the run count: fetch the post's totals. Only a total
     * above zero goes on to callgettotalrunbyID; a zero total, an empty body or a failure just
     * hides the progress dialog.
     */
    private void callgetrunsdetailsApi(String feedid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");

        Call<GetTotalRunsByIdResponse> call_getrun = apiInterface.gettotalrunsbyId("Bearer " + token, feedid);
        call_getrun.enqueue(new Callback<GetTotalRunsByIdResponse>() {
            @Override
            public void onResponse(Call<GetTotalRunsByIdResponse> call, Response<GetTotalRunsByIdResponse> response) {
                // The progress dialog is hidden before the body is read, whatever the outcome.
                CommandMethod.hideProgressDialog(activity);

                GetTotalRunsByIdResponse data = response.body();
                if (data != null && data.getTotalRun() > 0) {
                    callgettotalrunbyID(data, feedid);
                }
            }

            @Override
            public void onFailure(Call<GetTotalRunsByIdResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });

    }

    /**
     * Rejects the challenge identified by this item's feed id and challenge id, then restarts
     * MainActivity and finishes this screen on a successful response. An error status shows a
     * toast and, like a transport failure, stays on the page.
     */
    private void callRejectchalllangeApi(int adapterPosition) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        Log.e("callRejectchalllangeApi: ", map_list.get(adapterPosition).getFeedId());
        Log.e("callRChakk: ", map_list.get(adapterPosition).getChallengeId());
        Call<RejectedChallangeResponse> call_getrun = apiInterface.rejectChallange("Bearer " + token, map_list.get(adapterPosition).getFeedId(), map_list.get(adapterPosition).getChallengeId());
        call_getrun.enqueue(new Callback<RejectedChallangeResponse>() {
            @Override
            public void onResponse(Call<RejectedChallangeResponse> call, Response<RejectedChallangeResponse> response) {
                CommandMethod.hideProgressDialog(activity);

                if (!response.isSuccessful()) {
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "challenge Rejected", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();

            }

            @Override
            public void onFailure(Call<RejectedChallangeResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Sends the accepted challenge as a form map. getBetRuns() is called with toString(), so a
     * null bet value throws before any request is made. As with reject, only a successful response
     * leads to MainActivity.
     */
    private void callacceptchalllangeApi(int adapterPosition) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        // Question, options, prediction and bet are copied from the entry; userChallengeId carries
        // the entry's feed id.
        HashMap hashMap = new HashMap();
        hashMap.put("challengeQuestion", map_list.get(adapterPosition).getChallengeDetails().getChallengeQuestion());
        hashMap.put("answerPredicted", map_list.get(adapterPosition).getAnswerPredicted());
        hashMap.put("betRuns", map_list.get(adapterPosition).getBetRuns().toString());
        hashMap.put("challengeId", map_list.get(adapterPosition).getChallengeId());
        hashMap.put("challengeOption1", map_list.get(adapterPosition).getChallengeDetails().getChallengeOption1());
        hashMap.put("challengeOption2", map_list.get(adapterPosition).getChallengeDetails().getChallengeOption2());
        hashMap.put("userChallengeId", map_list.get(adapterPosition).getFeedId());


        Call<AcceptChallangeResponse> call_getrun = apiInterface.acceptchallange("Bearer " + token, hashMap);
        call_getrun.enqueue(new Callback<AcceptChallangeResponse>() {
            @Override
            public void onResponse(Call<AcceptChallangeResponse> call, Response<AcceptChallangeResponse> response) {
                CommandMethod.hideProgressDialog(activity);


                if (!response.isSuccessful()) {
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "challenge Accepted Successfully", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();

            }

            @Override
            public void onFailure(Call<AcceptChallangeResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
                // Only a transport failure shows the connection toast; an error status shows the
                // generic toast above.
                Toast.makeText(activity, "Unable to accept challange, please check your connection", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Second step: fetch the users who gave runs. The popup opens only when this list is
     * non-empty, showing it with the totals from the first step.
     */
    private void callgettotalrunbyID(GetTotalRunsByIdResponse getdata, String postid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        Call<List<TotalRunsUserListResponse>> call_getdadta = apiInterface.getTotalRunsDetailsByPitchId("Bearer " + token, postid);
        call_getdadta.enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> data = response.body();
                if (data != null && data.size() > 0) {
                    openviewRunGivenPopup(getdata, postid, data);

                }
            }

            @Override
            public void onFailure(Call<List<TotalRunsUserListResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Shows the four totals (all, six, four, two) as tabs above the list of givers. Each tab
     * refetches from the server, pushes the result into the current postUserListAdapter, and moves
     * the underline to that tab.
     */
    private void openviewRunGivenPopup(GetTotalRunsByIdResponse body, String postid, List<TotalRunsUserListResponse> data) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_rungivenuserlist, null);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        final Window window = dialog.getWindow();
        // Full width, with height fitting the content, over a transparent window background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        LinearLayout line_total = dialog.findViewById(R.id.line_total);
        TextView tv_totalrun = dialog.findViewById(R.id.tv_totalrun);
        View view_total = dialog.findViewById(R.id.view_total);
        ImageView imgBack = dialog.findViewById(R.id.iv_back);
        RecyclerView rv_items = dialog.findViewById(R.id.rec_userlist);
        LinearLayout line_six = dialog.findViewById(R.id.line_six);
        TextView tv_sixcount = dialog.findViewById(R.id.tv_sixcount);
        View view_six = dialog.findViewById(R.id.view_six);
        LinearLayout line_four = dialog.findViewById(R.id.line_four);
        TextView tv_fourcount = dialog.findViewById(R.id.tv_fourcount);
        View view_four = dialog.findViewById(R.id.view_four);
        LinearLayout line_two = dialog.findViewById(R.id.line_two);
        TextView tv_twocounttwo = dialog.findViewById(R.id.tv_twocount);
        View view_two = dialog.findViewById(R.id.view_two);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        line_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total tab refetches every giver; the six, four and two tabs ask only for
                // givers of that run value.
                callTotalRunData(postid, "");
                view_six.setVisibility(View.GONE);
                view_four.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
                view_total.setVisibility(View.VISIBLE);
            }
        });
        line_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSixRunData(postid, "6");
                view_six.setVisibility(View.VISIBLE);
                view_four.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
                view_total.setVisibility(View.GONE);
            }
        });
        line_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSixRunData(postid, "4");
                view_six.setVisibility(View.GONE);
                view_four.setVisibility(View.VISIBLE);
                view_two.setVisibility(View.GONE);
                view_total.setVisibility(View.GONE);
            }
        });
        line_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSixRunData(postid, "2");
                view_six.setVisibility(View.GONE);
                view_four.setVisibility(View.GONE);
                view_two.setVisibility(View.VISIBLE);
                view_total.setVisibility(View.GONE);


            }
        });
        // Totals come from the first call's body; the list starts with the full giver list from
        // the second call.
        tv_totalrun.setText(body.getTotalRun() + "");
        tv_sixcount.setText(body.getSixRuns() + "");
        tv_fourcount.setText(body.getFourRuns() + "");
        tv_twocounttwo.setText(body.getTwoRuns() + "");
        LinearLayoutManager mlayoutmanger = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // A new list adapter tied to this dialog replaces the field, so the tab calls update this
        // popup's list.
        postUserListAdapter = new PostUserListAdapter(activity, data, dialog);
        rv_items.setLayoutManager(mlayoutmanger);
        rv_items.setAdapter(postUserListAdapter);
    }

    /**
     * Refetches every giver for the post and passes them to the list through AddData. A null body
     * or a failure leaves the list as it was.
     */
    private void callTotalRunData(String postid, String runig) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        Call<List<TotalRunsUserListResponse>> call_run = apiInterface.getTotalRunsDetailsByPitchId("Bearer " + token, postid);
        call_run.enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);

                List<TotalRunsUserListResponse> data = response.body();
                if (data != null) {
                    postUserListAdapter.AddData(data);
                }
            }

            @Override
            public void onFailure(Call<List<TotalRunsUserListResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Fetches the givers of one run value ("6", "4" or "2" as text) and hands them to the current
     * list adapter the same way.
     */
    private void callSixRunData(String postid, String runig) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        Call<List<TotalRunsUserListResponse>> call_run = apiInterface.getspecificrundetail("Bearer " + token, postid, runig);
        call_run.enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> data = response.body();
                if (data != null) {
                    postUserListAdapter.AddData(data);
                }
            }

            @Override
            public void onFailure(Call<List<TotalRunsUserListResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Wires the controls every row type shares: external share, run details, comments, repost, run
     * picker and overflow menu. data is the run the viewer already gave: 2, 4 or 6 draws that
     * icon, while 0 keeps the picker available. It also sets the share icons from repost_done as
     * binddata left it.
     */
    private void clicklistner(ViewHolder holder, Integer data, int position, String userid) {

        holder.iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared jobs get the job link; every other entry gets the post preview link.
                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                    openshareoutsidepopup_job(map_list.get(position).getFeedId());
                } else {
                    openshareoutsidepopup(map_list.get(position).getFeedId());
                }


            }

        });

        holder.tv_points.getPaint().setUnderlineText(true);
        holder.tv_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the underlined run count starts the two-step run-details flow.
                callgetrunsdetailsApi(map_list.get(position).getFeedId());
            }

        });


        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                    // The type check uses the bound position, while the post id is read through
                    // getAdapterPosition at tap time. "from" is "job" for shared jobs and "normal"
                    // otherwise.
                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getAdapterPosition()).getFeedId().toString()).putExtra("from", "job"));

                } else {
                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getAdapterPosition()).getFeedId().toString()).putExtra("from", "normal"));

                }
            }

        });
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getAdapterPosition()).getFeedId().toString()).putExtra("from", "job"));

                } else {
                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getAdapterPosition()).getFeedId().toString()).putExtra("from", "normal"));

                }
            }

        });
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared jobs open the job reshare dialog. Other entries open the post reshare
                // dialog with this row's YouTube id, which is empty when the post has none.
                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                    opensharepopup_job(position, "");

                } else {
                    // VideoIDlist is indexed by the same position as map_list; the bind set this
                    // row's entry.
                    opensharepopup(position, VideoIDlist.get(position).toString());
                }


            }

        });


        // Only 2, 4 and 6 change the icon. 0 leaves the layout default, whose empty text is what
        // lets the picker open.
        if (data == 2) {
            holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.two_run_icon));
            holder.iv_runs.setText("2");

        } else if (data == 4) {
            holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.four_run_icon));
            holder.iv_runs.setText("4");
        } else if (data == 6) {
            holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.six_run_icon));
            holder.iv_runs.setText("6");
        }


        // Repost count is the number of entries in the shared-post list; a null list leaves the
        // value set earlier.
        if (map_list.get(position).getSharedPost() != null) {
            holder.tv_repost.setText(map_list.get(position).getSharedPost().size() + "");
        }
        Log.e("binddata: ", "aaaaaaaaaaaa");
        holder.iv_runs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Own posts cannot be given runs; others toggle the run picker while no run is set
                if (!userid.equalsIgnoreCase(map_list.get(position).getUserId())) {


                    if (data == 0) {
                        if (holder.iv_runs.getText().toString().equalsIgnoreCase("")) {
                            if (holder.line_addrun.getVisibility() == View.VISIBLE) {
                                holder.line_addrun.setVisibility(View.GONE);
                                holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.ballicon_outline));
                            } else {
                                holder.line_addrun.setVisibility(View.VISIBLE);
                                holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.ball_icon_tint));
                            }
                        }
                    }
                }

            }
        });
        Log.e("binddata: ", "bbbbbbbbbbbb");

        // The six option sends code 2 (6 runs), closes the picker, and shows a looping animation
        // that a main-thread Handler hides after 2,500 ms, whatever the request's outcome.
        holder.iv_runs6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calladdrunapi(2, map_list.get(position).getFeedId(), holder.iv_runs, holder.tv_points);
                holder.line_addrun.setVisibility(View.GONE);
                holder.ivAnimationSix.setVisibility(View.VISIBLE);
                holder.ivAnimationSix.playAnimation();
                holder.ivAnimationSix.loop(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.ivAnimationSix.setVisibility(View.GONE);
                    }
                }, 2500);
            }
        });
        // Code 1 sends 4 runs, with the four animation shown for 2,500 ms.
        holder.iv_runs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(1, map_list.get(position).getFeedId(), holder.iv_runs, holder.tv_points);
                holder.line_addrun.setVisibility(View.GONE);
                holder.ivAnimationFour.setVisibility(View.VISIBLE);
                holder.ivAnimationFour.playAnimation();
                holder.ivAnimationFour.loop(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.ivAnimationFour.setVisibility(View.GONE);

                    }
                }, 2500);
            }
        });
        // Code 0 sends 2 runs, with the two animation shown for 2,500 ms.
        holder.iv_runs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(0, map_list.get(position).getFeedId(), holder.iv_runs, holder.tv_points);
                holder.line_addrun.setVisibility(View.GONE);
                holder.ivAnimationTwo.setVisibility(View.VISIBLE);
                holder.ivAnimationTwo.playAnimation();
                holder.ivAnimationTwo.loop(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.ivAnimationTwo.setVisibility(View.GONE);

                    }
                }, 2500);
            }
        });
        Log.e("binddata: ", "aaaaaaaaaaaa");
        // Authors get Edit then Delete, and others get only Report. popupWindow_certi uses the
        // flag and the tapped index: for the author, index 0 edits and index 1 asks to delete, and
        // for anyone else any index reports.
        holder.iv_menupost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                post.clear();

                boolean bb = false;
                if (userid.equalsIgnoreCase(map_list.get(position).getUserId())) {

                    post.add("Edit");
                    post.add("Delete");
                    bb = true;
                } else {
                    post.add("Report");
                    bb = false;

                }
                // The menu drops down from the tapped icon with no offset.
                popupWindow_certi(post, v, bb, map_list.get(position)).showAsDropDown(v, 0, 0);

            }

        });
        // The share icon pair follows repost_done: the filled icon when this viewer already shared
        // the post, the plain one otherwise. Both branches set both views because holders are
        // reused.
        if (repost_done) {
            holder.iv_share222.setVisibility(View.VISIBLE);
            holder.iv_share.setVisibility(View.GONE);

        } else {
            holder.iv_share222.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Dialog for resharing a job with a message. It shows the job card and the viewer's name and
     * photo, suggests hashtags and names while typing, and calls callsharepostapi_job on submit.
     * Back and outside touches are disabled, so only the close icon or the end of the request
     * closes it.
     */
    private void opensharepopup_job(int position, String newtext) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogview = inflater.inflate(R.layout.item_sharejob, null);
        dialog.setContentView(dialogview);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView cancel = dialog.findViewById(R.id.iv_close);
        CircleImageView mainuser = dialog.findViewById(R.id.mainuser);
        TextView tv_mainusername = dialog.findViewById(R.id.tv_mainusername);
        TextInputEditText et_SText = dialog.findViewById(R.id.et_SText);
        TextView tv_company = dialog.findViewById(R.id.tv_company);
        TextView tv_experinece = dialog.findViewById(R.id.tv_experinece);
        TextView tv_salary = dialog.findViewById(R.id.tv_salary);
        CircleImageView iv_logo = dialog.findViewById(R.id.iv_logo);
        TextView tv_jobtitle = dialog.findViewById(R.id.tv_jobtitle);
        tv_company.setText(map_list.get(position).getJobCompanyName());
        tv_experinece.setText(map_list.get(position).getExperience());
        tv_salary.setText(map_list.get(position).getRemuneration());
        tv_jobtitle.setText(map_list.get(position).getJobTitle());
        Glide.with(activity).load(map_list.get(position).getCompanyLogo()).error(R.drawable.placeholder).into(iv_logo);

        LinearLayout line_submit = dialog.findViewById(R.id.line_submit);
        // Local copies of the field patterns, used to link the text as it is typed.
        Pattern hashtag = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
        Pattern mention = Pattern.compile("@([A-Za-z0-9_-]+)");
        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Searches run only while typing forward. The query is the text from the last '#'
                // or '@' to the end, without that character: "great #cri" queries "cri", "hey @an"
                // queries "an", and text with both characters sends both searches.
                backSpace = previousLength > editable.length();
                if (!backSpace) {
                    if (editable.toString().contains("#")) {
                        String lastone = editable.toString().substring(editable.toString().lastIndexOf("#"));
                        Log.e("afterTextChanged: ", lastone.toString());
                        // When the reply finds tags, it rebuilds the '#' popup on this field.
                        searchtagapi(lastone.replace("#", ""), et_SText);
                    }
                    if (editable.toString().contains("@")) {
                        String lastone = editable.toString().substring(editable.toString().lastIndexOf("@"));
                        Log.e("afterTextChanged: ", lastone.toString());
                        searchnameapi(lastone.replace("@", ""), et_SText);
                    }
                }

                // Links are added again after every edit, deletions included, so tags and mentions
                // keep their colour as the text changes.
                Linkify.addLinks(editable, hashtag, "content://com.hashtag.jojo/", null, filter);
                Linkify.addLinks(editable, mention, "http://www.twitter.com/", null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

            }
        });
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgdescription = et_SText.getText().toString();
                // The typed text is sent as is, together with the whole feed entry for the job
                // fields.
                callsharepostapi_job(msgdescription, map_list.get(position), dialog);

            }
        });
        tv_mainusername.setText(PrefUtils.getPref(activity, "name"));
        // The viewer's photo loads only when the stored profile preference is non-empty.
        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity)
                        .load(PrefUtils.getPref(activity, "profile"))
                        .placeholder(R.drawable.placeholder)
                        .into(mainuser);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Dialog with the job's public link in an editable field, share buttons for several apps, and
     * a copy button. The app buttons send whatever text the field holds at tap time, while the
     * copy button builds the link again from jobid.
     */
    private void openshareoutsidepopup_job(String jobid) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogview = inflater.inflate(R.layout.item_shareoutside, null);
        RelativeLayout rel_fb = dialogview.findViewById(R.id.rel_fb);
        RelativeLayout rel_insta = dialogview.findViewById(R.id.rel_insta);
        RelativeLayout rel_twitter = dialogview.findViewById(R.id.rel_twitter);
        RelativeLayout rel_whatsapp = dialogview.findViewById(R.id.rel_whatsapp);
        TextInputEditText et_Surl = dialogview.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl = dialogview.findViewById(R.id.line_copyurl);
        rel_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                PackageManager pm = view.getContext().getPackageManager();
                // Queries every activity that accepts a plain-text send and targets the first
                // whose class name contains "facebook". With no match, the tap does nothing.
                List<ResolveInfo> appsList = pm.queryIntentActivities(sendIntent, 0);
                for (ResolveInfo resolveinfo:appsList){
                    String packagename = resolveinfo.activityInfo.applicationInfo.packageName;
                    if (resolveinfo.activityInfo.name.contains("facebook")) {
                        // Send the shared text straight to the first Facebook activity found
                        sendIntent.setComponent(new ComponentName(packagename, resolveinfo.activityInfo.name));
                        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        view.getContext().startActivity(sendIntent);
                        break;
                    }
                }
            }
        });
       rel_insta.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               try {
                   Intent sendIntent = new Intent();
                   sendIntent.setAction(Intent.ACTION_SEND);
                   sendIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                   sendIntent.setType("text/plain");
                   // This send is limited to this app's own package; if starting it throws, the
                   // catch shows a toast.
                   sendIntent.setPackage(activity.getPackageName());
                   activity.startActivity(sendIntent);
               } catch (Exception e) {
                   e.printStackTrace();
                   Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
               }
           }
       });
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent tweet_it = new Intent(Intent.ACTION_SEND);
                    // Targets the Twitter app's post activity. If starting it throws, the catch
                    // opens the tweet web intent with the field text appended.
                    tweet_it.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    tweet_it.setType("text/*");
                    tweet_it.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    activity.startActivity(tweet_it);
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(i);
                }
            }
        });
        rel_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // Limited to the WhatsApp package. A missing app raises ActivityNotFoundException
                // and shows a toast.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                try {
                    activity.startActivity(whatsappIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The link is the job description page path with the job id appended.
        et_Surl.setText("https://www.sharesite.example/job-description/" +jobid);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "https://www.sharesite.example/job-description/" +jobid);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
            }
        });


        // The views were found on the inflated view before it became the dialog's content, so
        // their listeners are already wired when it shows.
        dialog.setContentView(dialogview);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

  /**
   * Builds a reshare body by copying the job fields from the feed entry; the typed message fills
   * the message and both its HTML and plain variants. Every response, whatever its status, shows
   * the success toast and closes the dialog, and a failure only closes it.
   */
  private void callsharepostapi_job(String shareJobMessage, AllFeedResponse allFeedResponse, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        ResharedJobBody resharedJobBody = new ResharedJobBody();
        // The job is identified by getId(), not by the feed id used elsewhere in this adapter.
        resharedJobBody.setJobId(allFeedResponse.getId());
        resharedJobBody.setShareJobWithoutHtml(shareJobMessage);
        resharedJobBody.setShareJobWithHtml(shareJobMessage);
        // The image URL is sent as fixed text and the job poster's photo as an empty string.
        resharedJobBody.setShareJobImageURL("No file");
        resharedJobBody.setJobTitle(allFeedResponse.getJobTitle());
        resharedJobBody.setJobUserId(allFeedResponse.getUserId());
        resharedJobBody.setJobUserName(allFeedResponse.getUserName());
        resharedJobBody.setJobUserProfilePhoto("");
        resharedJobBody.setJobCompanyEmail(allFeedResponse.getJobCompanyEmail());
        resharedJobBody.setJobCompanyContact(allFeedResponse.getJobCompanyContact());
        resharedJobBody.setJobCompanyName(allFeedResponse.getJobCompanyName());
        resharedJobBody.setJobLocation(allFeedResponse.getJobLocation());
        resharedJobBody.setEmploymentType(allFeedResponse.getEmploymentType());
        resharedJobBody.setJobDescription(allFeedResponse.getJobDescription());
        resharedJobBody.setWorkPlaceType(allFeedResponse.getWorkPlaceType());
        resharedJobBody.setExperience(allFeedResponse.getExperience());
        resharedJobBody.setQualification(allFeedResponse.getQualification());
        resharedJobBody.setRemuneration(allFeedResponse.getRemuneration());
        resharedJobBody.setOtherJobrequirements(allFeedResponse.getOtherJobrequirements());
        resharedJobBody.setDepartment(allFeedResponse.getDepartment());
        resharedJobBody.setJobDescriptionsFileName(allFeedResponse.getJobDescriptionsFileName());
        resharedJobBody.setCompanyLogo(allFeedResponse.getCompanyLogo());
        resharedJobBody.setShareJobMessage(shareJobMessage);
        apiInterface.resharedjob("Bearer " + token, resharedJobBody).enqueue(new Callback<ResharedJobResponse>() {
            @Override
            public void onResponse(Call<ResharedJobResponse> call, Response<ResharedJobResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                ResharedJobResponse responsedata = response.body();
                Toast.makeText(activity, "Shared Successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResharedJobResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
                dialog.dismiss();

            }
        });

    }

    /**
     * Sends the chosen option id and the poll id. When a body comes back, the row switches to
     * results using the reply's counts and the option texts already shown in the vote form;
     * map_list keeps its earlier data. For example, a total of 10 with votes 7 and 3 gives bars
     * from getpercentage(7, 10) and getpercentage(3, 10) and the labels "7 People" and "3 People".
     */
    private void callpollvoteapi(String optionId,String pollId,ViewHolder holder) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("optionId", optionId);
        params.put("pollId", pollId);

        apiInterface.pollvote("Bearer " + token, params).enqueue(new Callback<PollVoteResponse>() {
            @Override
            public void onResponse(Call<PollVoteResponse> call, Response<PollVoteResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                PollVoteResponse pollVoteResponse = response.body();
                // A null body, as on an error status, leaves the vote form in place.
                if (pollVoteResponse == null) {
                    return;
                }
                // The before-vote view is swapped for the results as soon as a body arrives.
                // Options 1 and 2 are always read, so a body with fewer than two options throws
                // here.
                holder.line_beforevoteview.setVisibility(View.GONE);
                holder.linw_aftervoteview.setVisibility(View.VISIBLE);
                Integer total_votes = pollVoteResponse.getTotalVotes();
                Integer count_of_options = pollVoteResponse.getOptions().size();
                Integer one_per_option_votecount = pollVoteResponse.getOptions().get(0).getVotes();
                Integer two_per_option_votecount = pollVoteResponse.getOptions().get(1).getVotes();

              holder.seek_bar1.setProgress(CommandMethod.getpercentage(one_per_option_votecount, total_votes));
              holder.tv_option1.setText(holder.tv_p1.getText().toString());
              holder.tv_percent1.setText(one_per_option_votecount+" People");

              holder.seek_bar2.setProgress(CommandMethod.getpercentage(two_per_option_votecount, total_votes));
              holder.tv_option2.setText(holder.tv_p2.getText().toString());
              holder.tv_percent2.setText(two_per_option_votecount+" People");

                // The reply's option count decides rows 3 and 4: 2 hides both, 3 fills row 3 and
                // hides row 4, and 4 fills both.
                if(count_of_options==2){
                  holder.rel_question3.setVisibility(View.GONE);
                  holder.rel_question4.setVisibility(View.GONE);
                }else if(count_of_options==3){
                    holder.rel_question4.setVisibility(View.GONE);
                    Integer three_per_option_votecount = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.seek_bar3.setProgress(CommandMethod.getpercentage(three_per_option_votecount, total_votes));
                    holder.tv_option3.setText(holder.tv_p3.getText().toString());
                    holder.tv_percent3.setText(three_per_option_votecount+" People");
                }else if(count_of_options==4){
                    Integer three_per_option_votecount = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.seek_bar3.setProgress(CommandMethod.getpercentage(three_per_option_votecount, total_votes));
                    holder.tv_option3.setText(holder.tv_p3.getText().toString());
                    holder.tv_percent3.setText(three_per_option_votecount+" People");

                    Integer four_per_option_votecount = pollVoteResponse.getOptions().get(3).getVotes();
                    holder.seek_bar4.setProgress(CommandMethod.getpercentage(four_per_option_votecount, total_votes));
                    holder.tv_option4.setText(holder.tv_p4.getText().toString());
                    holder.tv_percent4.setText(four_per_option_votecount+" People");

                }else if(count_of_options==5){
                    Integer three_per_option_votecount = pollVoteResponse.getOptions().get(2).getVotes();
                    Integer four_per_option_votecount = pollVoteResponse.getOptions().get(3).getVotes();
                    Integer five_per_option_votecount = pollVoteResponse.getOptions().get(4).getVotes();
                }
                // The bar matching poll_selected_rad, the last radio tapped in any row, is tinted
                // and its label recoloured to mark the viewer's choice.
                if (poll_selected_rad == 1) {
                    holder.seek_bar1.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent1.setTextColor(activity.getColor(R.color.white_dual));
                } else if (poll_selected_rad == 2) {
                    holder.seek_bar2.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent2.setTextColor(activity.getColor(R.color.white_dual));
                }else if (poll_selected_rad == 3) {
                    holder.seek_bar3.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent3.setTextColor(activity.getColor(R.color.white_dual));
                }else if (poll_selected_rad == 4) {
                    holder.seek_bar4.getProgressDrawable().setColorFilter(
                            activity.getColor(R.color.bluedark_yellow), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    holder.tv_percent4.setTextColor(activity.getColor(R.color.white_dual));
                }


            }

            @Override
            public void onFailure(Call<PollVoteResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);

            }
        });
    }

    /**
     * Attaches an '@' suggestion popup to the edit text, fed by Mentions.MENTION_USER from the
     * last name search. Picking an item replaces the typed query with the full name plus a space
     * in bold, and records the mention once per distinct name.
     */
    private void setupMentionsAutocomplete(TextInputEditText editText) {
        final int backgroundColor = activity.getResources().getColor(R.color.white_dual);
        final ColorDrawable background = new ColorDrawable(backgroundColor);

        CharPolicy charPolicy = new CharPolicy('@');
        MentionPresenter callback = new MentionPresenter(activity);
        AutocompleteCallback clickListener = new AutocompleteCallback<Mentions>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, Mentions item) {
                // A null range means there is no active '@' query at the cursor, so the pick is
                // not handled.
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;

                int start = range[0];
                int end = range[1];
                CharSequence mention = item.getFullname()+" ";
                editable.replace(start, end, mention);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start,
                        start + mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A name already recorded is not added again, so the four lists stay the same
                // length. The index stored is where the name first occurs in the edited text.
                if (!mentionlist.contains(item.getFullname())) {
                    mentionlist.add(item.getFullname());
                    mentionindexlist.add(editText.getText().toString().indexOf(item.getFullname()));
                    mentionuseridlist.add("" + item.getUserid().toString());
                    metionpostcontentlist.add("<a class='mentioned' href='/profile/'" + item.getUserid() + ">@" + item.getFullname() + "</a>");
                }
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean b) {

            }
        };
        // Each call builds a new popup on the same field and replaces the stored reference.
        mentionsAutocomplete = Autocomplete.on(editText).with(6.0F)
                .with(background).with(charPolicy).with(callback).with(clickListener).build();
    }

    /**
     * '#' counterpart of setupMentionsAutocomplete, fed by User.USERS. A pick replaces the query
     * with the hashtag text in bold, adds no trailing space and records nothing.
     */
    private void setupUserAutocomplete(TextInputEditText editText) {
        final int backgroundColor = activity.getResources().getColor(R.color.white_dual);
        final ColorDrawable background = new ColorDrawable(backgroundColor);

        CharPolicy charPolicy = new CharPolicy('#');
        UserPresenter callback = new UserPresenter(activity);
        AutocompleteCallback clickListener = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item) {
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;

                int start = range[0];
                int end = range[1];
                CharSequence mention = item.getFullname();
                editable.replace(start, end, mention);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start,
                        start + mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean b) {
            }
        };
        userAutocomplete = Autocomplete.on(editText).with(6.0F)
                .with(background).with(callback).with(charPolicy).with(clickListener).build();
    }

    /**
     * Sets the poll question text, preferring the HTML message in questionHastag when it is
     * non-empty, and links '#' and '@' words. When hashtag metadata exists and the text shows a
     * '#', setClickableString rebuilds it with clickable tags. Without questionHastag, the text
     * set earlier in binddata is linked as it stands.
     */
    private void hashtaginpoll(ViewHolder itemView, int position) {
        if (map_list.get(position).getQuestionHastag() != null) {
            if (map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() != null && !map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                itemView.tv_pollsqq.setText(Html.fromHtml(map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml()));
            } else {
                itemView.tv_pollsqq.setText(Html.fromHtml(map_list.get(position).getQuestion()));
            }
        }

        Linkify.addLinks(itemView.tv_pollsqq, hashtagPattern, hashtagScheme, null, filter);
        Linkify.addLinks(itemView.tv_pollsqq, mentionPattern, mentionScheme, null, filter);
        itemView.tv_pollsqq.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
        // Hashtag texts are collected from the metadata and passed with empty mention lists, so
        // only tags become clickable.
        if (map_list.get(position).getQuestionHastag() != null && map_list.get(position).getQuestionHastag().getDescription() != null && map_list.get(position).getQuestionHastag().getDescription().getHashtag().size() > 0) {
            List<AllFeedResponse.Hashtag> questionHastagarr = map_list.get(position).getQuestionHastag().getDescription().getHashtag();
            ArrayList<Object> questionText = new ArrayList<>();
            Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
            for (int i = 0; i < map_list.get(position).getQuestionHastag().getDescription().getHashtag().size(); i++) {
                questionText.add(questionHastagarr.get(i).getText());
            }

            // The '#' check reads the displayed text after HTML parsing, while the clickable pass
            // is given the source string.
            String pollText = itemView.tv_pollsqq.getText().toString();
            if (pollText.contains("#")) {
                if (map_list.get(position).getQuestionHastag() != null) {
                    if (map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() == null) {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), questionText, map_list.get(position).getQuestion(), itemView.tv_pollsqq);
                    } else {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), questionText, map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml(), itemView.tv_pollsqq);
                    }
                }
            }
        }
    }

    /**
     * Searches hashtags for the typed text, asking for page 1 with 5 per page. A non-null body
     * replaces the shared User.USERS list, even with an empty one, but only a non-empty result
     * rebuilds the '#' popup; a null body or a failure changes nothing.
     */
    private void searchtagapi(String s, TextInputEditText text) {
        String tokenvalue = PrefUtils.getPref(activity, "token");
        String auth = "Bearer " + tokenvalue;
        HashMap data = new HashMap<>();
        data.put("pageNumber", 1);
        data.put("pagePerSize", 5);
        data.put("searchText", s);
        Call<List<SearchHashtagResponse>> model_responseCall = apiInterface.searchhashtag(auth, data);
        model_responseCall.enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(Call<List<SearchHashtagResponse>> call, Response<List<SearchHashtagResponse>> response) {
                List<SearchHashtagResponse> body = response.body();
                if (body == null) {
                    return;
                }
                Log.e("onResponse: ", body.size() + "");
                User.USERS = new ArrayList<User>();
                if (body.size() > 0) {
                    for (int i = 0; i < body.size(); i++) {
                        User.USERS.add(new User(body.get(i).getHashTagText(), body.get(i).getTotalUsedPitchCount() + "", body.get(i).getId() + ""));
                    }
                    setupUserAutocomplete(text);
                }
            }

            @Override
            public void onFailure(Call<List<SearchHashtagResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow for names. A non-null reply replaces Mentions.MENTION_USER with entries holding
     * first and last name joined by a space, follower and run counts as text, photo and id, and a
     * non-empty reply rebuilds the '@' popup.
     */
    private void searchnameapi(String text, TextInputEditText text1) {
        String tokenvalue = PrefUtils.getPref(activity, "token");
        String auth = "Bearer " + tokenvalue;
        HashMap data = new HashMap<>();
        data.put("pageNumber", 1);
        data.put("pagePerSize", 5);
        data.put("searchText", text);
        Call<List<NameSearchResponse>> model_responseCall = apiInterface.namesearch(auth, data);
        model_responseCall.enqueue(new Callback<List<NameSearchResponse>>() {
            @Override
            public void onResponse(Call<List<NameSearchResponse>> call, Response<List<NameSearchResponse>> response) {
                searchedUsers = response.body();
                if (searchedUsers != null) {
                    Log.e("onResponse: ", searchedUsers.size() + "");
                    Mentions.MENTION_USER = new ArrayList<Mentions>();
                    if (searchedUsers.size() > 0) {
                        for (int i = 0; i < searchedUsers.size(); i++) {
                            Mentions.MENTION_USER.add(new Mentions(searchedUsers.get(i).getFirstName() + " " + searchedUsers.get(i).getLastName(), searchedUsers.get(i).getFollowersCount() + "", searchedUsers.get(i).getTotalRun() + "", searchedUsers.get(i).getProfilePhoto(), searchedUsers.get(i).getId().toString()));
                        }
                        setupMentionsAutocomplete(text1);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NameSearchResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the URL into a Bitmap through Glide, disk-caching every variant, and sets it on the
     * view when ready. onLoadCleared does nothing, so the last bitmap stays when Glide clears the
     * target.
     */
    private void updateAdapter(ImageView imageView, String img_url, Activity holder) {
        Glide.with(holder).asBitmap().load(img_url).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                }

        );
    }

    /**
     * Fills what normal posts, shared jobs and polls have in common: author name and photo, time,
     * message and its links, YouTube thumbnail or player, inline video, image carousel, and
     * listeners for poll labels, end poll, profile, job detail and image popup. posttype "job"
     * reads the shareJob fields, and any other value reads the post message and post counts.
     * job_img is the run value handed on to ImageAdapter and openpostpopup.
     */
    private void normalpostdata(String userid, ViewHolder holder, int position, Integer job_img, String posttype) {
        holder.tv_username.setText(map_list.get(position).getUserName());
        holder.linemain.setVisibility(View.VISIBLE);
        // Photo fallback order: the entry's user profile photo, then its profile photo, then the
        // default user drawable.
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

        if (userid.equalsIgnoreCase(map_list.get(position).getUserId())) {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menupost.setVisibility(View.VISIBLE);
        } else {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menupost.setVisibility(View.VISIBLE);
        }
        // The repost section and the inline video start hidden; sharepostdata and the video block
        // below turn them on when the entry needs them.
        holder.rel_share.setVisibility(View.GONE);
        holder.videoview.setVisibility(View.GONE);

        // CommandMethod formats the time text from the entry's creation date.
        holder.tv_time.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        //job
        if (posttype.equalsIgnoreCase("job")) {
            holder.tv_jobtitle.setText(map_list.get(position).getJobTitle());
            holder.tv_salary.setText(map_list.get(position).getRemuneration());
            holder.tv_experinece.setText(map_list.get(position).getExperience());
            holder.tv_company.setText(map_list.get(position).getJobCompanyName());
            // Set as plain text first; the block below replaces it with the HTML form when a
            // message is present.
            holder.tv_posttext.setText(map_list.get(position).getShareJobMessage());
            holder.tv_comment.setText("" + map_list.get(position).getShareJobCommentCount());
            holder.tv_repost.setText("" + map_list.get(position).getShareJobReportCount());
            holder.tv_points.setText("" + map_list.get(position).getShareJobRunCount().toString());
            // Tapping the job title opens the job detail screen with the job's fields as extras,
            // the same set iv_showjob sends.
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
                // The plain form is used when non-empty, otherwise the message; both are parsed as
                // HTML and then linked.
                if (map_list.get(position).getShareJobWithoutHtml() != null && !map_list.get(position).getShareJobWithoutHtml().toString().equalsIgnoreCase("")) {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getShareJobWithoutHtml()));
                } else {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getShareJobMessage()));
                }

                Linkify.addLinks(holder.tv_posttext, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.tv_posttext, mentionPattern, mentionScheme, null, filter);
                holder.tv_posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                ArrayList mentiontxt = new ArrayList();
                ArrayList mentionid = new ArrayList();
                ArrayList hashtagtxt = new ArrayList();

                if (map_list.get(position).getDescription() != null) {

                    // Mentions are collected first and applied with the hashtag list still empty.
                    // The hashtag pass below fills hashtagtxt and passes the mention lists again,
                    // so when both exist its call covers both.
                    if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                        mentiontxt.clear();
                        mentionid.clear();
                        hashtagtxt.clear();
                        for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                            mentiontxt.add(map_list.get(position).getDescription().getMentions().get(i).getText());
                            mentionid.add(map_list.get(position).getDescription().getMentions().get(i).getUserId());
                        }
                        // The clickable pass runs only when the displayed text shows an '@', and
                        // it uses the plain source when one exists.
                        if (holder.tv_posttext.getText().toString().contains("@")) {
                            if (map_list.get(position).getShareJobWithoutHtml() == null) {
                                CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getShareJobMessage(), holder.tv_posttext);
                            } else {
                                CommandMethod.setClickableString(mentionid, mentiontxt, hashtagtxt, map_list.get(position).getShareJobWithoutHtml(), holder.tv_posttext);
                            }
                        }
                    }
                    if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                        Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                        for (int i = 0; i < map_list.get(position).getDescription().getHashtag().size(); i++) {
                            hashtagtxt.add(map_list.get(position).getDescription().getHashtag().get(i).getText());
                        }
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
                // A job with no message clears this row's video id.
                VideoIDlist.set(position, "");
            }

        } else {
            if (map_list.get(position).getPostMessage() != null) {
                // A message containing "http" is treated as a link: YouTube links get a thumbnail
                // and a paused embedded player, and other links hide the player. Neither case sets
                // the post text here.
                if (map_list.get(position).getPostMessage().contains("http")) {
                    if (map_list.get(position).getPostMessage().contains("youtube")) {
                        // The lookbehind takes what follows "watch?v=", "/videos/" or "embed/", up
                        // to a '#', '&' or '?'. For example, "watch?v=abc123&t=5" gives "abc123".
                        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                        Pattern compiledPattern = Pattern.compile(pattern);
                        Matcher matcher = compiledPattern.matcher(map_list.get(position).getPostMessage());
                        if (matcher.find()) {
                            String videoId = matcher.group();
                            VideoIDlist.set(position, videoId);

                            // The thumbnail URL is the public image path for the id; updateAdapter
                            // loads it as a bitmap.
                            updateAdapter(holder.iv_thumbimg, "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg", activity);
                            holder.iv_thumbimg.setVisibility(View.VISIBLE);
                        } else {
                            // When the pattern finds nothing, the id is everything after the last
                            // '/', so a link ending in "/abc123" gives "abc123".
                            String videoId = map_list.get(position).getPostMessage().substring(map_list.get(position).getPostMessage().lastIndexOf("/") + 1);
                            VideoIDlist.set(position, videoId);

                            Glide.with(activity)
                                    .load("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg")
                                    .placeholder(R.drawable.placeholder)
                                    .into(holder.iv_thumbimg);
                            holder.iv_thumbimg.setVisibility(View.VISIBLE);
                        }
                        holder.iv_play.setVisibility(View.VISIBLE);
                        holder.iv_postimg.setVisibility(View.GONE);

                        // The player listener loads the id stored for this position, paused, once
                        // the player is ready. The thumbnail tap below reveals the player and
                        // calls play.
                        holder.youtube_playerview.enableBackgroundPlayback(false);
                        holder.youtube_playerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(YouTubePlayer youTubePlayer) {
                                yvplayer = youTubePlayer;
                                try {
                                    // The player reads its video ID by adapter position; the bind
                                    // set this row's entry in VideoIDlist.
                                    yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                    yvplayer.pause();
                                    super.onReady(youTubePlayer);
                                } catch (Exception e) {
                                    Log.e("youtubrcrash: ", e.getLocalizedMessage());
                                }

                            }

                        });
                    } else {
                        // Non-YouTube links clear the id and hide the embedded player.
                        VideoIDlist.set(position, "");
                        holder.youtube_playerview.setVisibility(View.GONE);
                    }
                } else {
                    // Plain-text post with no video id. The plain form is used when non-empty,
                    // otherwise the message, and both are parsed as HTML.
                    VideoIDlist.set(position, "");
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
                            // Mentions are applied with an empty hashtag list. The hashtag pass
                            // builds its own list and also passes the mention lists, so when both
                            // exist the second call covers both.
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
                // A null message means this row has no video id.
                VideoIDlist.set(position, "");
            }
            // These counts come from the feed data; the Firebase listener may overwrite them when
            // its data arrives.
            if (map_list.get(position).getPostCommentCount() != null) {
                holder.tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
            }
            if (map_list.get(position).getPostRunCount() != null) {
                holder.tv_points.setText(map_list.get(position).getPostRunCount().toString());
            }

        }
        //poll
        holder.tv_percent1.setOnClickListener(new View.OnClickListener() {
            // Tapping an option's count opens that option's voters when it has any votes. These
            // listeners are set for every row type, but their labels only show on poll rows.
            @Override
            public void onClick(View view) {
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

        // Ends the poll by feed id, then reloads the pitch screen.
        holder.line_endpoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callendpollapi(map_list.get(position).getFeedId());
            }
        });
        // The bars are display-only: returning true consumes every touch, so they cannot be
        // dragged.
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

        // Sets the "follow" preference to "true" and opens the author's profile in homeFrame.
        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", map_list.get(position).getUserId());
                PrefUtils.setPref(activity, "follow", "true");
                Fragment profileFragment = new ProfileFragment();
                profileFragment.setArguments(bundle);
                loadFragment(profileFragment);
            }
        });
        // Reveals the embedded player and starts the shared yvplayer field.
        holder.iv_thumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.youtube_playerview.setVisibility(View.VISIBLE);
                holder.iv_play.setVisibility(View.GONE);

                holder.iv_thumbimg.setVisibility(View.GONE);
                if (yvplayer != null) {
                    yvplayer.play();
                }
            }
        });
        // Opens job details with the job's fields as extras; "bookmark" is sent empty.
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

        // The arrows start hidden and show only for posts with more than one image.
        holder.iv_arrowleft.setVisibility(View.GONE);
        holder.iv_arrowright.setVisibility(View.GONE);
        // A hosted video shows an inline ExoPlayer in "small" mode, whose fullscreen button opens
        // openpostpopup for this position. If the entry also has images, the block below hides the
        // video view again.
        if (map_list.get(position).getVideo() != null) {
            holder.rel_img.setVisibility(View.GONE);
            holder.videoview.setVisibility(View.VISIBLE);
            holder.iv_thumbimg.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.GONE);
            holder.youtube_playerview.setVisibility(View.GONE);
            initialied(map_list.get(position).getVideo().toString(), holder.videoview, holder.video_progress,
                    "small", null, position);
        }
        if (map_list.get(position).getPostImageURLs() != null) {
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                // Images take precedence over a hosted video: the video view is hidden and the
                // carousel shown.
                holder.videoview.setVisibility(View.GONE);
                Log.e("postimage: ", "2222");
                holder.rel_img.setVisibility(View.VISIBLE);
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
                    // ImageAdapter gets this adapter as its click listener, so image taps arrive
                    // in onSubItemClick with this position and run value.
                    ImageAdapter tIAdapter = new ImageAdapter(activity, map_list.get(position).getPostImageURLs(), job_img, position, this);
                    LinearLayoutManager lmm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

                    holder.iv_postimg.setLayoutManager(lmm);
                    holder.iv_postimg.setAdapter(tIAdapter);
                    holder.iv_arrowleft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick: ", lmm.findLastVisibleItemPosition() + "");
                            // The left arrow steps back from the last visible image and stops at
                            // index 0. For example, with image 2 in view it scrolls to image 1.
                            if (lmm.findLastVisibleItemPosition() != 0) {
                                holder.iv_postimg.smoothScrollToPosition(lmm.findLastVisibleItemPosition()-1);
                            }
                        }

                    });
                    holder.iv_arrowright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick: ", lmm.findFirstVisibleItemPosition()+"");
                            // The right arrow steps forward from the first visible image and stops
                            // when the next index would equal the image count. For example, with 3
                            // images and index 2 visible, the next index is 3, so nothing scrolls.
                            if (lmm.findFirstVisibleItemPosition()+1 != map_list.get(position).getPostImageURLs().size()) {
                                holder.iv_postimg.smoothScrollToPosition(lmm.findFirstVisibleItemPosition()+1);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            } else {
                // An empty image list hides the carousel.
                holder.iv_postimg.setVisibility(View.GONE);
            }
        } else {
            holder.iv_postimg.setVisibility(View.GONE);
        }


        holder.iv_postimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the first image in the popup, passing this row's run value for the run
                // icon.
                openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(), position, job_img, "");
            }
        });

    }

    /**
     * Ends the poll by id. Any reply, whatever its status, shows the success toast and replaces
     * homeFrame with a new PitchFragment; a failure only hides the progress dialog.
     */
    private void callendpollapi(String poll) {

        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity,"token");


        Call<EndPollResponse> call1 = apiInterface.endpoll("Bearer " + token, poll);
        call1.enqueue(new Callback<EndPollResponse>() {
            @Override
            public void onResponse(Call<EndPollResponse> call, Response<EndPollResponse> response) {
                CommandMethod.hideProgressDialog(activity);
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
     * External-share dialog for a post. The field shows the preview link for post_data, the app
     * buttons send the field's current text, and the copy button copies a link it builds itself.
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
                // Targets the first activity whose class name contains "facebook"; without one,
                // the tap does nothing.
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.name).contains("facebook")) {
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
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

                    // Limited to this app's own package; if starting it throws, a toast is shown.
                    intent.setPackage(activity.getPackageName());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
                }
            }
        });


        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Tries the Twitter app's post activity first, and falls back to the tweet web
                // intent in a browser.
                try {

                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    tweetIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    tweetIntent.setType("text/*");
                    tweetIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    activity.startActivity(tweetIntent);

                } catch (Exception ex) {

                    String tweetUrl = "https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString();

                    Uri uri = Uri.parse(tweetUrl);

                    Intent i = new Intent(Intent.ACTION_VIEW, uri);

                    activity.startActivity(i);
                }


            }
        });


        rel_whatsapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Limited to the WhatsApp package; ActivityNotFoundException means it is not
                // installed.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.setPackage("com.whatsapp");
                i.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                try {
                    activity.startActivity(i);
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


                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is built here from post_data rather than read from the field, so
                // edits to the field are not copied.
                ClipData clip = android.content.ClipData.newPlainText("label", "https://pitchsite-mirror.example/pitch-preview/" + post_data);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
            }


        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Lists one option's voters in a dialog. Back and outside touches are disabled, so only the
     * close icon dismisses it.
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
     * Fills the repost section: the sharedDetail user's name, photo, text and time in the header,
     * and below them the entry's own author, message, YouTube thumbnail, video or first image. s
     * is the viewer's id. The overflow menu shows either way, and the run button hides on the
     * viewer's own entry.
     */
    private void sharepostdata(String s, ViewHolder holder, final int position, final Integer data) {
        if (s.equalsIgnoreCase(map_list.get(position).getUserId())) {

            holder.iv_runs.setVisibility(View.GONE);
            holder.iv_menushare.setVisibility(View.VISIBLE);
        } else {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menushare.setVisibility(View.VISIBLE);

        }
        // The normal body set by normalpostdata is hidden and the repost section shown in its
        // place.
        holder.linemain.setVisibility(View.GONE);
        holder.rel_share.setVisibility(View.VISIBLE);

        String f_name = map_list.get(position).getSharedDetail().getFirstName();
        String l_name = map_list.get(position).getSharedDetail().getLastName();

        String final_name = f_name + " " + l_name;
        holder.tv_username0.setText(final_name);
        // Each name opens the matching profile: this one the sharedDetail user, the one below the
        // entry's author.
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
                    String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                    Pattern compiledPattern = Pattern.compile(pattern);
                    Matcher matcher = compiledPattern.matcher(map_list.get(position).getPostMessage());

                    // Without a match, VideoIDlist keeps the empty entry set in binddata and no
                    // thumbnail is loaded.
                    if (matcher.find()) {
                        videoId = matcher.group(); // video Id
                        VideoIDlist.set(position, videoId);
                        Glide.with(activity).load("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(holder.iv_thumbimg0);
                        holder.iv_thumbimg0.setVisibility(View.VISIBLE);
                    }

                    holder.iv_play0.setVisibility(View.VISIBLE);
                    holder.iv_postimg0.setVisibility(View.GONE);
                    holder.youtube_playerview0.enableBackgroundPlayback(false);

                    // Loads this position's id paused once the player is ready, as in
                    // normalpostdata.
                    holder.youtube_playerview0.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(YouTubePlayer youTubePlayer) {

                            try {
                                yvplayer = youTubePlayer;
                                yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                yvplayer.pause();
                                super.onReady(youTubePlayer);
                            } catch (Exception e) {
                                Log.e("youtubecrash: ", e.getLocalizedMessage());
                            }

                        }
                    });
                } else {
                    VideoIDlist.set(position, "");
                    holder.iv_postimg0.setVisibility(View.GONE);
                    try {
                        Glide.with(activity).load(map_list.get(position).getPostMessage()).placeholder(R.drawable.placeholder).into(holder.iv_postimg0);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }

                }
            } else {
                // Plain-text message: the plain form when non-empty, otherwise the message, both
                // parsed as HTML and then linked.
                VideoIDlist.set(position, "");
                map_list.get(position).getPostMessage().contains("\n");

                if (map_list.get(position).getPostMessageWithoutHtml() != null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                    holder.tv_posttext0.setText(Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                } else {
                    holder.tv_posttext0.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
                }


                Linkify.addLinks(holder.tv_posttext0, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.tv_posttext0, mentionPattern, mentionScheme, null, filter);


                holder.tv_posttext0.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

                if (map_list.get(position).getDescription() != null) {
                    if (map_list.get(position).getDescription().getMentions() != null) {
                        if (map_list.get(position).getDescription().getMentions().size() > 0) {
                            // These are locals; this mentionuseridlist hides the field of the same
                            // name, so the field is untouched.
                            ArrayList<Object> mentiontextlist = new ArrayList<>();
                            ArrayList<Object> mentionuseridlist = new ArrayList<>();
                            ArrayList<Object> hashtextlist = new ArrayList<>();
                            for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                                mentiontextlist.add(map_list.get(position).getDescription().getMentions().get(i).getText());
                                mentionuseridlist.add(map_list.get(position).getDescription().getMentions().get(i).getUserId());

                            }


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

                                    // This hashtag pass sends empty mention lists, so when it runs
                                    // it rebuilds the text with tag spans only.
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

        // The sharedDetail user's name is shown again in this second label.
        holder.tv_usernamesharinguserid.setText(usersharing);

        String posttxt = map_list.get(position).getUserName();


        // The author name is parsed as HTML before display.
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
        // The header time uses the sharedDetail creation date; tv_time0 below uses the entry's
        // own.
        holder.tv_timemain.setText(CommandMethod.DateFOrmate(map_list.get(position).getSharedDetail().getCreatedDate()));


        // A thumbnail tap reveals the embedded player and starts the shared yvplayer.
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


        // The body time uses the entry's own creation date.
        holder.tv_time0.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));


        if (map_list.get(position).getPostCommentCount() != null) {
            holder.tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        holder.tv_points.setText(map_list.get(position).getPostRunCount().toString());


        // A hosted video hides the image and YouTube views and plays inline; images, if present,
        // hide the video view again.
        if (map_list.get(position).getVideo() != null) {
            holder.iv_postimg0.setVisibility(View.GONE);

            holder.videoview0.setVisibility(View.VISIBLE);
            holder.iv_thumbimg0.setVisibility(View.GONE);
            holder.iv_play0.setVisibility(View.GONE);
            holder.youtube_playerview0.setVisibility(View.GONE);
            initialied(map_list.get(position).getVideo(), holder.videoview0, holder.video_progress0,"small",null,position);

        }

        if (map_list.get(position).getPostImageURLs() != null) {

            // Only the first image is shown in the repost, with no carousel.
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

        // The entry author's photo, or the default user drawable when it is null.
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
                // Opens the first image in the popup with this row's run value.
                openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(), position, data,"");
            }
        });

        // The sharedDetail user's photo, with the same fallback.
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


        // Same menu rule as the normal row: the viewer's own entry gets Edit and Delete, and
        // others get Report.
        holder.iv_menushare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // The popup is built on each tap from the freshly filled labels and anchored under
                // the menu icon.
                PopupWindow popupWindow = popupWindow_certi(post, view, isKey,map_list.get(position));

                popupWindow.showAsDropDown(view, 0, 0);

            }
        });

    }

    /**
     * Dialog for reposting a post with a comment. It previews the sharedDetail user when present,
     * otherwise the entry's author, with the text, a YouTube thumbnail for videoid, or the first
     * image, and calls callsharepostapi on submit. Back and outside touches are disabled.
     */
    private void opensharepopup(int position,String videoid) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.item_sharepitch, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView closeIv = (ImageView) dialog.findViewById(R.id.iv_close);
        final ImageView PollImg = (ImageView) dialog.findViewById(R.id.iv_polls);
        final ImageView PostImg = (ImageView) dialog.findViewById(R.id.iv_postimg);
        final ImageView iv_play = (ImageView) dialog.findViewById(R.id.iv_play);
        final ImageView iv_thumbimg = (ImageView) dialog.findViewById(R.id.iv_thumbimg);
        final TextView tv_Username = (TextView) dialog.findViewById(R.id.tv_username);
        final TextView tv_Posttext = (TextView) dialog.findViewById(R.id.tv_posttext);
        final TextView tv_Time = (TextView) dialog.findViewById(R.id.tv_time);
        final CircleImageView userImage = (CircleImageView) dialog.findViewById(R.id.userimage);
        final CircleImageView mainuser = (CircleImageView) dialog.findViewById(R.id.mainuser);
        final TextView tv_mainusername = (TextView) dialog.findViewById(R.id.tv_mainusername);
        final YouTubePlayerView youtube_playerview = (YouTubePlayerView) dialog.findViewById(R.id.youtube_playerview);
        final TextInputEditText et_SText = (TextInputEditText) dialog.findViewById(R.id.et_SText);

        Pattern hashtags = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
        Pattern usernames = Pattern.compile("@([A-Za-z0-9_-]+)");
        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                previousLength = arg0.length();
            }

            @Override
            public void afterTextChanged(Editable currentLength) {

                // Same rule as the job share dialog: typing forward searches the text after the
                // last '#' or '@', and links are added again after every edit.
                backSpace = previousLength > currentLength.length();
                if (!backSpace) {
                    if (currentLength.toString().contains("#")) {
                        String textSearch = currentLength.toString();
                        int i = textSearch.lastIndexOf("#");
                        textSearch = textSearch.substring(i);
                        Log.e("afterTextChanged: ", textSearch.toString());
                        textSearch = textSearch.replace("#", "");
                        searchtagapi(textSearch,et_SText);
                    }
                    if (currentLength.toString().contains("@")) {
                        String textSearch = currentLength.toString();
                        int i = textSearch.lastIndexOf("@");
                        textSearch = textSearch.substring(i);
                        Log.e("afterTextChanged: ", textSearch.toString());
                        textSearch = textSearch.replace("@", "");

                        searchnameapi(textSearch,et_SText);
                    }

                }

                Linkify.addLinks(currentLength, hashtags, "content://com.hashtag.jojo/", null, filter);
                Linkify.addLinks(currentLength, usernames, "http://www.twitter.com/", null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        LinearLayout line_submit = (LinearLayout) dialog.findViewById(R.id.line_submit);
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment text is sent with this entry's feed id.
                callsharepostapi(et_SText.getText().toString(),map_list.get(position).getFeedId(),dialog);

            }
        });
        // The viewer's name and photo come from stored preferences, and the photo loads only when
        // one is stored.
        tv_mainusername.setText(PrefUtils.getPref(activity, "name"));
        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity).load(PrefUtils.getPref(activity, "profile")).placeholder(R.drawable.placeholder).into(mainuser);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }

        // Name and photo come from sharedDetail when the entry is itself a repost, otherwise from
        // the entry's author. A null photo uses the default user drawable.
        if(map_list.get(position).getSharedDetail()!=null)
        {
            tv_Username.setText(map_list.get(position).getSharedDetail().getFirstName() + " " + map_list.get(position).getSharedDetail().getLastName());
            if(map_list.get(position).getSharedDetail().getProfilePhoto()!=null)
            {
                try {
                    Glide.with(activity).load(map_list.get(position).getSharedDetail().getProfilePhoto()).placeholder(R.drawable.placeholder).into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
            else
            {
                try {
                    Glide.with(activity).load(R.drawable.placeholderuser).placeholder(R.drawable.placeholder).into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }

        }
        else
        {
            tv_Username.setText(map_list.get(position).getUserName());
            if (map_list.get(position).getUserProfilePhoto() != null) {
                try {
                    Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(R.drawable.placeholder).into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
            else {
            try {
                Glide.with(activity).load(R.drawable.placeholderuser).placeholder(R.drawable.placeholder).into(userImage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        }

        if(map_list.get(position).getPostMessage()!=null)
        {
            if (map_list.get(position).getPostMessage().contains("http")) {
                // A YouTube message shows the thumbnail for videoid and readies a paused player
                // that the thumbnail tap starts.
                if (map_list.get(position).getPostMessage().contains("youtube")) {
                    try {
                        Glide.with(activity).load("https://img.youtube.com/vi/" + videoid + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(iv_thumbimg);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }


                    iv_thumbimg.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    PostImg.setVisibility(View.GONE);
                    youtube_playerview.enableBackgroundPlayback(false);

                    // load the video paused so the thumbnail click can start it
                    AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(YouTubePlayer youTubePlayer) {
                            yvplayer = youTubePlayer;
                            // Uses the videoid passed in from VideoIDlist instead of reading the
                            // list again.
                            youTubePlayer.loadVideo(videoid, 0f);

                            youTubePlayer.pause();
                            super.onReady(youTubePlayer);
                        }
                    };
                    youtube_playerview.addYouTubePlayerListener(listener);
                } else {
                    VideoIDlist.add("");

                }
            } else {
                VideoIDlist.add("");
                // Only plain-text messages fill the preview text.
                tv_Posttext.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
            }


        }


        // Only mention links are added to the preview text here.
        Linkify.addLinks(tv_Posttext, usernames, "http://www.twitter.com/", null, filter);
        tv_Posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
        iv_thumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtube_playerview.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.GONE);
                iv_thumbimg.setVisibility(View.GONE);
                if (yvplayer != null) yvplayer.play();

            }
        });
        tv_Time.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        // An entry with images shows the first one and hides the video views.
        if (map_list.get(position).getPostImageURLs() != null) {
            if (map_list.get(position).getPostImageURLs().size() > 0) {

                PostImg.setVisibility(View.VISIBLE);
                iv_thumbimg.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
                youtube_playerview.setVisibility(View.GONE);

                try {
                    Glide.with(activity).load(map_list.get(position).getPostImageURLs().get(0).toString()).placeholder(R.drawable.placeholder).into(PostImg);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        } else {
            PostImg.setVisibility(View.GONE);
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shares a pitch with a comment. A successful status closes the dialog and has MainActivity
     * load a new PitchFragment; an error status only hides the progress dialog, and a failure
     * shows the error text.
     */
    private void callsharepostapi(String comment, String pitchID, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> body = new HashMap<>();
        body.put("pitchId", pitchID);
        body.put("comment", comment);
        apiInterface.share("Bearer " + token, body).enqueue(new Callback<SharedPitchResponse>() {
            @Override
            public void onResponse(Call<SharedPitchResponse> call, Response<SharedPitchResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                SharedPitchResponse jsonResponse = response.body();
                if (response.isSuccessful()) {
                    Toast.makeText(activity, "Shared Successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    PitchFragment dynamicFragment = new PitchFragment();
                    ((MainActivity) activity).loadFragment(dynamicFragment);

                }
            }

            @Override
            public void onFailure(Call<SharedPitchResponse> call, Throwable throwable) {
                Toast.makeText(activity, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(throwable.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Replaces the contents of homeFrame with fragment and adds the change to the back stack under
     * "tag". It needs activity to be a FragmentActivity whose layout has homeFrame. A null
     * fragment does nothing, and the return value is always false.
     */
    public boolean loadFragment(Fragment fragment) {

        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }
        return false;
    }

    /**
     * Builds the overflow menu as a ListView inside a popup 100sdp wide. With bool true, index 0
     * opens CreatePostActivity to edit and index 1 asks for delete confirmation; with bool false,
     * any index opens the report dialog for the entry.
     */
    private PopupWindow popupWindow_certi(ArrayList<String> item_listing, View anchor, boolean bool, AllFeedResponse allpost) {
        PopupWindow popupWindow = new PopupWindow(activity);

        // the drop down list is a list view
        ListView listViewSort = new ListView(activity);


        // set our adapter and pass our pop up window contents
        listViewSort.setAdapter(new ArrayAdapter<>(activity,
                R.layout.menu_item_dropdown, item_listing));

        // set the item click listener
        listViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                popupWindow.dismiss();
                // Edit chooses the type sent to CreatePostActivity by testing, in order, shared
                // job, repost with shared text, poll, then normal. For example, a poll whose
                // shared details carry text opens as "sharedpost", because that test comes first.
                if (bool && position == 0) {
                    if (allpost.getType().equalsIgnoreCase("sharejob")) {
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getShareJobMessage()).putExtra("postid",allpost.getFeedId().toString()).putExtra("type","jobs"));

                    } else if (allpost.getSharedDetail() != null && allpost.getSharedDetail().getSharedText()!=null) {
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getSharedDetail().getSharedText()).putExtra("postid",allpost.getFeedId().toString()).putExtra("type","sharedpost"));
                    }
                    else if (allpost.getType().equalsIgnoreCase("poll")) {
                        // Poll edits pass the question, or the plain message when the question is
                        // null.
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getQuestion()!=null?allpost.getQuestion():allpost.getPostMessageWithoutHtml()).putExtra("postid",allpost.getFeedId().toString()).putExtra("type","poll"));
                    }else {
                        Log.e("onItemClick: ", "clicledddd");
                        // Normal edits pass the message, or "edit" when it is null.
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getPostMessage()!=null?allpost.getPostMessage():"edit" ).putExtra("postid", allpost.getFeedId().toString()).putExtra("type","normal"));

                    }
                    // The tapped label is also shown as a toast.
                    Toast.makeText(activity, "" + item_listing.get(position).toString(), Toast.LENGTH_SHORT).show();

                } else if (bool && position == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Do you want to delete this pitch ?");
                    builder.setTitle("Alert !");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            (dialog, which) -> {

                                // Polls are deleted through the poll endpoint by pollId, and the
                                // pitch screen then reloads. Other posts go through calldeleteapi,
                                // which does not reload.
                                if (allpost.getType().equalsIgnoreCase("poll")) {
                                    CommandMethod.showProgressDialog(activity);
                                    String token = PrefUtils.getPref(activity, "token");
                                    HashMap<String, String> bod = new HashMap<>();
                                    bod.put("pollId", allpost.getFeedId().toString());
                                    apiInterface.delete_poll("Bearer " + token, bod).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                            CommandMethod.hideProgressDialog(activity);
                                            String mes = response.body();
                                            Toast.makeText(activity, "" + mes, Toast.LENGTH_SHORT).show();
                                            // After any reply, the confirmation dialog closes and
                                            // homeFrame gets a new PitchFragment.
                                            dialog.dismiss();
                                            PitchFragment dynamicFragment = new PitchFragment();
                                            loadFragment(dynamicFragment);
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                            CommandMethod.hideProgressDialog(activity);
                                        }
                                    });

                                } else {
                                    calldeleteapi(allpost.getFeedId(), dialog);

                                }
                            });

                    builder.setNegativeButton(
                            "No",
                            (dialog, which) -> {
                                // "No" cancels without sending any request.
                                dialog.cancel();
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    // Reports the entry's author with type "pitch" and the feed id.
                    CommandMethod.opendialogreport(activity,apiInterface,allpost.getUserId(),"pitch",allpost.getFeedId());

                }


            }
        });

        // some other visual settings
        int popupWidth = activity.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the list view as pop up window content
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_roundedlight));
        popupWindow.setContentView(listViewSort);

        return popupWindow;
    }

    /**
     * Deletes a non-poll post by id, shows the server's text reply as a toast, and closes the
     * confirmation dialog. The list is left as it was.
     */
    private void calldeleteapi(String feedId, DialogInterface dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> bod = new HashMap<>();
        bod.put("id", feedId);
        apiInterface.delete_post("Bearer " + token, bod).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
                String mes = response.body();
                Toast.makeText(activity, "" + mes, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * position is a code, not a list index: 0 sends 2 runs, 1 sends 4, and any other value sends
     * 6. On success it toasts the server's text, sets the run label and icon, and adds the runs to
     * tv_points, so "10" with code 1 becomes "14". The non-empty label is what stops the picker
     * from opening again.
     */
    private void calladdrunapi(int position, String feedId, TextView iv_runs, TextView tv_points) {

        // Builds its own Retrofit service instead of using apiInterface.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> body = new HashMap<>();
        body.put("pitchId", feedId);
        if (position == 0) {
            body.put("givenRun", "2");

        } else if (position == 1) {
            body.put("givenRun", "4");

        } else {
            body.put("givenRun", "6");
        }
        apiService.addrun("Bearer " + token, body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
                String jsonResponse = response.body();
                // Only a successful status updates the views; an error status only hides the
                // progress dialog.
                if (response.isSuccessful()) {
                    Toast.makeText(activity, jsonResponse, Toast.LENGTH_SHORT).show();
                    if (position == 0) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.tworun));
                        iv_runs.setText("2");
                        int total = Integer.valueOf(tv_points.getText().toString()) + 2;
                        tv_points.setText(String.valueOf(total));

                    } else if (position == 1) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.fourrun));
                        iv_runs.setText("4");
                        int total = Integer.valueOf(tv_points.getText().toString()) + 4;
                        tv_points.setText(String.valueOf(total));
                    } else if (position == 2) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.sixrun));
                        iv_runs.setText("6");
                        int total = Integer.valueOf(tv_points.getText().toString()) + 6;
                        tv_points.setText(String.valueOf(total));
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // A failure toasts the error text and leaves the run views unchanged.
                Toast.makeText(activity, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(throwable.getLocalizedMessage()));
                call.cancel();
            }
        });

    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return map_list == null ? 0 : map_list.size();
    }

    /**
     * Creates a new ExoPlayer for url and attaches it to videoView, paused, with controls that do
     * not pop up on their own; video_progress shows while buffering. Type "small" shows the button
     * that opens openpostpopup for position, and any other type shows the button that dismisses
     * dialog, which must then be non-null. A non-null dialog releases its player when dismissed.
     */
    private void initialied(final String url, PlayerView videoView, final ProgressBar video_progress, String type, Dialog dialog, int position) {
        // Both fullscreen buttons and the time row come from the player view's control layout, and
        // each mode shows one of the two buttons.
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
                    dialog.dismiss();
                }
            });
        }

        new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // A player this view held from an earlier call is released first.
        if (videoView.getPlayer() instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) videoView.getPlayer()).release();
        }
        // The new player also replaces the shared player field.
        player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
        videoView.setPlayer(player);
        if (dialog != null) {
            final SimpleExoPlayer popupPlayer = player;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    popupPlayer.release();
                }
            });
        }
        // The screen is allowed to turn off during playback.
        videoView.setKeepScreenOn(false);

        // Util.getUserAgent builds the user agent with "ExoPlayer" as the application name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        Uri myVideoUri = Uri.parse(url);

        // An extractor source plays a single progressive file from the URL.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(myVideoUri, dataSourceFactory, extractorsFactory, null, null);

        player.prepare(mediaSource);
        // Prepared but paused, so the viewer starts playback from the controls.
        player.setPlayWhenReady(false);
        videoView.setControllerAutoShow(false);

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
                // The spinner shows only while buffering and hides in every other state.
                if (playbackState == Player.STATE_BUFFERING) {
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
                // Playback errors are only logged.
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
     * Full-screen video dialog. initialied runs in "full" mode, so both the close icon and the
     * collapse button dismiss it, and dismissal releases the player. Back and outside touches are
     * disabled.
     */
    private void showfullscreepopup(final String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_videopopup, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        PlayerView videoView = dialog.findViewById(R.id.videoviewvv);
        ProgressBar video_progress = dialog.findViewById(R.id.video_progress);
        initialied(url, videoView, video_progress, "full", dialog, 0);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Keeps navigation inside the WebView: each URL is loaded in the same view and reported as
     * handled.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Holds the views for every section of item_posts (normal, repost, poll, job and challenge)
     * plus per-holder state: the challenge countdown and the Firebase reference and listener,
     * which binddata and firebaselistner cancel or remove before the holder is reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_username, tv_posttext, tv_comment, tv_time, tv_points, iv_runs, tv_totalvotes, tv_timepolls, tv_pollsqq;
        TextView tv_usern_que1, tv_usern_que2;
        CircleImageView userimage;
        ImageView iv_comment, iv_share,iv_share222, iv_share_post, iv_thumbimg, iv_play;
        RecyclerView iv_postimg;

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

        TextView tv_challange_runs, tv_username_c, tv_time_c, tv_msg, tv_remainingtime_c,
                tv_question_c, tv_question1_c, tv_question2_c;
        CircleImageView userimage_c, civ_ques1, civ_que2;
        MaterialCardView card_choice_1, card_choice_2,card_accept_challenge,card_reject;

        LinearLayout linechallenges;
        /**
         * The countdown started for this holder's current challenge, or null; binddata cancels it
         * at the start of each bind.
         */
        CountDownTimer challengeTimer;
        /**
         * Firebase path and listener for the counts of the item last bound, kept together so the
         * listener is removed from the same reference it was added to.
         */
        DatabaseReference countsRef;
        ValueEventListener countsListener;

        /**
         * Looks up every view once; a view id missing from item_posts leaves its field null.
         */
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
            linechallenges = itemView.findViewById(R.id.linechallanges);

            card_accept_challenge = itemView.findViewById(R.id.card_accept_challenge);
            card_reject = itemView.findViewById(R.id.card_reject);

        }
    }
}
