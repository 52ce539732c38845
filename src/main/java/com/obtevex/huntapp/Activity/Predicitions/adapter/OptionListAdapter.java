/*
 * Lists the answer options for one question in two modes, chosen by whether map_list is null. With
 * map_list present it is the play mode: tapping an option paints it green, passes it to
 * PlayContestActivity.setanswer and, 700 ms later, asks the activity to move on to the next
 * question. With map_list null it is a read-only review: options come from map_list_inprogress,
 * and the one whose text matches the user's prediction for questionpos is painted bluedark while
 * the rest are black. Options with null text are hidden in both modes.
 */
package com.obtevex.huntapp.Activity.Predicitions.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Predicitions.activity.PlayContestActivity;
import com.obtevex.huntapp.Models.FindQuestionResponse;
import com.obtevex.huntapp.Models.PredictedAnswerResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;

import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.ViewHolder> {
    private Activity activity;
    private List<FindQuestionResponse.Option> map_list;
    ApiInterface apiInterface;
    List<PredictedAnswerResponse>predictedAnswers;
    int questionpos;
    private List<FindQuestionResponse.Option> map_list_inprogress;

    /**
     * map_list may be null; then map_list_inprogress and predictedAnswers must be non-null, and
     * questionpos must index into predictedAnswers.
     */
    public OptionListAdapter(Activity activity, List<FindQuestionResponse.Option> map_list,List<FindQuestionResponse.Option> map_list_inprogress,List<PredictedAnswerResponse>predictedAnswers,int questionpos) {
        this.map_list = map_list;
        this.activity = activity;
        this.map_list_inprogress=map_list_inprogress;
        this.predictedAnswers=predictedAnswers;
        this.questionpos=questionpos;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_optionlist, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_option;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_option=itemView.findViewById(R.id.tv_option);


        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Without a playable option list, show the in-progress options with the user's prediction highlighted
        if (map_list==null){
            // setText runs before the null check; a null text leaves the label empty, and the row
            // is hidden below.
            holder.tv_option.setText(map_list_inprogress.get(position).getText());
            holder.tv_option.setTextColor(activity.getColor(R.color.white));
            if (map_list_inprogress.get(position).getText()!=null){
                holder.itemView.setVisibility(View.VISIBLE);
                // If the user made no prediction for this question, every option row is hidden
                // rather than shown without a highlight.
                if (predictedAnswers.get(questionpos).getAnswerPredictedByUser()!=null){
                    // Options are matched by text, ignoring case, so two options with the same
                    // text would both be highlighted.
                    if (map_list_inprogress.get(position).getText().toString().equalsIgnoreCase(predictedAnswers.get(questionpos).getAnswerPredictedByUser().getText().toString())){
                        holder.tv_option.setBackgroundColor(activity.getColor(R.color.bluedark));
                    }else {
                        holder.tv_option.setBackgroundColor(activity.getColor(R.color.black));
                    }
                }else {
                    holder.itemView.setVisibility(View.GONE);
                }

            }else {
                holder.itemView.setVisibility(View.GONE);
            }
        }else {
            // In play mode an option with null text is hidden, but it still gets a click listener.
            if (map_list.get(position).getText()!=null){
                holder.tv_option.setText(map_list.get(position).getText());
                holder.itemView.setVisibility(View.VISIBLE);
            }else {
                holder.itemView.setVisibility(View.GONE);
            }

            // The click listener is attached only in play mode.
            holder.tv_option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In play mode the host must be a PlayContestActivity, because both setanswer
                    // and nextquestionshift are reached through a cast.
                    holder.tv_option.setBackground(activity.getDrawable(R.color.green));
                    ((PlayContestActivity)activity).setanswer(map_list.get(position),activity);
                    // The Handler is created on the click thread, so the Runnable runs there after
                    // 700 ms, which leaves the green selection on screen before the activity
                    // advances.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((PlayContestActivity) activity).nextquestionshift();
                        }
                    }, 700);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // The count follows the same choice as the bind: map_list when present, otherwise
        // map_list_inprogress.
        return map_list==null?map_list_inprogress.size():map_list.size();
    }
}
