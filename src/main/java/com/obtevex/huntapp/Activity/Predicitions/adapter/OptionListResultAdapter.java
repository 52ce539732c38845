/*
 * Shows, for one answered question, each option with a bar sized by the share of users who picked
 * it, the rounded percentage, and a tick or a cross for whether it is the right answer. The share
 * is this option's user count divided by the total attempts of data at questionnumber. It becomes
 * the layout weight of view_bg, and view_main gets the rest. view_main is green or red on the
 * user's own pick, depending on whether that pick was right, and bluedark on every other option.
 * Tapping an option's text paints it green and, 900 ms later, asks VIewanswer_Activity to move to
 * the next question.
 */
package com.obtevex.huntapp.Activity.Predicitions.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Predicitions.activity.VIewanswer_Activity;
import com.obtevex.huntapp.Models.PlayNowResultResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;

import java.util.List;

public class OptionListResultAdapter extends RecyclerView.Adapter<OptionListResultAdapter.ViewHolder> {
    private Activity activity;
    private List<PlayNowResultResponse.Option> map_list;
    ApiInterface apiInterface;
    List<PlayNowResultResponse>data;
    int questionnumber;
    /**
     * questionnumber indexes data for the question whose options are in map_list.
     */
    public OptionListResultAdapter(VIewanswer_Activity activity, List<PlayNowResultResponse.Option> map_list, List<PlayNowResultResponse> data,int questionnumber) {
        this.map_list = map_list;
        this.activity = activity;
        this.data=data;
        this.questionnumber=questionnumber;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_optionlistresult, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_option,tv_percentage;
        View view_main;
        View view_bg;
        ImageView iv_false,iv_true;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_option=itemView.findViewById(R.id.tv_option);
            tv_percentage=itemView.findViewById(R.id.tv_percentage);
            view_main=itemView.findViewById(R.id.view_main);
            view_bg=itemView.findViewById(R.id.view_bg);
            iv_false=itemView.findViewById(R.id.iv_false);
            iv_true=itemView.findViewById(R.id.iv_true);


        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

            // Options with null text are hidden and skip all the bar, colour and icon work.
            if (map_list.get(i).getText() != null) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.tv_option.setText(map_list.get(i).getText());
                // Share of users who picked this option, used as the layout weight of the bar
                Float percentage=Float.parseFloat
                        (map_list.get(i).getTotalUserSelectThisOption().toString())/
                        Float.parseFloat
                                (data.get(questionnumber).getTotaluserAttemptThisQuestion().toString());

                // Example: 30 of 120 users picking this option gives 0.25, so view_bg gets weight
                // 0.25 and view_main gets 0.75. Both counts go through toString and parseFloat, so
                // they must print as numbers. With 0 total attempts, the float division gives
                // Infinity or NaN instead of throwing.
                LinearLayout.LayoutParams params = new LinearLayout.
                        LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, percentage);
                LinearLayout.LayoutParams params1 = new LinearLayout.
                        LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1-percentage);
                Log.e("onBindViewHolder: ",""+percentage);
                // view_main takes the 1 minus share weight now, and view_bg's weight is applied
                // further down, after the colours and icons are set.
                holder.view_main.setLayoutParams(params1);


                // Ids are compared as strings, ignoring case, against the user's selected option
                // id for this question.
                if (map_list.get(i).getId().toString().equalsIgnoreCase(data.get(questionnumber).getUserselectedoption().getId())){
                    // On the user's own pick, green or red depends on whether that pick equals the
                    // right answer.
                    if (data.get(questionnumber).getRightAns().getId().toString().equalsIgnoreCase(data.get(questionnumber).getUserselectedoption().getId())){
                        holder.view_main.setBackgroundColor(activity.getColor(R.color.green));
                    }else {
                        holder.view_main.setBackgroundColor(activity.getColor(R.color.red));
                    }
                }else {
                    // Both branches set bluedark, so options the user did not pick look alike
                    // whether right or wrong; the right one is told apart only by the tick icon
                    // set below.
                    if (map_list.get(i).getId().toString().equalsIgnoreCase(data.get(questionnumber).getRightAns().getId().toString())){
                        holder.view_main.setBackgroundColor(activity.getColor(R.color.bluedark));
                    }else {
                        holder.view_main.setBackgroundColor(activity.getColor(R.color.bluedark));
                    }
                }



                // The tick marks the right answer on every option, whether or not the user chose
                // it; every other option shows the cross.
                if (map_list.get(i).getId().toString().equalsIgnoreCase(data.get(questionnumber).getRightAns().getId().toString())){
                    holder.iv_true.setVisibility(View.VISIBLE);
                    holder.iv_false.setVisibility(View.GONE);
                }else {
                    holder.iv_false.setVisibility(View.VISIBLE);
                    holder.iv_true.setVisibility(View.GONE);
                }


                holder.view_bg.setLayoutParams(params);

                // Example: a share of 0.25 gives Math.round(25.0) = 25, shown as 25%; a share of
                // 0.125 gives 12.5, which rounds half up to 13%.
                holder.tv_percentage.setText(String.valueOf(Math.round(percentage*100))+"%");
                holder.tv_option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap only highlights and advances; nextquestionshift is posted on the
                        // click thread 900 ms later, which keeps the green visible briefly.
                        holder.tv_option.setBackground(activity.getDrawable(R.color.green));

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((VIewanswer_Activity)activity).nextquestionshift();
                            }
                        }, 900);
                    }
                });
            }else {
                holder.itemView.setVisibility(View.GONE);
            }


    }

    @Override
    public int getItemCount() {
        // A null option list shows no rows, unlike the play-time adapter, which falls back to
        // another list.
        return map_list==null?0:map_list.size();
    }
}
