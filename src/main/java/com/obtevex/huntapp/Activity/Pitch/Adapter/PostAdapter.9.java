package com.obtevex.huntapp.Activity.Pitch.Adapter;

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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.jsibbold.zoomage.ZoomageView;
import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {
    ArrayList VideoIDlist = new ArrayList<>();
    private List<AllFeedResponse> map_list;
    private Activity activity;

    /**
     * Opens a full-screen popup for the post at position in map_list, showing either its image or
     * its video along with counts for runs, comments and reposts. data is unboxed in the
     * comparisons below, so a null value throws NullPointerException.
     */
    public void openpostpopup(String postImageURL, int position, final Integer data, String type) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_postpopup, null));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The window size is set after show(), since before that the dialog window may not yet be
        // laid out, and the transparent background lets the layout fill the screen edge to edge.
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

        // postImageURL is captured from the outer call, so a download always fetches the image
        // this popup was opened with.
        fabDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommandMethod.DownloadImageb(postImageURL, activity);
            }
        });

        // An empty type means the post is an image: show the zoomable image and download button,
        // hide the video container. Any other value is passed to initialied as the video source.
        if (type.equalsIgnoreCase("")) {
            iv_img.setVisibility(View.VISIBLE);
            fabDownload.setVisibility(View.VISIBLE);
            rel_videovi.setVisibility(View.GONE);
            // Load failures are logged rather than thrown so the popup still opens; Glide itself
            // shows the placeholder for a failed request.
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

        // Counts are set only when present, so a null count leaves the layout's default text in
        // place.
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
                // The comment screen gets the feed id as a string under "postid" with "from" set
                // to "normal"; the comment icon and the comment count open it the same way.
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
                // VideoIDlist is indexed by the same adapter position as map_list, so it must hold
                // an entry for every post shown; a shorter list throws IndexOutOfBoundsException
                // here.
                opensharepopup(position, VideoIDlist.get(position).toString());
            }
        });

        // data selects the badge already shown for this user's runs: 2, 4 or 6 pick the matching
        // icon and label. Any other value, including 0, leaves the default badge and lets the
        // picker open.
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
            // The repost count is the size of the shared-post list, and it is shown only when that
            // list is not null.
            tv_repost.setText("" + map_list.get(position).getSharedPost().size());
        }

        // Copied into final locals so the anonymous click listeners can capture them.
        final TextView ivRuns = iv_runs;

        iv_runs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post owner cannot add runs to their own post
                if (PrefUtils.getPref(activity, "userid").equalsIgnoreCase(map_list.get(position).getUserId())) {

                } else {
                    // The run picker only toggles when no runs were given yet: data is 0 and the
                    // label is still empty. Once a choice has set the label text, further taps do
                    // nothing.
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
                // The tapped tile and the code sent differ: the six tile sends 2, the four tile
                // sends 1 and the two tile sends 0, so calladdrunapi receives a choice index, not
                // a run count.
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
     * Shows a share sheet for the preview link built from pitchid. The link is written into
     * et_Surl before the dialog opens, and each share target sends that field's current text.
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
                // The share goes out only through the first activity whose class name contains
                // "facebook". If none matches, the loop ends and nothing is launched.
                List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.name).contains("facebook")) {
                        // This local hides the adapter's activity field inside the loop, so here
                        // activity means the matched ActivityInfo.
                        final ActivityInfo activity = app.activityInfo;
                        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                        share.addCategory(Intent.CATEGORY_LAUNCHER);
                        // Both flags are needed because the intent is started from the view's
                        // context, which may not be an Activity.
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
                    // The package is set to this app's own package, so the send is resolved only
                    // against this app's activities; any failure shows the not-installed toast.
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
                    // The first attempt targets one named activity of the Twitter app. If the
                    // start throws, the fallback opens the web intent URL with the same text
                    // appended unencoded.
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


        et_Surl.setText("https://www.cricketfeed.example/pitch-preview/" + pitchid);
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied link is rebuilt from pitchid instead of read from et_Surl, so edits
                // made in the field are not copied.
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
     * Holds the generated binding for one post row so the views do not have to be looked up again
     * each time the row is bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;

        public ViewHolder(ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
            this.itemPostsBinding = itemPostsBinding;

        }
    }


}
