package com.obtevex.huntapp.Activity.Profile.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PostUserListAdapter;
import com.obtevex.huntapp.Activity.Pitch.activity.Comment_Activity;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostProfileAdapter extends RecyclerView.Adapter<PostProfileAdapter.ViewHolder> implements OnSubItemClickListener {

    private Activity activity;
    private List<AllFeedResponse> map_list;
    ApiInterface apiInterface;
    ArrayList post = new ArrayList<>();
    boolean repost_done=false;
    ArrayList VideoIDlist = new ArrayList();
    private DatabaseReference mDatabase;
    PostUserListAdapter postUserListAdapter;
    /**
     * Attaches a persistent listener to production/user/pitchDetail/<feedId> that keeps writing
     * the live run, comment and repost counts into this holder. Each call adds another listener
     * and none is removed here, so a recycled holder can receive updates meant for an earlier feed
     * item.
     */
    private void firebaselistner(int position, ViewHolder holder) {
        mDatabase = FirebaseDatabase.getInstance().getReference("production");
        mDatabase.child("user").child("pitchDetail").child(map_list.get(position).getFeedId()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("onDataChange: ", dataSnapshot.toString());


                // A missing node gives a null value; the row then keeps whatever counts it already
                // shows.
                if (dataSnapshot.getValue() != null) {

                    if (dataSnapshot.child("postRunCount").getValue() != null) {
                        holder.tv_points.setText(dataSnapshot.child("postRunCount").getValue().toString());
                    }
                    if (dataSnapshot.child("postCommentCount").getValue() != null)
                        holder.tv_comment.setText(dataSnapshot.child("postCommentCount").getValue().toString());
                    // The repost count is read from the "postReportCount" key, so this overwrites
                    // the shared-post count set during binding whenever that key exists.
                    if (dataSnapshot.child("postReportCount").getValue() != null)
                        holder.tv_repost.setText(dataSnapshot.child("postReportCount").getValue().toString());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("onCancelled: ", error.toString());
            }
        });
    }

    /**
     * Two-step lookup: first fetches the run totals for the post, and only when the total is above
     * zero fetches the per-user list and opens the popup. A null body or a zero total ends quietly
     * with no dialog.
     */
    private void callgetrunsdetailsApi(String feedid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");

        Call<GetTotalRunsByIdResponse> call_getrun = apiInterface.gettotalrunsbyId("Bearer " + token, feedid);
        call_getrun.enqueue(new Callback<GetTotalRunsByIdResponse>() {
            @Override
            public void onResponse(Call<GetTotalRunsByIdResponse> call, Response<GetTotalRunsByIdResponse> response) {
                CommandMethod.hideProgressDialog(activity);

                GetTotalRunsByIdResponse data = response.body();
                // A zero total means nobody has given runs, so no popup is opened for an empty
                // list.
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
     * MainActivity and finishes this screen. Any response, including an error status, is treated
     * as success; only a transport failure stays on the page.
     */
    private void callRejectchalllangeApi(int adapterPosition) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        PrefUtils.getPref(activity, "userid");
        Log.e("callRejectchalllangeApi: ", map_list.get(adapterPosition).getFeedId());
        Log.e("callRChakk: ", map_list.get(adapterPosition).getChallengeId());
        Call<RejectedChallangeResponse> call_getrun = apiInterface.rejectChallange("Bearer " + token, map_list.get(adapterPosition).getFeedId(), map_list.get(adapterPosition).getChallengeId());
        call_getrun.enqueue(new Callback<RejectedChallangeResponse>() {
            @Override
            public void onResponse(Call<RejectedChallangeResponse> call, Response<RejectedChallangeResponse> response) {
                CommandMethod.hideProgressDialog(activity);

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
     * null bet value throws before any request is made. As with reject, every response leads to
     * MainActivity.
     */
    private void callacceptchalllangeApi(int adapterPosition) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        PrefUtils.getPref(activity, "userid");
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


                Toast.makeText(activity, "challenge Accepted Successfully", Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();

            }

            @Override
            public void onFailure(Call<AcceptChallangeResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(activity);
            }

        });
    }

    private void callgettotalrunbyID(GetTotalRunsByIdResponse getdata, String postid) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        Call<List<TotalRunsUserListResponse>> call_getdadta = apiInterface.getTotalRunsDetailsByPitchId("Bearer " + token, postid);
        call_getdadta.enqueue(new Callback<List<TotalRunsUserListResponse>>() {
            @Override
            public void onResponse(Call<List<TotalRunsUserListResponse>> call, Response<List<TotalRunsUserListResponse>> response) {
                CommandMethod.hideProgressDialog(activity);
                List<TotalRunsUserListResponse> data = response.body();
                // The popup only opens for a non-empty user list; an empty list leaves the screen
                // unchanged even when the totals were above zero.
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
     * Builds the "runs given" dialog: four tabs (total, 6, 4, 2) that each reload the shared list
     * adapter, and a visible underline under the active tab only. The adapter is stored in a
     * field, which the tab loaders rely on, so they always refresh the most recently opened popup.
     */
    private void openviewRunGivenPopup(GetTotalRunsByIdResponse body, String postid, List<TotalRunsUserListResponse> data) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back is not cancellable, but touching outside still dismisses because
        // setCanceledOnTouchOutside(true) is applied after this.
        dialog.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_rungivenuserlist, null);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        // The window is sized after show(), so the MATCH_PARENT width and transparent background
        // are applied to the window that is already showing.
        dialog.show();

        final Window window = dialog.getWindow();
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
                // The total tab calls the unfiltered endpoint; the empty string is passed through
                // but callTotalRunData does not use it.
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
        // Counts come from the first summary call and are not refreshed when a tab is switched.
        tv_totalrun.setText(body.getTotalRun() + "");
        tv_sixcount.setText(body.getSixRuns() + "");
        tv_fourcount.setText(body.getFourRuns() + "");
        tv_twocounttwo.setText(body.getTwoRuns() + "");
        LinearLayoutManager mlayoutmanger = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        postUserListAdapter = new PostUserListAdapter(activity, data, dialog);
        rv_items.setLayoutManager(mlayoutmanger);
        rv_items.setAdapter(postUserListAdapter);
    }


    /**
     * Reloads the full list of users who gave runs. Only a non-null body reaches the adapter, and
     * a failure just hides the progress dialog, so the tab underline moves even when the list does
     * not change.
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
     * Loads users who gave one run value; runig is the run value as text ("6", "4" or "2"), passed
     * straight to the API.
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
     * Wires every tap target on one row. position is captured at bind time, while the comment
     * handlers use holder.getAdapterPosition() for the feed id, so after inserts or removals the
     * two indices can refer to different items.
     */
    private void clicklistner(ViewHolder holder, Integer data, int position, String userid) {

        holder.iv_share_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                callgetrunsdetailsApi(map_list.get(position).getFeedId());
            }

        });


        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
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
                if (map_list.get(position).getType().equalsIgnoreCase("sharejob")) {
                    opensharepopup_job(position, "");

                } else {
                    // VideoIDlist is indexed by the same position as map_list, so it must hold one
                    // entry per feed item or this throws.
                    opensharepopup(position, VideoIDlist.get(position).toString());
                }


            }

        });


        // data is the run value the user already gave (2, 4 or 6); any other value, including 0,
        // leaves the badge as it was bound.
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


        if (map_list.get(position).getSharedPost() != null) {
            holder.tv_repost.setText(map_list.get(position).getSharedPost().size() + "");
        }
        Log.e("binddata: ", "aaaaaaaaaaaa");
        // The picker only toggles when no run has been given (data is 0) and the badge text is
        // still empty; once the badge shows a value, taps do nothing.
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

        // Each picker button sends a run-type code rather than the run value: 2 for six, 1 for
        // four and 0 for two.
        holder.iv_runs6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calladdrunapi(2, map_list.get(position).getFeedId(), holder.iv_runs, holder.tv_points);
                holder.line_addrun.setVisibility(View.GONE);
                holder.ivAnimationSix.setVisibility(View.VISIBLE);
                holder.ivAnimationSix.playAnimation();
                holder.ivAnimationSix.loop(true);
                // The looping animation is hidden after 2500 ms; nothing stops it, it is only
                // hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.ivAnimationSix.setVisibility(View.GONE);
                    }
                }, 2500);
            }
        });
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
        holder.iv_menupost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // post is a shared field, so it is cleared and then refilled for each menu
                // opening; the owner gets Edit/Delete, while others get Report only.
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
                popupWindow_certi(post, v, bb, map_list.get(position)).showAsDropDown(v, 0, 0);

            }

        });
        // repost_done is adapter-wide, so it switches the share icon for every row at the same
        // time.
        if (repost_done) {
            holder.iv_share222.setVisibility(View.VISIBLE);
            holder.iv_share.setVisibility(View.GONE);

        } else {
            holder.iv_share222.setVisibility(View.GONE);
            holder.iv_share.setVisibility(View.VISIBLE);

        }


    }
}
