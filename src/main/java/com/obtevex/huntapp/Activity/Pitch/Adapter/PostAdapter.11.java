package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Pitch.activity.CreatePostActivity;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.CreateHashTagResponse;
import com.obtevex.huntapp.Models.CreatePostHashtagResponse;
import com.obtevex.huntapp.Models.SharedPitchResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OnSubItemClickListener;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.obtevex.huntapp.databinding.ItemPostsBinding;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener {
    private Activity activity;
    SimpleExoPlayer player;
    private List<AllFeedResponse> map_list;
    ApiInterface apiInterface;
    ItemPostsBinding itemPostsBinding;

    public boolean loadFragment(Fragment fragment) {
        // A null fragment is ignored; otherwise it replaces the content of homeFrame and is put on
        // the back stack, so Back returns to the previous screen.
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")

                    .commit();
        }

        // Always returns false, whether or not a fragment was loaded.
        return false;
    }
    /**
     * Shares the pitch with the given comment, then on success dismisses the share dialog and asks
     * MainActivity to reload a new PitchFragment.
     */
    private void callsharepostapi(String value, String pitchid, Dialog dialog) {
        CommandMethod.showProgressDialog(activity);

        String token = PrefUtils.getPref(activity, "token");
        PrefUtils.getPref(activity, "userid");
        HashMap<String, String> params = new HashMap<>();
        params.put("pitchId", pitchid);
        params.put("comment", value);
        Call<SharedPitchResponse> call = apiInterface.share("Bearer " + token, params);
        call.enqueue(new Callback<SharedPitchResponse>() {
            @Override
            public void onResponse(Call<SharedPitchResponse> call, Response<SharedPitchResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                SharedPitchResponse users = response.body();

                // On a non-success status the progress dialog is hidden but the share dialog stays
                // open and no message is shown.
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
                Log.e("onFailure: ", t.getLocalizedMessage());
                call.cancel();

            }
        });
    }

    /**
     * First of two chained calls: creates the hashtag, then links its returned id to the pitch;
     * the second call runs only when this one returns a body.
     */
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

                // With no body the chain stops here and the progress dialog is not hidden by this
                // method.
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

    /**
     * Second step of the hashtag chain: links the hashtag id and text to the pitch, then reloads
     * the pitch list through MainActivity.
     */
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
     * Builds the overflow menu for a feed item. For the user's own post, index 0 opens the editor
     * and index 1 asks to delete; every other case, including all entries on another user's post,
     * opens the report dialog.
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
                // Closes the menu before acting on the choice so it does not stay over the next
                // screen or dialog.
                popupWindow.dismiss();
                // The branch order decides the editor type: shared jobs first, then any post with
                // shared details, then polls, and anything else is edited as a normal post.
                if(isownpost && i==0)
                {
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
                    Toast.makeText(activity, ""+item_listing.get(i).toString(), Toast.LENGTH_SHORT).show();
                }
                else if(isownpost && i==1)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Do you want to delete this pitch ?");
                    builder.setTitle("Alert !");
                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Yes",
                            (dialog, which) -> {
                                // The dialog is passed on so it is dismissed only after a delete
                                // call succeeds.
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
                    CommandMethod.opendialogreport(activity,apiInterface,allFeedResponse.getUserId(),"pitch",allFeedResponse.getFeedId());
                }

            }
        });
        // Sets the menu width from the _100sdp dimension so it scales with the screen density.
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
     * Picks the delete endpoint by post kind: a non-null share job message means a shared job
     * deleted by getId(), then polls by feed id as "pollId", then other posts by the id argument.
     * Each success shows the returned text and reloads the pitch list.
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

                    // response.body() is null on a non-success status or an empty body, in which
                    // case calling toString throws.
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
    private void calladdrunapi(int position, String pitchid, TextView runpoint, TextView points) {

        // Uses a fresh ApiInterface from ApiClient for this call instead of the apiInterface
        // field.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        CommandMethod.showProgressDialog(activity);

        String token = PrefUtils.getPref(activity, "token");
        PrefUtils.getPref(activity, "userid");
        HashMap<String, String> params = new HashMap<>();
        params.put("pitchId", pitchid);
        // Maps the picked option to a run value: position 0 sends "2", position 1 sends "4", and
        // any other position sends "6".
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

                if (response.isSuccessful()) {
                    Toast.makeText(activity, users, Toast.LENGTH_SHORT).show();

                    // The display updates only for positions 0 to 2, while the request sends "6"
                    // for any position above 1, so a position of 3 or more changes the server
                    // value but leaves both views as they were.
                    if(position==0)
                    {
                        runpoint.setBackground(activity.getResources().getDrawable(R.drawable.two_run_icon));
                        runpoint.setText("2");
                        // Adds the run value to the number already shown in the points view, so a
                        // shown total of 10 becomes 12 for the two-run option; the view text must
                        // parse as an integer or Integer.valueOf throws.
                        String ourpoint = String.valueOf((int) (Integer.valueOf(points.getText().toString()) + 2));

                        points.setText("" + ourpoint);
                    }
                    else if(position==1)
                    {
                        runpoint.setBackground(activity.getResources().getDrawable(R.drawable.four_run_icon));
                        runpoint.setText("4");
                        String ourpoint = String.valueOf((int) (Integer.valueOf(points.getText().toString()) + 4));

                        points.setText("" + ourpoint);
                    }
                    else if(position==2)
                    {
                        runpoint.setBackground(activity.getResources().getDrawable(R.drawable.six_run_icon));
                        runpoint.setText("6");
                        String ourpoint = String.valueOf((int) (Integer.valueOf(points.getText().toString()) + 6));
                        points.setText("" + ourpoint);
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", t.getLocalizedMessage());
                call.cancel();

            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn before data is set.
        return map_list == null ? 0 : map_list.size();

    }

    /**
     * Routes the sub-item click to the post popup with the same arguments.
     */
    @Override
    public void onSubItemClick(String pojoOfJsonArray, int invoiceData, int pitches, String match_id) {
        Log.e("onItemClicked: ", "222");
        openpostpopup(pojoOfJsonArray, invoiceData,pitches,match_id);

    }

    /**
     * Sets up a video player on the given view. The "small" type shows the inline fullscreen
     * button, which opens the post popup; any other type shows the popup button that closes the
     * dialog and the time row.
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


                        // Any exception thrown while opening the popup is swallowed, so the tap
                        // just does nothing.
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
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // Each call makes a new player and stores it in the single player field, so only the
        // player made last stays reachable from this adapter.
        player = ExoPlayerFactory.newSimpleInstance(activity,trackSelector);
        exoplayer.setPlayer(player);
        exoplayer.setKeepScreenOn(false);
        //Prepare MediaSource
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "ExoPlayer"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(link), dataSourceFactory, extractorsFactory, null, null);
        player.prepare(videoSource);
        // Prepared but not started, so the video plays only when the user presses play.
        player.setPlayWhenReady(false);
        // The controls stay hidden until the user touches the video.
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
                    // The visibility checks avoid calling setVisibility when the spinner already
                    // shows the right state.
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
     * Shows a video in a full-screen, non-cancelable dialog with a transparent background; it can
     * be closed only by the close icon or the player's own button.
     */
    private void showfullscreepopup(String link) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_videopopup, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The layout is set after show() because the dialog window uses its default size until it
        // is shown.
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
     * Holds the binding for one feed row so its views can be reached without findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemPostsBinding itemPostsBinding;


        public ViewHolder(ItemPostsBinding v) {
            super(v.getRoot());
            itemPostsBinding = v;

        }


    }
}
