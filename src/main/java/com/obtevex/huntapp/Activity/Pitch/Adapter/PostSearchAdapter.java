/*
 * Shows post search results as feed rows, each either an original post or a repost, and wires up
 * each row's actions. Every bind first asks the server for the viewer's own run value on the post.
 * When it arrives, binddata hands the row to sharepost or normalpost depending on whether
 * getSharedDetail is present, and that method fills in text, links, images, an inline ExoPlayer
 * video or a YouTube thumbnail. The VideoIDlist, yvplayer and player fields are shared by all
 * rows. VideoIDlist is indexed by adapter position and read later by share buttons and YouTube
 * callbacks. Rows open dialogs for a full-size image or video, a repost editor with hashtag
 * suggestions, and outside sharing of a preview link.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import static android.view.View.GONE;
import static androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.HashTag.Fragment.Hashtag_Fragment;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.PostSearchResponse;
import com.obtevex.huntapp.Models.SearchHashtagResponse;
import com.obtevex.huntapp.Models.SharedPitchResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.AutoComplete.Autocomplete;
import com.obtevex.huntapp.Utility.AutoComplete.AutocompleteCallback;
import com.obtevex.huntapp.Utility.AutoComplete.CharPolicy;
import com.obtevex.huntapp.Utility.AutoComplete.User;
import com.obtevex.huntapp.Utility.AutoComplete.UserPresenter;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.textfield.TextInputEditText;
import com.hendraanggrian.appcompat.widget.SocialTextView;
import com.hendraanggrian.appcompat.widget.SocialView;
import com.jsibbold.zoomage.ZoomageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter passes itself to each row's ImageAdapter as the sub-item listener, so a tap on an
 * image in a row's carousel comes back here through onSubItemClick with that row's position.
 */
public class PostSearchAdapter extends RecyclerView.Adapter<PostSearchAdapter.ViewHolder> implements OnSubItemClickListener {

    /**
     * This is the caller's list, held by reference. getItemCount and every bind read it by adapter
     * position, so whoever changes the list must notify the adapter for positions to stay in step.
     */
    private List<PostSearchResponse> map_list;
    private Activity activity;
    /**
     * These are filled in onCreateViewHolder and stay null until the first holder exists.
     * callgetrunapi, searchtagapi, callsharepostapi and the report popup use these fields, so they
     * depend on a holder having been created first.
     */
    ApiInterface apiInterface;
    String token, userid;
    boolean visible = false;
    ArrayList runs = new ArrayList();
    /**
     * This list is reused by both row menus. It is cleared and given the single "Report" entry
     * just before each popup is built, and the popup's ArrayAdapter is built on this same list.
     */
    ArrayList post = new ArrayList();
    private Autocomplete userAutocomplete;
    /**
     * Matches a hash sign followed by letters, digits, underscores or hyphens from the listed
     * ranges. group() returns the whole match including the sign, and filter hands that back to
     * Linkify as the link text.
     */
    Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
    /**
     * Linkify puts this scheme in front of the text returned by filter, so a tag "#goal" becomes a
     * link whose address is the scheme followed by "#goal".
     */
    String hashtagScheme = "content://com.hashtag.jojo/";
    /**
     * Matches an at sign followed by ASCII letters, digits, underscores or hyphens. Unlike the
     * hashtag pattern, it has no extra letter range.
     */
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";
    /**
     * These are written only by the repost editor's TextWatcher. previousLength is taken before
     * each edit, and backSpace is true when the text got shorter, so deleting characters never
     * starts a hashtag search.
     */
    boolean backSpace;
    int previousLength;
    /**
     * Cleared at the start of each binddata and set when the viewer's id is in the post's shared
     * list. The end of the same bind reads it to choose between iv_share and iv_share222.
     */
    boolean repost_done = false;
    /**
     * Holds the ExoPlayer most recently created by initialied. Each call overwrites it, whether
     * for a row or the popup, so it only ever refers to the last video prepared.
     */
    SimpleExoPlayer player;
    final Linkify.TransformFilter filter = new Linkify.TransformFilter() {
        @Override
        public final String transformUrl(final Matcher match, String url) {
            return match.group();
        }
    };
    /**
     * Holds one entry per adapter position: a YouTube video id, or an empty string when the row
     * has none. binddata pads the list up to the bound position, so get(position) in click
     * handlers and player callbacks stays in range for any row that has been bound.
     */
    ArrayList VideoIDlist = new ArrayList();
    /**
     * The YouTube player from the latest onReady callback of any row. Thumbnail taps in every row
     * call play on this one shared instance.
     */
    YouTubePlayer yvplayer;
    String report = "";

    @Override
    public void onSubItemClick(String image, int position, int run, String url) {
        Log.e("onItemClicked: ", "222");
        openpostpopup(image, position, run, url);
    }

    /**
     * Only keeps the activity and list. The API client and the stored credentials are read later,
     * in onCreateViewHolder.
     */
    public PostSearchAdapter(Activity activity, List<PostSearchResponse> map_list) {
        this.activity = activity;
        this.map_list = map_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_posts, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        token = PrefUtils.getPref(activity, "token");
        userid = PrefUtils.getPref(activity, "userid");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (map_list.size() > 0) {
            try {
                callgetrunapi(map_list.get(position).getId(),
                        holder, position);
            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                Log.e("onBindViewHolder: ", indexOutOfBoundsException.getLocalizedMessage());
            }
        }
    }

    private void callgetrunapi(String id, final ViewHolder holder, int position) {
        // Every bind starts one request for the viewer's run value on this post. The result is
        // delivered on the main thread, because binddata touches views. If the holder is recycled
        // for another position before the reply arrives, the reply is dropped; that bind's own
        // reply fills the holder.
        apiInterface.getruntest("Bearer " + token, userid, id).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).map(result -> result).subscribe(result -> {
            // getBindingAdapterPosition returns NO_POSITION once the holder is detached, so a
            // reply for a holder that has left the list is dropped as well.
            if (holder.getBindingAdapterPosition() == position) {
                binddata(holder, position, result);
            }
        }, this::handleError);
    }


    /**
     * Only logs the error. binddata is not called, so the holder keeps whatever it showed before
     * and its click listeners from the earlier bind stay attached.
     */
    private void handleError(Throwable t) {
        Log.e("handleError: ", String.valueOf(t.getLocalizedMessage()));
    }


    /**
     * i is the viewer's earlier run on this post: 2, 4 or 6 picks the matching icon, and 0 leaves
     * the add-run chooser available. The order matters: repost_done is cleared, the shared list
     * may set it, the layout branch fills the content, and only then are the share icons chosen
     * from repost_done.
     */
    private void binddata(final ViewHolder holder, int position, Integer i) {
        String uid = PrefUtils.getPref(activity, "userid");
        repost_done = false;
        while (VideoIDlist.size() <= position) VideoIDlist.add("");
        // Clears an id left by an earlier bind at this position. normalpost or sharepost may store
        // a new one.
        VideoIDlist.set(position, "");
        if (map_list.size() > 0 && map_list.get(position) != null) {

            holder.line_polls.setVisibility(GONE);

             if (map_list.get(position).isTrending()) {
                holder.rel_trendingpost.setVisibility(View.VISIBLE);
            } else {
                holder.rel_trendingpost.setVisibility(View.GONE);
            }

            // Compares the string form of each shared-list entry with the viewer id, ignoring
            // case. Any match means the viewer has reposted this post.
            if (map_list.get(position).getSharedPost() != null && map_list.get(position).getSharedPost().size() > 0) {
                for (int k = 0; k < map_list.get(position).getSharedPost().size(); k++) {
                    if (uid.equalsIgnoreCase(map_list.get(position).getSharedPost().get(k).toString())) {
                        repost_done = true;
                        holder.iv_share222.setVisibility(View.VISIBLE);
                        holder.iv_share.setVisibility(GONE);
                    }
                }
            }

            // A non-null getSharedDetail marks the row as a repost. sharepost shows rel_share and
            // hides linemain, and normalpost does the reverse, so one holder can serve either kind
            // of row.
            if (map_list.get(position).getSharedDetail() != null) {

                sharepost(uid, holder, position, i);


            } else {
                normalpost(uid, holder, position, i);

            }
        }


        // The share button opens the repost editor for this row. The editor gets the stored video
        // id so it can show a YouTube thumbnail for the post.
        holder.iv_share.setOnClickListener(view -> {
            // The video id list is read by adapter position; the bind set this row's entry.
            opensharepopup(position, VideoIDlist.get(position).toString());
        });
        // Only 2, 4 and 6 set a background and label. Any other value, including 0, leaves iv_runs
        // as it is.
        if (i == 2) {
            holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.tworun));
            holder.iv_runs.setText("2");
        } else if (i == 4) {
            holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.fourrun));
            holder.iv_runs.setText("4");
        } else if (i == 6) {
            holder.iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.sixrun));
            holder.iv_runs.setText("6");
        }

        // The chooser toggles only when the viewer had no earlier run (i is 0) and the label is
        // still empty. Once calladdrunapi writes a label after a successful run, further taps on
        // this button do nothing.
        holder.iv_runs.setOnClickListener((View view) -> {
            if (i == 0) {
                if (holder.iv_runs.getText().toString().equalsIgnoreCase("")) {
                    if (holder.line_addrun.getVisibility() == View.VISIBLE) {
                        holder.line_addrun.setVisibility(GONE);
                    } else {
                        holder.line_addrun.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The three buttons send calladdrunapi codes rather than run counts: iv_runs6 sends 2 for
        // six runs, iv_runs4 sends 1 for four, and iv_runs2 sends 0 for two. The chooser closes at
        // once, before the server replies.
        holder.iv_runs6.setOnClickListener(it -> {
            calladdrunapi(2, map_list.get(position).getId(),
                    holder.iv_runs, holder.tv_points);
            holder.line_addrun.setVisibility(GONE);
        });
        holder.iv_runs4.setOnClickListener(it -> {
            calladdrunapi(1, map_list.get(position).getId(),
                    holder.iv_runs, holder.tv_points);
            holder.line_addrun.setVisibility(GONE);
        });
        holder.iv_runs2.setOnClickListener(it -> {
            calladdrunapi(0, map_list.get(position).getId(),
                    holder.iv_runs, holder.tv_points);
            holder.line_addrun.setVisibility(GONE);
        });


        // The row menu offers a single Report entry, and picking it opens the report dialog for
        // this row's post and author.
        holder.iv_menupost.setOnClickListener(view -> {
            post.clear();
            post.add("Report");
            popupWindow_certi(post, view, position).showAsDropDown(view, 0, 0);
        });

        // This runs after normalpost or sharepost, so the share icon chosen from repost_done is
        // the final state for this bind.
        if (repost_done) {
            holder.iv_share222.setVisibility(View.VISIBLE);
            holder.iv_share.setVisibility(GONE);

        } else {
            holder.iv_share222.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Fills the original-post layout. The viewer's own posts hide the run button and make the menu
     * invisible, so it keeps its space. Whether the message contains "http" decides the text path:
     * plain messages get HTML, Linkify and clickable mentions or hashtags, while messages with
     * "youtube" get a thumbnail and a cued YouTube player. Images go into a horizontal
     * ImageAdapter carousel and a video into an inline ExoPlayer.
     */
    private void normalpost(String uid, ViewHolder holder, int position, Integer i) {
        String description;
        if (uid.equalsIgnoreCase(map_list.get(position).getUserId())) {
            holder.iv_runs.setVisibility(GONE);
            holder.iv_menupost.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menupost.setVisibility(View.VISIBLE);
        }
        holder.linemain.setVisibility(View.VISIBLE);
        holder.rel_share.setVisibility(GONE);
        holder.tv_username.setText(map_list.get(position).getUserName());
        // Opens the author's profile. The follow preference is set to "true" before the fragment
        // is loaded, so ProfileFragment can read it.
        holder.tv_username.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userid", map_list.get(position).getUserId());
            PrefUtils.setPref(activity, "follow", "true");
            Fragment fragment = new ProfileFragment();
            fragment.setArguments(bundle);
            loadFragment(fragment);

        });
        holder.iv_thumbimg.setOnClickListener(v -> {
            holder.youtube_playerview.setVisibility(View.VISIBLE);
            holder.iv_play.setVisibility(GONE);
            holder.iv_thumbimg.setVisibility(GONE);
            if (yvplayer != null) {
                yvplayer.play();
            }
        });
        description = map_list.get(position).getPostMessage();
        if (description != null) {
            // This is a plain substring test, so any message containing "http" anywhere skips this
            // text block.
            if (!description.contains("http")) {
                VideoIDlist.set(position, "");

                // The HTML-free variant is preferred when it is non-null. Either variant still
                // goes through Html.fromHtml before display.
                if (map_list.get(position).getPostMessageWithoutHtml() != null) {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                } else {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
                }
                Linkify.addLinks(holder.tv_posttext0, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.tv_posttext0, mentionPattern, mentionScheme, null, filter);
                holder.tv_posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                // Mentions come from getDescription, not from parsing the text. Each mention's
                // display text and user id are added to two parallel lists, so index n in
                // mentionshowtag and index n in userid belong to the same person.
                if (map_list.get(position).getDescription() != null) {
                    if (map_list.get(position).getDescription().getMentions() != null) {
                        if (map_list.get(position).getDescription().getMentions().size() > 0) {
                            ArrayList hashitag, mentionshowtag, userid;
                            hashitag = new ArrayList();
                            mentionshowtag = new ArrayList();
                            userid = new ArrayList();
                            for (int n = 0; n < map_list.get(position).getDescription().getMentions().size(); n++) {
                                mentionshowtag.add(map_list.get(position).getDescription().getMentions().get(n).getText());
                                userid.add(map_list.get(position).getDescription().getMentions().get(n).getUserId());
                            }
                            // Inside the mention branch, hashtags are applied first with empty
                            // mention lists. The mention call below then passes the same hashitag
                            // list along with the mentions.
                            if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                                Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                                for (int h = 0; h < map_list.get(position).getDescription().getHashtag().size(); h++) {
                                    hashitag.add(map_list.get(position).getDescription().getHashtag().get(h).getText());
                                }
                                // setClickableString runs only when the displayed text contains
                                // the marker character. The source string passed in is the same
                                // variant that was chosen for display.
                                if (holder.tv_posttext.getText().toString().contains("#")) {
                                    if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessage(), holder.tv_posttext);
                                    } else {
                                        CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext);
                                    }
                                }
                            }
                            if (holder.tv_posttext.getText().toString().contains("@")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                    CommandMethod.setClickableString(userid, mentionshowtag, hashitag, map_list.get(position).getPostMessage(), holder.tv_posttext);
                                } else {
                                    CommandMethod.setClickableString(userid, mentionshowtag, hashitag, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext);
                                }
                            }
                        }
                    } else if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                        ArrayList hashitag;
                        hashitag = new ArrayList();
                        Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                        for (int h = 0; h < map_list.get(position).getDescription().getHashtag().size(); h++) {
                            hashitag.add(map_list.get(position).getDescription().getHashtag().get(h).getText());
                        }
                        if (holder.tv_posttext.getText().toString().contains("#")) {
                            if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessage(), holder.tv_posttext);
                            } else {
                                CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext);
                            }
                        }
                    }
                }
            }
        }
        // This second listener replaces the one set above; a tap on the thumbnail swaps it for
        // the player and starts yvplayer if one is ready.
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
        // Dates go through CommandMethod.DateFOrmate. Each count is set only when present, so a
        // null count leaves the TextView's text unchanged.
        holder.tv_time.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        if (map_list.get(position).getPostCommentCount() != null) {
            holder.tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        if (map_list.get(position).getPostRunCount() != null) {
            holder.tv_points.setText(map_list.get(position).getPostRunCount().toString());
        }

        // A video URL switches the row to the inline ExoPlayer in "small" mode. Its fullscreen
        // button opens the popup for this position with the same URL.
        if (map_list.get(position).getVideo() != null) {
            holder.iv_postimg.setVisibility(GONE);
            holder.videoview.setVisibility(View.VISIBLE);
            holder.iv_thumbimg.setVisibility(GONE);
            holder.iv_play.setVisibility(GONE);
            holder.youtube_playerview.setVisibility(GONE);
            initialied(map_list.get(position).getVideo().toString(), holder.videoview, holder.video_progress, "small", null, position);
        }
        // Both arrows are hidden by default and shown below only when the post has more than one
        // image.
        holder.iv_arrowleft.setVisibility(GONE);
        holder.iv_arrowright.setVisibility(GONE);
        // When images exist, the carousel shows and the video view hides. If the post also has a
        // video, the block at the end of this branch hides the image area and shows the video
        // again, so video takes precedence.
        if (map_list.get(position).getPostImageURLs() != null) {
            Log.e("postimage: ", "1111");
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                holder.videoview.setVisibility(GONE);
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

                    // ImageAdapter receives the run value, the row position and this adapter as
                    // its listener, so taps inside the carousel reach onSubItemClick with the
                    // right row.
                    ImageAdapter imageAdapter = new ImageAdapter(activity, map_list.get(position).getPostImageURLs(), i, position, PostSearchAdapter.this);
                    LinearLayoutManager lmm = new LinearLayoutManager(activity, HORIZONTAL, false);
                    holder.iv_postimg.setLayoutManager(lmm);
                    holder.iv_postimg.setAdapter(imageAdapter);
                    // Steps back one from the last visible item and does nothing at index 0. For
                    // example, with one image filling the width and index 2 visible, it scrolls to
                    // 1.
                    holder.iv_arrowleft.setOnClickListener(view -> {

                        Log.e("onClick: ", "" + lmm.findLastVisibleItemPosition());
                        if (lmm.findLastVisibleItemPosition() != 0) {
                            holder.iv_postimg.smoothScrollToPosition(lmm.findLastVisibleItemPosition() - 1);
                        }
                    });
                    // Steps forward one from the first visible item unless that would pass the
                    // end. With 3 images and index 2 first visible, 2 + 1 equals the size, so
                    // nothing happens.
                    holder.iv_arrowright.setOnClickListener(view -> {

                        Log.e("onClick: ", "" + lmm.findFirstVisibleItemPosition());
                        if ((lmm.findFirstVisibleItemPosition() + 1) != map_list.get(position).getPostImageURLs().size()) {
                            holder.iv_postimg.smoothScrollToPosition(lmm.findFirstVisibleItemPosition() + 1);
                        }
                    });
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
            if (map_list.get(position).getVideo() != null) {
                holder.rel_img.setVisibility(GONE);
                holder.videoview.setVisibility(View.VISIBLE);
                holder.iv_thumbimg.setVisibility(GONE);
                holder.iv_play.setVisibility(GONE);
                holder.youtube_playerview.setVisibility(GONE);
                initialied(map_list.get(position).getVideo().toString(), holder.videoview, holder.video_progress, "small", null, position);
            }
        } else {
            holder.iv_postimg.setVisibility(GONE);
        }
        // Any load still pending for this holder is cleared and the views reset to the placeholder,
        // so a late load for an earlier row does not land on this one.
        Glide.with(activity).clear(holder.userimageTarget);
        Glide.with(activity).clear(holder.thumbimgTarget);
        holder.userimage.setImageResource(R.drawable.placeholder);
        holder.iv_thumbimg.setImageResource(R.drawable.placeholder);
        // The photo is taken from getUserProfilePhoto first, then getProfilePhoto, and otherwise
        // the default user drawable is used. The two URL cases store their Glide target so the
        // next bind can clear it.
        if (map_list.get(position).getUserProfilePhoto() != null) {
            try {
                holder.userimageTarget = updateAdapter(holder.userimage, map_list.get(position).getUserProfilePhoto(), activity);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else if (map_list.get(position).getProfilePhoto() != null) {
            try {
                holder.userimageTarget = updateAdapter(holder.userimage, map_list.get(position).getProfilePhoto(), activity);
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
        // A click on the carousel view opens its first image. getPostImageURLs is read at tap
        // time, so it must be non-null and non-empty when tapped.
        holder.iv_postimg.setOnClickListener(view -> openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(), position, i, ""));

        // The message is read a second time. Messages containing both "http" and "youtube" get a
        // video id, thumbnail and cued player; other link messages change nothing here, and
        // messages without "http" get the text handling again.
        description = map_list.get(position).getPostMessage();
        if (description != null) {

            if (description.contains("http")) {

                if (description.contains("youtube")) {
                    // Extracts the YouTube video id from the link
                    Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                    Matcher matcher = pattern.matcher(description);
                    // find takes the first match, so only the first video link in a message is
                    // used. For a link ending "watch?v=abc123&t=5", the lookbehind anchors after
                    // "watch?v=" and the match stops before "&", giving "abc123".
                    if (matcher.find()) {
                        String id = matcher.group();
                        VideoIDlist.set(position, id);
                        // The thumbnail goes through the holder's custom target, so the clear at
                        // the top of the next bind can cancel a load that has not finished.
                        holder.thumbimgTarget = updateAdapter(holder.iv_thumbimg, "https://img.youtube.com/vi/" + id + "/hqdefault.jpg", activity);
                        holder.iv_thumbimg.setVisibility(View.VISIBLE);
                    } else {
                        // Without a match, everything after the last slash becomes the id. A
                        // message ending "/xyz789" gives "xyz789", and any text after the link is
                        // included up to the end of the message.
                        String videoid = description.substring(description.lastIndexOf("/") + 1);

                        VideoIDlist.set(position, videoid);

                        Glide.with(activity)
                                .load("https://img.youtube.com/vi/" + videoid + "/hqdefault.jpg")
                                .placeholder(R.drawable.placeholder)
                                .into(holder.iv_thumbimg);
                        holder.iv_thumbimg.setVisibility(View.VISIBLE);
                    }

                    holder.iv_play.setVisibility(View.VISIBLE);

                    holder.iv_postimg.setVisibility(GONE);
                    holder.youtube_playerview.enableBackgroundPlayback(false);
                    // onReady stores the player in the shared yvplayer, so once any row's player
                    // is ready, thumbnail taps in every row play that one instance. loadVideo
                    // followed by pause cues the video without playing it, and the id is read from
                    // VideoIDlist when onReady fires, not when the listener is added.
                    holder.youtube_playerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                            yvplayer = youTubePlayer;
                            try {
                                yvplayer.loadVideo(VideoIDlist.get(position).toString(), 0);
                                yvplayer.pause();
                                super.onReady(youTubePlayer);
                            } catch (Exception e) {
                                Log.e("youtubrcrash: ", e.getLocalizedMessage());
                            }
                        }
                    });

                }
            } else {
                // This repeats the plain-text rendering, here also treating an empty HTML-free
                // variant as missing and linkifying tv_posttext itself.
                VideoIDlist.set(position, "");
                if (map_list.get(position).getPostMessageWithoutHtml() != null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getPostMessageWithoutHtml()));
                } else {
                    holder.tv_posttext.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
                }
                Linkify.addLinks(holder.tv_posttext, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(holder.tv_posttext, mentionPattern, mentionScheme, null, filter);
                holder.tv_posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                if (map_list.get(position).getDescription() != null) {
                    if (map_list.get(position).getDescription().getMentions() != null) {
                        if (map_list.get(position).getDescription().getMentions().size() > 0) {
                            ArrayList hashitag, mentionshowtag, userid;
                            hashitag = new ArrayList();
                            mentionshowtag = new ArrayList();
                            userid = new ArrayList();
                            for (int n = 0; n < map_list.get(position).getDescription().getMentions().size(); n++) {
                                mentionshowtag.add(map_list.get(position).getDescription().getMentions().get(n).getText());
                                userid.add(map_list.get(position).getDescription().getMentions().get(n).getUserId());
                            }
                            if (holder.tv_posttext.getText().toString().contains("@")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                    CommandMethod.setClickableString(userid, mentionshowtag, hashitag, map_list.get(position).getPostMessage(), holder.tv_posttext);
                                } else {
                                    CommandMethod.setClickableString(userid, mentionshowtag, hashitag, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext);
                                }
                            }
                        }
                    }
                    // In this block, hashtags are applied whether or not mentions exist. This
                    // setClickableString call receives only hashtags, with empty mention lists.
                    if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                        ArrayList hashitag;
                        hashitag = new ArrayList();
                        Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                        for (int h = 0; h < map_list.get(position).getDescription().getHashtag().size(); h++) {
                            hashitag.add(map_list.get(position).getDescription().getHashtag().get(h).getText());
                        }
                        if (holder.tv_posttext.getText().toString().contains("#")) {
                            if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessage(), holder.tv_posttext);
                            } else {
                                CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext);
                            }
                        }
                    }
                }
            }
        } else {
            // A null message still sets an empty entry for this position.
            VideoIDlist.set(position, "");
        }


    }

    /**
     * Builds a dialog for sharing a preview link to post id outside the app. The share targets
     * read the link from et_Surl when tapped, so any edit the user makes there is what gets sent,
     * while the copy button always copies the generated link.
     */
    private void openshareoutsidepopup(String id) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View customView = LayoutInflater.from(activity).inflate(R.layout.item_shareoutside, null);
        RelativeLayout relfb = customView.findViewById(R.id.rel_fb);
        RelativeLayout relinsta = customView.findViewById(R.id.rel_insta);
        RelativeLayout reltwitter = customView.findViewById(R.id.rel_twitter);
        RelativeLayout relwhatsapp = customView.findViewById(R.id.rel_whatsapp);

        TextInputEditText et_Surl = customView.findViewById(R.id.et_Surl);
        LinearLayout linecopyurl = customView.findViewById(R.id.line_copyurl);

        // Lists every activity that accepts a plain-text ACTION_SEND and starts the first one
        // whose class name contains the target word, in a new task. When none matches, the tap
        // does nothing.
        relfb.setOnClickListener(view -> {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, et_Surl.getText().toString());
            final PackageManager pm = view.getContext().getPackageManager();
            final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
            for (final ResolveInfo app : activityList) {
                if ((app.activityInfo.name).contains("facebook")) {
                    final ActivityInfo activity = app.activityInfo;
                    final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    shareIntent.setComponent(name);
                    view.getContext().startActivity(shareIntent);
                    break;
                }
            }
        });

        // Sends the link with ACTION_SEND restricted to this app's own package. If starting the
        // activity throws, a toast is shown.
        relinsta.setOnClickListener(view -> {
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
        });

        // Tries a fixed activity class in a fixed package. If starting it throws, the code falls
        // back to viewing a web address that carries the link text as a query parameter.
        reltwitter.setOnClickListener(view -> {
            try {
                Intent tweeterIntent = new Intent(Intent.ACTION_SEND);
                tweeterIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                tweeterIntent.setType("text/*");
                tweeterIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                activity.startActivity(tweeterIntent);
            } catch (Exception e) {
                Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });

        // Restricts the send to one package. ActivityNotFoundException means that app is missing,
        // which is reported with a toast.
        relwhatsapp.setOnClickListener(view -> {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
            try {
                activity.startActivity(sendIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        });

        // The preview link is a fixed base followed by the post id. It is put in et_Surl before
        // the dialog appears.
        et_Surl.setText("https://www.sharelink.example/pitch-preview/" + id);

        linecopyurl.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", "https://www.sharelink.example/pitch-preview/" + id);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();

        });

        dialog.setContentView(customView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // WRAP_CONTENT sizing plus a transparent window background make only the inflated card
        // visible, without the default dialog frame.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Full-screen dialog for one post. An empty url shows selectedlist as a zoomable image;
     * otherwise url plays in a "full" ExoPlayer tied to this dialog, whose dismissal releases the
     * player. Counts, comments, share and add-run controls read map_list at position, and i picks
     * the run icon as in binddata, using the larger icon set.
     */
    private void openpostpopup(String selectedlist, int position, Integer i, String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View varView = inflater.inflate(R.layout.item_postpopup, null);
        dialog.setContentView(varView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close, iv_comment, iv_share, iv_share_post, iv_share222;
        ZoomageView iv_img;
        TextView iv_runs, tv_comment, tv_points, tv_repost, iv_runs2, iv_runs4, iv_runs6;
        RelativeLayout line_addrun, rel_videovi;
        PlayerView videoviewvv;
        ProgressBar video_progress;
        iv_close = dialog.findViewById(R.id.iv_close);
        iv_img = dialog.findViewById(R.id.iv_img);

        iv_comment = dialog.findViewById(R.id.iv_comment);
        tv_comment = dialog.findViewById(R.id.tv_comment);

        iv_share = dialog.findViewById(R.id.iv_share);
        iv_share_post = dialog.findViewById(R.id.iv_share_post);
        iv_share222 = dialog.findViewById(R.id.iv_share222);
        tv_points = dialog.findViewById(R.id.tv_points);
        iv_runs = dialog.findViewById(R.id.iv_runs);
        line_addrun = dialog.findViewById(R.id.line_addrun);
        iv_runs6 = dialog.findViewById(R.id.iv_runs6);
        iv_runs4 = dialog.findViewById(R.id.iv_runs4);
        iv_runs2 = dialog.findViewById(R.id.iv_runs2);
        tv_repost = dialog.findViewById(R.id.tv_repost);
        rel_videovi = dialog.findViewById(R.id.rel_videovi);
        videoviewvv = dialog.findViewById(R.id.videoviewvv);
        video_progress = dialog.findViewById(R.id.video_progress);

        // url decides the mode. binddata's image taps pass "", and initialied's fullscreen button
        // passes the video URL.
        if (url.equalsIgnoreCase("")) {
            iv_img.setVisibility(View.VISIBLE);
            rel_videovi.setVisibility(GONE);
            try {
                Glide.with(activity)
                        .load(selectedlist)
                        .placeholder(R.drawable.placeholder)
                        .into(iv_img);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            rel_videovi.setVisibility(View.VISIBLE);
            videoviewvv.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
            // Position 0 here is only used by the "small" mode fullscreen button, which "full"
            // mode does not set up.
            initialied(url, videoviewvv, video_progress, "full", dialog, 0);
        }

        // Counts are copied once when the dialog opens. Runs added in the dialog update the
        // dialog's views only.
        if (map_list.get(position).getPostRunCount() != null) {
            tv_points.setText(map_list.get(position).getPostRunCount().toString());
        }
        if (map_list.get(position).getPostCommentCount() != null) {
            tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        iv_close.setOnClickListener(view -> dialog.dismiss());

        // Opens the outside-share dialog with this post's id, on top of the open popup.
        iv_share_post.setOnClickListener(view -> openshareoutsidepopup(map_list.get(position).getId()));

        // Both the comment icon and the comment count open Comment_Activity with the post id and
        // from set to "normal".
        iv_comment.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(position).getId().toString()).putExtra("from", "normal"));
        });
        tv_comment.setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", map_list.get(position).getId().toString()).putExtra("from", "normal"));
        });

        iv_share.setOnClickListener(view -> {
            opensharepopup(position, VideoIDlist.get(position).toString());
        });

        // i is whatever the caller passed. The fullscreen video path always passes 0, so no
        // earlier run is shown there even if the viewer gave one.
        if (i == 2) {

            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.two_run_icon));
            iv_runs.setText("2");
        } else if (i == 4) {
            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.four_run_icon));
            iv_runs.setText("4");
        } else if (i == 6) {
            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.six_run_icon));
            iv_runs.setText("6");

        }
        if (map_list.get(position).getSharedPost() != null) {
            tv_repost.setText("" + map_list.get(position).getSharedPost().size());
        }

        // Unlike the row, the popup checks authorship at tap time, so the viewer's own post never
        // opens the chooser. It also switches the ball icon between outline and tinted as the
        // chooser toggles.
        iv_runs.setOnClickListener((View view) -> {
            if (!PrefUtils.getPref(activity, "userid").equalsIgnoreCase(map_list.get(position).getUserId())) {
                if (i == 0) {
                    if (iv_runs.getText().toString().equalsIgnoreCase("")) {
                        if (line_addrun.getVisibility() == View.VISIBLE) {
                            line_addrun.setVisibility(GONE);
                            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.ballicon_outline));
                        } else {
                            line_addrun.setVisibility(View.VISIBLE);
                            iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.ball_icon_tint));
                        }
                    }
                }
            }

        });
        // These use the same codes as the row: 2 for six runs, 1 for four, 0 for two. On success
        // only the popup's iv_runs and tv_points change.
        iv_runs6.setOnClickListener(it -> {
            calladdrunapi(2, map_list.get(position).getId(),
                    iv_runs, tv_points);
            line_addrun.setVisibility(GONE);

        });
        iv_runs4.setOnClickListener(it -> {

            calladdrunapi(1, map_list.get(position).getId(),
                    iv_runs, tv_points);
            line_addrun.setVisibility(GONE);
        });
        iv_runs2.setOnClickListener(it -> {

            calladdrunapi(0, map_list.get(position).getId(),
                    iv_runs, tv_points);
            line_addrun.setVisibility(GONE);
        });

    }


    /**
     * The image is loaded as a bitmap into a custom target rather than straight into the view.
     * onLoadCleared does nothing, so the last bitmap stays on screen after the request is cleared.
     * The target is returned so the holder can clear it before the view is reused.
     */
    private CustomTarget<Bitmap> updateAdapter(ImageView userimage, String getuserprofilepic, Activity activity) {
        // DiskCacheStrategy.ALL keeps both the original download and the decoded result on disk,
        // so binding the same photo again can be served from the cache.
        return Glide.with(activity).asBitmap().load(getuserprofilepic).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                userimage.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Attaches a new ExoPlayer to videoview for the URL in description. "small" shows the inline
     * fullscreen button, which reopens this video in openpostpopup. Any other type shows the exit
     * button and time row, and the exit button dismisses dialog, so non-small calls need a dialog.
     * Any player already on the view is released first, and the new one is prepared but not
     * started.
     */
    private void initialied(String description, PlayerView videoview, ProgressBar video_progress, String type, Dialog dialog, int position) {
        FrameLayout iv_full, iv_full2;
        LinearLayout line_time;
        // The fullscreen buttons and time row are looked up inside the PlayerView's controller, so
        // its layout must contain these three ids.
        iv_full = videoview.findViewById(R.id.exo_fullscreen_button);
        iv_full2 = videoview.findViewById(R.id.exo_fullscreen_button2);
        line_time = videoview.findViewById(R.id.line_time);

        if (type.equalsIgnoreCase("small")) {
            iv_full2.setVisibility(View.GONE);
            iv_full.setVisibility(View.VISIBLE);
            line_time.setVisibility(View.GONE);
            iv_full.setOnClickListener(view -> {
                openpostpopup("", position, 0, description);
            });
        } else {
            line_time.setVisibility(View.VISIBLE);
            iv_full2.setVisibility(View.VISIBLE);
            iv_full.setVisibility(View.GONE);
            iv_full2.setOnClickListener(view -> {
                dialog.dismiss();
            });
        }


        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The adaptive factory lets the selector switch video quality while playing. The selector
        // is built first and handed to the player when it is created.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        // Releasing the player already on a recycled view means it does not keep running after
        // setPlayer replaces it.
        Player previous = videoview.getPlayer();
        if (previous instanceof SimpleExoPlayer) {
            ((SimpleExoPlayer) previous).release();
        }
        player = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
        videoview.setPlayer(player);
        // The player is captured in a local variable because the shared player field may point to
        // another player by the time the dialog is dismissed.
        if (dialog != null) {
            final SimpleExoPlayer dialogPlayer = player;
            dialog.setOnDismissListener(d -> dialogPlayer.release());
        }
        videoview.setKeepScreenOn(false);
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(activity,
                Util.getUserAgent(activity, "ExoPlayer"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // ExtractorMediaSource plays single progressive files. With a null handler and null
        // listener, load events are not reported to anything.
        MediaSource videoSource = new ExtractorMediaSource(Uri.parse(description), dataSourceFactory, extractorsFactory, null, null);
        player.prepare(videoSource);
        // Preparing with playWhenReady false starts buffering but waits for the user to press
        // play. The controller also stays hidden until touched.
        player.setPlayWhenReady(false);
        videoview.setControllerAutoShow(false);

        player.addListener(new Player.EventListener() {

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            // Buffering shows the progress bar and any other state, such as ready, ended or idle,
            // hides it. The visibility checks only avoid setting a value it already has.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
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
     * Fills the repost layout. Name and text come from getSharedDetail and from the post itself,
     * and taps on the two names open the matching profiles. Media works as in normalpost, except
     * that images show only the first URL in a single ImageView rather than a carousel, and photos
     * load without clearable targets.
     */
    private void sharepost(String uid, ViewHolder holder, final int position, Integer i) {
        // The authorship check uses the post's own user id, not the one in the shared detail.
        if (uid.equalsIgnoreCase(map_list.get(position).getUserId())) {
            holder.iv_runs.setVisibility(GONE);
            holder.iv_menushare.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_runs.setVisibility(View.VISIBLE);
            holder.iv_menushare.setVisibility(View.VISIBLE);
        }

        holder.linemain.setVisibility(GONE);
        holder.rel_share.setVisibility(View.VISIBLE);
        holder.tv_username0.setText(map_list.get(position).getSharedDetail().getFirstName() + " " + map_list.get(position).getSharedDetail().getLastName());
        holder.tv_username0.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userid", map_list.get(position).getSharedDetail().getUserId());
            PrefUtils.setPref(activity, "follow", "true");
            Fragment fragment = new ProfileFragment();
            fragment.setArguments(bundle);
            loadFragment(fragment);
        });

        holder.tv_usernames.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userid", map_list.get(position).getUserId());
            PrefUtils.setPref(activity, "follow", "true");
            Fragment fragment = new ProfileFragment();
            fragment.setArguments(bundle);
            loadFragment(fragment);
        });



        if (map_list.get(position).getPostMessage() != null) {
            if (map_list.get(position).getPostMessage().contains("https://")) {
                if (map_list.get(position).getPostMessage().contains("youtube")) {
                    // Extracts the YouTube video id from the link
                    Pattern pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
                    Matcher matcher = pattern.matcher(map_list.get(position).getPostMessage());
                    // When the id pattern does not match, this position keeps its empty entry.
                    if (matcher.find()) {
                        // The stored id feeds both this row's YouTube player and the repost
                        // editor's thumbnail.
                        String id = matcher.group();
                        VideoIDlist.set(position, id);
                        Glide.with(activity)
                                .load("https://img.youtube.com/vi/" + id + "/hqdefault.jpg")
                                .placeholder(R.drawable.placeholder)
                                .into(holder.iv_thumbimg0);
                        holder.iv_thumbimg0.setVisibility(View.VISIBLE);
                    }

                    holder.iv_play0.setVisibility(View.VISIBLE);

                    holder.iv_postimg0.setVisibility(GONE);
                    holder.youtube_playerview0.enableBackgroundPlayback(false);
                    holder.youtube_playerview0.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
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
                    // A link that is not a YouTube link is loaded as an image straight from the
                    // message text into iv_postimg0. The line above hides that view unless the
                    // image-URL block further down shows it.
                    VideoIDlist.set(position, "");
                    holder.iv_postimg0.setVisibility(GONE);

                    try {
                        Glide.with(activity)
                                .load(map_list.get(position).getPostMessage())
                                .placeholder(R.drawable.placeholder)
                                .into(holder.iv_postimg0);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }
                }
            } else {
                VideoIDlist.set(position, "");
                if (map_list.get(position).getPostMessageWithoutHtml() != null && !map_list.get(position).getPostMessageWithoutHtml().toString().equalsIgnoreCase("")) {
                    // Text handling matches normalpost's second block, but writes to tv_posttext0.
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
                            ArrayList hashitag, mentionshowtag, userid;
                            hashitag = new ArrayList();
                            mentionshowtag = new ArrayList();
                            userid = new ArrayList();
                            for (int n = 0; n < map_list.get(position).getDescription().getMentions().size(); n++) {
                                mentionshowtag.add(map_list.get(position).getDescription().getMentions().get(n).getText());
                                userid.add(map_list.get(position).getDescription().getMentions().get(n).getUserId());
                            }
                            if (holder.tv_posttext0.getText().toString().contains("@")) {
                                if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                    CommandMethod.setClickableString(userid, mentionshowtag, hashitag, map_list.get(position).getPostMessage(), holder.tv_posttext0);
                                } else {
                                    CommandMethod.setClickableString(userid, mentionshowtag, hashitag, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext0);
                                }
                            }
                        }
                    }
                    if (map_list.get(position).getDescription().getHashtag() != null && map_list.get(position).getDescription().getHashtag().size() > 0) {
                        ArrayList hashitag;
                        hashitag = new ArrayList();
                        Log.e("vvvnormalpostdata: ", "vdvcvc xcvxcvc");
                        for (int h = 0; h < map_list.get(position).getDescription().getHashtag().size(); h++) {
                            hashitag.add(map_list.get(position).getDescription().getHashtag().get(h).getText());
                        }
                        if (holder.tv_posttext0.getText().toString().contains("#")) {
                            if (map_list.get(position).getPostMessageWithoutHtml() == null) {
                                CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessage(), holder.tv_posttext0);
                            } else {
                                CommandMethod.setClickableString(new ArrayList<>(), new ArrayList<>(), hashitag, map_list.get(position).getPostMessageWithoutHtml(), holder.tv_posttext0);
                            }
                        }
                    }
                }
            }
        }

        // The shared detail's first and last name, joined by a space, fill this label as they do
        // tv_username0.
        holder.tv_usernamesharinguserid.setText(map_list.get(position).getSharedDetail().getFirstName() + " " + map_list.get(position).getSharedDetail().getLastName());
        String name = map_list.get(position).getUserName();
        // The post's user name is passed through Html.fromHtml, so markup in it is rendered rather
        // than shown as text.
        holder.tv_usernames.setText(Html.fromHtml(name));

        holder.tv_posttextmain.setText(Html.fromHtml(map_list.get(position).getSharedDetail().getSharedText()));
        // Hashtag taps in the shared text open Hashtag_Fragment with the tapped tag under "tag".
        // The next statement sets an identical listener, which replaces this one.
        holder.tv_posttextmain.setOnHashtagClickListener(new SocialView.OnClickListener() {
            @Override
            public void onClick(@NotNull SocialView view, @NotNull CharSequence id) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", id.toString());
                Fragment fragment = new Hashtag_Fragment();
                fragment.setArguments(bundle);
                loadFragment(fragment);
            }
        });
        holder.tv_posttextmain.setOnHashtagClickListener(new SocialView.OnClickListener() {
            @Override
            public void onClick(@NotNull SocialView view, @NotNull CharSequence id) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", id.toString());
                Fragment fragment = new Hashtag_Fragment();
                fragment.setArguments(bundle);
                loadFragment(fragment);
            }
        });
        holder.tv_timemain.setText(CommandMethod.DateFOrmate(map_list.get(position).getSharedDetail().getCreatedDate()));

        // Same thumbnail-to-player swap as the original-post layout, using the 0-suffixed views
        // and the shared yvplayer.
        holder.iv_thumbimg0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.youtube_playerview0.setVisibility(View.VISIBLE);
                holder.iv_play0.setVisibility(GONE);
                holder.iv_thumbimg0.setVisibility(GONE);
                if (yvplayer != null) {
                    yvplayer.play();
                }
            }
        });
        holder.tv_time0.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        if (map_list.get(position).getPostCommentCount() != null) {
            holder.tv_comment.setText(String.valueOf(map_list.get(position).getPostCommentCount().toString()));
        }
        if (map_list.get(position).getPostRunCount() != null) {
            holder.tv_points.setText(map_list.get(position).getPostRunCount().toString());
        }

        // A video shows videoview0 in "small" mode, whose fullscreen button opens the popup for
        // this position.
        if (map_list.get(position).getVideo() != null) {
            holder.iv_postimg0.setVisibility(GONE);
            holder.videoview0.setVisibility(View.VISIBLE);
            holder.iv_thumbimg0.setVisibility(GONE);
            holder.iv_play0.setVisibility(GONE);
            holder.youtube_playerview.setVisibility(GONE);
            initialied(map_list.get(position).getVideo(), holder.videoview0, holder.video_progress0, "small", null, position);
        }
        // An image list overrides the video: the first URL loads into iv_postimg0, and the video
        // view and its progress bar hide.
        if (map_list.get(position).getPostImageURLs() != null) {
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                holder.iv_postimg0.setVisibility(View.VISIBLE);
                holder.iv_thumbimg0.setVisibility(View.GONE);
                holder.videoview0.setVisibility(GONE);
                holder.video_progress0.setVisibility(GONE);
                holder.iv_play0.setVisibility(View.GONE);
                holder.youtube_playerview0.setVisibility(View.GONE);
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getPostImageURLs().get(0).toString())
                            .placeholder(R.drawable.placeholder)
                            .into(holder.iv_postimg0);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        } else {
            holder.iv_postimg0.setVisibility(GONE);
        }
        // This photo falls back straight to the default user drawable; getProfilePhoto is not
        // consulted here.
        if (map_list.get(position).getUserProfilePhoto() != null) {
            try {
                Glide.with(activity)
                        .load(map_list.get(position).getUserProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.userimages);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            try {
                Glide.with(activity)
                        .load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.userimages);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }

        }
        // Opens the first image full size. It needs a non-empty getPostImageURLs at tap time.
        holder.iv_postimg0.setOnClickListener(view -> {
            openpostpopup(map_list.get(position).getPostImageURLs().get(0).toString(), position, i, "");
        });
        if (map_list.get(position).getSharedDetail().getProfilePhoto() != null) {
            try {
                Glide.with(activity)
                        .load(map_list.get(position).getSharedDetail().getProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.userimage0);

            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            try {
                Glide.with(activity)
                        .load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.userimage0);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }

        }

        // The repost menu offers the same single Report entry as the row menu, reporting this
        // row's post and author.
        holder.iv_menushare.setOnClickListener(view -> {
            post.clear();
            post.add("Report");
            popupWindow_certi(post, view, position).showAsDropDown(view, 0, 0);
        });
    }

    /**
     * Repost editor. It previews the post (name, photo, text, a YouTube thumbnail or the first
     * image) next to the viewer's own name and photo from preferences, with a text field that
     * searches hashtags while typing. Submitting calls callsharepostapi with the text and post id.
     * The dialog is not cancelable by back or an outside tap, so only iv_close or a successful
     * share closes it. pitchId is the video id stored for this position.
     */
    private void opensharepopup(int position, String pitchId) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View varView = inflater.inflate(R.layout.item_sharepitch, null);
        dialog.setContentView(varView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close, iv_polls, iv_postimg, iv_play, iv_thumbimg;
        TextView tv_username, tv_posttext, tv_time, tv_mainusername;
        CircleImageView userimage, mainuser;
        LinearLayout line_submit;
        TextInputEditText et_SText;

        iv_close = dialog.findViewById(R.id.iv_close);
        iv_polls = dialog.findViewById(R.id.iv_polls);
        iv_postimg = dialog.findViewById(R.id.iv_postimg);
        iv_play = dialog.findViewById(R.id.iv_play);
        iv_thumbimg = dialog.findViewById(R.id.iv_thumbimg);
        tv_username = dialog.findViewById(R.id.tv_username);
        tv_posttext = dialog.findViewById(R.id.tv_posttext);
        tv_time = dialog.findViewById(R.id.tv_time);
        userimage = dialog.findViewById(R.id.userimage);
        mainuser = dialog.findViewById(R.id.mainuser);
        tv_mainusername = dialog.findViewById(R.id.tv_mainusername);
        et_SText = dialog.findViewById(R.id.et_SText);

        // These local patterns shadow the fields of the same name and use the same expressions.
        Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
        Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");

        // Comparing length before and after an edit separates typing from deleting: going from 10
        // to 9 characters sets backSpace and skips the search. When typing, the text after the
        // last '#' is searched, so "great #goa" queries "goa". Links are re-added on every change,
        // including deletions.
        TextWatcher tx = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previousLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                backSpace = previousLength > editable.length();
                if (!backSpace) {
                    if (editable.toString().contains("#")) {
                        String findhashtag = editable.toString();
                        String result = findhashtag.substring(findhashtag.lastIndexOf("#"));
                        Log.e("afterTextChanged: ", result.toString());
                        searchtagapi(result.replace("#", ""), et_SText);
                    }
                }
                Linkify.addLinks(editable, hashtagPattern, "content://com.hashtag.jojo/", null, filter);
                Linkify.addLinks(editable, mentionPattern, "http://www.twitter.com/", null, filter);
                et_SText.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
            }
        };
        et_SText.addTextChangedListener(tx);

        line_submit = dialog.findViewById(R.id.line_submit);
        // The text and post id are read at the moment of submit, so edits made up to the tap are
        // included.
        line_submit.setOnClickListener(view -> callsharepostapi(et_SText.getText().toString(), map_list.get(position).getId(), dialog));

        tv_mainusername.setText(PrefUtils.getPref(activity, "name"));
        // The viewer's photo loads only when the profile preference is not an empty string;
        // otherwise the layout's own image stays.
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
        // For a repost, the preview shows the shared detail's name and photo. For an original post
        // it shows the post's user name and profile photo. Either falls back to the default user
        // drawable.
        if (map_list.get(position).getSharedDetail() != null) {
            tv_username.setText(map_list.get(position).getSharedDetail().getFirstName() + " " +
                    map_list.get(position).getSharedDetail().getLastName());
            if (map_list.get(position).getSharedDetail().getProfilePhoto() != null) {
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getSharedDetail().getProfilePhoto())
                            .placeholder(R.drawable.placeholder)
                            .into(userimage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            } else {
                try {
                    Glide.with(activity)
                            .load(R.drawable.placeholderuser)
                            .placeholder(R.drawable.placeholder)
                            .into(userimage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        } else {
            tv_username.setText(map_list.get(position).getUserName());
            if (map_list.get(position).getProfilePhoto() != null) {
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getProfilePhoto())
                            .placeholder(R.drawable.placeholder)
                            .into(userimage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            } else {
                try {
                    Glide.with(activity)
                            .load(R.drawable.placeholderuser)
                            .placeholder(R.drawable.placeholder)
                            .into(userimage);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        }
        // A message with a YouTube link shows the thumbnail built from pitchId. For other messages
        // an empty string is appended to VideoIDlist, and only messages without "http" set
        // tv_posttext.
        if (map_list.get(position).getPostMessage() != null) {
            if (map_list.get(position).getPostMessage().contains("http")) {
                if (map_list.get(position).getPostMessage().contains("youtube")) {
                    try {
                        Glide.with(activity)
                                .load("https://img.youtube.com/vi/" + pitchId + "/hqdefault.jpg")
                                .placeholder(R.drawable.placeholder)
                                .into(iv_thumbimg);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }
                    iv_thumbimg.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    iv_postimg.setVisibility(GONE);
                } else {
                    VideoIDlist.add("");
                }
            } else {
                VideoIDlist.add("");
                tv_posttext.setText(Html.fromHtml(map_list.get(position).getPostMessage()));

            }
        }


        // Only mentions are linkified in the preview text; hashtags are left plain.
        Linkify.addLinks(tv_posttext, mentionPattern, "http://www.twitter.com/", null, filter);
        tv_posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
        // Tapping the thumbnail hides it and the play icon. The dialog has no player to start.
        iv_thumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_play.setVisibility(View.GONE);
                iv_thumbimg.setVisibility(View.GONE);
            }
        });
        tv_time.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        // An image list overrides the thumbnail and play icon with the first image.
        if (map_list.get(position).getPostImageURLs() != null) {
            if (map_list.get(position).getPostImageURLs().size() > 0) {
                iv_postimg.setVisibility(View.VISIBLE);
                iv_thumbimg.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
                try {
                    Glide.with(activity)
                            .load(map_list.get(position).getPostImageURLs().get(0).toString())
                            .placeholder(R.drawable.placeholder)
                            .into(iv_postimg);
                } catch (Exception e) {
                    Log.e("glideerror: ", e.getLocalizedMessage());
                }
            }
        } else {
            iv_postimg.setVisibility(GONE);
        }

        iv_close.setOnClickListener(view -> dialog.dismiss());

    }

    /**
     * Asks for the first page of up to 5 hashtags matching url, which is the text after '#'. Each
     * keystroke starts its own request, and replies can arrive in any order. Failures are ignored.
     */
    private void searchtagapi(String url, TextInputEditText et_SText) {
        String token = PrefUtils.getPref(activity, "token");
        HashMap hashMap = new HashMap();
        hashMap.put("pageNumber", 1);
        hashMap.put("pagePerSize", 5);
        hashMap.put("searchText", url);

        // Uses the shared apiInterface field together with a token read fresh from preferences.
        Call<List<SearchHashtagResponse>> call = apiInterface.searchhashtag("Bearer " + token, hashMap);
        call.enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<SearchHashtagResponse>> call, @NonNull Response<List<SearchHashtagResponse>> response) {
                List<SearchHashtagResponse> usrResponse = response.body();
                // A null body (for example an error status) leaves the existing suggestions.
                if (usrResponse == null) {
                    return;
                }
                Log.e("onResponse: ", "" + usrResponse.size());
                // The static list is replaced with a new one rather than cleared, so code still
                // holding the old list keeps its old contents. An empty reply leaves the new list
                // empty and attaches no popup.
                User.USERS = new ArrayList<>();
                if (usrResponse.size() > 0) {
                    for (int i = 0; i < usrResponse.size(); i++) {
                        // Each suggestion holds the tag text, its pitch count and its id.
                        // Concatenating with "" turns the count and id into strings.
                        User.USERS.add(new User(usrResponse.get(i).getHashTagText(), "" + usrResponse.get(i).getTotalUsedPitchCount(), "" + usrResponse.get(i).getId()));
                    }
                    setupUserAutocomplete(et_SText);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<SearchHashtagResponse>> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Attaches a '#'-triggered suggestion popup to et_SText. The result is stored in
     * userAutocomplete, replacing the previous one each time a non-empty search reply arrives.
     */
    private void setupUserAutocomplete(TextInputEditText et_SText) {
        float elevation = 6f;
        Drawable backgroundDrawable = new ColorDrawable(activity.getResources().getColor(R.color.white_dual));
        UserPresenter userPresenter = new UserPresenter(activity);

        char userAutoPrefix = '#';
        CharPolicy policy = new CharPolicy(userAutoPrefix);

        AutocompleteCallback<User> callback = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item) {
                // A null range means no query is active at the cursor, so the click is reported as
                // not handled and the text is left alone.
                int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                int start = range[0];
                int end = range[1];
                String name = item.getFullname();
                editable.replace(start, end, name);
                // The bold span runs from start to start plus the name's length, covering exactly
                // the inserted name. Text typed after it is not bolded, because the span is
                // exclusive at both ends.
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {
            }
        };

        userAutocomplete = Autocomplete.on(et_SText).with(elevation).with(backgroundDrawable).with(userPresenter).with(policy).with(callback).build();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing.
        return map_list == null ? 0 : map_list.size();
    }

    /**
     * Returns the view's rectangle in screen coordinates. For example, a 100 by 40 view placed at
     * (20, 300) gives left 20, top 300, right 120 and bottom 340. A null view, or a
     * NullPointerException from getLocationOnScreen, gives null.
     */
    public static Rect locateView(View v) {
        int[] loc_int = new int[2];
        if (v == null) return null;
        try {
            v.getLocationOnScreen(loc_int);
        } catch (NullPointerException npe) {
            return null;
        }
        Rect location = new Rect();
        location.left = loc_int[0];
        location.top = loc_int[1];
        location.right = location.left + v.getWidth();
        location.bottom = location.top + v.getHeight();
        return location;
    }

    /**
     * Replaces the content of homeFrame and adds the change to the back stack, so the back key
     * returns to the previous screen. The cast requires the activity to be a FragmentActivity. It
     * returns false in every case.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction

                    .replace(R.id.homeFrame, fragment).addToBackStack("tag")
                    .commit();
        }
        return false;
    }


    /**
     * Builds a 500-pixel-wide popup listing objects. Any item dismisses it and opens the report
     * dialog for the post at postPosition, passing its author id, the type "pitch" and the post
     * id.
     */
    private PopupWindow popupWindow_certi(final ArrayList<String> objects, View anchorView, int postPosition) {
        int popupWidth = 500;
        PopupWindow popupWindow = new PopupWindow(activity);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, objects));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            CommandMethod.opendialogreport(activity, apiInterface, map_list.get(postPosition).getUserId(), "pitch", map_list.get(postPosition).getId());
        });
        // The popup is focusable and has a background, so it takes focus while shown and the back
        // key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white_dual)));
        popupWindow.setContentView(listView);
        return popupWindow;
    }

    /**
     * id is a code, not a run count: 0 sends "2", 1 sends "4" and anything else sends "6". A
     * progress dialog shows until either callback runs. On a successful status, iv_runs gets the
     * icon and label and tv_points is raised locally; for example, "10" with code 1 becomes "14".
     * tv_points must hold a plain integer for Integer.valueOf.
     */
    private void calladdrunapi(int id, String postId, TextView iv_runs, TextView tv_points) {
        // A new client and fresh credentials are read for each call instead of using the adapter's
        // fields.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String userid = PrefUtils.getPref(activity, "userid");
        HashMap map = new HashMap();
        map.put("pitchId", postId);
        if (id == 0) {
            map.put("givenRun", "2");
        } else if (id == 1) {
            map.put("givenRun", "4");
        } else {
            map.put("givenRun", "6");
        }
        Call<String> call = apiInterface.addrun("Bearer " + token, map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> res) {
                // The dialog is hidden before the status check, so an unsuccessful reply only
                // removes the dialog and changes no views.
                CommandMethod.hideProgressDialog(activity);
                String response = res.body();
                if (res.isSuccessful()) {
                    Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
                    if (id == 0) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.tworun));
                        iv_runs.setText("2");
                        String point = tv_points.getText().toString();
                        int addpoint = Integer.valueOf(point) + 2;
                        tv_points.setText(String.valueOf(addpoint));
                    } else if (id == 1) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.fourrun));
                        iv_runs.setText("4");
                        String point = tv_points.getText().toString();
                        int addpoint = Integer.valueOf(point) + 4;
                        tv_points.setText(String.valueOf(addpoint));
                    } else if (id == 2) {
                        iv_runs.setBackground(activity.getResources().getDrawable(R.drawable.sixrun));
                        iv_runs.setText("6");
                        String point = tv_points.getText().toString();
                        int addpoint = Integer.valueOf(point) + 6;
                        tv_points.setText(String.valueOf(addpoint));
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Builds a transparent, elevated popup whose rows come from BallListAdapter, which is given
     * the popup and both run views. The width is twice the anchor's, for example 120 for a
     * 60-pixel anchor. A row click toasts "Selected" plus its index and dismisses the popup.
     */
    private PopupWindow popupWindow_certi2(ArrayList<String> objects, View anchorView, String direction, TextView iv_runs, TextView tv_points) {
        PopupWindow popupWindow = new PopupWindow(activity);
        ListView listView = new ListView(activity);
        listView.setDivider(null);
        listView.setAdapter(new BallListAdapter(activity, objects, direction, anchorView, popupWindow, iv_runs, tv_points));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Toast.makeText(activity, "Selected" + position, Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        });
        popupWindow.setElevation(170f);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(anchorView.getWidth() * 2);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transperant)));
        popupWindow.setContentView(listView);
        return popupWindow;
    }


    /**
     * Posts the repost with pitchId and comment. On success the editor closes and MainActivity
     * loads a new PitchFragment, so activity must be a MainActivity. An unsuccessful status only
     * hides the progress dialog and leaves the editor open for another try, and failures toast
     * their message.
     */
    private void callsharepostapi(String text, String id, Dialog dialog) {

        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        String userId = PrefUtils.getPref(activity, "userid");
        HashMap map = new HashMap();
        map.put("pitchId", id);
        map.put("comment", text);

        Call<SharedPitchResponse> call = apiInterface.share("Bearer " + token, map);
        call.enqueue(new Callback<SharedPitchResponse>() {
            @Override
            public void onResponse(@NonNull Call<SharedPitchResponse> call, @NonNull Response<SharedPitchResponse> res) {
                CommandMethod.hideProgressDialog(activity);
                SharedPitchResponse response = res.body();
                if (res.isSuccessful()) {
                    Toast.makeText(activity, "Shared Successfully", Toast.LENGTH_SHORT).show();

                    dialog.dismiss();
                    PitchFragment pitchFragment = new PitchFragment();
                    ((MainActivity) activity).loadFragment(pitchFragment);
                }

            }

            @Override
            public void onFailure(@NonNull Call<SharedPitchResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Keeps navigation inside the WebView: every link loads in the same view, and returning true
     * stops the system from handling it.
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
     * Holds both layouts of item_posts: unsuffixed views for an original post and 0-suffixed ones
     * for a repost. All view lookups happen once here, and binds only change content, visibility
     * and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rel_img;
        public ImageView iv_comment, iv_play, iv_thumbimg,
                iv_postimg0, iv_thumbimg0, iv_play0, iv_share222, iv_menupost, iv_menushare, iv_arrowleft, iv_arrowright;
        RelativeLayout line_addrun, rel_trendingpost;
        TextView iv_runs, tv_username, tv_posttext, tv_points, tv_time, tv_time0, tv_comment,
                tv_usernamesharinguserid, tv_timemain, tv_username0, tv_usernames, iv_runs2, iv_runs4, iv_runs6;
        SocialTextView tv_posttext0, tv_posttextmain;
        CircleImageView userimage, userimage0, userimages;
        /**
         * The last Glide targets for the profile photo and the YouTube thumbnail. normalpost
         * assigns them so its next bind of this holder can clear them.
         */
        CustomTarget<Bitmap> userimageTarget, thumbimgTarget;
        RecyclerView iv_postimg;
        ImageView iv_share;
        ProgressBar Progress_datasetup, video_progress, video_progress0;

        PlayerView videoview, videoview0;
        YouTubePlayerView youtube_playerview, youtube_playerview0;
        RelativeLayout rel_share;
        LinearLayout linemain, line_polls;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_arrowleft = itemView.findViewById(R.id.iv_arrowleft);
            iv_arrowright = itemView.findViewById(R.id.iv_arrowright);
            rel_img = itemView.findViewById(R.id.rel_img);
            iv_postimg = itemView.findViewById(R.id.iv_postimg);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            iv_play = itemView.findViewById(R.id.iv_play);
            iv_thumbimg = itemView.findViewById(R.id.iv_thumbimg);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_username = itemView.findViewById(R.id.tv_username);
            tv_posttext = itemView.findViewById(R.id.tv_posttext);
            tv_points = itemView.findViewById(R.id.tv_points);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_share222 = itemView.findViewById(R.id.iv_share222);
            userimage = itemView.findViewById(R.id.userimage);
            iv_runs = itemView.findViewById(R.id.iv_runs);
            iv_share = itemView.findViewById(R.id.iv_share);
            rel_trendingpost = itemView.findViewById(R.id.rel_trendingpost);
            youtube_playerview = itemView.findViewById(R.id.youtube_playerview);
            rel_share = itemView.findViewById(R.id.rel_share);
            linemain = itemView.findViewById(R.id.linemain);

            line_polls = itemView.findViewById(R.id.line_polls);
            videoview = itemView.findViewById(R.id.videoview);

            // shared post views
            videoview0 = itemView.findViewById(R.id.videoview0);
            iv_postimg0 = itemView.findViewById(R.id.iv_postimg0);
            iv_thumbimg0 = itemView.findViewById(R.id.iv_thumbimg0);
            tv_username0 = itemView.findViewById(R.id.tv_username0);
            tv_usernames = itemView.findViewById(R.id.tv_usernames);
            tv_posttext0 = itemView.findViewById(R.id.tv_posttext0);
            tv_time0 = itemView.findViewById(R.id.tv_time0);
            userimage0 = itemView.findViewById(R.id.userimage0);

            iv_play0 = itemView.findViewById(R.id.iv_play0);
            tv_usernamesharinguserid = itemView.findViewById(R.id.tv_usernamesharinguserid);
            tv_posttextmain = itemView.findViewById(R.id.tv_posttextmain);
            tv_timemain = itemView.findViewById(R.id.tv_timemain);

            userimages = itemView.findViewById(R.id.userimages);

            iv_menupost = itemView.findViewById(R.id.iv_menupost);
            iv_menushare = itemView.findViewById(R.id.iv_menushare);

            line_addrun = itemView.findViewById(R.id.line_addrun);
            iv_runs2 = itemView.findViewById(R.id.iv_runs2);
            iv_runs4 = itemView.findViewById(R.id.iv_runs4);
            video_progress = itemView.findViewById(R.id.video_progress);
            video_progress0 = itemView.findViewById(R.id.video_progress0);
            iv_runs6 = itemView.findViewById(R.id.iv_runs6);
            youtube_playerview0 = itemView.findViewById(R.id.youtube_playerview0);
        }
    }
}
