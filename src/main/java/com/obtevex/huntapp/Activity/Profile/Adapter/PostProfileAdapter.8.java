package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Pitch.activity.CreatePostActivity;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.SharedPitchResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {
    final Linkify.TransformFilter filter;
    ApiInterface apiInterface;
    private List<AllFeedResponse> map_list;
    private Activity activity;
    int previousLength;
    boolean backSpace;
    YouTubePlayer yvplayer;
    ArrayList VideoIDlist = new ArrayList();

    private void opensharepopup(int position,String videoid) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.item_sharepitch, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The size and transparent background are set after show(), so they apply to the window
        // the dialog has just created.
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

        // Hashtags may also use Arabic letters from this range, while usernames below take only
        // ASCII letters, digits, underscore and hyphen.
        Pattern hashtags = Pattern.compile("#([\u0621-\u064aA-Za-z0-9_-]+)");
        Pattern usernames = Pattern.compile("@([A-Za-z0-9_-]+)");
        et_SText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                // Records the length before each edit so afterTextChanged can tell a deletion from
                // an insertion.
                previousLength = arg0.length();
            }

            @Override
            public void afterTextChanged(Editable currentLength) {

                // A shorter text than before counts as a backspace, and then no tag or name search
                // runs, so deleting characters never fires a lookup.
                backSpace = previousLength > currentLength.length();
                if (!backSpace) {
                    if (currentLength.toString().contains("#")) {
                        String textSearch = currentLength.toString();
                        // Only the text from the last '#' to the end is searched. For "hi #run
                        // #ca" the query is "ca". Any text typed after the tag, such as spaces,
                        // stays in the query.
                        int i = textSearch.lastIndexOf("#");
                        textSearch = textSearch.substring(i);
                        Log.e("afterTextChanged: ", textSearch.toString());
                        // This removes every '#', not just the leading one. The substring already
                        // starts at the last '#', so in practice it strips that one character.
                        textSearch = textSearch.replace("#", "");
                        // The hashtag and mention checks are independent. Text holding both '#'
                        // and '@' fires both searches on the same edit.
                        searchtagapi(textSearch,et_SText);
                    }
                    if (currentLength.toString().contains("@")) {
                        String textSearch = currentLength.toString();
                        // Same rule as for hashtags: for "hey @jo" the query is "jo".
                        int i = textSearch.lastIndexOf("@");
                        textSearch = textSearch.substring(i);
                        Log.e("afterTextChanged: ", textSearch.toString());
                        textSearch = textSearch.replace("@", "");

                        searchnameapi(textSearch,et_SText);
                    }

                }

                // Links are re-applied after every change, including deletions, so spans follow
                // the edited text. Both patterns pass the same transform filter.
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
                // The feed id is read from map_list when the button is pressed, not when the
                // dialog opens, so the list must not be reordered while the dialog is up.
                callsharepostapi(et_SText.getText().toString(),map_list.get(position).getFeedId(),dialog);

            }
        });
        // Shows the signed-in user from stored preferences. The photo loads only when the stored
        // value is non-empty.
        tv_mainusername.setText(PrefUtils.getPref(activity, "name"));
        if (!PrefUtils.getPref(activity, "profile").equalsIgnoreCase("")) {
            try {
                Glide.with(activity).load(PrefUtils.getPref(activity, "profile")).placeholder(R.drawable.placeholder).into(mainuser);
            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());
            }
        }

        // A shared post shows the original author from the shared details. Otherwise the feed
        // item's own user name and photo are used.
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

        // A message containing "http" is treated as a link. It is treated as a YouTube post only
        // if it also contains "youtube". Plain text is rendered as HTML only when no "http"
        // appears.
        if(map_list.get(position).getPostMessage()!=null)
        {
            if (map_list.get(position).getPostMessage().contains("http")) {
                if (map_list.get(position).getPostMessage().contains("youtube")) {
                    try {
                        // The thumbnail comes from the videoid argument, not from the message
                        // text, so the caller must pass the id that matches this post.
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
                            // The player is kept in a field so the thumbnail click can start it.
                            // The field is shared by the adapter, so a newer dialog's player
                            // replaces an older one.
                            yvplayer = youTubePlayer;
                            // loadVideo starts playback, so pause() follows at once to leave it
                            // ready but stopped until the thumbnail is tapped.
                            youTubePlayer.loadVideo(videoid, 0f);

                            youTubePlayer.pause();
                            super.onReady(youTubePlayer);
                        }
                    };
                    youtube_playerview.addYouTubePlayerListener(listener);
                } else {
                    // Non-video posts add an empty entry, so VideoIDlist grows by one per dialog
                    // opened this way.
                    VideoIDlist.add("");

                }
            } else {
                VideoIDlist.add("");
                tv_Posttext.setText(Html.fromHtml(map_list.get(position).getPostMessage()));
            }


        }


        // Only @names are linked in the post text. Hashtags are not linked here.
        Linkify.addLinks(tv_Posttext, usernames, "http://www.twitter.com/", null, filter);
        tv_Posttext.setLinkTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
        iv_thumbimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youtube_playerview.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.GONE);
                iv_thumbimg.setVisibility(View.GONE);
                // A tap before the player's onReady has run only swaps the views. Playback does
                // not start until the next tap.
                if (yvplayer != null) yvplayer.play();

            }
        });
        tv_Time.setText(CommandMethod.DateFOrmate(map_list.get(position).getCreatedDate()));
        // Images take priority over video. A non-empty image list hides the thumbnail, play icon
        // and player and shows only the first URL. An empty list changes nothing, and a null list
        // hides the image.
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
     * Shares the pitch with the typed comment. The dialog closes and the pitch feed reloads only
     * on a successful HTTP response. Other responses just hide the progress dialog.
     */
    private void callsharepostapi(String comment, String pitchID, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        PrefUtils.getPref(activity, "userid");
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
                Log.e("onFailure: ", throwable.getLocalizedMessage());
                call.cancel();
            }
        });
    }

    /**
     * Replaces the content of homeFrame and adds the change to the back stack, so Back returns to
     * the previous screen. It returns false whether or not a fragment was given.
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
     * Builds the post's overflow menu. With bool set, row 0 edits and row 1 deletes. Any other
     * row, or any row when bool is false, opens the report dialog.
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
                // Edit branches are checked in order. Shared jobs come first, then any post with
                // shared text, then polls, and everything else opens as a normal post. A shared
                // poll with shared text therefore edits as a shared post.
                if (bool && position == 0) {
                    if (allpost.getType().equalsIgnoreCase("sharejob")) {
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getShareJobMessage()).putExtra("postid",allpost.getFeedId().toString()).putExtra("type","jobs"));

                    } else if (allpost.getSharedDetail() != null && allpost.getSharedDetail().getSharedText()!=null) {
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getSharedDetail().getSharedText()).putExtra("postid",allpost.getFeedId().toString()).putExtra("type","sharedpost"));
                    }
                    else if (allpost.getType().equalsIgnoreCase("poll")) {
                        // A poll passes its question if present, otherwise its message without
                        // HTML.
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getQuestion()!=null?allpost.getQuestion():allpost.getPostMessageWithoutHtml()).putExtra("postid",allpost.getFeedId().toString()).putExtra("type","poll"));
                    }else {
                        Log.e("onItemClick: ", "clicledddd");
                        // A normal post with no message passes the literal "edit" as its text.
                        activity.startActivity(new Intent(activity, CreatePostActivity.class).putExtra("postmessage", allpost.getPostMessage()!=null?allpost.getPostMessage():"edit" ).putExtra("postid", allpost.getFeedId().toString()).putExtra("type","normal"));

                    }
                    Toast.makeText(activity, "" + item_listing.get(position).toString(), Toast.LENGTH_SHORT).show();

                } else if (bool && position == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Do you want to delete this pitch ?");
                    builder.setTitle("Alert !");
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            (dialog, which) -> {

                                // Polls are deleted through a separate endpoint keyed by "pollId".
                                // Other posts go through calldeleteapi keyed by "id".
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
                                            // The confirmation dialog closes and the feed reloads
                                            // on any response, not only successful ones. On
                                            // failure the dialog stays open.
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
                                dialog.cancel();
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    // The report is filed against the post author's user id, with "pitch" as the
                    // content type.
                    CommandMethod.opendialogreport(activity,apiInterface,allpost.getUserId(),"pitch",allpost.getFeedId());

                }


            }
        });

        // some other visual settings
        int popupWidth = activity.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._100sdp);
        // Focusable lets a tap outside, or Back, dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the list view as pop up window content
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_roundedlight));
        popupWindow.setContentView(listViewSort);

        return popupWindow;
    }

    /**
     * Closes the given dialog on any HTTP response and shows the body as a toast. A failed call
     * only hides the progress dialog.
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
     * Sends a run rating for a pitch. Menu position 0 gives 2 runs and position 1 gives 4. Any
     * other position is sent as 6.
     */
    private void calladdrunapi(int position, String feedId, TextView iv_runs, TextView tv_points) {

        // This uses a fresh client instead of the apiInterface field.
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        PrefUtils.getPref(activity, "userid");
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
                // The local total updates only after the server accepts the rating. tv_points must
                // hold a plain integer, so "10" with position 1 becomes "14". Only positions 0 to
                // 2 update the views.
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
                Toast.makeText(activity, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", throwable.getLocalizedMessage());
                call.cancel();
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return map_list == null ? 0 : map_list.size();
    }


}
