package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AcceptChallangeResponse;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.GetTotalRunsByIdResponse;
import com.obtevex.huntapp.Models.RejectedChallangeResponse;
import com.obtevex.huntapp.Models.TotalRunsUserListResponse;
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
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This adapter binds feed posts and also drives the challenge accept/reject requests, the
 * run-giver popup and ad video playback for those posts.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> implements OnSubItemClickListener{

    private Activity activity;
    ApiInterface apiInterface;
    PostUserListAdapter postUserListAdapter;
    private List<AllFeedResponse> map_list;
    private DatabaseReference mDatabase;
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPostsBinding itemPostsBinding;
        public ViewHolder( ItemPostsBinding itemPostsBinding) {
            super(itemPostsBinding.getRoot());
            this.itemPostsBinding = itemPostsBinding;
        }
    }

    SimpleExoPlayer player;
    /**
     * This reports one view of the video with the current user id. The response body is ignored,
     * so the count is fire-and-forget.
     */
    private void IncreaseViewCount(String videoId) {
        String token= PrefUtils.getPref(activity,"token");
        String userid= PrefUtils.getPref(activity,"userid");
        HashMap params = new HashMap<>();
        // videoId must be non-null, since toString() is called on it.
        params.put("_id",videoId.toString());
        params.put("userId",userid);

        // The token is read from preferences on each call and sent as a Bearer header. A missing
        // token still sends the request with that prefix.
        apiInterface.increaseviewCOuntAds(   "Bearer " + token, params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String changePasswordResponse = response.body();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Only the failure is logged. The caller gets no signal either way.
                Log.e("onFailure: ",t.getLocalizedMessage() );
                call.cancel();

            }
        });
    }
    /**
     * This builds a new player for the given URL and attaches it to the view. The player starts
     * paused with the controller hidden, and the screen is allowed to sleep. The field `player`
     * keeps only the most recently created player.
     */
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
        // prepare starts loading right away. With setPlayWhenReady(false), the first frame
        // buffers, but playback waits for the user.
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

            // The progress bar tracks buffering only. Every other state (idle, ready, ended) hides
            // it.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Show the progress bar only while buffering
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        // The visibility check avoids redundant setVisibility calls on each state
                        // change.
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

    private void addfirebaselistner(int position, ViewHolder holder) {
        // The reference is rooted at "production". Every read below resolves under that root, at
        // production/user/<section>/<feedId>.
        mDatabase =    FirebaseDatabase.getInstance().getReference("production");
        // Both listeners write the same three counters into this holder, so whichever of
        // "pitchDetail" or "shareJobDetail" fires last for this feed id sets the visible values.
        // The listeners stay registered after the first event and fire again on every change under
        // that path.
        mDatabase.child("user").child("pitchDetail").child(map_list.get(position).getFeedId()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                {
                    Log.e("onDataChange: ", dataSnapshot.toString());
                    // A null value means nothing is stored under this feed id at this path. The
                    // counters then keep whatever text they already had.
                    if (dataSnapshot.getValue() != null) {
                        // Each counter is updated only when its own child exists, so a partial
                        // node updates only the fields it contains.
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

        // Same feed id as the listener above, but under "shareJobDetail". Both lookups run for
        // every feed, because the feed id alone does not say which path holds its counters.
        mDatabase.child("user").child("shareJobDetail").child(map_list.get(position).getFeedId()).addValueEventListener(new ValueEventListener() {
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
    private void callRejectchalllangeApi(int pos) {
        // The progress dialog is hidden in both callbacks, so every request path clears it.
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        String userid= PrefUtils.getPref(activity,"userid");
        Log.e("callRejectchalllangeApi: ",map_list.get(pos).getFeedId() );
        Log.e("callRChakk: ",map_list.get(pos).getChallengeId() );
        // The reject call sends the feed id and the challenge id as separate arguments. The log
        // lines above print both so they can be checked.
        apiInterface.rejectChallange( "Bearer " + token,map_list.get(pos).getFeedId(),map_list.get(pos).getChallengeId()).enqueue(new Callback<RejectedChallangeResponse>() {
            @Override
            public void onResponse(Call<RejectedChallangeResponse> call, Response<RejectedChallangeResponse> response) {
                CommandMethod.hideProgressDialog(activity);

                Toast.makeText(activity, "challenge Rejected", Toast.LENGTH_SHORT).show();
                // On any HTTP response, including error codes, the app restarts MainActivity and
                // closes this screen. Only a transport failure keeps the user here.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }

            @Override
            public void onFailure(Call<RejectedChallangeResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);

            }
        });

    }
    private void callacceptchalllangeApi(int pos) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        String userid= PrefUtils.getPref(activity,"userid");
        HashMap params = new HashMap<>();
        // The accept request copies the challenge details from the feed item.
        // getChallengeDetails() and getBetRuns() must be non-null for this feed, or building the
        // map throws before any request is sent.
        params.put("challengeQuestion", map_list.get(pos).getChallengeDetails().getChallengeQuestion());
        params.put("answerPredicted",  map_list.get(pos).getAnswerPredicted());
        params.put("betRuns", map_list.get(pos).getBetRuns().toString());
        params.put("challengeId", map_list.get(pos).getChallengeId());
        params.put("challengeOption1", map_list.get(pos).getChallengeDetails().getChallengeOption1());
        params.put("challengeOption2", map_list.get(pos).getChallengeDetails().getChallengeOption2());
        // The feed id is sent as userChallengeId. It is the same id the reject call passes first.
        params.put("userChallengeId",map_list.get(pos).getFeedId());
        apiInterface.acceptchallange( "Bearer " + token, params).enqueue(new Callback<AcceptChallangeResponse>() {
            @Override
            public void onResponse(Call<AcceptChallangeResponse> call, Response<AcceptChallangeResponse> response) {

                CommandMethod.hideProgressDialog(activity);

                Toast.makeText(activity, "challenge Accepted Successfully", Toast.LENGTH_SHORT).show();
                // As with rejecting, any response, success or not, returns to MainActivity and
                // finishes this activity.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }

            @Override
            public void onFailure(Call<AcceptChallangeResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);


            }
        });

    }
    /**
     * The id is the feed id that both the totals request and the breakdown request are keyed on.
     */
    private void callgetrunsdetailsApi(String id) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        apiInterface.gettotalrunsbyId( "Bearer " + token, id).enqueue(new Callback<GetTotalRunsByIdResponse>() {
            @Override
            public void onResponse(Call<GetTotalRunsByIdResponse> call, Response<GetTotalRunsByIdResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                GetTotalRunsByIdResponse getTotalRunsByIdResponse=response.body();
                // The run breakdown is fetched only when the total is above zero. A null body or a
                // zero total ends the chain with no dialog, and the progress dialog is already
                // hidden.
                if (getTotalRunsByIdResponse!=null&&getTotalRunsByIdResponse.getTotalRun()>0) {
                    // The totals response is passed along so the popup can show the 6, 4 and 2
                    // counts without a third request.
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
     * This is the second step of the chain started by callgetrunsdetailsApi. It shows its own
     * progress dialog because the first step already hid one.
     */
    private void callgettotalrunbyID(GetTotalRunsByIdResponse getTotalRunsByIdResponse,String id) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        apiInterface.getTotalRunsDetailsByPitchId( "Bearer " + token, id).enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> totalRunsUserListResponse=response.body();
                // An empty or null user list also opens no popup, even when the totals were
                // positive.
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
     * The dialog shows the totals from getTotalRunsByIdResponse and lists the users who gave runs.
     * Each tab re-queries the server and feeds the result into the same postUserListAdapter. The
     * tab's underline view is the only one left visible.
     */
    private void openviewRunGivenPopup(GetTotalRunsByIdResponse getTotalRunsByIdResponse,String id,List<TotalRunsUserListResponse> totalRunsUserListResponse) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and system-back do not close the dialog, but setCanceledOnTouchOutside(true) below
        // still lets a tap outside close it. iv_back is the other way out.
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.item_rungivenuserlist, null));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The layout is set after show(), because the window's size is applied to the shown
        // window.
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
                // The "Total" tab calls the unfiltered endpoint. The empty type argument is never
                // sent.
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
           // The second argument is a run value ("6", "4" or "2") passed as the filter to
           // getspecificrundetail, despite the parameter name pitchId.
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
        // The counts are concatenated with an empty string so setText gets text. Passing a bare
        // int would be treated as a string resource id.
        tvtotalrun.setText(""+getTotalRunsByIdResponse.getTotalRun());
        tv_sixcount.setText(""+getTotalRunsByIdResponse.getSixRuns());
        tv_fourcount.setText(""+getTotalRunsByIdResponse.getFourRuns());
        tv_twocount.setText(""+getTotalRunsByIdResponse.getTwoRuns());
        LinearLayoutManager layoutManagerunit = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The adapter is stored in a field so the tab callbacks can hand it new data. Opening
        // another popup replaces it, and later tab results then go to the newest popup's list.
        postUserListAdapter = new PostUserListAdapter(activity, totalRunsUserListResponse,dialog);
        rec_userlist.setLayoutManager(layoutManagerunit);
        rec_userlist.setAdapter(postUserListAdapter);
    }
    private void callTotalRunData(String id,String type) {
        CommandMethod.showProgressDialog(activity);
        String token= PrefUtils.getPref(activity,"token");
        apiInterface.getTotalRunsDetailsByPitchId( "Bearer " + token, id).enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> totalRunsUserListResponse=response.body();
                if (totalRunsUserListResponse!=null){
                    // The list received here goes to the adapter's AddData. An empty list is still
                    // passed through, unlike the popup's initial load, which requires at least one
                    // entry.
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
     * This fetches the users who gave one specific run value for the given feed id. The result
     * replaces or extends the popup list through AddData.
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

}
