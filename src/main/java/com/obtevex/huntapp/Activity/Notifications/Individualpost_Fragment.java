/*
 * Shows one post fetched by its id and lets the user react to it. The view is inflated, widgets
 * are bound, and `callpostapi` requests the post; its response goes to `binddata`, which wires the
 * comment, share, run and report controls. `binddata` then calls `normalpostdata`, which picks the
 * media view (inline video, image or YouTube thumbnail) and fills text, counts and avatar. Popups
 * for full-screen media, resharing with a comment, sharing a link to other apps, and reporting are
 * built on demand from the same response object. `VideoIDlist`, `player`, `yvplayer`, `backSpace`
 * and `previousLength` are state shared between these steps and their listeners.
 */
package com.obtevex.huntapp.Activity.Notifications;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.widget.AdapterView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.IndividualPostResponse;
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
import com.jsibbold.zoomage.ZoomageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Individualpost_Fragment extends Fragment {

    /**
     * Bundle keys used by `newInstance` and `onCreate`. The post id itself is read under the
     * separate key "postid" in `onCreateView`.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * View fields are bound once in `initializedwidget`, and the click listeners set later in
     * `binddata` and `normalpostdata` read them. Names ending in 0, s or main belong to layout
     * blocks for shared posts, which this screen hides.
     */
    CircleImageView userimage, userimages, userimage0;
    TextView tv_username, tv_posttext, tv_points, tv_time, tv_comment, tv_runs, tv_runs2, tv_runs4, tv_runs6, tv_username0, tv_usernames, tv_timemain, tv_time0, tv_usernamesharinguserid;
    SocialTextView tv_posttext0, tv_posttextmain;
    ImageView iv_comment, iv_share, iv_postimg, iv_thumbimg, iv_play, iv_back, iv_menupost, iv_menushare, iv_postimg0, iv_thumbimg0,iv_play0;
    YouTubePlayerView youtube_playerview;
    SimpleExoPlayer player;
    PlayerView videoview;
    RelativeLayout rel_share, line_addrun;
    YouTubePlayer yvplayer;
    ProgressBar video_progress, video_progress0;
    /**
     * Id of the post to show, taken from the "postid" argument and sent unchanged as the path
     * value of the post request.
     */
    String postid;
    private String mParam1;
    private String mParam2;
    /**
     * Set each time hashtag search results arrive, so it holds the most recently built
     * autocomplete for the reshare text field.
     */
    private Autocomplete userAutocomplete;
    ApiInterface apiInterface;
    /**
     * Prefixes that `Linkify` puts in front of each hashtag or mention match. Because `filter`
     * returns the whole match, the '#' or '@' stays in the link target.
     */
    String hashtagScheme = "content://com.hashtag.jojo/";
    String mentionScheme = "http://www.twitter.com/";
    LinearLayout linemain;
    /**
     * A hashtag is '#' followed by one or more characters from an Arabic letter range, ASCII
     * letters, digits, '_' or '-'. So "#goal_2" matches whole, and "#goal!" matches only "#goal".
     */
    Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
    /**
     * A mention is '@' followed by ASCII letters, digits, '_' or '-'; unlike hashtags, no Arabic
     * range is allowed.
     */
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    /**
     * Items for the overflow menu. The list is cleared and refilled before each popup, so repeated
     * taps never pile up duplicate entries.
     */
    ArrayList post = new ArrayList();
    /**
     * YouTube video ids, or "" for posts without one. `normalpostdata` appends exactly one entry
     * per call in every branch, so index 0 exists once the post is bound. `opensharepopup` may
     * append more "" entries later, which never move index 0.
     */
    ArrayList VideoIDlist = new ArrayList();
    /**
     * Shared with the reshare text watcher. `beforeTextChanged` records the old length, and
     * `afterTextChanged` compares against it so a hashtag search is skipped while characters are
     * being deleted.
     */
    boolean backSpace;
    int previousLength;
    /**
     * Returns the matched text unchanged, so a hashtag link target is the scheme followed by the
     * full "#tag" text.
     */
    final Linkify.TransformFilter filter = new Linkify.TransformFilter() {
        @Override
        public final String transformUrl(final Matcher match, String url) {
            return match.group();
        }
    };

    public Individualpost_Fragment() {
        // Required empty public constructor
    }

    /**
     * Factory for callers that pass the two generic params. This screen also needs a "postid"
     * argument, which `onCreateView` reads, so callers must add it to the bundle.
     */
    public static Individualpost_Fragment newInstance(String param1, String param2) {
        Individualpost_Fragment fragment = new Individualpost_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `getArguments()` is dereferenced without a null check here, so the fragment must be
        // created with an arguments bundle.
        View view = inflater.inflate(R.layout.fragment_individualpost, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        postid = getArguments().getString("postid");
        initializedwidget(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Binds every view before the post request starts, so the response callback can fill them.
     */
    private void initializedwidget(View view) {
        iv_comment = view.findViewById(R.id.iv_comment);
        iv_postimg = view.findViewById(R.id.iv_postimg);
        iv_comment = view.findViewById(R.id.iv_comment);
        iv_play = view.findViewById(R.id.iv_play);
        iv_thumbimg = view.findViewById(R.id.iv_thumbimg);
        tv_comment = view.findViewById(R.id.tv_comment);
        tv_username = view.findViewById(R.id.tv_username);
        tv_posttext = view.findViewById(R.id.tv_posttext);
        tv_points = view.findViewById(R.id.tv_points);
        tv_time = view.findViewById(R.id.tv_time);
        userimage = view.findViewById(R.id.userimage);
        tv_runs = view.findViewById(R.id.iv_runs);
        iv_share = view.findViewById(R.id.iv_share);
        iv_back = view.findViewById(R.id.iv_back);
        youtube_playerview = view.findViewById(R.id.youtube_playerview);
        rel_share = view.findViewById(R.id.rel_share);
        video_progress = view.findViewById(R.id.video_progress);
        video_progress0 = view.findViewById(R.id.video_progress0);
        linemain = view.findViewById(R.id.linemain);
        iv_postimg0 = view.findViewById(R.id.iv_postimg0);
        iv_thumbimg0 = view.findViewById(R.id.iv_thumbimg0);
        tv_username0 = view.findViewById(R.id.tv_username0);
        tv_usernames = view.findViewById(R.id.tv_usernames);
        tv_posttext0 = view.findViewById(R.id.tv_posttext0);
        tv_time0 = view.findViewById(R.id.tv_time0);
        userimage0 = view.findViewById(R.id.userimage0);
        iv_play0 = view.findViewById(R.id.iv_play0);
        tv_usernamesharinguserid = view.findViewById(R.id.tv_usernamesharinguserid);
        tv_posttextmain = view.findViewById(R.id.tv_posttextmain);
        tv_timemain = view.findViewById(R.id.tv_timemain);
        userimages = view.findViewById(R.id.userimages);
        iv_menupost = view.findViewById(R.id.iv_menupost);
        iv_menushare = view.findViewById(R.id.iv_menushare);
        line_addrun = view.findViewById(R.id.line_addrun);
        tv_runs2 = view.findViewById(R.id.iv_runs2);
        tv_runs4 = view.findViewById(R.id.iv_runs4);
        tv_runs6 = view.findViewById(R.id.iv_runs6);
        videoview = view.findViewById(R.id.videoview);
        // The request is asynchronous, so the widgets bound above are ready before any response
        // can arrive on the main thread.
        callpostapi();

        Linkify.TransformFilter linkifyFilter = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher matcher, String url) {
                return matcher.group();
            }
        };
        // Back just delegates to the host activity, which pops or finishes as it sees fit.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * Shows a blocking progress dialog, sends the stored token as a Bearer header, and binds the
     * post on success.
     */
    private void callpostapi() {
        CommandMethod.showProgressDialog(getActivity());
        String usertoken = PrefUtils.getPref(getActivity(), "token");
        Call<IndividualPostResponse> call = apiInterface.post("Bearer " + usertoken, postid);
        call.enqueue(new Callback<IndividualPostResponse>() {
            @Override
            public void onResponse(Call<IndividualPostResponse> call, Response<IndividualPostResponse> response) {
                // The callback can arrive after the fragment has left its activity. Returning
                // early avoids touching a null activity and its progress dialog.
                if (getActivity() == null) return;
                CommandMethod.hideProgressDialog(getActivity());
                // A null body means there is nothing to show (for example an error status), so the
                // screen closes itself with a back press instead of binding.
                IndividualPostResponse dataPost = response.body();
                if (dataPost != null) {
                    binddata(dataPost, getActivity());

                } else {
                    getActivity().onBackPressed();
                }
            }

            // On network failure only the progress dialog is hidden, so the screen stays with its
            // unfilled layout.
            @Override
            public void onFailure(Call<IndividualPostResponse> call, Throwable t) {
                if (getActivity() == null) return;
                CommandMethod.hideProgressDialog(getActivity());
            }
        });
    }

    /**
     * Wires listeners that close over this response and the current user id, then hands off to
     * `normalpostdata` for content and media.
     */
    private void binddata(IndividualPostResponse dataPost, Activity activity) {

        String userid = PrefUtils.getPref(activity, "userid");
        // A missing run count is treated as 0. This value also decides below whether the run
        // picker may open, because only 0 lets the picker toggle.
        Integer runs = dataPost.getPostRunCount() != null ? dataPost.getPostRunCount() : 0;
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", dataPost.getId().toString()).putExtra("from", "normal"));
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, Comment_Activity.class).putExtra("postid", dataPost.getId().toString()).putExtra("from", "normal"));
            }
        });
        // Reads `VideoIDlist` index 0 at click time. By then `normalpostdata`, called at the end
        // of this method, has added that entry.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opensharepopup(VideoIDlist.get(0).toString(), dataPost);
            }
        });
        // Shows the badge for a run value of 2, 4 or 6. Any other value, including 0, leaves the
        // badge text empty, which the click handler below relies on.
        if (runs == 2) {
            tv_runs.setBackground(activity.getResources().getDrawable(R.drawable.tworun));
            tv_runs.setText("2");
        } else if (runs == 4) {
            tv_runs.setBackground(activity.getResources().getDrawable(R.drawable.fourrun));
            tv_runs.setText("4");
        } else if (runs == 6) {
            tv_runs.setBackground(activity.getResources().getDrawable(R.drawable.sixrun));
            tv_runs.setText("6");
        }
        // Toggles the 2/4/6 picker only when the post had no runs and the badge is still empty.
        // Once `calladdrunapi` succeeds it writes "2", "4" or "6" into the badge, so the picker
        // cannot reopen.
        tv_runs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runs == 0) {
                    if (tv_runs.getText().toString().equalsIgnoreCase("")) {
                        if (line_addrun.getVisibility() == View.VISIBLE) {
                            line_addrun.setVisibility(View.GONE);
                        } else {
                            line_addrun.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
        // Picker buttons pass an index, not the run value: 0 means 2 runs, 1 means 4 and 2 means
        // 6, as mapped in `calladdrunapi`. The picker hides right away, before the request
        // returns.
        tv_runs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(2, dataPost.getId(), tv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });
        tv_runs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(1, dataPost.getId(), tv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });
        tv_runs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(0, dataPost.getId(), tv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);

            }
        });
        // The menu holds a single "Report" entry. `popupWindow_certi` then opens the report dialog
        // whichever item is tapped.
        iv_menupost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post.clear();
                post.add("Report");
                PopupWindow popupWindow = popupWindow_certi(post, v, dataPost);
                popupWindow.showAsDropDown(v, 0, 0);
            }
        });
        // Called last so the `VideoIDlist` entry read by the share listener is already in place
        // before any click can run.
        normalpostdata(userid, runs, dataPost);
    }


    /**
     * Builds the reshare dialog showing the post being shared, a text field with hashtag
     * suggestions, and a submit button. `VideoThumbId` is used only to build the YouTube thumbnail
     * URL.
     */
    private void opensharepopup(String VideoThumbId, IndividualPostResponse dataPost) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps are ignored, so the dialog closes only through the close icon or a
        // successful share.
        dialog.setCancelable(false);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_sharepitch, null);

        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        ImageView iv_polls = dialog.findViewById(R.id.iv_polls);
        ImageView iv_postimg = dialog.findViewById(R.id.iv_postimg);
        ImageView iv_play = dialog.findViewById(R.id.iv_play);
        ImageView iv_thumbimg = dialog.findViewById(R.id.iv_thumbimg);
        TextView tv_username = dialog.findViewById(R.id.tv_username);
        TextView tv_posttext = dialog.findViewById(R.id.tv_posttext);
        TextView tv_time = dialog.findViewById(R.id.tv_time);
        CircleImageView userimage = dialog.findViewById(R.id.userimage);
        CircleImageView mainuser = dialog.findViewById(R.id.mainuser);
        TextView tv_mainusername = dialog.findViewById(R.id.tv_mainusername);
        TextInputEditText et_SText = dialog.findViewById(R.id.et_SText);
        Pattern hashtagPattern = Pattern.compile("#([ء-يA-Za-z0-9_-]+)");
        Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        // Each growing edit that contains '#' starts a hashtag search. Links are then re-applied
        // to the whole text on every change, including deletions.
        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stores the length before the edit so `afterTextChanged` can tell a deletion from
                // an insertion.
                previousLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // True when the text got shorter. For example, going from 7 to 6 characters marks
                // a backspace and skips the search.
                backSpace = previousLength > s.length();
                if (!backSpace) {
                    if (s.toString().contains("#")) {
                        final String inputString = s.toString();
                        // Takes everything from the last '#' onward. For "hi #foo bar" this gives
                        // "#foo bar", and the replace below strips every '#' before the search.
                        final String targetString = inputString.substring(inputString.lastIndexOf("#"));
                        Log.e("afterTextChanged: ", targetString.toString());
                        searchtagapi(targetString.replace("#", ""), et_SText);
                    }
                }
                // Each pass turns hashtag and mention matches into links using the class-wide
                // schemes and `filter`. The local patterns above compile to the same rules as the
                // fields.
                Linkify.addLinks(s, hashtagPattern, hashtagScheme, null, filter);
                Linkify.addLinks(s, mentionPattern, mentionScheme, null, filter);
                et_SText.setLinkTextColor(getActivity().getResources().getColor(R.color.bluedark));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Submits the typed comment with the post id. The dialog is passed along so
        // `callsharepostapi` can dismiss it on success.
        LinearLayout line_submit = dialog.findViewById(R.id.line_submit);
        line_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callsharepostapi(et_SText.getText().toString(), dataPost.getId(), dialog);

            }
        });
        tv_mainusername.setText(PrefUtils.getPref(getActivity(), "name"));
        // The sharer's avatar comes from the stored "profile" preference and is skipped when that
        // value is empty.
        if (!PrefUtils.getPref(getActivity(), "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(getActivity())
                        .load(PrefUtils.getPref(getActivity(), "profile"))
                        .placeholder(R.drawable.placeholder)
                        .into(mainuser);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }
        tv_username.setText(dataPost.getUserName());
        // The original poster's photo, or the generic user drawable when the post has none.
        if (dataPost.getUserProfilePhoto() != null) {
            try {
                Glide.with(getActivity())
                        .load(dataPost.getUserProfilePhoto())
                        .placeholder(R.drawable.placeholder)
                        .into(userimage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }

        } else {
            try {
                Glide.with(getActivity())
                        .load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .into(userimage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }

        // A message with "youtube" in it shows the thumbnail and play icon. Other messages add a
        // "" entry to `VideoIDlist`, and plain text is rendered as HTML.
        if (dataPost.getPostMessage() != null) {
            if (dataPost.getPostMessage().contains("http")) {
                if (dataPost.getPostMessage().contains("youtube")) {
                    try {
                        Glide.with(getActivity())
                                .load("https://img.youtube.com/vi/" + VideoThumbId + "/hqdefault.jpg")
                                .placeholder(R.drawable.placeholder)
                                .into(iv_thumbimg);
                    } catch (Exception e) {
                        Log.e("glideerror: ", e.getLocalizedMessage());
                    }
                    iv_thumbimg.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    iv_postimg.setVisibility(View.GONE);
                } else {
                    VideoIDlist.add("");
                }
            } else {
                VideoIDlist.add("");
                tv_posttext.setText(Html.fromHtml(dataPost.getPostMessage()));
            }
        }
        // Tapping the thumbnail only hides it and the play icon; this dialog has no player of its
        // own.
        iv_thumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_play.setVisibility(View.GONE);
                iv_thumbimg.setVisibility(View.GONE);
            }
        });
        tv_time.setText(CommandMethod.DateFOrmate(dataPost.getCreatedDate()));
        // When the post has image URLs, the first one is shown and overrides the thumbnail and
        // play icon set above.
        if (dataPost.getPostImageURLs() != null) {

            iv_postimg.setVisibility(View.VISIBLE);
            iv_thumbimg.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            try {
                Glide.with(getActivity())
                        .load(dataPost.getPostImageURLs().get(0))
                        .placeholder(R.drawable.placeholder)
                        .into(iv_postimg);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            iv_postimg.setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the reshare with the post id as "pitchId" and the typed text as "comment".
     */
    private void callsharepostapi(String comment, String assignid, Dialog dialog) {
        CommandMethod.showProgressDialog(getActivity());
        String usertoken = PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        HashMap<String, String> params = new HashMap<>();
        params.put("pitchId", assignid);
        params.put("comment", comment);
        Call<SharedPitchResponse> call = apiInterface.share("Bearer " + usertoken, params);
        call.enqueue(new Callback<SharedPitchResponse>() {
            @Override
            public void onResponse(Call<SharedPitchResponse> call, Response<SharedPitchResponse> response) {
                CommandMethod.hideProgressDialog(getActivity());
                SharedPitchResponse data = response.body();

                // On a success status the dialog closes and the host `MainActivity` switches to a
                // new `PitchFragment`. Any other status only hides the progress dialog, leaving
                // the reshare dialog open.
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), "shared successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    PitchFragment pitchFragment = new PitchFragment();
                    MainActivity activity = (MainActivity) getActivity();
                    activity.loadFragment(pitchFragment);

                }
            }

            // Shows the failure message, hides the progress dialog and cancels the call.
            @Override
            public void onFailure(Call<SharedPitchResponse> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                call.cancel();
            }
        });


    }

    /**
     * Asks the server for at most five hashtags on page 1 matching `s`, then feeds them to the
     * autocomplete popup. Failures are ignored.
     */
    private void searchtagapi(String s, TextInputEditText et_SText) {
        String usertoken = PrefUtils.getPref(getActivity(), "token");
        HashMap params = new HashMap<>();
        params.put("pageNumber", 1);
        params.put("pagePerSize", 5);
        params.put("searchText", s);
        Call<List<SearchHashtagResponse>> call = apiInterface.searchhashtag("Bearer " + usertoken, params);
        call.enqueue(new Callback<List<SearchHashtagResponse>>() {
            @Override
            public void onResponse(Call<List<SearchHashtagResponse>> call, Response<List<SearchHashtagResponse>> response) {
                List<SearchHashtagResponse> data = response.body();
                if (data == null) return;
                Log.e("onResponse: ", "" + data.size());
                // `User.USERS` is replaced, not appended to, so the popup lists only the latest
                // results.
                User.USERS = new ArrayList<>();
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        // Each result becomes a `User` built from the hashtag text, its usage
                        // count as a string, and its id as a string.
                        User.USERS.add(new User(
                                data.get(i).getHashTagText(), data.get(i).getTotalUsedPitchCount() + "", data.get(i).getId() + ""));
                    }
                    // The autocomplete is rebuilt only when results exist. An empty list leaves
                    // the previous autocomplete, if any, attached to the field.
                    setupUserAutocomplete(et_SText);
                }
            }

            @Override
            public void onFailure(Call<List<SearchHashtagResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * sets up autocomplete feature for the '#' character
     */
    private void setupUserAutocomplete(TextInputEditText hashtagtext) {
        // Popup styling: 6 units of elevation on a white background.
        final float elevation = 6f;
        final Drawable backgroundDrawable = new ColorDrawable(Color.WHITE);
        final AutocompleteCallback<User> callback = new AutocompleteCallback<User>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, User item) {
                // `CharPolicy` gives the [start, end) range of the current '#' query. A null range
                // means there is no active query, so the click is reported as not handled.
                final int[] range = CharPolicy.getQueryRange(editable);
                if (range == null) return false;
                final int start = range[0];
                final int end = range[1];
                final String replacement = item.getFullname();
                // Swaps the typed query for the chosen item's full name. For example, a range of
                // [4, 8) replaced with "football" puts the new text at 4 to 12.
                editable.replace(start, end, replacement);
                // Bolds exactly the inserted text. With EXCLUSIVE_EXCLUSIVE, characters typed
                // right after it do not inherit the bold.
                editable.setSpan(new StyleSpan(Typeface.BOLD), start, start + replacement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {
            }
        };
        final UserPresenter presenter = new UserPresenter(getActivity());
        // '#' is the trigger character that opens a query for the popup.
        final CharPolicy tokenizer = new CharPolicy('#');

        // Attaches the popup to `hashtagtext`. The presenter shows `User.USERS`, the tokenizer
        // finds the query, and the callback handles the inserted text.
        userAutocomplete = Autocomplete.<User>on(hashtagtext)
                                       .with(elevation)
                                       .with(backgroundDrawable)
                                       .with(presenter)
                                       .with(tokenizer)
                                       .with(callback)
                                       .build();

    }

    /**
     * Fills the main post block and chooses its media. A ".mp4" or ".avi" first URL gets the
     * inline player, other URLs get an image, and a YouTube link in the message gets the thumbnail
     * and player. Every path adds one `VideoIDlist` entry.
     */
    private void normalpostdata(String loginuserid, final Integer runs, IndividualPostResponse dataPost) {
        // For the viewer's own post, the report menu is set INVISIBLE, which keeps its layout
        // space; for other users' posts it is shown. The run badge is visible in both cases.
        if (loginuserid.equalsIgnoreCase(dataPost.getUserId())) {
            tv_runs.setVisibility(View.VISIBLE);
            iv_menupost.setVisibility(View.INVISIBLE);
        } else {
            tv_runs.setVisibility(View.VISIBLE);
            iv_menupost.setVisibility(View.VISIBLE);
        }
        // The shared-post block is hidden and the normal block shown, so this method renders the
        // post as a normal post.
        rel_share.setVisibility(View.GONE);
        linemain.setVisibility(View.VISIBLE);
        tv_username.setText(dataPost.getUserName());
        // Opens the author's profile inside `MainActivity`. The "follow" preference is set to
        // "true" before the switch, and the profile screen reads it from storage.
        tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userid", dataPost.getUserId());
                PrefUtils.setPref(getActivity(), "follow", "true");
                Fragment fragment = new ProfileFragment();
                fragment.setArguments(bundle);
                MainActivity activity = (MainActivity) getActivity();
                activity.loadFragment(fragment);
            }
        });
        // Replaces the thumbnail listener set in `opensharepopup`'s scope. Here, tapping it
        // reveals the YouTube view and starts playback, but only once `onReady` has stored
        // `yvplayer`.
        iv_thumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtube_playerview.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.GONE);
                iv_thumbimg.setVisibility(View.GONE);
                if (yvplayer != null) {
                    yvplayer.play();
                }
            }
        });
        tv_time.setText(CommandMethod.DateFOrmate(dataPost.getCreatedDate()));

        // Counts are written only when present, so a missing value leaves the layout's default
        // text.
        if (dataPost.getPostCommentCount() != null) {
            tv_comment.setText(String.valueOf(dataPost.getPostCommentCount().toString()));
        }
        if (dataPost.getPostRunCount() != null) {
            tv_points.setText(dataPost.getPostRunCount().toString());
        }

        // Checks the list for null, empty, and a null first entry, so `get(0)` below is only
        // reached with a real URL.
        if (dataPost.getPostImageURLs() != null) {
            if (dataPost.getPostImageURLs().size() > 0) {
                if (dataPost.getPostImageURLs().get(0) != null) {
                    // A substring test on the URL, so any address containing ".mp4" or ".avi"
                    // anywhere is treated as video.
                    if (dataPost.getPostImageURLs().get(0).contains(".mp4") || dataPost.getPostImageURLs().get(0).contains(".avi")) {
                        iv_postimg.setVisibility(View.GONE);
                        videoview.setVisibility(View.VISIBLE);
                        iv_thumbimg.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                        youtube_playerview.setVisibility(View.GONE);
                        // "small" makes `initialied` show the in-place fullscreen button, and
                        // passing no dialog makes the new player the field that `onDestroyView`
                        // releases.
                        initialied(dataPost.getPostImageURLs().get(0), videoview, video_progress, "small", null, 0);
                    } else {
                        videoview.setVisibility(View.GONE);
                        iv_postimg.setVisibility(View.VISIBLE);
                        iv_thumbimg.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                        youtube_playerview.setVisibility(View.GONE);
                        try {
                            // Loads through `updateAdapter`, which decodes to a bitmap with full
                            // disk caching.
                            updateAdapter(iv_postimg, dataPost.getPostImageURLs().get(0), getActivity());
                        } catch (Exception e) {
                            Log.e("glideerror: ", e.getLocalizedMessage());
                        }
                    }
                } else {
                    iv_postimg.setVisibility(View.GONE);
                }
            } else {
                iv_postimg.setVisibility(View.GONE);
            }
        } else {
            iv_postimg.setVisibility(View.GONE);
        }
        // Loads the author's photo, falling back to the generic user drawable when it is null.
        if (dataPost.getUserProfilePhoto() != null) {
            try {
                updateAdapter(userimage, dataPost.getUserProfilePhoto(), getActivity());

            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else if (dataPost.getUserProfilePhoto() != null) {
            try {
                updateAdapter(userimage, dataPost.getUserProfilePhoto(), getActivity());

            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            try {
                Glide.with(getActivity())
                        .load(R.drawable.placeholderuser)
                        .placeholder(R.drawable.placeholder)
                        .into(userimage);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }

        // Opens the full-screen image popup in image mode, since `videourl` is "". The popup gets
        // the first URL, index 0 into `VideoIDlist`, the run count and the post.
        iv_postimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openpostpopup(dataPost.getPostImageURLs().get(0), 0, runs, "", dataPost);
            }
        });
        // Runs after the image-URL branch, so a message holding a YouTube or image link overrides
        // the media views set above.
        if (dataPost.getPostMessage() != null) {
            if (dataPost.getPostMessage().contains("http")) {
                if (dataPost.getPostMessage().contains("youtube")) {
                    // Captures the characters after "watch?v=", "/videos/" or "embed/" up to the
                    // next '#', '&' or '?'. For example, text containing "watch?v=abc123&t=5"
                    // yields "abc123".
                    Pattern compiledPattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");

                    Matcher matcher = compiledPattern.matcher(dataPost.getPostMessage());

                    // The first match becomes the video id at `VideoIDlist` index 0 and gives the
                    // thumbnail URL.
                    if (matcher.find()) {
                        String VideoId = matcher.group();
                        VideoIDlist.add(VideoId);
                        updateAdapter(iv_thumbimg, "https://img.youtube.com/vi/" + VideoId + "/hqdefault.jpg", getActivity());
                        iv_thumbimg.setVisibility(View.VISIBLE);
                    } else {
                        // With no pattern match, everything after the last '/' is taken as the id.
                        // For example, a short link ending in "/abc123" yields "abc123".
                        String VideoId = dataPost.getPostMessage().substring(dataPost.getPostMessage().lastIndexOf("/") + 1);
                        VideoIDlist.add(VideoId);
                        Glide.with(getActivity())
                                .load("https://img.youtube.com/vi/" + VideoId + "/hqdefault.jpg")
                                .placeholder(R.drawable.placeholder)
                                .into(iv_thumbimg);
                        iv_thumbimg.setVisibility(View.VISIBLE);
                    }
                    iv_play.setVisibility(View.VISIBLE);
                    iv_postimg.setVisibility(View.GONE);
                    // Playback stops when the view is not visible. The player cues index 0 once
                    // ready and pauses, so the thumbnail tap can start it immediately.
                    youtube_playerview.enableBackgroundPlayback(false);
                    youtube_playerview.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                            // Keeps the player so the thumbnail listener can call `play()`. Until
                            // this runs, that listener only swaps the views.
                            yvplayer = youTubePlayer;
                            try {
                                // Loads the id stored at index 0 from position 0, then pauses
                                // right away so nothing plays before the user taps.
                                yvplayer.loadVideo(VideoIDlist.get(0).toString(), 0);
                                yvplayer.pause();
                                super.onReady(youTubePlayer);
                            } catch (Exception e) {
                                Log.e("youtubrcrash: ", e.getLocalizedMessage());
                            }
                        }
                    });
                } else {
                    // Non-YouTube links still add a "" entry so index 0 always exists for the
                    // share and popup handlers.
                    VideoIDlist.add("");
                    youtube_playerview.setVisibility(View.GONE);
                    // A message naming a jpg, jpeg or png is loaded as the post image itself.
                    if (dataPost.getPostMessage().contains("jpg") || dataPost.getPostMessage().contains("jpeg") || dataPost.getPostMessage().contains("png")) {
                        iv_postimg.setVisibility(View.VISIBLE);
                        iv_thumbimg.setVisibility(View.GONE);
                        iv_play.setVisibility(View.GONE);
                        try {
                            updateAdapter(iv_postimg, dataPost.getPostMessage(), getActivity());
                        } catch (Exception e) {
                            Log.e("glideerror: ", e.getLocalizedMessage());
                        }
                    } else if (dataPost.getPostMessage().contains(".mp4")) {
                        videoview.setVisibility(View.VISIBLE);
                        iv_postimg.setVisibility(View.GONE);
                    }
                }
            } else {
                // Plain text: the empty entry keeps index 0 valid, then the message is parsed as
                // HTML and hashtags and mentions become tappable links.
                VideoIDlist.add("");
                if (dataPost.getPostMessage().contains("\n")) {
                }
                tv_posttext.setText(Html.fromHtml(dataPost.getPostMessage()));
                // Populate the textview
                Linkify.addLinks(tv_posttext, hashtagPattern, hashtagScheme, null, filter);
                // Mentions are linked in a second pass over the same text, after hashtags. The
                // link color applies to both kinds.
                Linkify.addLinks(tv_posttext, mentionPattern, mentionScheme, null, filter);
                tv_posttext.setLinkTextColor(getResources().getColor(R.color.bluedark_yellow));

            }
        } else {
            VideoIDlist.add("");
        }
    }

    /**
     * Loads `videoThumb` as a bitmap into `imageView` through a custom target, caching both source
     * and decoded data on disk. The bitmap is set only when the load succeeds.
     */
    private void updateAdapter(ImageView imageView, String videoThumb, Activity
            activity) {
        Glide.with(activity)
                .asBitmap()
                .load(videoThumb)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Builds a new ExoPlayer for url and binds it to videoview. A player built without a dialog
     * is kept in the player field and released with the view. One built for a dialog is released
     * when that dialog is dismissed.
     */
    private void initialied(String url, PlayerView videoview, ProgressBar
            video_progress, String type, Dialog dialog, int position) {
        // The fullscreen buttons and time row are looked up inside the player view's own
        // controller layout, so that layout must define these ids.
        FrameLayout btnFullscreen = videoview.findViewById(R.id.exo_fullscreen_button);
        FrameLayout btnFullscreen2 = videoview.findViewById(R.id.exo_fullscreen_button2);
        LinearLayout line_time = videoview.findViewById(R.id.line_time);

        // "small" is the in-place player, whose button opens the full-screen popup. Any other type
        // is the popup player, which shows the time row and uses its button to close the dialog.
        if (type.equalsIgnoreCase("small")) {
            btnFullscreen2.setVisibility(View.GONE);
            btnFullscreen.setVisibility(View.VISIBLE);
            line_time.setVisibility(View.GONE);
            btnFullscreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is opened with videourl set and dataPost null, so it shows video
                    // mode with no counts.
                    openpostpopup("", position, 0, url, null);
                }
            });
        } else {
            // The second button dismisses the dialog, and that dismissal also releases this player
            // through the listener set below.
            line_time.setVisibility(View.VISIBLE);
            btnFullscreen2.setVisibility(View.VISIBLE);
            btnFullscreen.setVisibility(View.GONE);
            btnFullscreen2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Builds a track selector with adaptive selection for the new player. Each call creates a
        // separate player instance.
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new
                AdaptiveTrackSelection.Factory();

        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        final SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        // Ownership is split: the inline player is stored in `player` for `onDestroyView` to
        // release, while a dialog player is captured only by the dismiss listener.
        if (dialog == null) {
            this.player = player;
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    player.release();
                }
            });
        }
        // Binds the player to the view and lets the screen sleep during playback.
        videoview.setPlayer(player);
        videoview.setKeepScreenOn(false);

        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "ExoPlayer"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // A progressive media source for the URL, using the default extractors and a data source
        // whose user agent is built from the app and "ExoPlayer".
        MediaSource videoSource = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);
        // Prepares the player without starting it; playback waits until the user presses play.
        player.prepare(videoSource);
        player.setPlayWhenReady(false);
        // Controls stay hidden until the user touches the view.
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

            // The spinner shows only while buffering and hides for idle, ready and ended, with
            // visibility changed only when it differs.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        if (video_progress.getVisibility() == View.GONE)
                            video_progress.setVisibility(View.VISIBLE);
                        break;
                    default:
                        if (video_progress.getVisibility() == View.VISIBLE)
                            video_progress.setVisibility(View.GONE);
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
     * Full-screen viewer. An empty `videourl` means image mode loading `image`; anything else
     * plays that URL. `i` picks the `VideoIDlist` entry for the share button, and `runs` sets the
     * run badge.
     */
    private void openpostpopup(String image, int i, final Integer
            runs, final String videourl, IndividualPostResponse dataPost) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the reshare dialog, back and outside taps close this one, which also releases a
        // video player through its dismiss listener.
        dialog.setCancelable(true);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_postpopup, null);

        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Sized to fill the screen after `show()`, over a transparent window background.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
        TextView tv_runs6 = dialog.findViewById(R.id.iv_runs6);
        TextView tv_runs4 = dialog.findViewById(R.id.iv_runs4);
        TextView tv_runs2 = dialog.findViewById(R.id.iv_runs2);
        TextView tv_repost = dialog.findViewById(R.id.tv_repost);

        RelativeLayout rel_videovi = dialog.findViewById(R.id.rel_videovi);
        PlayerView videoviewvv = dialog.findViewById(R.id.videoviewvv);
        ProgressBar video_progress = dialog.findViewById(R.id.video_progress);

        // Image mode loads into a zoomable view. Video mode hands the popup's player view and this
        // dialog to `initialied` with type "full".
        if (videourl.equalsIgnoreCase("")) {
            iv_img.setVisibility(View.VISIBLE);
            rel_videovi.setVisibility(View.GONE);
            try {
                Glide.with(getActivity())
                        .load(image)
                        .placeholder(R.drawable.placeholder)
                        .into(iv_img);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        } else {
            rel_videovi.setVisibility(View.VISIBLE);
            videoviewvv.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);
            initialied(videourl, videoviewvv, video_progress, "full", dialog, 0);
        }
        // the fullscreen video button opens this popup without post data
        if (dataPost != null && dataPost.getPostRunCount() != null) {
            // Counts are filled only when post data was given, so video mode from the fullscreen
            // button leaves the layout defaults.
            tv_points.setText(dataPost.getPostRunCount().toString());
        }

        if (dataPost != null && dataPost.getPostCommentCount() != null) {
            tv_comment.setText(String.valueOf(dataPost.getPostCommentCount().toString()));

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
                // The external share link is built from the post id, so it needs dataPost. It is
                // null when the popup comes from the fullscreen video button.
                if (dataPost == null) return;
                openshareoutsidepopup(dataPost.getId());
            }
        });
        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataPost == null) return;
                startActivity(new Intent(getActivity(), Comment_Activity.class).putExtra("postid", dataPost.getId().toString()).putExtra("from", "normal"));
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataPost == null) return;
                startActivity(new Intent(getActivity(), Comment_Activity.class).putExtra("postid", dataPost.getId().toString()).putExtra("from", "normal"));
            }
        });
        // Reshares using the `VideoIDlist` entry at `i`. Callers in this class pass 0.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataPost == null) return;
                opensharepopup(VideoIDlist.get(i).toString(), dataPost);
            }
        });
        // Same badge rule as the main screen, but with the popup's icon set. A 0 from the
        // fullscreen button leaves the badge empty.
        if (runs == 2) {
            iv_runs.setBackground(getResources().getDrawable(R.drawable.two_run_icon));
            iv_runs.setText("2");
        } else if (runs == 4) {
            iv_runs.setBackground(getResources().getDrawable(R.drawable.four_run_icon));
            iv_runs.setText("4");
        } else if (runs == 6) {
            iv_runs.setBackground(getResources().getDrawable(R.drawable.six_run_icon));
            iv_runs.setText("6");
        }
        // The viewer's own post ignores taps. For others, the picker toggles only while no run was
        // given, and the ball icon switches between outline when closed and tinted when open.
        iv_runs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = PrefUtils.getPref(getActivity(), "userid");
                if (userid.equalsIgnoreCase(dataPost.getUserId())) {
                } else {
                    if (runs == 0) {
                        if (iv_runs.getText().toString().equalsIgnoreCase("")) {
                            if (line_addrun.getVisibility() == View.VISIBLE) {
                                line_addrun.setVisibility(View.GONE);
                                iv_runs.setBackground(getResources().getDrawable(R.drawable.ballicon_outline));

                            } else {
                                line_addrun.setVisibility(View.VISIBLE);
                                iv_runs.setBackground(getResources().getDrawable(R.drawable.ball_icon_tint));

                            }
                        }
                    }
                }

            }
        });
        // Same index mapping as the main picker (0 is 2 runs, 1 is 4, 2 is 6). On success the
        // popup's own badge and points view are updated, not the main screen's.
        tv_runs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(2, dataPost.getId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });
        tv_runs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(1, dataPost.getId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });
        tv_runs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(0, dataPost.getId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Builds the external share dialog. The link is the preview address plus the post id; it is
     * shown in `et_Surl` and sent by each share target, which reads the field's current text.
     */
    private void openshareoutsidepopup(String id) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shareoutside, null);
        TextInputEditText et_Surl = dialogView.findViewById(R.id.et_Surl);
        RelativeLayout rel_fb = dialogView.findViewById(R.id.rel_fb);
        RelativeLayout rel_insta = dialogView.findViewById(R.id.rel_insta);
        RelativeLayout rel_twitter = dialogView.findViewById(R.id.rel_twitter);
        RelativeLayout rel_whatsapp = dialogView.findViewById(R.id.rel_whatsapp);
        LinearLayout line_copyurl = dialogView.findViewById(R.id.line_copyurl);

        // Finds activities that accept plain-text `ACTION_SEND` and launches the first whose class
        // name contains "facebook". If none matches, the tap does nothing.
        rel_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                targetedShareIntent.setType("text/plain");
                targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, et_Surl.getText().toString());
                PackageManager pm = v.getContext().getPackageManager();
                List<ResolveInfo> activityList = pm.queryIntentActivities(targetedShareIntent, 0);

                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.name).contains("facebook")) {
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        // Launches that one component directly in a new task, skipping the system
                        // chooser.
                        targetedShareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        targetedShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        targetedShareIntent.setComponent(name);
                        v.getContext().startActivity(targetedShareIntent);
                        break;
                    }
                }
            }
        });
        // Sends the text with `setPackage` set to this app's own package name. Any exception shows
        // a not-installed toast.
        rel_insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage(getActivity().getPackageName());
                    getActivity().startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "APP is not installed", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Tries the Twitter app's post activity directly. If starting it throws, the text is
        // appended to the web tweet-intent address and opened in a browser instead.
        rel_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    /*Finding the app installed */
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    intent.setType("text/*");
                    intent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                    getActivity().startActivity(intent);
                } catch (final Exception e) {
                    /*If twitter app is not found, using the url to open*/
                    final Uri webPage = Uri.parse("https://twitter.com/intent/tweet?text=" + et_Surl.getText().toString());
                    final Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, webPage);
                    getActivity().startActivity(openBrowserIntent);
                }
            }
        });
        // Restricts the send to the WhatsApp package and shows a toast when no such activity
        // exists.
        rel_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, et_Surl.getText().toString());
                try {
                    getActivity().startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The link is written before the dialog shows, and the copy action below rebuilds the same
        // string from `id`.
        et_Surl.setText("https://www.pitchapp.example/pitch-preview/" + id);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link as plain text under the clip label "label", then confirms with a
                // toast.
                ClipData clip = ClipData.newPlainText("label", "https://www.pitchapp.example/pitch-preview/" + id);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Link copied", Toast.LENGTH_SHORT).show();
            }
        });
        // Listeners are attached to the inflated view before it becomes the content, then the
        // dialog is shown and sized to wrap its content.
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    /**
     * Adds runs to a post. The picker index `i` maps to "givenRun": 0 sends "2", 1 sends "4", and
     * any other value sends "6". On success the server's body is toasted and the given badge and
     * points view are updated.
     */
    private void calladdrunapi(final int i, String postid, final TextView iv_runs, final TextView tv_points) {
        // Builds its own API instance instead of reusing the field.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        CommandMethod.showProgressDialog(getActivity());
        String usertoken = PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        HashMap<String, String> params = new HashMap<>();
        params.put("pitchId", postid);
        if (i == 0) {
            params.put("givenRun", "2");

        } else if (i == 1) {
            params.put("givenRun", "4");

        } else {
            params.put("givenRun", "6");
        }
        Call<String> call = apiInterface.addrun("Bearer " + usertoken, params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommandMethod.hideProgressDialog(getActivity());
                String data = response.body();

                // Only a success status updates the views. Other statuses just hide the progress
                // dialog, leaving the badge empty so the picker can be reopened.
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
                    if (i == 0) {
                        iv_runs.setBackground(getActivity().getResources().getDrawable(R.drawable.tworun));
                        iv_runs.setText("2");
                        // The points view's current text is parsed and the run value added. For
                        // example, "10" becomes "12", "14" or "16"; this requires the view to hold
                        // a plain integer.
                        String count = String.valueOf(Integer.valueOf(tv_points.getText().toString()) + 2);
                        tv_points.setText(count);
                    } else if (i == 1) {
                        iv_runs.setBackground(getActivity().getResources().getDrawable(R.drawable.fourrun));
                        iv_runs.setText("4");
                        String count = String.valueOf(Integer.valueOf(tv_points.getText().toString()) + 4);
                        tv_points.setText(count);
                    } else if (i == 2) {
                        iv_runs.setBackground(getActivity().getResources().getDrawable(R.drawable.sixrun));
                        iv_runs.setText("6");
                        String count = String.valueOf(Integer.valueOf(tv_points.getText().toString()) + 6);
                        tv_points.setText(count);
                    }


                }
            }

            // Shows the failure message, hides the progress dialog and cancels the call; the badge
            // stays unchanged.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                call.cancel();
            }
        });
    }

    /**
     * Builds a drop-down menu from `list1`. Every row, whatever its text, dismisses the popup and
     * opens the report dialog for this post's author and id.
     */
    private PopupWindow popupWindow_certi(final ArrayList<String> list1, View anchorView, final IndividualPostResponse dataPost) {

        final PopupWindow popup = new PopupWindow(getActivity());

        ListView listView = new ListView(getActivity());

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getActivity(), R.layout.menu_item_dropdown, list1);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popup.dismiss();
                // Reports the content with type "pitch", passing the author's user id and the post
                // id.
                CommandMethod.opendialogreport(getActivity(), apiInterface, dataPost.getUserId(), "pitch", dataPost.getId());
            }
        });

        // Width comes from a scalable dimension resource, and height wraps the list.
        int size = getActivity().getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);

        // Focusable so the list gets touch and key input while it is shown. The caller anchors it
        // with `showAsDropDown`.
        popup.setFocusable(true);
        popup.setWidth(size);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.border_roundedlight));
        popup.setContentView(listView);

        return popup;
    }

}
