/*
 * Shows one row per challenge and runs the accept flow for open ones. Each row shows the question.
 * It then shows one of two cards. A status card reads "Challenge Ended" when the challenge is
 * expired or ended, or "Accepted" when getHasCreated() is non-null. Otherwise an accept card is
 * shown. Tapping the accept card opens a dialog. There the user picks one of two options and a run
 * amount, which is checked against the minimum and the stored "run" preference. It is then sent
 * through apiInterface, which onCreateViewHolder creates before any row can be tapped. On success
 * the dialog closes and the activity's back action runs.
 */
package com.obtevex.huntapp.Activity.Challenges.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Models.ChallangeListResponse;
import com.obtevex.huntapp.Models.ChallengeFriendResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ViewHolder> {
  private Activity activity;
  /**
   * The rows come from this list: onBindViewHolder reads it by position and getItemCount sizes the
   * list from it.
   */
  private List<ChallangeListResponse> map_list;
  ArrayList event_registered_idlist;
  /**
   * The dialog's request uses this client. It is assigned in onCreateViewHolder, so it exists
   * before any row, and therefore before any accept tap.
   */
  ApiInterface apiInterface;
  /**
   * Shared by every dialog this adapter opens and cleared each time a dialog opens; an empty string
   * means no option has been picked.
   */
  String selected_question = "";

  public ChallengeAdapter(Activity activity, List<ChallangeListResponse> map_list) {
    this.map_list = map_list;
    this.activity = activity;
    this.event_registered_idlist = event_registered_idlist;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View v = layoutInflater.inflate(R.layout.item_challenge, parent, false);
    // This runs for every new view holder, and each call replaces the same shared field with a
    // fresh client.
    apiInterface = ApiClient.getClient().create(ApiInterface.class);
    return new ViewHolder(v);

  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.tv_question.setText(map_list.get(position).getChallengeQuestion().toString());

    // The ended check comes first, so it wins. A challenge that is both expired and has
    // getHasCreated() set still reads "Challenge Ended", not "Accepted".
    if (map_list.get(position).getExpired() || map_list.get(position).getEndChallenge()) {
      holder.card_notaccept.setVisibility(View.VISIBLE);

      holder.card_accept.setVisibility(View.GONE);
      holder.tv_accepttext2.setText("Challenge Ended");
    } else {
      // Only whether the value is null matters here; its content is never read.
      if (map_list.get(position).getHasCreated() != null) {
        holder.card_notaccept.setVisibility(View.VISIBLE);

        holder.card_accept.setVisibility(View.GONE);
        holder.tv_accepttext2.setText("Accepted");

      } else {
        holder.card_notaccept.setVisibility(View.GONE);

        holder.card_accept.setVisibility(View.VISIBLE);

      }
    }

    // The listener is attached on every bind. The accept card is only visible in the open,
    // not-yet-accepted branch, so that is the only case where it can be tapped.
    holder.card_accept.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openselectanswer_popup(map_list.get(position));

      }
    });

  }

  /**
   * Builds a full-width, untitled dialog for one challenge. It fills in the question and both
   * option texts. It wires the option rows, the radio buttons, the three preset amount cards, the
   * submit card and the back icon. All handlers share the dialog's local views and the
   * selected_question field.
   */
  private void openselectanswer_popup(ChallangeListResponse challangeListResponse) {
    // Cleared first so that a pick from a previously opened dialog cannot count as the answer in
    // this one.
    selected_question = "";
    Dialog dialog;
    dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.item_selectanswerdialog);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.show();
    TextView tv_300 = dialog.findViewById(R.id.tv_300);
    TextView tv_200 = dialog.findViewById(R.id.tv_200);
    TextView tv_100 = dialog.findViewById(R.id.tv_100);

    TextView tv_Q2 = dialog.findViewById(R.id.tv_Q2);
    TextView tv_Q1 = dialog.findViewById(R.id.tv_Q1);
    TextView tv_question = dialog.findViewById(R.id.tv_question);


    TextInputEditText et_SAddRuns = dialog.findViewById(R.id.et_SAddRuns);

    MaterialCardView card_100 = dialog.findViewById(R.id.card_100);
    MaterialCardView card_200 = dialog.findViewById(R.id.card_200);
    MaterialCardView card_300 = dialog.findViewById(R.id.card_300);
    MaterialCardView card_challenge = dialog.findViewById(R.id.card_challenge);

    tv_Q1.setText(challangeListResponse.getChallengeOption1());
    tv_Q2.setText(challangeListResponse.getChallengeOption2());
    tv_question.setText(challangeListResponse.getChallengeQuestion());
    LinearLayout linearLayout;
    LinearLayout linearLayout2;
    linearLayout = dialog.findViewById(R.id.line_question1);
    RadioButton rad_p1 = dialog.findViewById(R.id.rad_p1);

    RadioButton rad_p2 = dialog.findViewById(R.id.rad_p2);
    linearLayout2 = dialog.findViewById(R.id.line_question2);
    // Each of the four option handlers sets both radio buttons itself. Picking one option
    // therefore always unchecks the other. The chosen option's displayed text is saved as the
    // answer.
    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        rad_p1.setChecked(true);
        rad_p2.setChecked(false);
        selected_question = tv_Q1.getText().toString();
      }
    });
    rad_p1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        rad_p1.setChecked(true);
        rad_p2.setChecked(false);
        selected_question = tv_Q1.getText().toString();
      }
    });
    linearLayout2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        rad_p2.setChecked(true);
        rad_p1.setChecked(false);
        selected_question = tv_Q2.getText().toString();
      }
    });
    rad_p2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        rad_p2.setChecked(true);
        rad_p1.setChecked(false);
        selected_question = tv_Q2.getText().toString();
      }
    });
    card_challenge.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The checks run in a fixed order: empty field, below 500, more than the stored "run"
        // value, no option picked. Only input that passes all four is sent. For example, 400 gets
        // the minimum message. 1200 with a stored run of 1000 gets the insufficient message. 800
        // with a stored run of 1000 but no option picked gets the select message.
        String Total_runs = PrefUtils.getPref(activity, "run");
        if (et_SAddRuns.getText().toString().length() > 0) {
          if (Integer.parseInt(et_SAddRuns.getText().toString()) < 500) {
            Toast.makeText(activity, "please enter minimum 500 runs to accept challange", Toast.LENGTH_SHORT).show();
          } else {
            if (Integer.parseInt(et_SAddRuns.getText().toString()) > Integer.parseInt(Total_runs)) {
              Toast.makeText(activity, "you don't have sufficient runs", Toast.LENGTH_SHORT).show();
            } else {
              if (selected_question.equalsIgnoreCase("")) {

                Toast.makeText(activity, "Please select any option", Toast.LENGTH_SHORT).show();
              } else {
                // The amount is passed on as the field's text, not as the parsed number.
                callcheallngefriendapi(challangeListResponse, selected_question, et_SAddRuns.getText().toString(), dialog);

              }
            }
          }
        } else {
          Toast.makeText(activity, "please enter runs", Toast.LENGTH_SHORT).show();
        }
      }
    });

    // The three preset cards fill the field with 500, 1000 and 1500. Each one gives its own card
    // the dark background and white text, and resets the other two. The preset amount still goes
    // through the same checks on submit, so 1500 is refused when the stored run value is 1200.
    card_100.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        card_100.setCardBackgroundColor(activity.getColor(R.color.bluedark));
        card_200.setCardBackgroundColor(activity.getColor(R.color.white));
        card_300.setCardBackgroundColor(activity.getColor(R.color.white));
        et_SAddRuns.setText("500");
        tv_100.setTextColor(activity.getColor(R.color.white));
        tv_200.setTextColor(activity.getColor(R.color.bluedark));
        tv_300.setTextColor(activity.getColor(R.color.bluedark));
      }
    });
    card_200.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        card_200.setCardBackgroundColor(activity.getColor(R.color.bluedark));
        card_100.setCardBackgroundColor(activity.getColor(R.color.white));
        card_300.setCardBackgroundColor(activity.getColor(R.color.white));
        et_SAddRuns.setText("1000");
        tv_200.setTextColor(activity.getColor(R.color.white));
        tv_100.setTextColor(activity.getColor(R.color.bluedark));
        tv_300.setTextColor(activity.getColor(R.color.bluedark));
      }
    });
    card_300.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        card_300.setCardBackgroundColor(activity.getColor(R.color.bluedark));
        card_100.setCardBackgroundColor(activity.getColor(R.color.white));
        card_200.setCardBackgroundColor(activity.getColor(R.color.white));
        et_SAddRuns.setText("1500");
        tv_300.setTextColor(activity.getColor(R.color.white));
        tv_200.setTextColor(activity.getColor(R.color.bluedark));
        tv_100.setTextColor(activity.getColor(R.color.bluedark));
      }
    });
    // Closing here sends nothing, and the row keeps its accept card.
    ImageView iv_back = dialog.findViewById(R.id.iv_back);
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();

      }
    });
  }

  /**
   * Sends the picked option, the run amount and the challenge's details with the stored token as a
   * bearer header. The dialog is closed only when a successful response arrives.
   */
  private void callcheallngefriendapi(ChallangeListResponse challangeListResponse, String selected_question, String run, Dialog dialog) {
    // The progress dialog shown here is hidden in both onResponse and onFailure, so it closes
    // whatever the outcome.
    CommandMethod.showProgressDialog(activity);
    String s = PrefUtils.getPref(activity, "token");
    // These keys form the request body: the picked answer, the run amount, and the challenge's id,
    // question, options and start and end times, all copied from the tapped row's data.
    HashMap map = new HashMap<>();
    map.put("answerPredicted", selected_question.toString());
    map.put("betRuns", run);
    map.put("challengeEndDateAndTime", challangeListResponse.getEndDateAndTime());
    map.put("challengeId", challangeListResponse.getId());
    map.put("challengeOption1", challangeListResponse.getChallengeOption1());
    map.put("challengeOption2", challangeListResponse.getChallengeOption2());
    map.put("challengeQuestion", challangeListResponse.getChallengeQuestion());
    map.put("challengeStartDateAndTime", challangeListResponse.getStartDateAndTime());

    // The token is read from the "token" preference and sent with a "Bearer " prefix.
    Call<ChallengeFriendResponse> responseCall = apiInterface.challangefriend("Bearer " + s, map);
    responseCall.enqueue(new Callback<ChallengeFriendResponse>() {
      @Override
      public void onResponse(Call<ChallengeFriendResponse> call, Response<ChallengeFriendResponse> response) {
        CommandMethod.hideProgressDialog(activity);
        // A non-success status leaves the dialog open with its entries intact, so the user can
        // submit again.
        if (!response.isSuccessful()) {
          Toast.makeText(activity, "Unable to accept challange, please try again", Toast.LENGTH_SHORT).show();
          return;
        }
        ChallengeFriendResponse responses = response.body();
        dialog.dismiss();
        Toast.makeText(activity, "Challange Accepted Successfully", Toast.LENGTH_SHORT).show();
        // After a success the dialog is dismissed and the activity's back action runs, which
        // leaves the screen that holds the list.
        activity.onBackPressed();

      }

      @Override
      public void onFailure(Call<ChallengeFriendResponse> call, Throwable t) {
        // A network failure only shows a message. The dialog stays open and nothing is retried
        // automatically.
        CommandMethod.hideProgressDialog(activity);
        Toast.makeText(activity, "Unable to accept challange, please check your connection", Toast.LENGTH_SHORT).show();

      }
    });
  }

  @Override
  public int getItemCount() {
    return map_list == null ? 3 : map_list.size();
  }

  /**
   * Holds the four row views. They are looked up once when the holder is created and reused on
   * each bind.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    TextView tv_question;
    TextView tv_accepttext2;
    MaterialCardView card_accept;
    MaterialCardView card_notaccept;


    public ViewHolder(View itemView) {
      super(itemView);
      card_accept = itemView.findViewById(R.id.card_accept);
      card_notaccept = itemView.findViewById(R.id.card_notaccept);
      tv_question = itemView.findViewById(R.id.tv_question);
      tv_accepttext2 = itemView.findViewById(R.id.tv_accepttext2);

    }

  }
}
