/*
 * Renders a mixed feed of job shares, polls, challenges, reposts and plain posts in one row
 * layout, tying each control to a Retrofit call for impressions, votes, runs, challenge answers,
 * shares, edits, deletes or reports. A bind flows from onBindViewHolder through callgetrunapi and
 * binddata into handleFeedType, which hands off to normalpostdata, sharepostdata or its own poll
 * and challenge code. Adapter fields carry state between rows and dialogs: position-indexed video
 * ids and repost flags, the last poll choice, the newest media players, and the share forms'
 * mention and hashtag picks. onCreateViewHolder must run first because it creates apiInterface.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.RelativeLayout;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.CreateImpBody;
import com.obtevex.huntapp.Models.CreateImpressionResponse;
import com.obtevex.huntapp.Models.NameSearchResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.Utility.AutoComplete.Autocomplete;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AcceptChallangeResponse;
import com.obtevex.huntapp.Models.GetTotalRunsByIdResponse;
import com.obtevex.huntapp.Models.RejectedChallangeResponse;
import com.obtevex.huntapp.Models.TotalRunsUserListResponse;
import com.obtevex.huntapp.Models.ResharedJobBody;
import com.obtevex.huntapp.Models.ResharedJobResponse;
import com.obtevex.huntapp.Models.PollVoteResponse;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobDetailActivity;
import com.obtevex.huntapp.Activity.HashTag.Fragment.Hashtag_Fragment;
import com.obtevex.huntapp.Models.EndPollResponse;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Utility.AutoComplete.AutocompleteCallback;
import com.obtevex.huntapp.Utility.AutoComplete.CharPolicy;
import com.obtevex.huntapp.Utility.AutoComplete.MentionPresenter;
import com.obtevex.huntapp.Utility.AutoComplete.Mentions;
import com.obtevex.huntapp.Utility.AutoComplete.User;
import com.obtevex.huntapp.Utility.AutoComplete.UserPresenter;
import com.obtevex.huntapp.Activity.Pitch.activity.CreatePostActivity;
import com.obtevex.huntapp.Models.CreateHashTagResponse;
import com.obtevex.huntapp.Models.CreatePostHashtagResponse;
import com.obtevex.huntapp.Models.SharedPitchResponse;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.database.DatabaseReference;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.android.material.textfield.TextInputEditText;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.hendraanggrian.appcompat.widget.SocialView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jsibbold.zoomage.ZoomageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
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
 * Binds feed items into ItemPostsBinding rows; handleFeedType picks the layout for each item from
 * its type string, and the row's Boolean in repost_done tracks whether the user has already shared
 * that post.
 *
 * This adapter binds feed posts and also drives the challenge accept/reject requests, the
 * run-giver popup and ad video playback for those posts.
 *
 * Feed adapter that also builds the in-app share dialog and the external share sheet for job
 * posts. Its tag and mention lists are shared by every dialog it opens.
 *
 * RecyclerView adapter for post items. A poll vote is sent to the server, and the returned counts
 * replace the pre-vote options with result bars in the same row.
 *
 * Adapter for feed posts. It also builds a share dialog whose text box suggests hashtags after '#'
 * and users after '@', and records which ones were picked in the parallel lists declared at the
 * bottom.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {

    /**
     * Adapter-level binding, separate from each holder's own binding; rows are bound through the
     * holder's binding, not through this field.
     */
    ItemPostsBinding itemPostsBinding;
    /**
     * Created in onCreateViewHolder, so it stays null until the first holder exists. Every request
     * in this class goes through it except calladdrunapi, which builds its own instance; click
     * handlers can only fire on created rows, so the field is set by then.
     */
    ApiInterface apiInterface;
    boolean visible = false;
    private final ArrayList arrayList = new ArrayList();
    /**
     * The caller's list, kept by reference and not copied here. getItemCount reads its size, and
     * each click handler indexes it with the position captured when the row was bound, so later
     * edits the caller makes to the list change what those handlers read.
     */
    private List<AllFeedResponse> map_list;
    private Activity activity;
    String token;
    /**
     * Cached from preferences in onCreateViewHolder and read by the poll branch of handleFeedType
     * to decide whether the end-poll button is offered; binddata reads its own copy of the same
     * preference.
     */
    String userid;
    public static AllFeedResponse POSTDATA_COMMENT;
    /**
     * Static, so one value is shared by every PostAdapter instance. It is set to the feed item
     * whose overflow menu was opened, just before the popup is shown, and it is not cleared
     * afterwards.
     */
    public static AllFeedResponse selectedres;
    ArrayList<SlideModel> imageList = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Refers only to the ExoPlayer most recently made by initialied or initialied_ads, since each
     * call overwrites it. Ad rows in binddata use a local player instead, and the release paths in
     * this class read the player from the view or from a captured local rather than from this
     * field.
     */
    SimpleExoPlayer player;
    /**
     * Holds whichever YouTube player last reported onReady, from any row or from the share dialog.
     * Thumbnail clicks call play() on the value held at click time, and the null check there
     * covers the case where no player has become ready yet.
     */
    YouTubePlayer yvplayer;
    /**
     * Matches '#' followed by one or more characters from a Unicode letter range, ASCII letters,
     * digits, '_' or '-'; the match stops at the first other character. Example: in "what a
     * #run_rate!" only "#run_rate" is linked, and "# alone" links nothing because a space follows
     * the sign.
     */
    Pattern hashtagPattern = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
    /**
     * Prefix Linkify puts before each hashtag match. Because filter returns the whole match, the
     * final link is this prefix followed by the tag with its '#', for example the prefix plus
     * "#run_rate".
     */
    String hashtagScheme = "content://com.hashtag.jojo/";
    /**
     * Hold the last popups built by setupMentionsAutocomplete and setupUserAutocomplete; each
     * non-empty search reply builds a fresh popup on the same text box and replaces the reference.
     */
    private Autocomplete mentionsAutocomplete;
    private Autocomplete userAutocomplete;
    /**
     * Reassigned to the "production" root on every call of addfirebaselistner; the per-row
     * references are derived from it there and kept on the holder, not here.
     */
    private DatabaseReference mDatabase;
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    /**
     * Prefix for mention links; together with filter the final link is this prefix followed by the
     * matched text, including its '@'.
     */
    String mentionScheme = "http://www.twitter.com/";
    /**
     * Last reply of searchnameapi, replaced on each response; it is read only inside that callback
     * while building the mention list.
     */
    List<NameSearchResponse> searchedUsers;
    /**
     * One false is appended on every binddata call, before handleFeedType, and entries are then
     * written and read by adapter position. set and get at a position only succeed once the list
     * already holds more entries than that position; otherwise they throw and binddata's outer
     * catch logs the error.
     */
    List<Boolean> repost_done = new ArrayList<>();
    /**
     * Shared by the text watchers of both share forms. beforeTextChanged stores the old length and
     * afterTextChanged sets backSpace when the text got shorter, so deleting never triggers a
     * search: going from "ab #cr" (6 characters) to "ab #c" (5) sets backSpace and skips both
     * lookups.
     */
    boolean backSpace;
    int previousLength;
    ArrayList runs = new ArrayList();
    /**
     * Labels of the overflow menu, cleared and refilled on each menu tap. Owners get "Edit" then
     * "Delete", others only "Report"; popupWindow_certi acts on the tapped index, so this order is
     * what maps index 0 to edit and index 1 to delete.
     */
    ArrayList post = new ArrayList();
    /**
     * VideoIDlist holds one entry per adapter position: each bind sets the entry at its position,
     * "" when the row has no YouTube video.
     */
    ArrayList VideoIDlist = new ArrayList();
    /**
     * Option id from the radio button last tapped in any poll row, or "" before any tap; it is not
     * reset when a vote succeeds.
     */
    String poll_answer = "";
    /**
     * 1 to 4 for the radio last tapped, 0 before any tap. callpollvoteapi reads it when the vote
     * reply arrives to tint the matching result bar and count.
     */
    Integer poll_selected_rad = 0;
    /**
     * Field initializers run before the constructor body, so this first instance is built while
     * activity is still null. openviewRunGivenPopup replaces it with one tied to its dialog before
     * any tab click can reach callTotalRunData or callSixRunData, which push results into
     * whichever instance this field holds.
     */
    PostUserListAdapter postUserListAdapter = new PostUserListAdapter(this.activity, null, null);
    /**
     * Returning the whole match keeps the leading '#' or '@' in the link text, and Linkify
     * prepends the scheme to it, so "#ipl" becomes hashtagScheme followed by "#ipl".
     */
    final Linkify.TransformFilter filter = new Linkify.TransformFilter() {
        @Override
        public final String transformUrl(final Matcher match, String url) {
            return match.group();
        }};
    /**
     * Parallel lists filled by the '@' autocomplete: entry i of mentionlist, mentionindexlist and
     * mentionuseridlist describe the same pick, and callsharepostapi_job walks them with one
     * shared index. They are cleared only when opensharepopup_job opens, so picks made in
     * opensharepopup stay until then.
     */
    ArrayList mentionlist = new ArrayList();
    ArrayList mentionindexlist = new ArrayList();
    ArrayList<String> mentionuseridlist = new ArrayList<>();
    ArrayList metionpostcontentlist = new ArrayList();
    /**
     * Parallel lists filled by the '#' autocomplete: the tag text, its first index in the text box
     * and the id from the search reply, read together at one shared index by callsharepostapi_job.
     */
    ArrayList hashtaglist = new ArrayList();
    ArrayList hashtagindexlist = new ArrayList();
    ArrayList<String> hashtaguseridlist = new ArrayList<>();
    String report = "";

    /**
     * Only stores the list and the activity; the API client, the token and the user id are set up
     * later in onCreateViewHolder.
     */
    public PostAdapter(Activity activity, List<AllFeedResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @Override
    public PostAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each holder gets its own inflated binding. The adapter-level field is overwritten on
        // every call, so once several holders exist it refers to the most recently created one.
        itemPostsBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                com.obtevex.huntapp.R.layout.item_posts, viewGroup, false);
        // A new ApiInterface replaces the shared field for every created holder, and the user id
        // is re-read from preferences at the same time, so a changed login reaches the cached
        // userid only through holders created after the change.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        token = PrefUtils.getPref(activity, "token");
        userid = PrefUtils.getPref(activity, "userid");

        return new ViewHolder(itemPostsBinding);
    }

    @Override
    public void onBindViewHolder(PostAdapter.ViewHolder holder, int position) {

        // An empty list binds nothing. If position is past the end of map_list, for instance after
        // the caller shrank it without notifying, the IndexOutOfBoundsException is caught and
        // logged and the holder keeps what it showed before.
        if (map_list.size() > 0) {
            try {
                callgetrunapi(map_list.get(position).getFeedId(), holder, position);
            } catch (IndexOutOfBoundsException e) {
                Log.e("onBindViewHolder: ", e.getLocalizedMessage());
            }

        }
    }

    /**
     * Sends one impression per bind, then binds the row. The thread only builds the request body
     * and enqueues it, and Retrofit runs the call on its own executor. The thread reads
     * map_list.get(position) when it runs, not when it is created, so the id comes from whatever
     * the list holds at that moment.
     */
    private void callgetrunapi(String feed_id, ViewHolder holder, int position) {
        //call visitor api

        new Thread(new Runnable() {
            @Override
            public void run() {
                call_impressionApi(map_list.get(position).getFeedId().toString());

            }
        }).start();

        // A null runs-given value is passed on as 0, which binddata treats as no run given: no run
        // badge is drawn and non-owners may open the run picker.
        if (map_list.get(position).getRunsGiven() != null) {
             binddata(holder, position, map_list.get(position).getRunsGiven());
        }else {
            binddata(holder, position, 0);
        }

    }

    /**
     * Country and state are sent empty and the location object is left unfilled, so only the feed
     * id and the bearer token identify the impression. Success is ignored; a failure is logged and
     * the call cancelled.
     */
    private void call_impressionApi(String feedID) {
        String token = PrefUtils.getPref(activity, "token");

        CreateImpBody body = new CreateImpBody();


        CreateImpBody.VisitorLocation location = new CreateImpBody.VisitorLocation();
        body.setCountry("");
        body.setState("");
        body.setFeedId(feedID);
        body.setVisitorLocation(location);

        Call<CreateImpressionResponse> responseCall=apiInterface.create_Impression("Bearer "+token, body);
        responseCall.enqueue(new Callback<CreateImpressionResponse>() {
            @Override
            public void onResponse(Call<CreateImpressionResponse> call, Response<CreateImpressionResponse> response) {
            }

            @Override
            public void onFailure(Call<CreateImpressionResponse> call, Throwable t) {
                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();
            }
        });

    }

    /**
     * Detaches the player from the view before releasing it, so the view is not left holding a
     * released player. Only a SimpleExoPlayer is released; a view with no player, or another
     * Player type, is just cleared.
     */
    private void releaseAdsPlayer(ViewHolder holder) {
        Player old = holder.itemPostsBinding.adsvideoview.getPlayer();
        holder.itemPostsBinding.adsvideoview.setPlayer(null);
        if (old instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) old).release();
        }
    }

    private void handleError(Throwable e) {
        Log.e("handleError: ", String.valueOf(e.getLocalizedMessage()));

    }

    private void binddata(final ViewHolder holder, final int position, final Integer data) {

        // Start time for the "bindView time" log at the end of this method, which reports the
        // whole bind in milliseconds, handleFeedType and its helpers included.
        long start = System.currentTimeMillis();
        // The current user's id is read once and used by the owner checks in the run and menu
        // handlers below; it is also passed to handleFeedType through its body parameter.
        final String userId = PrefUtils.getPref(activity, "userid");

        try {
            // These are re-checks: onBindViewHolder already skipped empty lists, and a null item
            // at this position is skipped here, leaving the recycled row as it was.
            if (map_list.size() > 0) {
                if (map_list.get(position) != null) {

                    // every tenth row also shows the ad video
                    if((position + 1) % 10 == 0) {
                        // These writes go to the holder's own binding, so the ad block changes
                        // only the row being bound.
                        holder.itemPostsBinding.lineAds.setVisibility(View.VISIBLE);
                        holder.itemPostsBinding.adsvideoview.setVisibility(View.VISIBLE);
                        // Ad text and video URL come from static fields on PitchFragment, so every
                        // ad row shows the same ad. Ad rows are the 0-based positions 9, 19, 29
                        // and so on, because (9 + 1) % 10 == 0.
                        holder.itemPostsBinding.tvAdstext.setText(PitchFragment.desc);
                        holder.itemPostsBinding.adsvideoview.setVisibility(View.VISIBLE);

                        // A failure while setting up the player is logged and the bind continues;
                        // the view counter below is still sent even when the video could not be
                        // prepared.
                        try {

                            // 1. Create a default TrackSelector
                            DefaultTrackSelector trackSelector =
                                    new DefaultTrackSelector();

                            // A recycled ad holder may still carry the player from its previous
                            // bind; releasing it first keeps one live player per ad view instead
                            // of leaving an old one running unseen.
                            releaseAdsPlayer(holder);
                            // 2. Create the player
                            SimpleExoPlayer player =
                                    ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
                            // This local player shadows the player field, so ad playback does not
                            // replace the reference that initialied sets.
                            holder.itemPostsBinding.adsvideoview.setPlayer(player);
                            holder.itemPostsBinding.adsvideoview.setKeepScreenOn(false);
                            // Produces DataSource instances through which media data is loaded.
                            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity,
                                    Util.getUserAgent(activity, "ExoPlayer"));
                            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();


                            // This is the MediaSource representing the media to be played.
                            ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(PitchFragment.url), dataSourceFactory, extractorsFactory, null, null);

                            // Prepare the player with the source.
                            player.prepare(videoSource);

                            // Muted autoplay: volume 0 with playWhenReady true starts the ad
                            // without sound once it has buffered, and the controller below stays
                            // hidden until the user touches the view.
                            player.setVolume(0);
                            player.setPlayWhenReady(true);

                            holder.itemPostsBinding.adsvideoview.setControllerAutoShow(false);
                        }catch (Exception e){
                            Log.e( "onResponsecvcvc: ",e.getLocalizedMessage() );
                        }

                        // Runs on every bind of an ad row, so scrolling an ad row off screen and
                        // back sends another view count.
                        IncreaseViewCount(PitchFragment.Adsid);
                    } else {
                        // Non-ad rows hide the block and free any player a recycled ad holder left
                        // attached, since the same holder can move between ad and non-ad
                        // positions.
                        holder.itemPostsBinding.lineAds.setVisibility(View.GONE);
                        releaseAdsPlayer(holder);
                    }

                    // Attaches live counters for this post. Their callbacks arrive later on the
                    // main thread and overwrite the points, comment and repost counts that
                    // normalpostdata and the code below set from the feed item.
                    addfirebaselistner(position, holder);

                    // Appended on every bind, not only the first, so the list grows as rows are
                    // rebound; handleFeedType then overwrites the entry at this position for plain
                    // posts.
                    repost_done.add(false);

                    while (VideoIDlist.size() <= position) VideoIDlist.add("");
                    // The loop above pads with "" so set cannot go out of range: a first bind at
                    // position 3 on an empty list adds four entries. Resetting to "" stops a video
                    // id from an earlier item at this position surviving when the new item has
                    // none; normalpostdata and sharepostdata write the real id.
                    VideoIDlist.set(position, "");
                    // userId goes in as handleFeedType's body parameter and the runs-given value
                    // as priority; both are forwarded unchanged to normalpostdata or
                    // sharepostdata.
                    handleFeedType(holder, map_list.get(position), position, userId, data);

                    // Poll wiring sits in its own try, so an item whose option list is missing
                    // only loses these listeners while the rest of the row still binds.
                    try {
                        // For Polls -> Update UI and Click listener
                        holder.itemPostsBinding.tvPercent1.getPaint().setUnderlineText(true);
                        holder.itemPostsBinding.tvPercent2.getPaint().setUnderlineText(true);
                        holder.itemPostsBinding.tvPercent3.getPaint().setUnderlineText(true);
                        holder.itemPostsBinding.tvPercent4.getPaint().setUnderlineText(true);

                        // Radio and vote listeners are attached only for items without shared
                        // detail.
                        if (map_list.get(position).getSharedDetail() == null) {

                            // Each radio button acts as a manual group: it checks itself, unchecks
                            // the other three, stores its option id in poll_answer and records its
                            // 1-based number, so tapping the third reads options index 2 and sets
                            // poll_selected_rad to 3.
                            holder.itemPostsBinding.radP1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    holder.itemPostsBinding.radP1.setChecked(true);
                                    holder.itemPostsBinding.radP2.setChecked(false);
                                    holder.itemPostsBinding.radP3.setChecked(false);
                                    holder.itemPostsBinding.radP4.setChecked(false);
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
                            // The fourth button reads options index 3, which exists only on
                            // four-option polls, the case where handleFeedType makes its row
                            // visible.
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
                                    // poll_answer is adapter-wide, so a vote goes through only
                                    // when it holds one of this poll's option ids.
                                    boolean answerInPoll = false;
                                    // Example: a user taps option id "o7" in poll A, scrolls to
                                    // poll B and taps Vote; B's options do not contain "o7", so
                                    // answerInPoll stays false and the toast asks for an answer
                                    // instead of sending A's option for B.
                                    for (int k = 0; k < map_list.get(position).getOptions().size(); k++) {
                                        if (map_list.get(position).getOptions().get(k).getId().toString().equals(poll_answer)) {
                                            answerInPoll = true;
                                        }
                                    }
                                    if (poll_answer.equalsIgnoreCase("") || !answerInPoll) {
                                        Toast.makeText(activity, "Please Select Any answer.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Sends the chosen option with this row's feed id as the
                                        // poll id; the reply redraws this holder's bars in place.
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
                            // Accept and reject capture the bind-time position and read the
                            // challenge fields from map_list only when tapped.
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

                    // The underlined points count opens the run-givers popup through a two-step
                    // fetch that first checks the total.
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
                            // Job shares get the job-description link and every other type the
                            // pitch-preview link, both built from the feed id.
                            if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                openshareoutsidepopup_job(map_list.get(position).getFeedId());
                            } else {
                                openshareoutsidepopup(map_list.get(position).getFeedId());
                            }
                        }
                    });
                    // On Post Comment Click
                    holder.itemPostsBinding.ivComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (map_list.size() > 0) {
                                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                    // The type test uses the position captured at bind time while
                                    // the post id comes from getBindingAdapterPosition at tap
                                    // time; the two agree as long as the list has not changed
                                    // since the row was bound.
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "job"));
                                } else {
                                    activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(holder.getBindingAdapterPosition()).getFeedId().toString()).putExtra("from", "normal"));

                                }
                            }
                        }
                    });
                    // tvComment and tvCommenttext open the same comment screen as ivComment, with
                    // "job" or "normal" chosen the same way from the item type.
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
                            // this position, which the bind has set.
                            if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                                opensharepopup_job(position, "");
                            } else {
                                opensharepopup(position, VideoIDlist.get(position).toString());
                            }
                        }
                    });

                    // data is the runs this user already gave the post: 2, 4 and 6 draw the
                    // matching badge with its number, while any other value, 0 included, leaves
                    // ivRuns' background and text untouched here.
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

                    if (map_list.get(position).getSharedPost() != null) {
                        // The repost count is the size of the item's shared-post list; a later
                        // Firebase snapshot carrying postReportCount replaces it.
                        holder.itemPostsBinding.tvRepost.setText("" + map_list.get(position).getSharedPost().size());
                    }

                    Log.e("binddata: ", "aaaaaaaaaaaa");
                    holder.itemPostsBinding.ivRuns.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The picker opens only for viewers who do not own the post, and only
                            // while no run has been given: data must be 0 and the badge text
                            // empty. A successful calladdrunapi writes "2", "4" or "6" into that
                            // text, which blocks reopening until the text is cleared.
                            if (!userId.equalsIgnoreCase(map_list.get(position).getUserId())) {

                                if (data == 0 && holder.itemPostsBinding.ivRuns.getText().toString().equalsIgnoreCase("")) {
                                    // Each tap toggles the picker: visible becomes gone with the
                                    // outline ball, and gone becomes visible with the tinted ball.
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
                    // The six-run button sends code 2, which calladdrunapi maps to givenRun "6";
                    // the four and two buttons send 1 and 0. The codes are indexes, not run
                    // values.
                    holder.itemPostsBinding.ivRuns6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.itemPostsBinding.ivAnimationSix.setVisibility(View.VISIBLE);
                            holder.itemPostsBinding.ivAnimationSix.playAnimation();
                            holder.itemPostsBinding.ivAnimationSix.loop(true);

                            // The animation loops, so it is hidden after a fixed 2500 ms rather
                            // than on completion; new Handler() binds to the main looper because
                            // this click runs on the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.itemPostsBinding.ivAnimationSix.setVisibility(View.GONE);
                                }
                            }, 2500);

                            // The picker hides at once, before the reply; on failure the badge
                            // stays blank and the picker can be opened again.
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
                            // The menu list is rebuilt on each tap because the same field serves
                            // every row, and bb tells popupWindow_certi whether indexes 0 and 1
                            // mean edit and delete.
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

                            // Recorded in the static selectedres before the popup appears, so the
                            // menu's post is reachable through that field while the popup is open.
                            selectedres = map_list.get(position);
                            popupWindow_certi(post, view, bb, map_list.get(position)).showAsDropDown(view, 0, 0);
                        }
                    });

                    // Shows the filled share icon when this position's entry is true and the plain
                    // one otherwise; for plain posts handleFeedType already set both icons the
                    // same way.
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
            // Any exception above ends the bind early: listeners later in the method are not
            // attached and the row keeps what was set up to that point.
            Log.e("binddata.......................nnnnn: ", e.getLocalizedMessage());
        }

        // Logged whether or not the bind failed, so slow and failed binds both show up in the
        // timing log.
        long end = System.currentTimeMillis();
        Log.i("bindView time: ", (end - start) + "");
    }

    // Shows the item according to its type: job share, poll, challenge, shared post or normal post.
    private void handleFeedType(PostAdapter.ViewHolder holder, AllFeedResponse post, int position,String body, Integer priority) {
        // A holder keeps its challenge countdown across binds; cancelling it first stops an old
        // timer from writing "Ends in …" or "Ended!" into a row that now shows another item.
        if (holder.challengeTimer != null) {
            holder.challengeTimer.cancel();
            holder.challengeTimer = null;
        }


        // Job shares hide the poll, image and challenge sections and bind through normalpostdata
        // with postType "job", which fills the job card and the job counters.
        if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
            holder.itemPostsBinding.lineJobs.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.linePolls.setVisibility(View.GONE);
            holder.itemPostsBinding.relImg.setVisibility(View.GONE);
            holder.itemPostsBinding.linechallanges.setVisibility(View.GONE);
            normalpostdata(body, holder, position,priority,"job");

        }
        else if (map_list.get(position).getType().equalsIgnoreCase("poll")) {
            // Polls hide the post text and both bottom bars; hashtaginpoll draws the poll question
            // below instead.
            holder.itemPostsBinding.linePolls.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.lineBottomm.setVisibility(View.GONE);
            holder.itemPostsBinding.lineBottomm2.setVisibility(View.GONE);
            holder.itemPostsBinding.tvPosttext.setVisibility(View.GONE);
            holder.itemPostsBinding.linechallanges.setVisibility(View.GONE);
            holder.itemPostsBinding.lineJobs.setVisibility(View.GONE);

            Integer totalVotes;
            // Results are shown once the user has voted, the poll has ended or the poll is the user's own
            if (map_list.get(position).getHasVoted() || map_list.get(position).getEndPoll() || map_list.get(position).getUserId().equalsIgnoreCase(PrefUtils.getPref(activity, "userid"))) {
                holder.itemPostsBinding.lineBeforevoteview.setVisibility(View.GONE);
                holder.itemPostsBinding.linwAftervoteview.setVisibility(View.VISIBLE);
                // The end-poll button is offered only to the poll's owner while the poll is still
                // open; the owner test compares against the userid field cached in
                // onCreateViewHolder.
                if (map_list.get(position).getUserId().equalsIgnoreCase(userid) && !map_list.get(position).getEndPoll()) {
                    holder.itemPostsBinding.lineEndpoll.setVisibility(View.VISIBLE);
                } else {
                    holder.itemPostsBinding.lineEndpoll.setVisibility(View.GONE);
                }

                // A total of 0 is replaced by 1, so getpercentage never receives 0 as its total;
                // with no votes each bar gets getpercentage(0, 1). With 3 of 12 votes an option
                // gets getpercentage(3, 12).
                if (map_list.get(position).getTotalVotes() != 0) {
                    totalVotes = map_list.get(position).getTotalVotes();
                } else {
                    totalVotes = 1;
                }

                // Two options hide rows 3 and 4, three hide row 4, and any other count takes the
                // four-option branch, which reads indexes 0 to 3.
                if (map_list.get(position).getOptions().size() == 2) {
                    holder.itemPostsBinding.relQuestion3.setVisibility(View.GONE);
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);
                    holder.itemPostsBinding.tvOption1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvPercent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvPercent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), totalVotes));

                } else if (map_list.get(position).getOptions().size() == 3) {
                    holder.itemPostsBinding.relQuestion3.setVisibility(View.VISIBLE);
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);
                    holder.itemPostsBinding.tvOption1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvPercent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvPercent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), totalVotes));
                } else {
                    holder.itemPostsBinding.relQuestion3.setVisibility(View.VISIBLE);
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.VISIBLE);
                    holder.itemPostsBinding.tvOption1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvPercent1.setText(map_list.get(position).getOptions().get(0).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(0).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvPercent2.setText(map_list.get(position).getOptions().get(1).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(1).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(map_list.get(position).getOptions().get(2).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(2).getVotes(), totalVotes));

                    holder.itemPostsBinding.tvOption4.setText(map_list.get(position).getOptions().get(3).getText().toString());
                    holder.itemPostsBinding.tvPercent4.setText(map_list.get(position).getOptions().get(3).getVotes().toString() + " People");
                    holder.itemPostsBinding.seekBar4.setProgress(CommandMethod.getpercentage(map_list.get(position).getOptions().get(3).getVotes(), totalVotes));

                }

            } else {
                // Voting is still open for this viewer: the radio list shows and the result bars
                // hide.
                holder.itemPostsBinding.lineBeforevoteview.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.linwAftervoteview.setVisibility(View.GONE);

                // Before voting only the option texts are shown. lineQuestion3 and lineQuestion4
                // are shown or hidden by the option count.
                if (map_list.get(position).getOptions().size() == 2) {
                    holder.itemPostsBinding.lineQuestion3.setVisibility(View.GONE);
                    holder.itemPostsBinding.lineQuestion4.setVisibility(View.GONE);

                    holder.itemPostsBinding.tvP1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvP2.setText(map_list.get(position).getOptions().get(1).getText().toString());

                } else if (map_list.get(position).getOptions().size() == 3) {
                    holder.itemPostsBinding.lineQuestion3.setVisibility(View.VISIBLE);
                    holder.itemPostsBinding.lineQuestion4.setVisibility(View.GONE);

                    holder.itemPostsBinding.tvP1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvP2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvP3.setText(map_list.get(position).getOptions().get(2).getText().toString());

                } else {
                    holder.itemPostsBinding.lineQuestion3.setVisibility(View.VISIBLE);
                    holder.itemPostsBinding.lineQuestion4.setVisibility(View.VISIBLE);

                    holder.itemPostsBinding.tvP1.setText(map_list.get(position).getOptions().get(0).getText().toString());
                    holder.itemPostsBinding.tvP2.setText(map_list.get(position).getOptions().get(1).getText().toString());
                    holder.itemPostsBinding.tvP3.setText(map_list.get(position).getOptions().get(2).getText().toString());
                    holder.itemPostsBinding.tvP4.setText(map_list.get(position).getOptions().get(3).getText().toString());

                }

            }
            // normalpostdata also runs for polls, filling author, time, media and the percent
            // click handlers; tvPosttext keeps the GONE set above.
            normalpostdata(body, holder, position,priority,"poll");
            // hashtaginpoll runs after normalpostdata, so its links and clickable tags are the
            // last writes to the question text.
            hashtaginpoll(holder, position);
            // The label shows the raw total, 0 included, not the adjusted total used for the bars.
            holder.itemPostsBinding.tvTotalvotes.setText(map_list.get(position).getTotalVotes().toString() + " Votes");
            holder.itemPostsBinding.tvTimepolls.setText(CommandMethod.DateFOrmatePoll(map_list.get(position).getCreatedDate(), map_list.get(position).getNoOfActiveDay(), map_list.get(position).getEndPoll()));
        }
        else if (map_list.get(position).getType().equalsIgnoreCase("challenge")) {
           // A failure anywhere in the challenge branch is caught and logged, leaving the section
           // partly bound.
           try {
               holder.itemPostsBinding.lineBottomm.setVisibility(View.GONE);
               holder.itemPostsBinding.lineBottomm2.setVisibility(View.GONE);
               holder.itemPostsBinding.linemain.setVisibility(View.GONE);
               holder.itemPostsBinding.linechallanges.setVisibility(View.VISIBLE);

               // intValue drops any fraction, so a bet of 50 runs shows "WIN 50 Runs".
               holder.itemPostsBinding.tvChallangeRuns.setText("WIN " + map_list.get(position).getBetRuns().intValue() + " Runs");

               holder.itemPostsBinding.tvTimeC.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
               String id = PrefUtils.getPref(activity, "userid");
               // This default message is overwritten further down when the viewer created,
               // accepted or rejected the challenge.
               holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getUserName() + " has challenged you");

               holder.itemPostsBinding.tvQuestionC.setText(map_list.get(position).getChallengeDetails().getChallengeQuestion());

               holder.itemPostsBinding.tvQuestion1C.setText(map_list.get(position).getChallengeDetails().getChallengeOption1());
               holder.itemPostsBinding.tvQuestion2C.setText(map_list.get(position).getChallengeDetails().getChallengeOption2());


               // status is parsed with Long.parseLong below as the countdown length in
               // milliseconds; a non-numeric value makes that parse throw, which this branch's
               // catch logs.
               String status = CommandMethod.printDifference_Challange(map_list.get(position).getChallengeDetails().getChallengeStartDateAndTime(), map_list.get(position).getChallengeDetails().getChallengeEndDateAndTime());
               Log.e("1112binddata: ",status);
               // An ended challenge hides both answer buttons whatever the viewer has done and
               // shows "Ended" instead of a countdown.
               if(map_list.get(position).getEndChallenge())
               {
                   holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                   holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                   String filltime="Ended";

                   holder.itemPostsBinding.tvRemainingtimeC.setText(filltime);
               }else {
                   // A viewer who already accepted or rejected gets no answer buttons.
                   if (map_list.get(position).isRejected() || map_list.get(position).isAccepted()) {

                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                   }else {
                       // The label is cleared first, so text left on a recycled view by an
                       // earlier bind does not hide the buttons of this challenge.
                       holder.itemPostsBinding.tvRemainingtimeC.setText("");
                       if (holder.itemPostsBinding.tvRemainingtimeC.getText().toString().contains("Ended")){

                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       }else if(holder.itemPostsBinding.tvRemainingtimeC.getText().toString().contains("Expired")){
                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       }else{
                           // Buttons show only for an open, unanswered challenge, and only this
                           // case starts a countdown.
                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.VISIBLE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.VISIBLE);
                           // A new timer starts on every bind; the holder keeps it so that the
                           // next bind of this holder cancels it first.
                           holder.challengeTimer = new CountDownTimer(Long.parseLong(status), 1000) {

                               public void onTick(long millisUntilFinished) {
                                   SimpleDateFormat formatter = new SimpleDateFormat("dd:hh:mm:ss");

                                   // Each field is the remainder after the larger unit. For
                                   // example, 1 day 2 h 3 min 4 s formats as 01:02:03:04.
                                   String filltime = String.format("%02d:%02d:%02d:%02d",
                                           TimeUnit.MILLISECONDS.toDays(millisUntilFinished),
                                           TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                                           TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                                   TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                           TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                   TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                                   );

                                   // The label is refreshed once a second; with 90,061,000 ms left
                                   // it reads "Ends in 01:01:01:01".
                                   holder.itemPostsBinding.tvRemainingtimeC.setText("Ends in " + filltime);
                               }

                               // When the countdown reaches zero the label says "Ended!" and the
                               // buttons hide, without waiting for the feed to mark the challenge
                               // ended.
                               public void onFinish() {

                                   holder.itemPostsBinding.tvRemainingtimeC.setText("Ended!");

                                   holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                                   holder.itemPostsBinding.cardReject.setVisibility(View.GONE);


                               }
                           }.start();
                       }
                   }
               }


               // The creator's photo and name fill the header first; the acceptor branch below can
               // replace them with the other party's.
               Glide.with(activity).load(map_list.get(position).getUserProfilePhoto())
                       .placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
               holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getUserName());


               // Both predictor avatars hide before either is chosen, so a recycled row does not
               // keep avatars from its previous challenge.
               holder.itemPostsBinding.civQue2.setVisibility(View.GONE);
               holder.itemPostsBinding.civQues1.setVisibility(View.GONE);

               // The creator's prediction is compared with option 1's text, ignoring case: a match
               // puts the creator's avatar under option 1, anything else under option 2. The
               // user-id labels record whose avatar sits where, for the click handlers below.
               if ((map_list.get(position).getAnswerPredicted()) != null) {

                   if (map_list.get(position).getAnswerPredicted().equalsIgnoreCase(holder.itemPostsBinding.tvQuestion1C.getText().toString())) {
                       holder.itemPostsBinding.civQues1.setVisibility(View.VISIBLE);
                       Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQues1);
                       holder.itemPostsBinding.tvUsernQue1.setText(map_list.get(position).getUserId());
                   } else {

                       Glide.with(activity).load(map_list.get(position).getUserProfilePhoto())
                               .placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQue2);
                       holder.itemPostsBinding.tvUsernQue2.setText(map_list.get(position).getUserId());
                       holder.itemPostsBinding.civQue2.setVisibility(View.VISIBLE);
                   }
               }

               // A tap opens the creator's profile when the label holds the creator's id,
               // otherwise the accepted user's; that second path needs getAcceptedUserDetails to
               // be non-null.
               holder.itemPostsBinding.civQue2.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (holder.itemPostsBinding.tvUsernQue2.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       } else {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       }
                   }
               });
               holder.itemPostsBinding.civQues1.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       if (holder.itemPostsBinding.tvUsernQue1.getText().toString().equalsIgnoreCase(map_list.get(position).getUserId())) {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       } else {
                           Bundle bundle = new Bundle();
                           bundle.putString("userid", map_list.get(position).getAcceptedUserDetails().getUserId());
                           Fragment fragment = new ProfileFragment();
                           fragment.setArguments(bundle);
                           loadFragment(fragment);
                       }
                   }
               });


               // From here the viewer is the creator. If someone accepted with a prediction, their
               // avatar goes under the option they picked and the message names them; with no
               // acceptor the creator is told to predict the winner.
               if (map_list.get(position).getUserId().equalsIgnoreCase(id)) {

                   if (map_list.get(position).getAcceptedUserDetails() != null) {
                       if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                           if ((map_list.get(position).getAcceptedUserDetails().getAnswerPredicted()) != null) {
                               if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.itemPostsBinding.tvQuestion1C.getText().toString().trim())) {
                                   holder.itemPostsBinding.civQues1.setVisibility(View.VISIBLE);
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQues1);
                                   holder.itemPostsBinding.tvUsernQue1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                               } else {
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQue2);
                                   holder.itemPostsBinding.civQue2.setVisibility(View.VISIBLE);
                                   holder.itemPostsBinding.tvUsernQue2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                               }
                               // Once someone has accepted, the creator can no longer answer, so
                               // both buttons hide.
                               holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                               holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                               if (map_list.get(position).getUserId().toString().equalsIgnoreCase(id)) {

                                   holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted your challenge");

                               }

                           }
                       } else {
                           holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                           holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                           holder.itemPostsBinding.tvMsg.setText("Predict the winner");

                       }

                   } else {
                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       holder.itemPostsBinding.tvMsg.setText("Predict the winner");

                   }

               } else {
                   // For other viewers, the accepted and rejected flags each hide the buttons and
                   // set their own message; the rejected check runs second, so its message wins if
                   // both are set.
                   if (map_list.get(position).isAccepted()) {
                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       holder.itemPostsBinding.tvMsg.setText("You have Accepted " + map_list.get(position).getUserName() + " challenge");
                   }
                   if (map_list.get(position).isRejected()) {
                       holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                       holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                       holder.itemPostsBinding.tvMsg.setText("You have Rejected this challenge");

                   }


                   // Any viewer sees the acceptor's avatar under the acceptor's predicted option
                   // once an acceptor with a prediction exists.
                   if (map_list.get(position).getAcceptedUserDetails() != null) {
                       if (map_list.get(position).getAcceptedUserDetails().getUserId() != null) {
                           Log.e("binddata: ", "insideofit");
                           Log.e("binddatawwww: ", position + "");
                           if ((map_list.get(position).getAcceptedUserDetails().getAnswerPredicted()) != null) {
                               if (map_list.get(position).getAcceptedUserDetails().getAnswerPredicted().toString().equalsIgnoreCase(holder.itemPostsBinding.tvQuestion1C.getText().toString().trim())) {
                                   holder.itemPostsBinding.civQues1.setVisibility(View.VISIBLE);
                                   holder.itemPostsBinding.tvUsernQue1.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQues1);
                               } else {
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.civQue2);
                                   holder.itemPostsBinding.civQue2.setVisibility(View.VISIBLE);
                                   holder.itemPostsBinding.tvUsernQue2.setText(map_list.get(position).getAcceptedUserDetails().getUserId());
                               }
                               holder.itemPostsBinding.cardAcceptChallenge.setVisibility(View.GONE);
                               holder.itemPostsBinding.cardReject.setVisibility(View.GONE);
                               if (map_list.get(position).getUserId().toString().equalsIgnoreCase(id)) {

                                   holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getUserName() + " has Accepted your challenge");
                                   Glide.with(activity).load(map_list.get(position).getAcceptedUserDetails().getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
                                   holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getAcceptedUserDetails().getUserName());

                               } else if (map_list.get(position).getAcceptedUserDetails().getUserId().equalsIgnoreCase(id)) {
                                   Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
                                   holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getUserName());
                                   holder.itemPostsBinding.tvMsg.setText("you have Accepted " + map_list.get(position).getUserName() + "'s challenge");

                               } else {
                                   // A bystander also sees the creator in the header; the message
                                   // ends up naming both the acceptor and the creator, because the
                                   // second setText replaces the first.
                                   Glide.with(activity).load(map_list.get(position).getUserProfilePhoto()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).into(holder.itemPostsBinding.userimageC);
                                   holder.itemPostsBinding.tvUsernameC.setText(map_list.get(position).getUserName());
                                   holder.itemPostsBinding.tvMsg.setText("you have Accepted " + map_list.get(position).getUserName() + "'s challenge");
                                   holder.itemPostsBinding.tvMsg.setText(map_list.get(position).getAcceptedUserDetails().getUserName() + " has Accepted " + map_list.get(position).getUserName() + "'s challenge");
                               }
                           }

                       }


                   }

               }


           }catch (Exception e){
               Log.e("challangeException",e.getLocalizedMessage());
           }



        }
        else {
            // Items that are neither job, poll nor challenge split on shared detail: reposts go to
            // sharepostdata, everything else binds as a plain post.
            if (map_list.get(position).getSharedDetail() != null) {
                sharepostdata(body, holder, position,priority);
            } else {
            holder.itemPostsBinding.linePolls.setVisibility(View.GONE);
            holder.itemPostsBinding.lineBottomm.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.lineBottomm2.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.lineJobs.setVisibility(View.GONE);
            holder.itemPostsBinding.linechallanges.setVisibility(View.GONE);
            holder.itemPostsBinding.tvPosttext.setVisibility(View.VISIBLE);
             normalpostdata(body, holder, position,priority,"normal");
            // Plain posts record hasShared in repost_done at this position and swap in the filled
            // share icon; binddata reads the same entry again after this method returns.
            if ((map_list.get(position).getHasShared())) {
                repost_done.set(position, true);
                holder.itemPostsBinding.ivShare222.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivShare.setVisibility(View.GONE);
            }else{
                repost_done.set(position, false);
                holder.itemPostsBinding.ivShare222.setVisibility(View.GONE);
                holder.itemPostsBinding.ivShare.setVisibility(View.VISIBLE);
            }
            }
        }
    }

    /**
     * Reports one view of the ad, sending its id and the current user's id in a map body. The
     * reply body is read but not used, and failures are only logged.
     */
    private void IncreaseViewCount(String videoId) {
        String token= PrefUtils.getPref(activity,"token");
        String userid= PrefUtils.getPref(activity,"userid");
        HashMap params = new HashMap<>();
        params.put("_id",videoId.toString());
        params.put("userId",userid);

        apiInterface.increaseviewCOuntAds(   "Bearer " + token, params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String changePasswordResponse = response.body();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Log.e("onFailure: ",String.valueOf(t.getLocalizedMessage()) );
                call.cancel();

            }
        });
    }

    private void initialied_ads(String url, PlayerView exoPlayerView, ProgressBar videoProgress) {
        TrackSelector trackSelector = new DefaultTrackSelector();
        player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
        exoPlayerView.setPlayer(player);
        exoPlayerView.setKeepScreenOn(false);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer"));
        DefaultExtractorsFactory videoextractorsFactory = new DefaultExtractorsFactory();
        MediaSource videoSource = new ExtractorMediaSource(
                Uri.parse(url),
                dataSourceFactory, videoextractorsFactory, null, null
        );
        player.prepare(videoSource);
        player.setPlayWhenReady(false);
        exoPlayerView.setControllerAutoShow(false);
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Show the progress bar only while buffering
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        if (videoProgress.getVisibility() == View.GONE) {
                            videoProgress.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        if (videoProgress.getVisibility() == View.VISIBLE) {
                            videoProgress.setVisibility(View.GONE);
                        }
                        break;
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
     * Watches two paths keyed by this post's feed id, production/user/pitchDetail and
     * production/user/shareJobDetail. Either can update the row, and for each counter the snapshot
     * that arrives last wins.
     */
    private void addfirebaselistner(int position, ViewHolder holder) {
        mDatabase =    FirebaseDatabase.getInstance().getReference("production");
        // A recycled holder still listens to its previous post; removing that listener first stops
        // the old post's updates from landing in this row. The reference and listener are stored
        // as a pair, so the removal targets the exact node the listener was added to.
        if (holder.pitchDetailListener != null) {
            holder.pitchDetailRef.removeEventListener(holder.pitchDetailListener);
        }
        holder.pitchDetailRef = mDatabase.child("user").child("pitchDetail").child(map_list.get(position).getFeedId());
        holder.pitchDetailListener = holder.pitchDetailRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                {
                    Log.e("onDataChange: ", dataSnapshot.toString());
                    // A missing node or a missing child leaves that label alone. A snapshot
                    // holding postRunCount 14 and postCommentCount 3 sets points to "14" and
                    // comments to "3" and keeps the repost count.
                    if (dataSnapshot.getValue() != null) {
                        if (dataSnapshot.child("postRunCount").getValue() != null) {
                            holder.itemPostsBinding.tvPoints.setText(dataSnapshot.child("postRunCount").getValue().toString());

                        }
                        if (dataSnapshot.child("postCommentCount").getValue() != null) {
                            holder.itemPostsBinding.tvComment.setText(dataSnapshot.child("postCommentCount").getValue().toString());

                        }
                        if (dataSnapshot.child("postReportCount").getValue() != null) {
                            // postReportCount is written into the repost counter.
                            holder.itemPostsBinding.tvRepost.setText(dataSnapshot.child("postReportCount").getValue().toString());

                        }

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("onCancelled: ", databaseError.toString());
            }
        });

        // The share-job pair is swapped the same way as the pitch pair above.
        if (holder.shareJobDetailListener != null) {
            holder.shareJobDetailRef.removeEventListener(holder.shareJobDetailListener);
        }
        holder.shareJobDetailRef = mDatabase.child("user").child("shareJobDetail").child(map_list.get(position).getFeedId());
        holder.shareJobDetailListener = holder.shareJobDetailRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                {
                    Log.e("onDataChange: ", dataSnapshot.toString());
                    if (dataSnapshot.getValue() != null) {
                        if (dataSnapshot.child("postRunCount").getValue() != null) {
                            holder.itemPostsBinding.tvPoints.setText(dataSnapshot.child("postRunCount").getValue().toString());
                        }
                        if (dataSnapshot.child("postCommentCount").getValue() != null) {
                            holder.itemPostsBinding.tvComment.setText(dataSnapshot.child("postCommentCount").getValue().toString());

                        }
                        if (dataSnapshot.child("postReportCount").getValue() != null) {
                            holder.itemPostsBinding.tvRepost.setText(dataSnapshot.child("postReportCount").getValue().toString());

                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("onCancelled: ", databaseError.toString());
            }
        });
    }

    /**
     * Rejects with the feed id and the challenge id. Only a success reloads MainActivity; a
     * non-success reply or a network failure just closes the progress dialog without a message.
     */
    private void callRejectchalllangeApi(int pos) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        String userid= PrefUtils.getPref(activity,"userid");
        Log.e("callRejectchalllangeApi: ",map_list.get(pos).getFeedId() );
        Log.e("callRChakk: ",map_list.get(pos).getChallengeId() );
        apiInterface.rejectChallange( "Bearer " + token,map_list.get(pos).getFeedId(),map_list.get(pos).getChallengeId()).enqueue(new Callback<RejectedChallangeResponse>() {
            @Override
            public void onResponse(Call<RejectedChallangeResponse> call, Response<RejectedChallangeResponse> response) {
                CommandMethod.hideProgressDialog(activity);

                // Only a successful response restarts MainActivity and closes this screen.
                if (response.isSuccessful()) {
                    Toast.makeText(activity, "challenge Rejected", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<RejectedChallangeResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);

            }
        });

    }

    /**
     * The accept body copies the challenge's question, options and bet, plus the creator's
     * predicted answer, from the feed item; no answer is read from the row, and userChallengeId
     * carries the feed id.
     */
    private void callacceptchalllangeApi(int pos) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        String userid= PrefUtils.getPref(activity,"userid");
        HashMap params = new HashMap<>();
        params.put("challengeQuestion", map_list.get(pos).getChallengeDetails().getChallengeQuestion());
        params.put("answerPredicted",  map_list.get(pos).getAnswerPredicted());
        // betRuns is sent as text through toString, so a bet of 50 goes out as "50".
        params.put("betRuns", map_list.get(pos).getBetRuns().toString());
        params.put("challengeId", map_list.get(pos).getChallengeId());
        params.put("challengeOption1", map_list.get(pos).getChallengeDetails().getChallengeOption1());
        params.put("challengeOption2", map_list.get(pos).getChallengeDetails().getChallengeOption2());
        params.put("userChallengeId",map_list.get(pos).getFeedId());
        apiInterface.acceptchallange( "Bearer " + token, params).enqueue(new Callback<AcceptChallangeResponse>() {
            @Override
            public void onResponse(Call<AcceptChallangeResponse> call, Response<AcceptChallangeResponse> response) {

                CommandMethod.hideProgressDialog(activity);

                // Only a successful response returns to MainActivity and finishes this activity.
                if (response.isSuccessful()) {
                    Toast.makeText(activity, "challenge Accepted Successfully", Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                } else {
                    // A non-success status shows a generic error and keeps the current screen.
                    Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AcceptChallangeResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
                Toast.makeText(activity, "Unable to accept challange, please check your connection", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * First step of the run-givers popup: it fetches the totals and continues only when the total
     * is above 0, so a post with no runs just shows and hides the progress dialog.
     */
    private void callgetrunsdetailsApi(String id) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        apiInterface.gettotalrunsbyId( "Bearer " + token, id).enqueue(new Callback<GetTotalRunsByIdResponse>() {
            @Override
            public void onResponse(Call<GetTotalRunsByIdResponse> call, Response<GetTotalRunsByIdResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                GetTotalRunsByIdResponse getTotalRunsByIdResponse=response.body();
                if (getTotalRunsByIdResponse!=null&&getTotalRunsByIdResponse.getTotalRun()>0) {
                    callgettotalrunbyID(getTotalRunsByIdResponse,id);

                }
            }

            @Override
            public void onFailure(Call<GetTotalRunsByIdResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });

    }

    /**
     * Second step: the per-user list is fetched and the popup opens only when it is non-empty; the
     * totals from the first step fill its counters.
     */
    private void callgettotalrunbyID(GetTotalRunsByIdResponse getTotalRunsByIdResponse,String id) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        apiInterface.getTotalRunsDetailsByPitchId( "Bearer " + token, id).enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> totalRunsUserListResponse=response.body();
                if (totalRunsUserListResponse!=null&&totalRunsUserListResponse.size()>0) {
                    openviewRunGivenPopup(getTotalRunsByIdResponse,id,totalRunsUserListResponse);

                }
            }

            @Override
            public void onFailure(Call<List<TotalRunsUserListResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });

    }

    /**
     * Shows run totals with four tabs; each tab refetches users into the same list adapter and
     * shows only its own underline view.
     */
    private void openviewRunGivenPopup(GetTotalRunsByIdResponse getTotalRunsByIdResponse,String id,List<TotalRunsUserListResponse> totalRunsUserListResponse) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_rungivenuserlist, null));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout linetotal = dialog.findViewById(R.id.line_total);
        TextView tvtotalrun = dialog.findViewById(R.id.tv_totalrun);
        ImageView iv_back=dialog.findViewById(R.id.iv_back);
        View view_total=dialog.findViewById(R.id.view_total);
        RecyclerView rec_userlist=dialog.findViewById(R.id.rec_userlist);
        LinearLayout linesix = dialog.findViewById(R.id.line_six);
        TextView tv_sixcount= dialog.findViewById(R.id.tv_sixcount);
        View view_six=dialog.findViewById(R.id.view_six);
        LinearLayout linefour = dialog.findViewById(R.id.line_four);
        TextView tv_fourcount= dialog.findViewById(R.id.tv_fourcount);
        View view_four=dialog.findViewById(R.id.view_four);
        LinearLayout linetwo = dialog.findViewById(R.id.line_two);
        TextView tv_twocount= dialog.findViewById(R.id.tv_twocount);
        View view_two=dialog.findViewById(R.id.view_two);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        linetotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The total tab refetches the full list; callTotalRunData ignores its second
                // argument.
                callTotalRunData(id,"");
                view_six.setVisibility(View.GONE);
                view_four.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
                view_total.setVisibility(View.VISIBLE);
            }
        });
        linesix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           // The 6, 4 and 2 tabs all call callSixRunData and differ only in the run value passed
           // as its second argument, which goes to getspecificrundetail.
           callSixRunData(id,"6");
                view_six.setVisibility(View.VISIBLE);
                view_four.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
                view_total.setVisibility(View.GONE);
            }
        });
        linefour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSixRunData(id,"4");
                view_six.setVisibility(View.GONE);
                view_four.setVisibility(View.VISIBLE);
                view_two.setVisibility(View.GONE);
                view_total.setVisibility(View.GONE);
            }
        });
        linetwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSixRunData(id,"2");
                view_six.setVisibility(View.GONE);
                view_four.setVisibility(View.GONE);
                view_two.setVisibility(View.VISIBLE);
                view_total.setVisibility(View.GONE);
            }
        });
        // The counters show the totals from the first step and are not refreshed when a tab loads.
        tvtotalrun.setText(""+getTotalRunsByIdResponse.getTotalRun());
        tv_sixcount.setText(""+getTotalRunsByIdResponse.getSixRuns());
        tv_fourcount.setText(""+getTotalRunsByIdResponse.getFourRuns());
        tv_twocount.setText(""+getTotalRunsByIdResponse.getTwoRuns());
        LinearLayoutManager layoutManagerunit = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // Replaces the adapter field so later tab fetches, which call AddData on the field, update
        // this dialog's list.
        postUserListAdapter = new PostUserListAdapter(activity, totalRunsUserListResponse,dialog);
        rec_userlist.setLayoutManager(layoutManagerunit);
        rec_userlist.setAdapter(postUserListAdapter);
    }

    /**
     * Refetches every giver for the post and hands any non-null list to the popup's adapter; a
     * null body changes nothing.
     */
    private void callTotalRunData(String id,String type) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        apiInterface.getTotalRunsDetailsByPitchId( "Bearer " + token, id).enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> totalRunsUserListResponse=response.body();
                if (totalRunsUserListResponse!=null){
                    postUserListAdapter.AddData(totalRunsUserListResponse);
                }
            }

            @Override
            public void onFailure(Call<List<TotalRunsUserListResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });

    }

    /**
     * Fetches the givers of one run value for the post; as with the total tab, only a non-null
     * list reaches the adapter.
     */
    private void callSixRunData(String id,String pitchId) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        apiInterface.getspecificrundetail( "Bearer " + token, id,pitchId).enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> totalRunsUserListResponse=response.body();
                if (totalRunsUserListResponse!=null){
                    postUserListAdapter.AddData(totalRunsUserListResponse);
                }
            }

            @Override
            public void onFailure(Call<List<TotalRunsUserListResponse>> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });

    }

    /**
     * Opens the job-share form. The parallel mention and hashtag lists are cleared first so picks
     * from an earlier form are not sent with this share. Back and outside touches do not close it;
     * the close icon or a submit reply does.
     */
    private void opensharepopup_job(int position, String type) {
        mentionlist.clear();
        mentionindexlist.clear();
        mentionuseridlist.clear();
        metionpostcontentlist.clear();
        hashtaglist.clear();
        hashtagindexlist.clear();
        hashtaguseridlist.clear();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_sharejob, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        CircleImageView iv_user = dialog.findViewById(R.id.mainuser);
        TextView tv_mainusername = dialog.findViewById(R.id.tv_mainusername);
        TextInputEditText et_SText = dialog.findViewById(R.id.et_SText);
        TextView tv_company = dialog.findViewById(R.id.tv_company);
        TextView tv_experinece = dialog.findViewById(R.id.tv_experinece);
        TextView tv_salary = dialog.findViewById(R.id.tv_salary);
        CircleImageView iv_logo = dialog.findViewById(R.id.iv_logo);
        TextView tv_jobtitle = dialog.findViewById(R.id.tv_jobtitle);
        // The job card preview is filled from the feed item; the logo falls back to a placeholder
        // on load errors.
        tv_company.setText(map_list.get(position).getJobCompanyName());
        tv_experinece.setText(map_list.get(position).getExperience());
        tv_salary.setText(map_list.get(position).getRemuneration());
        tv_jobtitle.setText(map_list.get(position).getJobTitle());
        Glide.with(activity).load(map_list.get(position).getCompanyLogo()).placeholder(activity.getResources().getDrawable(R.drawable.placeholderuser)).error(R.drawable.placeholder).into(iv_logo);


        // These locals shadow the adapter's patterns and mention scheme for this form's watcher;
        // the hashtag link scheme still comes from the field.
        Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
        Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        String mentionScheme = "http://www.twitter.com/";

        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // True when the text got shorter since beforeTextChanged, for example 12 to 11
                // characters; deletions skip both lookups but are still relinked.
                backSpace = previousLength > s.length();
                if (!backSpace) {
                    // here on addition
                    if (s.toString().contains("#")) {
                        String m = s.toString();
                        String hashtag = m.substring(m.lastIndexOf("#"));
                        Log.e("afterTextChanged: ", hashtag.toString());
                        searchtagapi(hashtag.replace("#", ""), et_SText);
                    }
                    if (s.toString().contains("@")) {

                        String m = s.toString();
                        String Mentionstring = m.substring(m.lastIndexOf("@"));
                        Log.e("afterTextChanged: ", Mentionstring.toString());
                        searchnameapi(Mentionstring.replace("@", ""), et_SText);
                    }

                }
                // Links are re-added on the editable after every change so newly typed tags and
                // mentions become links in the link colour.
                Linkify.addLinks(s, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(s, mentionPattern, mentionScheme, null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                previousLength = s.length();
            }

        });
        LinearLayout line_submit = dialog.findViewById(R.id.line_submit);
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the text as typed together with the full feed item; the dialog closes when
                // the reply or the failure arrives.
                callsharepostapi_job(et_SText.getText().toString(), map_list.get(position), dialog);


            }
        });
        // The poster header shows the signed-in user's name and photo from preferences; an empty
        // photo preference skips Glide and keeps the layout's default image.
        tv_mainusername.setText(PrefUtils.getPref(activity, "name"));
        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity).load(PrefUtils.getPref(activity, "profile")).placeholder(R.drawable.placeholder).into(iv_user);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the reshare body from the feed item. The typed text goes into both the with-HTML and
     * without-HTML fields and into the share message; mentions and hashtags are attached only when
     * the text still contains '@' or '#'.
     */
    private void callsharepostapi_job(String message, AllFeedResponse allFeedResponse, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");

        ResharedJobBody resharedJobBody = new ResharedJobBody();

        // getId, not getFeedId, is sent as the job id.
        resharedJobBody.setJobId(allFeedResponse.getId());
        resharedJobBody.setShareJobWithoutHtml(message);
        resharedJobBody.setShareJobWithHtml(message);
        // No image is attached: the image URL is the literal "No file" and the user photo is
        // empty.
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
        ResharedJobBody.Description description = new ResharedJobBody.Description();
        if (message.contains("@")) {
            resharedJobBody.setMentionedIds(mentionuseridlist);
            List<ResharedJobBody.Mention> mentionList = new ArrayList<>();
            // A pick of "Sam Lee" found at index 6 with id "u1" becomes a mention with text "@Sam
            // Lee", index "6" and userId "u1". The loop is bounded by the id list; the name and
            // index lists have the same length because the callback adds to all three together.
            for (int i = 0; i < mentionuseridlist.size(); i++) {
                ResharedJobBody.Mention mention = new ResharedJobBody.Mention();
                mention.setText("@" + mentionlist.get(i).toString());
                mention.setIndex(mentionindexlist.get(i).toString());
                mention.setUserId(mentionuseridlist.get(i).toString());
                mentionList.add(mention);
            }
            description.setMentions(mentionList);
        }
        if (message.contains("#")) {
            List<ResharedJobBody.Hashtag> hashtagList = new ArrayList<>();
            // Same walk for hashtags; setUserId carries the hashtag's id from the search reply and
            // the text gets a leading '#'.
            for (int i = 0; i < hashtaguseridlist.size(); i++) {
                ResharedJobBody.Hashtag hashtag = new ResharedJobBody.Hashtag();
                hashtag.setText("#" + hashtaglist.get(i).toString());
                hashtag.setIndex(hashtagindexlist.get(i).toString());
                hashtag.setUserId(hashtaguseridlist.get(i).toString());
                hashtagList.add(hashtag);
            }
            description.setHashtag(hashtagList);
        }
        resharedJobBody.setDescription(description);
        resharedJobBody.setJobDescription(allFeedResponse.getJobDescription());
        resharedJobBody.setWorkPlaceType(allFeedResponse.getWorkPlaceType());
        resharedJobBody.setExperience(allFeedResponse.getExperience());
        resharedJobBody.setQualification(allFeedResponse.getQualification());
        resharedJobBody.setRemuneration(allFeedResponse.getRemuneration());
        resharedJobBody.setOtherJobrequirements(allFeedResponse.getOtherJobrequirements());
        resharedJobBody.setDepartment(allFeedResponse.getDepartment());
        resharedJobBody.setJobDescriptionsFileName(allFeedResponse.getJobDescriptionsFileName());
        resharedJobBody.setCompanyLogo(allFeedResponse.getCompanyLogo());
        resharedJobBody.setShareJobMessage(message);
        Call<ResharedJobResponse> call = apiInterface.resharedjob("Bearer " + token, resharedJobBody);
        call.enqueue(new Callback<ResharedJobResponse>() {
            @Override
            public void onResponse(Call<ResharedJobResponse> call, Response<ResharedJobResponse> response) {
                // The progress dialog closes and the form is dismissed on any HTTP reply, and the
                // success toast is shown for it.
                CommandMethod.hideProgressDialog(activity);
                ResharedJobResponse resharedPost = response.body();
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
     * Builds the external share sheet for a job; the parameter holds a feed id. Each target sends
     * the current text of et_Surl, so edits to the link are what gets shared.
     */
    private void openshareoutsidepopup_job(String allFeedResponse) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shareoutside, null);
        RelativeLayout rel_fb = view.findViewById(R.id.rel_fb);
        RelativeLayout rel_insta = view.findViewById(R.id.rel_insta);
        RelativeLayout rel_twitter = view.findViewById(R.id.rel_twitter);
        RelativeLayout rel_snap = view.findViewById(R.id.rel_whatsapp);
        TextInputEditText et_Surl = view.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl = view.findViewById(R.id.line_copyurl);
        rel_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());

                // Lists every activity that accepts a plain-text ACTION_SEND and launches the
                // first whose class name contains a fixed word; if none matches, the tap does
                // nothing.
                PackageManager pm = v.getContext().getPackageManager();
                List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.name).contains("facebook")) {
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        share.addCategory(Intent.CATEGORY_LAUNCHER);

                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        share.setComponent(name);
                        v.getContext().startActivity(share);
                        break;
                    }
                }
            }
        });
        rel_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent instagram_intent = new Intent();
                    instagram_intent.setAction(Intent.ACTION_SEND);
                    instagram_intent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());

                    instagram_intent.setType("text/plain");
                    // setPackage uses this app's own package name, so the share intent resolves
                    // only within this app; a failure shows the not-installed toast.
                    instagram_intent.setPackage(activity.getPackageName());
                    activity.startActivity(instagram_intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // The explicit class names a fixed package; if starting it throws, the
                    // fallback opens a web intent URL with the text appended as is.
                    shareIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    shareIntent.setType("text/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    activity.startActivity(shareIntent);
                } catch (Exception e) {
                    Uri x = Uri.parse("https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString());
                    Intent i = new Intent(Intent.ACTION_VIEW, x);
                    activity.startActivity(i);
                }
            }
        });
        rel_snap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // Targets a fixed package; ActivityNotFoundException, raised when that package is
                // absent, becomes a toast.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                try {
                    activity.startActivity(whatsappIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The box starts with the job link built from a fixed prefix and the feed id.
        et_Surl.setText("https://www.sportsfeed.example/job-description/" + allFeedResponse);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy link copies the built link, not the possibly edited text in the box.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "https://www.sportsfeed.example/job-description/" + allFeedResponse);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void hashtaginpoll(ViewHolder holder, int position) {
        // A missing question-hashtag object or a null or empty poll message falls back to the raw
        // question HTML.
        if (map_list.get(position).getQuestionHastag() == null || map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() == null || map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml().toString().equalsIgnoreCase("")) {
            holder.itemPostsBinding.tvPollsqq.setText(Html.fromHtml(map_list.get(position).getQuestion()));
        } else {
            holder.itemPostsBinding.tvPollsqq.setText(Html.fromHtml(map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml()));
        }

        // Links are added to the rendered question, then replaced by clickable tags only when the
        // item lists hashtags and the text contains '#'.
        Linkify.addLinks(holder.itemPostsBinding.tvPollsqq, hashtagPattern, hashtagScheme, null, filter);
        Linkify.addLinks(holder.itemPostsBinding.tvPollsqq, mentionPattern, mentionScheme, null, filter);
        holder.itemPostsBinding.tvPollsqq.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

        if ((map_list.get(position).getQuestionHastag() != null) && map_list.get(position).getQuestionHastag().getDescription() != null) {


            if (map_list.get(position).getQuestionHastag().getDescription().getHashtag().size() > 0) {

                // This local list shadows the hashtaglist field, so poll tags never mix with the
                // share forms' picks.
                ArrayList<Object> hashtaglist = new ArrayList<>();
                Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                for (int j = 0; j < map_list.get(position).getQuestionHastag().getDescription().getHashtag().size(); j++) {
                    hashtaglist.add(map_list.get(position).getQuestionHastag().getDescription().getHashtag().get(j).getText());
                }
                if (holder.itemPostsBinding.tvPollsqq.getText().toString().contains("#")) {
                    if (map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml() == null) {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashtaglist, map_list.get(position).getQuestion(), holder.itemPostsBinding.tvPollsqq);

                    } else {
                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashtaglist, map_list.get(position).getQuestionHastag().getPollMessageWithoutHtml(), holder.itemPostsBinding.tvPollsqq);
                    }
                }


            }
        }
    }

    /**
     * Sends the vote and, on a reply, switches the row to results in place. map_list is not
     * updated, so the next bind of this row draws from the feed item's stored votes and hasVoted
     * flag.
     */
    private void callpollvoteapi(String optionid, String pollid,ViewHolder holder){
        CommandMethod.showProgressDialog(activity);
        String token = "Bearer " + PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("optionId", optionid);
        params.put("pollId", pollid);
        apiInterface.pollvote(token, params).enqueue(new Callback<PollVoteResponse>() {
            @Override
            public void onResponse(Call<PollVoteResponse> call, Response<PollVoteResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                PollVoteResponse pollVoteResponse = response.body();
                // A null body, from an error status or an empty reply, leaves the radio view as it
                // is.
                if (pollVoteResponse == null) {
                    return;
                }
                holder.itemPostsBinding.lineBeforevoteview.setVisibility(View.GONE);
                holder.itemPostsBinding.linwAftervoteview.setVisibility(View.VISIBLE);
                // Unlike handleFeedType, the total is used as returned, so a reply with 10 votes
                // and 4 on option 1 gives getpercentage(4, 10).
                Integer totalvotes = pollVoteResponse.getTotalVotes();
                Integer allquesion = pollVoteResponse.getOptions().size();
                Integer firstquesionvote = pollVoteResponse.getOptions().get(0).getVotes();
                Integer secondquesionvote = pollVoteResponse.getOptions().get(1).getVotes();
                Integer thirdquesionvote;
                Integer fourthquesionvote;
                Integer fifthquesionvote;

                holder.itemPostsBinding.seekBar1.setProgress(CommandMethod.getpercentage(firstquesionvote, totalvotes));
                // Option labels are copied from the radio labels already shown, so the reply only
                // supplies vote counts, read in the same order as the options.
                holder.itemPostsBinding.tvOption1.setText(holder.itemPostsBinding.tvP1.getText().toString());
                holder.itemPostsBinding.tvPercent1.setText(firstquesionvote + " People");

                holder.itemPostsBinding.seekBar2.setProgress(CommandMethod.getpercentage(secondquesionvote, totalvotes));
                holder.itemPostsBinding.tvOption2.setText(holder.itemPostsBinding.tvP2.getText().toString());
                holder.itemPostsBinding.tvPercent2.setText(secondquesionvote + " People");

                // For four options, rows 3 and 4 are filled but their visibility is left as the
                // last bind set it.
                if (allquesion == 2) {
                    holder.itemPostsBinding.relQuestion3.setVisibility(View.GONE);
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);
                } else if (allquesion == 3) {
                    holder.itemPostsBinding.relQuestion4.setVisibility(View.GONE);

                    thirdquesionvote = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(thirdquesionvote, totalvotes));
                    holder.itemPostsBinding.tvOption3.setText(holder.itemPostsBinding.tvP3.getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(thirdquesionvote + " People");
                } else if (allquesion == 4) {
                    thirdquesionvote = pollVoteResponse.getOptions().get(2).getVotes();
                    holder.itemPostsBinding.seekBar3.setProgress(CommandMethod.getpercentage(thirdquesionvote, totalvotes));
                    holder.itemPostsBinding.tvOption3.setText(holder.itemPostsBinding.tvP3.getText().toString());
                    holder.itemPostsBinding.tvPercent3.setText(thirdquesionvote + " People");


                    fourthquesionvote = pollVoteResponse.getOptions().get(3).getVotes();
                    holder.itemPostsBinding.seekBar4.setProgress(CommandMethod.getpercentage(fourthquesionvote, totalvotes));
                    holder.itemPostsBinding.tvOption4.setText(holder.itemPostsBinding.tvP4.getText().toString());
                    holder.itemPostsBinding.tvPercent4.setText(fourthquesionvote + " People");
                } else if (allquesion == 5) {
                    // The votes of a five-option poll are read but not shown.
                    thirdquesionvote = pollVoteResponse.getOptions().get(2).getVotes();
                    fourthquesionvote = pollVoteResponse.getOptions().get(3).getVotes();
                    fifthquesionvote = pollVoteResponse.getOptions().get(4).getVotes();
                }



                // Tints the bar and count of the picked option by the 1-based number saved in
                // poll_selected_rad; 0 tints nothing.
                if(poll_selected_rad==1){

                    holder.itemPostsBinding.seekBar1.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent1.setTextColor(activity.getColor(R.color.white_dual));
                }else if(poll_selected_rad==2){
                    holder.itemPostsBinding.seekBar2.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent2.setTextColor(activity.getColor(R.color.white_dual));
                }else if(poll_selected_rad==3){
                    holder.itemPostsBinding.seekBar3.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent3.setTextColor(activity.getColor(R.color.white_dual));
                }else if(poll_selected_rad==4){
                    holder.itemPostsBinding.seekBar4.getProgressDrawable().setColorFilter(activity.getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    holder.itemPostsBinding.tvPercent4.setTextColor(activity.getColor(R.color.white_dual));
                }

            }
            @Override
            public void onFailure(Call<PollVoteResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Loads the image as a bitmap into a custom target that sets it on the view when ready;
     * DiskCacheStrategy.ALL caches both the source and the transformed image, and onLoadCleared
     * leaves the view's current image in place.
     */
    private void updateAdapter(final ImageView imageView, final String imageURl, Activity activity) {
        Glide.with(activity).asBitmap().load(imageURl)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                });
    }

    // Binds one post to its item view: text, links, poll options, media and click handlers.
    private void normalpostdata(String userId, ViewHolder holder, int position, Integer maxImages, String postType) {
        // postType "job" takes the job branch below, while "poll" and "normal" share the message
        // path.
        holder.itemPostsBinding.tvUsername.setText(map_list.get(position).getUserName());
        holder.itemPostsBinding.linemain.setVisibility(View.VISIBLE);
        // The profile photo falls back from the item's user photo to its profile photo, then to
        // the placeholder drawable.
        if (map_list.get(position).getUserProfilePhoto() != null) {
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

        // The shared layout and the uploaded-video view hide first; the branches below show the
        // pieces this item needs.
        holder.itemPostsBinding.relShare.setVisibility(View.GONE);
        holder.itemPostsBinding.videoview.setVisibility(View.GONE);
        holder.itemPostsBinding.tvTime.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        // Job posts take their counts from the shareJob fields; tvPoints needs a non-null run
        // count because toString is called on it.
        if (postType.equalsIgnoreCase("job")) {
            holder.itemPostsBinding.tvJobtitle.setText(map_list.get(position).getJobTitle());
            holder.itemPostsBinding.tvSalary.setText(map_list.get(position).getRemuneration());
            holder.itemPostsBinding.tvExperinece.setText(map_list.get(position).getExperience());
            holder.itemPostsBinding.tvCompany.setText(map_list.get(position).getJobCompanyName());
            holder.itemPostsBinding.tvPosttext.setText(map_list.get(position).getShareJobMessage());
            holder.itemPostsBinding.tvComment.setText(map_list.get(position).getShareJobCommentCount() + "");
            holder.itemPostsBinding.tvRepost.setText(map_list.get(position).getShareJobReportCount() + "");
            holder.itemPostsBinding.tvPoints.setText(map_list.get(position).getShareJobRunCount().toString() + "");
            // Tapping the job title opens the job details with every job field as an extra;
            // ivShowjob below starts the same screen.
            holder.itemPostsBinding.tvJobtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, JobDetailActivity.class).putExtra("jobtitle", map_list.get(position).getJobTitle()).putExtra("company", map_list.get(position).getJobCompanyName()).putExtra("experience", map_list.get(position).getExperience()).putExtra("salary", map_list.get(position).getRemuneration()).putExtra("bookmark", "").putExtra("jobdescription", map_list.get(position).getJobDescription()).putExtra("workplace", map_list.get(position).getWorkPlaceType()).putExtra("employementtype", map_list.get(position).getEmploymentType()).putExtra("qualification", map_list.get(position).getQualification()).putExtra("other", map_list.get(position).getOtherJobrequirements()).putExtra("id", map_list.get(position).getFeedId()).putExtra("userid", map_list.get(position).getUserId()));

                }
            });
            if (map_list.get(position).getShareJobMessage() != null) {
                if (map_list.get(position).getShareJobMessage().contains("\n")) {
                }
                // The message without HTML wins when it is present and not empty; either way the
                // text goes through Html.fromHtml.
                if (map_list.get(position).getShareJobWithoutHtml() != null && !map_list.get(position).getShareJobWithoutHtml().toString().equalsIgnoreCase("")) {
                    holder.itemPostsBinding.tvPosttext.setText(Html.fromHtml(map_list.get(position).getShareJobWithoutHtml()));
                } else {
                    holder.itemPostsBinding.tvPosttext.setText(Html.fromHtml(map_list.get(position).getShareJobMessage()));
                }
                Linkify.addLinks(holder.itemPostsBinding.tvPosttext, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.itemPostsBinding.tvPosttext, mentionPattern, mentionScheme, null, filter);
                holder.itemPostsBinding.tvPosttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                ArrayList<Object> mentionname = new ArrayList<>();
                ArrayList<Object> mentionid = new ArrayList<>();
                ArrayList<Object> hastaglist = new ArrayList<>();
                if (map_list.get(position).getDescription() != null) {
                    // Mention names and ids form parallel lists for setClickableString; the
                    // hashtag call further down reuses them, so that call marks mentions and tags
                    // together.
                    if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                        mentionname.clear();
                        mentionid.clear();
                        hastaglist.clear();
                        for (int i = 0; i < map_list.get(position).getDescription().getMentions().size(); i++) {
                            mentionname.add((map_list.get(position).getDescription().getMentions().get(i).getText()));
                            mentionid.add((map_list.get(position).getDescription().getMentions().get(i).getUserId()));
                        }
                        if (holder.itemPostsBinding.tvPosttext.getText().toString().contains("@")) {
                            if (map_list.get(position).getShareJobWithoutHtml() == null) {
                                CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getShareJobMessage(), holder.itemPostsBinding.tvPosttext);
                            } else {
                                CommandMethod.setClickableString(mentionid, mentionname, hastaglist, map_list.get(position).getShareJobWithoutHtml(), holder.itemPostsBinding.tvPosttext);


                            }
                        }
                    }
                    if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                        Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");

                        for (int i = 0; i < map_list.get(position).getDescription().getHashtag().size(); i++) {
                            hastaglist.add((map_list.get(position).getDescription().getHashtag().get(i).getText()));
                        }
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
                // A job post without a message still sets an empty entry in VideoIDlist.
                VideoIDlist.set(position, "");
            }
        } else {
            // Messages containing "http" are treated as links: a YouTube link turns the row into a
            // thumbnail with a play button, and any other link hides the player. Only messages
            // without "http" render as text.
            if (map_list.get(position).getPostMessage() != null) {
                if (map_list.get(position).getPostMessage().contains("http")) {
                    if (map_list.get(position).getPostMessage().contains("youtube")) {
                        // Captures the id after "watch?v=", "/videos/" or "embed/" up to the next
                        // '#', '&' or '?'. Example: "…watch?v=abc123&t=5" gives "abc123". Without
                        // a match, the fallback takes everything after the last '/'.
                        Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                        Matcher matcher = pattern.matcher(map_list.get(position).getPostMessage());
                        final String rowVideoId;
                        if (matcher.find()) {
                            String videoid = matcher.group();
                            rowVideoId = videoid;
                            VideoIDlist.set(position, videoid);
                            // The id is stored in VideoIDlist at this position, which the share
                            // dialog reads later, and builds the public high-quality thumbnail
                            // URL.
                            updateAdapter(holder.itemPostsBinding.ivThumbimg, "https://img.youtube.com/vi/" + videoid + "/hqdefault.jpg", activity);
                            holder.itemPostsBinding.ivThumbimg.setVisibility(View.VISIBLE);
                        } else {
                            String videoid = map_list.get(position).getPostMessage().substring(map_list.get(position).getPostMessage().lastIndexOf("/") + 1);
                            rowVideoId = videoid;
                            VideoIDlist.set(position, videoid);
                            Glide.with(activity).load("https://img.youtube.com/vi/" + videoid + "/hqdefault.jpg").placeholder(R.drawable.placeholder).into(holder.itemPostsBinding.ivThumbimg);
                            holder.itemPostsBinding.ivThumbimg.setVisibility(View.VISIBLE);
                        }
                        holder.itemPostsBinding.ivPlay.setVisibility(View.VISIBLE);
                        holder.itemPostsBinding.relImg.setVisibility(View.GONE);
                        holder.itemPostsBinding.youtubePlayerview.enableBackgroundPlayback(false);
                        // When the embedded player is ready it becomes the shared yvplayer, loads
                        // this row's id at 0 seconds and pauses, so a thumbnail tap only has to
                        // call play().
                        holder.itemPostsBinding.youtubePlayerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                            @Override
                            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                                yvplayer = youTubePlayer;
                                try {
                                    // Loads the video id extracted for this row when it was bound.
                                    yvplayer.loadVideo(rowVideoId, 0);
                                    yvplayer.pause();
                                    super.onReady(youTubePlayer);
                                } catch (Exception e) {
                                    Log.e("youtubrcrash: ", e.getLocalizedMessage());
                                }
                            }
                        });

                    } else {
                        VideoIDlist.set(position, "");
                        holder.itemPostsBinding.youtubePlayerview.setVisibility(View.GONE);
                    }

                } else {
                    // Plain-text posts set an empty entry before the text is rendered.
                    VideoIDlist.set(position, "");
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
                        // Same mention and hashtag handling as the job branch, with the post
                        // message as the source text.
                        if (map_list.get(position).getDescription().getMentions() != null && map_list.get(position).getDescription().getMentions().size() > 0) {
                            mentionname.clear();
                            mentionid.clear();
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
                // Posts without a message set an empty entry as well.
                VideoIDlist.set(position, "");
            }

            // Counts come from the feed item; a Firebase snapshot for this post can overwrite them
            // later.
            if (map_list.get(position).getPostCommentCount() != null) {
                holder.itemPostsBinding.tvComment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
            }

            if (map_list.get(position).getPostRunCount() != null) {
                holder.itemPostsBinding.tvPoints.setText(map_list.get(position).getPostRunCount().toString());
            }
        }
        // Tapping a count opens the voter list for that option only when the feed item records
        // votes for it; the counts come from map_list, not from a vote reply.
        holder.itemPostsBinding.tvPercent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Ends this poll by its feed id; the button is visible only when handleFeedType offered
        // it.
        holder.itemPostsBinding.lineEndpoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callendpollapi(map_list.get(position).getFeedId());
            }
        });
        // Returning true consumes every touch, so the result bars show progress but cannot be
        // dragged.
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
        // Opening the author's profile first stores follow="true" in preferences, then swaps in
        // ProfileFragment with the user id.
        holder.itemPostsBinding.tvUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", map_list.get(position).getUserId());
                PrefUtils.setPref(activity, "follow", "true");
                Fragment fragment;
                fragment = new ProfileFragment();
                fragment.setArguments(bundle);
                loadFragment(fragment);
            }
        });

        // Swaps the thumbnail for the player view and plays the shared yvplayer, the player that
        // last became ready, if any.
        holder.itemPostsBinding.ivThumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.itemPostsBinding.youtubePlayerview.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivPlay.setVisibility(View.GONE);
                holder.itemPostsBinding.ivThumbimg.setVisibility(View.GONE);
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
        // The arrows start hidden and are shown only for posts with more than one image.
        holder.itemPostsBinding.ivArrowleft.setVisibility(View.GONE);
        holder.itemPostsBinding.ivArrowright.setVisibility(View.GONE);

        // Images come before video: a non-empty image list shows the carousel, and a video is
        // considered only inside this non-null check, where it replaces the carousel.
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
                    // maxImages holds the runs-given value binddata received; this adapter is
                    // passed as the OnSubItemClickListener, whose onSubItemClick opens
                    // openpostpopup.
                    ImageAdapter imageAdapter = new ImageAdapter(activity, map_list.get(position).getPostImageURLs(), maxImages, position, this);
                    LinearLayoutManager lmm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                    holder.itemPostsBinding.ivPostimg.setLayoutManager(lmm);
                    holder.itemPostsBinding.ivPostimg.setAdapter(imageAdapter);

                    holder.itemPostsBinding.ivArrowleft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick: ", lmm.findLastVisibleItemPosition() + "");
                            // Steps back one image from the last visible one: with image 2 last
                            // visible it scrolls to 1, and at 0 nothing happens.
                            if (lmm.findLastVisibleItemPosition() != 0) {
                                holder.itemPostsBinding.ivPostimg.smoothScrollToPosition(lmm.findLastVisibleItemPosition() - 1);
                            }
                        }
                    });
                    holder.itemPostsBinding.ivArrowright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Log.e("onClick: ", lmm.findFirstVisibleItemPosition() + "");


                            // Steps forward from the first visible image unless that passes the
                            // end: with 3 images and image 2 first visible, 2 + 1 equals the size,
                            // so it stays.
                            if ((lmm.findFirstVisibleItemPosition() + 1) != map_list.get(position).getPostImageURLs().size()) {
                                holder.itemPostsBinding.ivPostimg.smoothScrollToPosition(lmm.findFirstVisibleItemPosition() + 1);
                            }

                        }
                    });
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
            if (map_list.get(position).getVideo() != null) {
                holder.itemPostsBinding.relImg.setVisibility(View.GONE);
                holder.itemPostsBinding.videoview.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivThumbimg.setVisibility(View.GONE);
                holder.itemPostsBinding.ivPlay.setVisibility(View.GONE);
                holder.itemPostsBinding.youtubePlayerview.setVisibility(View.GONE);
                // Uploaded video plays in the small inline player, whose fullscreen button opens
                // openpostpopup for this position.
                initialied(map_list.get(position).getVideo().toString(), holder.itemPostsBinding.videoview, holder.itemPostsBinding.videoProgress, "small", null, position);
            }

        } else {
            Log.e("postimage: ", "4444");
            holder.itemPostsBinding.relImg.setVisibility(View.GONE);
        }


    }

    /**
     * Ends the poll, then reloads the feed with a new PitchFragment; the toast and the reload
     * follow any reply, error statuses included.
     */
    private void callendpollapi(String pollId) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        apiInterface.endpoll("Bearer " + token, pollId).enqueue(new Callback<EndPollResponse>() {
            @Override
            public void onResponse(Call<EndPollResponse> call, retrofit2.Response<EndPollResponse> response) {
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
     * Lists the users who voted for one option from the feed item's data; the dialog closes only
     * through its close icon.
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
     * userFeedId carries the current user's id, passed through handleFeedType's body parameter.
     * For a repost the owner's run badge hides while the menu stays for everyone, and the shared
     * layout replaces the main one.
     */
    private void sharepostdata(String userFeedId,ViewHolder holder,int position,Integer listitempost) {
        if (userFeedId.equalsIgnoreCase(map_list.get(position).getUserId())) {
            holder.itemPostsBinding.ivRuns.setVisibility(View.GONE);
            holder.itemPostsBinding.ivMenushare.setVisibility(View.VISIBLE);
        }else {
            holder.itemPostsBinding.ivRuns.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.ivMenushare.setVisibility(View.VISIBLE);
        }
        holder.itemPostsBinding.linemain.setVisibility(View.GONE);
        holder.itemPostsBinding.relShare.setVisibility(View.VISIBLE);
        // The shared detail's first and last names fill the top header; tapping it opens the
        // shared detail user's profile, while tvUsernames opens the item's own user.
        holder.itemPostsBinding.tvUsername0.setText(map_list.get(position).getSharedDetail().getFirstName()+" "+map_list.get(position).getSharedDetail().getLastName());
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
                                    VideoIDlist.set(position, videoitemid);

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
                                            // The video ID is read back by adapter position; the
                                            // bind set this row's entry in VideoIDlist.
                                            yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                            yvplayer.pause();
                                            super.onReady(youTubePlayer);
                                        }catch (Exception e){
                                            Log.e("youtubecrash: ",e.getLocalizedMessage());
                                        }

                                    }
                                });
                            }else {
                                VideoIDlist.set(position, "");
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
                    // Plain text resets the entry to "" and renders the message with links and
                    // clickable mentions and tags, as normalpostdata does.
                    VideoIDlist.set(position, "");
                    if (map_list.get(position).getPostMessage().contains("\n")){


                    }
                    if (map_list.get(position).getPostMessageWithoutHtml()!=null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")){

                        holder.itemPostsBinding.tvPosttext0.setText(
                                Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                    }else{
                        holder.itemPostsBinding.tvPosttext0.setText(
                                Html.fromHtml(map_list.get(position).getPostMessage()));
                    }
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
                            if (holder.itemPostsBinding.tvPosttext0.getText().toString().contains("@")){
                                if (map_list.get(position).getPostMessageWithoutHtml()==null){
                                    CommandMethod.setClickableString(useridlist, namelist, hashtagslist, map_list.get(position).getPostMessage(), holder.itemPostsBinding.tvPosttext0);

                                }else {
                                    CommandMethod.setClickableString(useridlist, namelist, hashtagslist, map_list.get(position).getPostMessageWithoutHtml(), holder.itemPostsBinding.tvPosttext0);

                                }

                            }
                        }
                        // The hashtag pass uses fresh empty mention lists, so its
                        // setClickableString call marks tags only.
                        if (map_list.get(position).getDescription().getHashtag()!=null && map_list.get(position).getDescription().getHashtag().size()>0){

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
        String times=map_list.get(position).getUserName();
        holder.itemPostsBinding.tvUsernames.setText(Html.fromHtml(times));

        // The shared text is rendered from HTML; a tag tap opens Hashtag_Fragment with the tapped
        // text as its "tag" argument.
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
        // tvTimemain shows the shared detail's date and tvTime0 the item's own date.
        holder.itemPostsBinding.tvTimemain.setText(CommandMethod.DateFOrmate(map_list.get(position).getSharedDetail().getCreatedDate()));

        holder.itemPostsBinding.ivThumbimg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.itemPostsBinding.youtubePlayerview0.setVisibility(View.VISIBLE);
                holder.itemPostsBinding.ivPlay0.setVisibility(View.GONE);
                holder.itemPostsBinding.ivThumbimg0.setVisibility(View.GONE);
                if (yvplayer!=null){
                    yvplayer.play();
                }
            }
        });

        holder.itemPostsBinding.tvTime0.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));

        if (map_list.get(position).getPostCommentCount()!=null){
            holder.itemPostsBinding.tvComment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        if (map_list.get(position).getPostRunCount()!=null){
            holder.itemPostsBinding.tvPoints.setText(map_list.get(position).getPostRunCount().toString());
        }
        // A video switches the repost to the inline player; the image checks below can switch it
        // back to an image.
        if (map_list.get(position).getVideo()!=null){
            holder.itemPostsBinding.ivPostimg0.setVisibility(View.GONE);
            holder.itemPostsBinding.videoview0.setVisibility(View.VISIBLE);
            holder.itemPostsBinding.ivThumbimg0.setVisibility(View.GONE);
            holder.itemPostsBinding.ivPlay0.setVisibility(View.GONE);
            holder.itemPostsBinding.youtubePlayerview0.setVisibility(View.GONE);

            initialied(map_list.get(position).getVideo(),holder.itemPostsBinding.videoview0,holder.itemPostsBinding.videoProgress0,"small",null,position);
        }
        // Reposts show only the first image of a list and fall back to the single image URL when
        // there is no list.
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

        // Tapping the image opens the viewer on the first listed image or the single URL, passing
        // the runs value so the viewer shows the same badge.
        holder.itemPostsBinding.ivPostimg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map_list.get(position).getPostImageURLs()!=null){
                    openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(),position,listitempost,"");
                }else {
                    openpostpopup(map_list.get(position).getPostImageURL().toString(),position,listitempost,"");
                }
            }
        });

        // userimage0 shows the shared detail's photo and userimages the item user's photo; both
        // fall back to the placeholder.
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
        // Same menu as the main layout, with ownership judged by userFeedId.
        holder.itemPostsBinding.ivMenushare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                post.clear();
                boolean optionstype=false;
                if (userFeedId.equalsIgnoreCase(map_list.get(position).getUserId())) {
                    post.add("Edit");
                    post.add("Delete");
                    optionstype=true;
                }else {
                    post.add("Report");
                }
                selectedres=map_list.get(position);
                PopupWindow popupWindow =popupWindow_certi(post,view,optionstype,map_list.get(position));
                popupWindow.showAsDropDown(view, 0, 0);

            }
        });

    }

    /**
     * Full-screen viewer with its own run and share controls. An empty type means image mode with
     * a download button; any other type is a video link played in the full player, which is
     * released when the dialog closes.
     */
    public void openpostpopup(String postImageURL, int position, final Integer data, String type) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_postpopup, null));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        ZoomageView iv_img = dialog.findViewById(R.id.iv_img);
        ImageView iv_comment = dialog.findViewById(R.id.iv_comment);
        TextView tv_comment = dialog.findViewById(R.id.tv_comment);
        ImageView iv_share = dialog.findViewById(R.id.iv_share);
        ImageView iv_share_post = dialog.findViewById(R.id.iv_share_post);
        ImageView iv_share222 = dialog.findViewById(R.id.iv_share222);
        TextView tv_points = dialog.findViewById(R.id.tv_points);
        TextView iv_runs = dialog.findViewById(R.id.iv_runs);
        RelativeLayout line_addrun = dialog.findViewById(R.id.line_addrun);
        TextView iv_runs6 = dialog.findViewById(R.id.iv_runs6);
        TextView iv_runs4 = dialog.findViewById(R.id.iv_runs4);
        TextView iv_runs2 = dialog.findViewById(R.id.iv_runs2);
        TextView tv_repost = dialog.findViewById(R.id.tv_repost);

        final RelativeLayout rel_videovi = dialog.findViewById(R.id.rel_videovi);
        PlayerView videoviewvv = dialog.findViewById(R.id.videoviewvv);
        ProgressBar videoProgress = dialog.findViewById(R.id.video_progress);

        final FloatingActionButton fabDownload = dialog.findViewById(R.id.fab_download);

        fabDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads the URL given to this call; in video mode the button is hidden and
                // that URL is empty.
                CommandMethod.DownloadImageb(postImageURL, activity);
            }
        });

        if (type.equalsIgnoreCase("")) {
            iv_img.setVisibility(View.VISIBLE);
            fabDownload.setVisibility(View.VISIBLE);
            rel_videovi.setVisibility(View.GONE);
            try {
                Glide.with(activity)
                        .load(postImageURL).
                        placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(iv_img);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            rel_videovi.setVisibility(View.VISIBLE);
            videoviewvv.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
            fabDownload.setVisibility(View.GONE);
            initialied(type, videoviewvv, videoProgress, "full", dialog, 0);
        }

        // Counts come from map_list at the given position, so they are the feed values, not the
        // live Firebase values shown in the row.
        if (map_list.get(position).getPostRunCount() != null) {
            tv_points.setText(map_list.get(position).getPostRunCount().toString());
        }
        if (map_list.get(position).getPostCommentCount() != null) {
            tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openshareoutsidepopup(map_list.get(position).getFeedId());
            }
        });
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(position).getFeedId().toString()).putExtra("from", "normal"));
            }
        });

        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(position).getFeedId().toString()).putExtra("from", "normal"));
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VideoIDlist is indexed by the same adapter position as map_list; the bind set
                // this row's entry.
                opensharepopup(position, VideoIDlist.get(position).toString());
            }
        });

        // data 2, 4 or 6 shows the badge as in the row; from the inline video's fullscreen button
        // data is 0, so the badge stays blank and the picker can open.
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
        if (map_list.get(position).getSharedPost() != null) {
            tv_repost.setText("" + map_list.get(position).getSharedPost().size());
        }

        final TextView ivRuns = iv_runs;

        iv_runs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post owner cannot add runs to their own post
                if (PrefUtils.getPref(activity, "userid").equalsIgnoreCase(map_list.get(position).getUserId())) {

                } else {
                    // Same rule as the row: no runs yet and a blank badge; each tap toggles the
                    // picker and the ball icon.
                    if (data == 0 && ivRuns.getText().toString().equalsIgnoreCase("")) {
                        if (line_addrun.getVisibility() == View.VISIBLE) {
                            line_addrun.setVisibility(View.GONE);
                            ivRuns.setBackground(activity.getResources().getDrawable(R.drawable.ballicon_outline));
                        } else {
                            line_addrun.setVisibility(View.VISIBLE);
                            ivRuns.setBackground(activity.getResources().getDrawable(R.drawable.ball_icon_tint));
                        }

                    }
                }

            }
        });
        final TextView tvPoints = tv_points;
        iv_runs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's own badge and points are passed, so a successful add updates this
                // viewer but not the row behind it.
                calladdrunapi(2, map_list.get(position).getFeedId(), ivRuns, tvPoints);
                line_addrun.setVisibility(View.GONE);
            }
        });
        iv_runs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(1, map_list.get(position).getFeedId(), ivRuns, tvPoints);
                line_addrun.setVisibility(View.GONE);
            }
        });
        iv_runs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(0, map_list.get(position).getFeedId(), ivRuns, tvPoints);
                line_addrun.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same share sheet as openshareoutsidepopup_job, with a pitch-preview link built from the feed
     * id; the four targets behave the same way.
     */
    private void openshareoutsidepopup(final String pitchid) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shareoutside, null);
        RelativeLayout layFacebook = view.findViewById(R.id.rel_fb);
        RelativeLayout layInsta = view.findViewById(R.id.rel_insta);
        RelativeLayout layTwitter = view.findViewById(R.id.rel_twitter);
        RelativeLayout layWhatsapp = view.findViewById(R.id.rel_whatsapp);
        final TextInputEditText et_Surl = view.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl = view.findViewById(R.id.line_copyurl);

        //FACEBOOK
        layFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                PackageManager pm = v.getContext().getPackageManager();
                List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.name).contains("facebook")) {
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        share.addCategory(Intent.CATEGORY_LAUNCHER);
                        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        share.setComponent(name);
                        v.getContext().startActivity(share);
                        break;
                    }
                }
            }
        });

        //INSTA
        layInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    share.setType("text/plain");
                    share.setPackage(activity.getPackageName());
                    activity.startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "APP is not installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        //TWITTER
        layTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                    tweetIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    tweetIntent.setType("text/*");
                    tweetIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    activity.startActivity(tweetIntent);
                } catch (Exception e) {
                    Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString());
                    Intent tweetIntent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(tweetIntent);
                }
            }
        });

        //WHATSApp
        layWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                try {
                    activity.startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // The box starts with the pitch link, and copy link copies the built link rather than the
        // edited text.
        et_Surl.setText("https://www.cricketfeed.example/pitch-preview/" + pitchid);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", "https://www.cricketfeed.example/pitch-preview/" + pitchid);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Share form for a post: a preview of the author, text, image or YouTube thumbnail, and a text
     * box with the same '#' and '@' lookups as the job form. Submit sends the typed text as the
     * share comment with the feed id.
     */
    private void opensharepopup(int position,String videoid) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View addrbuilding = LayoutInflater.from(activity).inflate(R.layout.item_sharepitch, null);
        dialog.setContentView(addrbuilding);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ImageView ivPolls = dialog.findViewById(R.id.iv_polls);
        ImageView ivPostImg = dialog.findViewById(R.id.iv_postimg);
        ImageView ivPlay = dialog.findViewById(R.id.iv_play);
        ImageView ivThumbnail = dialog.findViewById(R.id.iv_thumbimg);

        TextView tvUsername = dialog.findViewById(R.id.tv_username);
        TextView tvPostText = dialog.findViewById(R.id.tv_posttext);
        TextView tvTime = dialog.findViewById(R.id.tv_time);
        CircleImageView userImage = dialog.findViewById(R.id.userimage);
        CircleImageView mainUserImage = dialog.findViewById(R.id.mainuser);
        TextView tvMainUsername = dialog.findViewById(R.id.tv_mainusername);

        YouTubePlayerView youtubePlayerview = dialog.findViewById(R.id.youtube_playerview);
        final TextInputEditText et_SText = dialog.findViewById(R.id.et_SText);
        // Local patterns for this form; the link schemes below are written inline and hold the
        // same values as the fields.
        Pattern hashtag = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
        Pattern mention = Pattern.compile("@([A-Za-z0-9_-]+)");

        et_SText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                previousLength=s.length();
            }

            @Override
            public void afterTextChanged(Editable s){
                // Uses the shared backSpace and previousLength fields, like the job form, so only
                // additions trigger lookups.
                backSpace=previousLength>s.length();
                if (!backSpace) {
                    // Each addition searches the text after the last '#' and after the last '@';
                    // typing "#c" then "#cr" sends two tag searches, one per character.
                    if (s.toString().contains("#")) {
                        String str1 = s.toString();
                        str1 = str1.substring(str1.lastIndexOf("#"));
                        Log.e("afterTextChanged: ", str1.toString());
                        searchtagapi(str1.replace("#", ""), et_SText);
                    }
                    if (s.toString().contains("@")) {
                        String str1 = s.toString();
                        str1 = str1.substring(str1.lastIndexOf("@"));
                        Log.e("afterTextChanged: ", str1.toString());
                        searchnameapi(str1.replace("@", ""), et_SText);

                    }
                }


                // Links are re-added on every change, deletions included.
                Linkify.addLinks(s, hashtag, "content://com.hashtag.jojo/", null, filter);
                Linkify.addLinks(s, mention, "http://www.twitter.com/", null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }
        });

        LinearLayout ll_submit = dialog.findViewById(R.id.line_submit);
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the feed id and the typed text go out; the mention and hashtag picks from
                // this form are not passed to callsharepostapi.
                callsharepostapi(et_SText.getText().toString(), map_list.get(position).getFeedId(),dialog);

            }
        });

        tvMainUsername.setText(PrefUtils.getPref(activity, "name"));

        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity)
                        .load(PrefUtils.getPref(activity, "profile"))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(mainUserImage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }

        // Reposts preview the shared detail's name and photo, other posts the item's user name and
        // photo.
        if (map_list.get(position).getSharedDetail() != null)
        {
            tvUsername.setText(map_list.get(position).getSharedDetail().getFirstName()+" "+map_list.get(position).getSharedDetail().getLastName());

            if (map_list.get(position).getSharedDetail().getProfilePhoto() != null){
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getSharedDetail().getProfilePhoto())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }else {
                try {
                    Glide.with(activity)
                            .load(R.drawable.placeholderuser)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }

        }else {
            tvUsername.setText(map_list.get(position).getUserName());

            if (map_list.get(position).getUserProfilePhoto() != null){
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getUserProfilePhoto())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }else {
                try {
                    Glide.with(activity)
                            .load(R.drawable.placeholderuser)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(userImage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        }

        // A YouTube link shows the thumbnail of the videoid passed by the caller and cues it in
        // the dialog's player; other content appends an empty entry to VideoIDlist, and text
        // renders only for messages without "http".
        if (map_list.get(position).getPostMessage() != null) {
            if (map_list.get(position).getPostMessage().contains("http")) {
                if (map_list.get(position).getPostMessage().contains("youtube")) {
                    try {
                        Glide.with(activity)
                                .load("https://img.youtube.com/vi/" +videoid + "/hqdefault.jpg")
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(ivThumbnail);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }
                    ivThumbnail.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPostImg.setVisibility(View.GONE);
                    youtubePlayerview.enableBackgroundPlayback(false);
                    youtubePlayerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                            yvplayer = youTubePlayer;
                            yvplayer.loadVideo(videoid, 0);
                            yvplayer.pause();
                            super.onReady(youTubePlayer);
                        }
                    });
                } else {
                    VideoIDlist.add("");
                }
            } else {
                VideoIDlist.add("");
                tvPostText.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
            }
        }
        // Only mention links are added to the preview; hashtags stay plain text here.
        Linkify.addLinks(tvPostText, mention, "http://www.twitter.com/", null, filter);
        tvPostText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
        ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                youtubePlayerview.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.GONE);
                ivThumbnail.setVisibility(View.GONE);
                if (yvplayer!=null){
                    yvplayer.play();
                }
            }
        });

        tvTime.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));

        // The preview shows the first image of a list and hides the video pieces.
        if (map_list.get(position).getPostImageURLs() != null) {
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                ivPostImg.setVisibility(View.VISIBLE);
                ivThumbnail.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                youtubePlayerview.setVisibility(View.GONE);
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getPostImageURLs().get(0).toString())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(ivPostImg);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        }else {
            ivPostImg.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Looks up to 5 hashtags on page 1 matching the text after '#'. A non-empty reply replaces the
     * static User.USERS list and attaches a new '#' popup to the box; an empty reply still empties
     * User.USERS but builds no popup.
     */
    private void searchtagapi(String str, TextInputEditText et_SText) {
        String strToken = PrefUtils.getPref(activity, "token");
        HashMap map=new HashMap<>();
        map.put("pageNumber",1);
        map.put("pagePerSize",5);
        map.put("searchText",str);
        Call<List<SearchHashtagResponse>> searchhashtag = apiInterface.searchhashtag("Bearer " + strToken, map);

        searchhashtag.enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(Call<List<SearchHashtagResponse>> call, Response<List<SearchHashtagResponse>> response) {
                List<SearchHashtagResponse> data = response.body();
                if (data == null) {
                    return;
                }
                Log.e("onResponse: ",""+data.size());

                User.USERS = new ArrayList<>();
                if (data.size()>0){
                    for (int i=0;i<data.size();i++){
                        // Each tag becomes a User built from its text, its used-pitch count as a
                        // string and its id; that id later becomes the hashtag id in the job
                        // share.
                        User.USERS.add(new User(data.get(i).getHashTagText(),""+data.get(i).getTotalUsedPitchCount(),""+data.get(i).getId()));
                    }
                    setupUserAutocomplete(et_SText);

                }
            }

            @Override
            public void onFailure(Call<List<SearchHashtagResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Same paging for names, up to 5 users; each becomes a Mentions entry with full name, follower
     * count, total runs, photo and id, and a non-empty list builds a new '@' popup.
     */
    private void searchnameapi(String str, TextInputEditText et_SText) {
        String strToken = PrefUtils.getPref(activity, "token");
        HashMap map=new HashMap<>();
        map.put("pageNumber",1);
        map.put("pagePerSize",5);
        map.put("searchText",str);
        Call<List<NameSearchResponse>> searchhashtag = apiInterface.namesearch("Bearer " + strToken, map);

        searchhashtag.enqueue(new Callback<List<NameSearchResponse>>() {
            @Override
            public void onResponse(Call<List<NameSearchResponse>> call, Response<List<NameSearchResponse>> response) {
                // The reply is kept in the searchedUsers field, and Mentions.MENTION_USER is
                // replaced the same way as the hashtag list.
                searchedUsers = response.body();
                if (searchedUsers !=null) {
                    Log.e("onResponse: ", "" + searchedUsers.size());

                    Mentions.MENTION_USER = new ArrayList<>();
                    if (searchedUsers.size() > 0) {
                        for (int i = 0; i < searchedUsers.size(); i++) {
                            Mentions.MENTION_USER.add(new Mentions(searchedUsers.get(i).getFirstName() + " " + searchedUsers.get(i).getLastName(), "" + searchedUsers.get(i).getFollowersCount(), "" + searchedUsers.get(i).getTotalRun(), searchedUsers.get(i).getProfilePhoto(), searchedUsers.get(i).getId().toString()));

                        }
                        setupMentionsAutocomplete(et_SText);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<NameSearchResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the '@' popup over the text box. On a pick, the range CharPolicy reports is replaced
     * by the full name plus a space and made bold.
     */
    private void setupMentionsAutocomplete(TextInputEditText et_SText) {
        final float elevation = 6F;
        final Drawable backgroundDrawable = new ColorDrawable(activity.getResources().getColor(R.color.white_dual));
        final MentionPresenter presenter = new MentionPresenter(activity);
        final AutocompleteCallback<Mentions> callback = new AutocompleteCallback<Mentions>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, Mentions item) {
                final int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                final int start = range[0];
                final int end = range[1];

                String name = item.getFullname();
                final String replacement = name + " ";
                editable.replace(start, end, replacement);
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + replacement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each name is recorded once, so a second pick of the same name changes the text
                // but adds nothing. The index is the name's first occurrence in the whole text:
                // picking "Sam Lee" in "Hi Sam Lee " records 3.
                if (!mentionlist.contains(item.getFullname())){
                    mentionlist.add(item.getFullname());
                    mentionindexlist.add(et_SText.getText().toString().indexOf(item.getFullname()));
                    mentionuseridlist.add(""+item.getUserid().toString());
                    // Also builds an HTML anchor for the mention with the id and the name escaped.
                    metionpostcontentlist.add("<a class='mentioned' href='/profile/'"+Html.escapeHtml(""+item.getUserid())+">@" +Html.escapeHtml(item.getFullname())+"</a>");
                }

                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {

            }
        };

        mentionsAutocomplete = Autocomplete.on(et_SText)
                .with(elevation)
                .with(backgroundDrawable)
                .with(new CharPolicy('@'))
                .with(presenter)
                .with(callback)
                .build();
    }

    /**
     * Builds the '#' popup. A pick replaces the queried range with the tag text, without a
     * trailing space, in bold.
     */
    private void setupUserAutocomplete(TextInputEditText et_SText) {
        final float elevation = 6F;
        final Drawable backgroundDrawable = new ColorDrawable(activity.getResources().getColor(R.color.white_dual));
        final UserPresenter presenter = new UserPresenter(activity);
        final AutocompleteCallback<User> callback = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item){
                final int[] range=CharPolicy.getQueryRange(editable);
                if (range==null)return false;
                final int start=range[0];
                final int end=range[1];

                final String replacement=item.getFullname();
                editable.replace(start,end,replacement);
                editable.setSpan(new StyleSpan(Typeface.BOLD),start,start+replacement.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The tag text, its first index in the text and its id are recorded once per tag,
                // the same way as mentions.
                if (!hashtaglist.contains(item.getFullname())){
                    hashtaglist.add(item.getFullname());
                    hashtagindexlist.add(et_SText.getText().toString().indexOf(item.getFullname()));
                    hashtaguseridlist.add(""+item.getUserid().toString());
                }

                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown){}
        };

        userAutocomplete= Autocomplete.on(et_SText)
                .with(elevation)
                .with(backgroundDrawable)
                .with(presenter)
                .with(new CharPolicy(('#')))
                .with(callback)
                .build();
    }

    /**
     * Replaces the content of homeFrame and adds the change to the back stack under "tag"; the
     * activity must be a FragmentActivity for the cast. It returns false whether or not a fragment
     * was given.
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
     * Shares a post with the typed comment. On success the form closes and MainActivity loads a
     * new PitchFragment, so the activity must be a MainActivity; on failure the error text is
     * shown.
     */
    private void callsharepostapi(String value, String pitchid, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);

        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("pitchId", pitchid);
        params.put("comment", value);
        Call<SharedPitchResponse> call = apiInterface.share("Bearer " + token, params);
        call.enqueue(new Callback<SharedPitchResponse>() {
            @Override
            public void onResponse(Call<SharedPitchResponse> call, Response<SharedPitchResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                SharedPitchResponse users = response.body();

                if (response.isSuccessful()) {
                    Toast.makeText(activity, "Shared Successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    PitchFragment username = new PitchFragment();
                    ((MainActivity) activity).loadFragment(username);

                }
            }

            @Override
            public void onFailure(Call<SharedPitchResponse> call, Throwable t) {
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();

            }
        });
    }

    private void callcreatehashapi(String word, String pitchid) {

        String token = PrefUtils.getPref(activity, "token");
        String id = PrefUtils.getPref(activity, "userid");
        String name = PrefUtils.getPref(activity, "name");

        HashMap<String, String> params = new HashMap<>();
        params.put("createdUserId", id);
        params.put("createdUserName", name);
        params.put("hashTagText", word);
        Call<CreateHashTagResponse> call = apiInterface.createhashtag("Bearer " + token, params);
        call.enqueue(new Callback<CreateHashTagResponse>() {
            @Override
            public void onResponse(Call<CreateHashTagResponse> call, Response<CreateHashTagResponse> response) {
                CreateHashTagResponse users = response.body();

                if (users != null) {

                    callcreatehashpostapi(word, users.getId(), pitchid);
                }
            }

            @Override
            public void onFailure(Call<CreateHashTagResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);


            }
        });
    }

    private void callcreatehashpostapi(String word, String hashid, String pitchid) {

        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("hashTagId", hashid);
        params.put("hashTagText", word);
        params.put("pitchId", pitchid);

        Call<CreatePostHashtagResponse> call = apiInterface.createposthashtag("Bearer " + token, params);
        call.enqueue(new Callback<CreatePostHashtagResponse>() {
            @Override
            public void onResponse(Call<CreatePostHashtagResponse> call, Response<CreatePostHashtagResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                CreatePostHashtagResponse users = response.body();

                if (users != null) {
                    PitchFragment username = new PitchFragment();
                    ((MainActivity) activity).loadFragment(username);
                }
            }

            @Override
            public void onFailure(Call<CreatePostHashtagResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);


            }
        });
    }

    /**
     * Builds the overflow menu as a ListView in a popup of fixed 100sdp width. Index 0 for an
     * owner opens CreatePostActivity to edit, index 1 asks to delete, and every other case,
     * including a non-owner's only item, opens the report dialog.
     */
    private PopupWindow popupWindow_certi(ArrayList<String> item_listing, View textViewSort, boolean isownpost, AllFeedResponse allFeedResponse) {
        // initialize a pop up window type
        PopupWindow popupWindow = new PopupWindow(activity);

        // the drop down list is a list view
        ListView listViewSort = new ListView(activity);


        // set our adapter and pass our pop up window contents
        ArrayAdapter<String> aa = new ArrayAdapter<String>(activity, R.layout.menu_item_dropdown,item_listing);

        listViewSort.setAdapter(aa);

        // set on item selected
        listViewSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                if(isownpost && i==0)
                {
                    // The edit screen gets the text and type by kind: job shares send the share
                    // message as "jobs", reposts the shared text as "sharedpost", polls the
                    // question as "poll", and the rest the post message as "normal".
                    if(allFeedResponse.getType().equalsIgnoreCase("sharejob"))
                    {
                        activity.startActivity(new Intent(activity, CreatePostActivity.class)
                                .putExtra("postmessage",allFeedResponse.getShareJobMessage())
                                .putExtra("postid",allFeedResponse.getFeedId().toString())
                                .putExtra("type","jobs")
                        );

                    }else {
                        if (allFeedResponse.getSharedDetail() != null) {

                            activity.startActivity(new Intent(activity, CreatePostActivity.class)
                                    .putExtra("postmessage", allFeedResponse.getSharedDetail().getSharedText())
                                    .putExtra("postid", allFeedResponse.getFeedId().toString())
                                    .putExtra("type", "sharedpost")
                            );
                        } else {
                            if (allFeedResponse.getType().equalsIgnoreCase("poll")) {
                                activity.startActivity(new Intent(activity, CreatePostActivity.class)
                                        .putExtra("postmessage", allFeedResponse.getQuestion().toString())
                                        .putExtra("postid", allFeedResponse.getFeedId().toString())
                                        .putExtra("type", "poll")
                                );
                            } else {
                                activity.startActivity(new Intent(activity, CreatePostActivity.class)
                                        .putExtra("postmessage", allFeedResponse.getPostMessage())
                                        .putExtra("postid", allFeedResponse.getFeedId().toString())
                                        .putExtra("type", "normal")
                                );
                            }
                        }
                    }
                    // After starting the editor it toasts the chosen label, for example "Edit".
                    Toast.makeText(activity, ""+item_listing.get(i).toString(), Toast.LENGTH_SHORT).show();
                }
                else if(isownpost && i==1)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Do you want to delete this pitch ?");
                    builder.setTitle("Alert !");
                    builder.setCancelable(true);

                    // Yes sends the delete with the alert passed along so the reply can dismiss
                    // it; No cancels the alert.
                    builder.setPositiveButton(
                            "Yes",
                            (dialog, which) -> {
                                calldeleteapi(allFeedResponse.getFeedId(),dialog, allFeedResponse);
                            });

                    builder.setNegativeButton(
                            "No",
                            (dialog, which) -> dialog.cancel());

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
                else
                {
                    // Reports the post's owner with kind "pitch" and the feed id.
                    CommandMethod.opendialogreport(activity,apiInterface,allFeedResponse.getUserId(),"pitch",allFeedResponse.getFeedId());
                }

            }
        });
        int width_autoCompleteTextView = activity.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
        // some other visual settings for popup window
        popupWindow.setFocusable(true);
        popupWindow.setWidth(width_autoCompleteTextView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_roundedlight));

        // set the listview as popup content
        popupWindow.setContentView(listViewSort);


        return popupWindow;
    }

    /**
     * Chooses the endpoint from the item: a non-null share message means a job share, deleted by
     * getId; polls send pollId with the feed id; other posts send id. Each success toasts the
     * reply text, closes the alert and reloads the feed.
     */
    private void calldeleteapi(String id, DialogInterface dialog, AllFeedResponse allFeedResponse) {

        if(allFeedResponse.getShareJobMessage()!=null)
        {
            CommandMethod.showProgressDialog(activity);
            String token = PrefUtils.getPref(activity, "token");
            Call<String> call = apiInterface.deletesharedjob("Bearer "+token,allFeedResponse.getId().toString());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    CommandMethod.hideProgressDialog(activity);

                    String  users = response.body();

                    // response.body() is null on a non-success status or an empty body; the
                    // callback then stops without a toast or reload.
                    if (users == null) {
                        return;
                    }
                    Toast.makeText(activity, ""+users.toString(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    PitchFragment username = new PitchFragment();
                    loadFragment(username);

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    CommandMethod.hideProgressDialog(activity);


                }
            });
        }
        else {
            if (allFeedResponse.getType().equalsIgnoreCase("poll")) {
                CommandMethod.showProgressDialog(activity);
                String token = PrefUtils.getPref(activity, "token");

                HashMap<String, String> params = new HashMap<>();
                params.put("pollId", allFeedResponse.getFeedId().toString());
                Call<String> call = apiInterface.delete_poll("Bearer "+token,params);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        CommandMethod.hideProgressDialog(activity);

                        String  users = response.body();
                        if (users == null) {
                            return;
                        }

                        Toast.makeText(activity, ""+users.toString(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        PitchFragment username = new PitchFragment();
                        loadFragment(username);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        CommandMethod.hideProgressDialog(activity);

                    }
                });
            } else {
                CommandMethod.showProgressDialog(activity);
                String token = PrefUtils.getPref(activity, "token");

                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                Call<String> call = apiInterface.delete_post("Bearer "+token,params);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        CommandMethod.hideProgressDialog(activity);

                        String  users = response.body();
                        if (users == null) {
                            return;
                        }

                        Toast.makeText(activity, ""+users.toString(), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        PitchFragment username = new PitchFragment();
                        loadFragment(username);
                                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        CommandMethod.hideProgressDialog(activity);

                    }
                });
            }
        }
    }

    /**
     * position here is a button code, not a list position: 0 sends givenRun "2", 1 sends "4", and
     * any other code "6".
     */
    private void calladdrunapi(int position, String pitchid, TextView runpoint, TextView points) {

        // This method builds its own ApiInterface instead of using the field.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        CommandMethod.showProgressDialog(activity);

        String token = PrefUtils.getPref(activity, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("pitchId", pitchid);
        if(position==0)
        {
            params.put("givenRun", "2");
        }
        else if(position==1)
        {
            params.put("givenRun", "4");
        }
        else
        {
            params.put("givenRun", "6");
        }

        Call<String> call = apiInterface.addrun("Bearer " + token, params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(activity);
                String users = response.body();

                // On success the badge shows the run and the points label is parsed and increased
                // locally: "14" plus a four becomes "18". The increment follows the same codes, 0
                // adding 2, 1 adding 4 and 2 adding 6.
                if (response.isSuccessful()) {
                    Toast.makeText(activity, users, Toast.LENGTH_SHORT).show();

                    if(position==0)
                    {
                        runpoint.setBackground(activity.getResources().getDrawable(R.drawable.two_run_icon));
                        runpoint.setText("2");
                        String ourpoint = String.valueOf(Integer.valueOf(points.getText().toString()) + 2);

                        points.setText("" + ourpoint);
                    }
                    else if(position==1)
                    {
                        runpoint.setBackground(activity.getResources().getDrawable(R.drawable.four_run_icon));
                        runpoint.setText("4");
                        String ourpoint = String.valueOf(Integer.valueOf(points.getText().toString()) + 4);

                        points.setText("" + ourpoint);
                    }
                    else if(position==2)
                    {
                        runpoint.setBackground(activity.getResources().getDrawable(R.drawable.six_run_icon));
                        runpoint.setText("6");
                        String ourpoint = String.valueOf(Integer.valueOf(points.getText().toString()) + 6);
                        points.setText("" + ourpoint);
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so no bind is requested for it.
        return map_list == null ? 0 : map_list.size();

    }

    /**
     * Forwards a tap from the image list to the viewer: the URL, the row position, the runs value
     * and a type string that picks image or video mode.
     */
    @Override
    public void onSubItemClick(String pojoOfJsonArray, int invoiceData, int pitches, String match_id) {
        Log.e("onItemClicked: ", "222");
        openpostpopup(pojoOfJsonArray, invoiceData,pitches,match_id);

    }

    /**
     * Sets up an ExoPlayer on a PlayerView. "small" hides the close button and time row and makes
     * the fullscreen button open openpostpopup in video mode for the row; any other type shows the
     * time row and a button that dismisses the given dialog.
     */
    private void initialied(String link, PlayerView exoplayer, ProgressBar video_progress, String type, Dialog dialog, int invoiceData) {
        FrameLayout fullscreen1 = exoplayer.findViewById(R.id.exo_fullscreen_button);
        FrameLayout fullscreen = exoplayer.findViewById(R.id.exo_fullscreen_button2);
        LinearLayout linelayout = exoplayer.findViewById(R.id.line_time);
        if (type.equalsIgnoreCase("small")) {
            fullscreen.setVisibility(View.GONE);
            fullscreen1.setVisibility(View.VISIBLE);
            linelayout.setVisibility(View.GONE);

            fullscreen1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {


                        openpostpopup("", invoiceData, 0,link);
                    } catch (Exception e) {

                    }

                }
            });
        }

       else {
            linelayout.setVisibility(View.VISIBLE);
            fullscreen.setVisibility(View.VISIBLE);
            fullscreen1.setVisibility(View.GONE);
            fullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        // A rebound inline view may still hold its previous player, so that player is released
        // before the new one is attached.
        Player previous = exoplayer.getPlayer();
        if (previous instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) previous).release();
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // The new player also replaces the player field, so the field names the most recent setup.
        player = ExoPlayerFactory.newSimpleInstance(activity,trackSelector);
        exoplayer.setPlayer(player);
        // The dismiss listener captures this exact player, so closing the dialog releases it even
        // after later setups have replaced the field.
        if (dialog != null) {
            final SimpleExoPlayer dialogPlayer = player;
            dialog.setOnDismissListener(d -> dialogPlayer.release());
        }
        exoplayer.setKeepScreenOn(false);
        //Prepare MediaSource
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(link), dataSourceFactory, extractorsFactory, null, null);
        player.prepare(videoSource);
        // Prepared but paused until the user starts it, and the controller does not appear on its
        // own.
        player.setPlayWhenReady(false);
        exoplayer.setControllerAutoShow(false);
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                // show the spinner only while buffering
                if (state == Player.STATE_BUFFERING) {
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

    private void showfullscreepopup(String link) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_videopopup, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView back_button = dialog.findViewById(R.id.iv_close);
        PlayerView videoviewvv = dialog.findViewById(R.id.videoviewvv);
        ProgressBar progress = dialog.findViewById(R.id.video_progress);
        initialied(link, videoviewvv, progress, "full",dialog,0);


        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

    /**
     * Per-row state lives on the holder so each rebind can undo the previous one: the challenge
     * timer and the two Firebase reference and listener pairs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemPostsBinding itemPostsBinding;

        /**
         * Started by handleFeedType for open challenges and cancelled at the start of its next
         * call on this holder.
         */
        CountDownTimer challengeTimer;
        /**
         * Each reference is kept with the listener added to it, so addfirebaselistner can remove
         * exactly that listener before watching a new post.
         */
        DatabaseReference pitchDetailRef;
        ValueEventListener pitchDetailListener;
        DatabaseReference shareJobDetailRef;
        ValueEventListener shareJobDetailListener;

        public ViewHolder(ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
            this.itemPostsBinding = itemPostsBinding;

        }
    }
}
