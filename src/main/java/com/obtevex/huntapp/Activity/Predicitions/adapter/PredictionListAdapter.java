/*
 * Lists prediction contests, one row each with name, entry runs, end time and an action button
 * whose label comes from a per-row status request sent at bind time. The status reply sets the
 * label and its color, and may start a countdown kept on the holder. Clicks then branch on that
 * label text, so the label is the state shared between the status reply and the click handler.
 * "Play Now" runs two requests in order, an eligibility check and then creation of the user's
 * prediction, and only then opens the play screen. "In Progress" and "Show Results" open their
 * screens directly with the prediction id, and countdowns are cancelled when a holder is recycled.
 */
package com.obtevex.huntapp.Activity.Predicitions.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Predicitions.activity.InProgressViewActivity;
import com.obtevex.huntapp.Activity.Predicitions.activity.PlayContestActivity;
import com.obtevex.huntapp.Activity.Predicitions.activity.Result_Activity;
import com.obtevex.huntapp.Models.CretesUserPredictionResponse;
import com.obtevex.huntapp.Models.PredictionListResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PredictionListAdapter extends RecyclerView.Adapter<PredictionListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. Positions used in binds and callbacks index into it, and a
     * null list shows no rows.
     */
    private List<PredictionListResponse> map_list;
    private Activity activity;
    /**
     * Built in onCreateViewHolder. Binds and clicks happen only after a holder exists, so the
     * request methods find it set.
     */
    ApiInterface apiInterface;


    public PredictionListAdapter(Activity activity, List<PredictionListResponse> map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_predictionlist, parent, false);
        // Rebuilt for each new holder, and every request in this adapter goes through the latest
        // one.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A status request is sent on every bind, including when a recycled holder is rebound; a
        // reply for an earlier position is dropped, and this bind's own reply fills the holder.
        callcontesttypeapi(map_list.get(position).getId(), holder, position);

        holder.tv_contestname.setText(map_list.get(position).getPredictionName());
        holder.tv_runforcontest.setText(map_list.get(position).getRedeemRun() + " Runs to Play");


        // A difference of zero or less means the end has passed. Otherwise the end-time text is
        // left for the PLAYNOW countdown to fill.
        if (map_list.get(position).getEndDateAndTimeDiff() <= 0) {
            holder.tv_endtime.setText("Contest Ended");
        }

        holder.line_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Branches on the label text written by the status reply, compared ignoring case.
                // Any other label, such as Expired, a start countdown or done!, makes the click do
                // nothing.
                if (holder.tv_button.getText().toString().equalsIgnoreCase("Play Now")) {

                    // Run amount and id go as strings. The play screen opens only after the
                    // eligibility and create requests both succeed.
                    checkeligibilityapi(map_list.get(position).getRedeemRun().toString()
                            , map_list.get(position).getId().toString());


                } else if (holder.tv_button.getText().toString().equalsIgnoreCase("In Progress")) {


                    activity.startActivity(new Intent(activity, InProgressViewActivity.class)
                            .putExtra("PredictionID", map_list.get(position).getId().toString()));

                } else if (holder.tv_button.getText().toString().equalsIgnoreCase("Show Results")) {


                    activity.startActivity(new Intent(activity, Result_Activity.class)
                            .putExtra("PredictionID", map_list.get(position).getId().toString()));

                }

            }
        });
    }

    /**
     * Sends the entry run to the eligibility endpoint, which answers with plain text. Only the
     * text Eligible to play, in any case, moves on to creating the prediction; any other text is
     * shown to the user as a toast.
     */
    private void checkeligibilityapi(String run, final String id) {

        final String token = PrefUtils.getPref(activity, "token");

        final HashMap<String, String> map = new HashMap<>();
        map.put("entryRun", run);

        // The token is read from preferences on each call and sent as a Bearer header.
        Call<String> call = apiInterface.checkeligibility("Bearer " + token, map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String responseString = response.body();

                // A response with no body (an error status) is left as a failure is.
                if (responseString == null) return;
                if (responseString.equalsIgnoreCase("Eligible to play")) {

                    callcreateduserpredictionapi(id, run);

                } else {
                    Toast.makeText(activity, "" + responseString, Toast.LENGTH_SHORT).show();
                }


            }

            // A network failure shows nothing and leaves the row as it was.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }

    /**
     * Creates the user's prediction, sending the run amount to deduct, then opens the play screen.
     * The play screen opens only on a reply with a body; a refused one (such as a contest that has
     * ended) is left as a failure is.
     */
    private void callcreateduserpredictionapi(final String predictionid, final String runs) {

        final String token = PrefUtils.getPref(activity, "token");

        final HashMap<String, String> map = new HashMap<>();
        // The create request carries both the amount to deduct and the prediction id.
        map.put("deductedEntryRun", runs);
        map.put("predictionId", predictionid);

        Call<CretesUserPredictionResponse> call = apiInterface.createuserpred("Bearer " + token, map);
        call.enqueue(new Callback<CretesUserPredictionResponse>() {
            @Override
            public void onResponse(Call<CretesUserPredictionResponse> call, Response<CretesUserPredictionResponse> response) {

                CretesUserPredictionResponse responseString = response.body();
                if (responseString == null) return;
                // The extra key PredictionID is the same one used for the in-progress and result
                // screens.
                activity.startActivity(new Intent(activity, PlayContestActivity.class)
                        .putExtra("PredictionID", predictionid.toString()));


            }

            @Override
            public void onFailure(Call<CretesUserPredictionResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches this user's status for one prediction as a plain string and maps it to the button
     * label and color. EXPIRED, PLAYNOW, NEXT, ALREADYPLAYED, SHOWRESULTS and INPROGRESS are
     * matched ignoring case, and any other text is shown as the label unchanged. PLAYNOW and NEXT
     * may also start a countdown on the holder.
     */
    private void callcontesttypeapi(String id, final ViewHolder holder, final int position) {
        final String token = PrefUtils.getPref(activity, "token");
        // The user id and prediction id go as separate arguments alongside the token.
        String userid = PrefUtils.getPref(activity, "userid");

        Call<String> call = apiInterface.check("Bearer " + token, userid, id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String status = response.body();

                // An error status gives no body; the row keeps its label, as on a failure.
                if (status == null || holder.getBindingAdapterPosition() != position) return;
                if (status.equalsIgnoreCase("EXPIRED")) {
                    holder.tv_button.setText("Expired");
                    // Grey marks a label that the click handler ignores.
                    holder.tv_button.setTextColor(activity.getResources().getColor(R.color.grey));
                } else if (status.equalsIgnoreCase("PLAYNOW")) {

                    holder.tv_button.setText("Play Now");
                    holder.tv_button.setTextColor(activity.getResources().getColor(R.color.bluedark_yellow));

                    // The countdown runs for the end difference in milliseconds and ticks each
                    // second. The holder keeps its timer, and onViewRecycled cancels it.
                    holder.countDownTimer = new CountDownTimer(map_list.get(position).getEndDateAndTimeDiff(), 1000) {

                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into hours, leftover minutes and leftover
                            // seconds. For example, 3,723,000 ms gives 1 h, 62 − 60 = 2 min and
                            // 3,723 − 3,720 = 3 s, shown as 01:02:03. Hours are not wrapped at 24,
                            // so 90,000,000 ms shows 25:00:00.
                            holder.tv_endtime.setText("Ends in " + String.format(FORMATw, TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                        }

                        public void onFinish() {
                            // At zero the end-time text becomes done!, while the button keeps Play
                            // Now.
                            holder.tv_endtime.setText("done!");
                        }
                    }.start();

                } else if (status.equalsIgnoreCase("NEXT")) {

                    // The start countdown runs only while both the start and the end still lie
                    // ahead. Otherwise the label stays as it was before this reply.
                    if (map_list.get(position).getStartDateAndTimeDiff() > 0 && map_list.get(position).getEndDateAndTimeDiff() > 0) {
                        holder.countDownTimer = new CountDownTimer(map_list.get(position).getStartDateAndTimeDiff(), 1000) {
                            public void onTick(long millisUntilFinished) {

                                // Each tick hides the end time and writes the countdown onto the
                                // button itself, so clicks during it match no branch.
                                holder.tv_endtime.setVisibility(View.GONE);
                                holder.tv_button.setTextColor(activity.getResources().getColor(R.color.grey));
                                holder.tv_button.setText("Start in " + String.format(FORMATw, TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                            }

                            public void onFinish() {
                                // When the start arrives the button reads done!, which also
                                // matches no click branch. The label changes again only on a later
                                // bind.
                                holder.tv_button.setText("done!");
                            }
                        }.start();
                    }

                } else if (status.equalsIgnoreCase("ALREADYPLAYED")) {

                    // A user who already played sees Show Results once rewards are distributed,
                    // and In Progress before that.
                    if (map_list.get(position).getRewardsDistributed()) {


                        holder.tv_button.setText("Show Results");
                        holder.tv_button.setTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                    } else {

                        holder.tv_button.setText("In Progress");
                        holder.tv_button.setTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                    }

                } else if (status.equalsIgnoreCase("SHOWRESULTS")) {
                    holder.tv_button.setText("Show Results");
                    holder.tv_button.setTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                } else if (status.equalsIgnoreCase("INPROGRESS")) {
                    holder.tv_button.setText("In Progress");
                    holder.tv_button.setTextColor(activity.getResources().getColor(R.color.bluedark_yellow));
                } else {
                    // An unknown status is shown raw. If it happens to equal one of the three
                    // click labels ignoring case, the click acts on it.
                    holder.tv_button.setText(status);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });


    }

    /**
     * Swaps the given fragment into homeFrame and adds the swap to the back stack; a null fragment
     * does nothing, and the result is false in either case. The activity must be a
     * FragmentActivity, or the cast throws.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }
        return false;
    }

    /**
     * Hours, minutes and seconds are each padded to two digits; larger values print in full.
     */
    private static final String FORMATw = "%02d:%02d:%02d";

    /**
     * A holder leaving its row, to be rebound to another or dropped with a replaced adapter (each
     * page load), stops the row's countdown, which would go on writing to the holder.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_endtime, tv_contestname, tv_runforcontest, tv_button;
        MaterialCardView line_button;
        /**
         * Set by a PLAYNOW or NEXT status reply and cancelled in onViewRecycled. It stays null
         * until one of those replies starts a countdown.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_endtime = itemView.findViewById(R.id.tv_endtime);
            tv_contestname = itemView.findViewById(R.id.tv_contestname);
            tv_runforcontest = itemView.findViewById(R.id.tv_runforcontest);
            tv_button = itemView.findViewById(R.id.tv_button);
            line_button = itemView.findViewById(R.id.line_button);
        }
    }
}
