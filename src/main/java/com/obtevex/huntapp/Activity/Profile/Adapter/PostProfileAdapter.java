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
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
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
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.jsibbold.zoomage.ZoomageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for a user's profile feed. Each row is driven by the matching entry in map_list, and
 * tapping a post's media opens the full-screen popup built in openpostpopup.
 */
public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {

    ApiInterface apiInterface;
    boolean backSpace;
    List<NameSearchResponse> datasv;
    private DatabaseReference mDatabase;
    private Autocomplete mentionsAutocomplete;
    SimpleExoPlayer player;
    int previousLength;
    private Autocomplete userAutocomplete;
    String userid;
    YouTubePlayer yvplayer;
    ArrayList post = new ArrayList();
    String report = "";
    /**
     * The character class also takes the Arabic letter range, so hashtags written in that script
     * are matched as well as Latin letters, digits, '_' and '-'.
     */
    Pattern hashtagPattern = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
    String hashtagScheme = "content://com.hashtag.jojo/";
    Pattern mentionPattern = Pattern.compile("@([A-Za-z0-9_-]+)");
    String mentionScheme = "http://www.twitter.com/";
    boolean repost_done = false;
    String poll_answer = "";
    Integer poll_selected_rad = 0;
    ArrayList VideoIDlist = new ArrayList();
    PostUserListAdapter postUserListAdapter;
    ArrayList mentionlist;
    ArrayList mentionindexlist;
    ArrayList<String> mentionuseridlist;
    ArrayList metionpostcontentlist;
    final Linkify.TransformFilter filter;
    private List<AllFeedResponse> map_list;
    private Activity activity;

    @Override
    public void onSubItemClick(String sub_position, int position, int value, String video_url) {
        Log.e("onItemClicked: ", "222");
        openpostpopup(sub_position, position, value, video_url);
    }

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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_posts, parent, false);
        // The API client and the stored user id are fetched again each time a row view is created,
        // so a later holder sees any change to the saved "userid".
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        userid = PrefUtils.getPref(activity, "userid");

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // An empty list binds nothing. An out-of-range position is only logged, so a stale
        // position skips the row instead of crashing.
        if (map_list.size() > 0) {
            try {

                    callgetrunapi(map_list.get(position).getFeedId(), holder, position);

            } catch (IndexOutOfBoundsException e) {
                Log.e("onBindViewHolder: ",e.getLocalizedMessage());
            }


        }
    }

    private void callgetrunapi(String post_the_ID, ViewHolder holder, int position) {
        // A null runs-given value is bound as 0, which the rest of the adapter reads as "no run
        // given yet".
        if(map_list.get(position).getRunsGiven()!=null) {
            binddata(holder, position, map_list.get(position).getRunsGiven());
        }else {
            binddata(holder, position, 0);

        }



    }

    /**
     * Shows the post full screen. Image is the picture URL, data is the run value already given
     * (0, 2, 4 or 6), and an empty VideoURL selects image mode. VideoURL must not be null, because
     * equalsIgnoreCase is called on it.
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
        // The window is resized to MATCH_PARENT in both directions and given a transparent
        // background only after show(), so the popup fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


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

                CommandMethod.DownloadImageb(Image, activity);

            }
        });
        // Image mode shows the zoomable picture and the download button. Video mode hides both and
        // plays VideoURL in the player view.
        if (VideoURL.equalsIgnoreCase("")) {
            iv_post_image.setVisibility(View.VISIBLE);
            fab_download.setVisibility(View.VISIBLE);
            rel_videovi.setVisibility(View.GONE);
            try {
                Glide.with(activity).load(Image)
                        .placeholder(R.drawable.placeholder).into(iv_post_image);
            } catch (Exception ex) {
                Log.e("glideerror: ", ex.getLocalizedMessage());

            }
        } else {
            rel_videovi.setVisibility(View.VISIBLE);
            videoviewvv.setVisibility(View.VISIBLE);
            iv_post_image.setVisibility(View.GONE);
            fab_download.setVisibility(View.GONE);
            initialied(VideoURL, videoviewvv, video_progress, "full", dialog, 0);
        }

        // The counters are filled only when the server sent them. Otherwise the layout's default
        // text stays.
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



        iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openshareoutsidepopup(map_list.get(position).getFeedId());
            }
        });

        iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment icon and the comment count open the same screen with the same
                // "postid" and "from" extras.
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
                opensharepopup(position, VideoIDlist.get(position).toString());
            }
        });

        // Only 2, 4 and 6 set a badge. For any other value iv_runs keeps its empty text, and the
        // click handler below relies on that empty text to allow picking.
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

        // The repost counter shows how many shared-post entries the item holds. For example, three
        // entries show "3".
        if(map_list.get(position).getSharedPost()!=null)
            tv_points2.setText(""+map_list.get(position).getSharedPost().size());


        iv_runs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post's owner cannot give runs to their own post, so the tap is ignored when
                // the stored user id matches the post's user id (case-insensitively).
                if (PrefUtils.getPref(activity, "userid").equalsIgnoreCase(map_list.get(position).getUserId())) {
                    return;
                }

                // The run picker toggles only while no run has been given, meaning data is 0 and
                // the badge text is still empty. The ball icon switches between outline (closed)
                // and tinted (open) to match.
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
                // The value sent to calladdrunapi is a choice code, not the run count: the six
                // button sends 2, the four button sends 1 and the two button sends 0. The picker
                // closes after every choice.
                calladdrunapi(2, map_list.get(position).getFeedId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });

        iv_runs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(1, map_list.get(position).getFeedId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });

        iv_runs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calladdrunapi(0, map_list.get(position).getFeedId(), iv_runs, tv_points);
                line_addrun.setVisibility(View.GONE);
            }
        });

    }
}
