/*
 * Renders a row of ball icons, one per question, and lets a tap on a ball jump the hosting screen
 * to that question. The ball at question_pos gets the white drawable and a visible rel_back
 * highlight, and every other ball is grey. Clicks go back to the host by casting the Activity:
 * PlayContestActivity receives its static data list, and any other host is treated as
 * Preview_Activity and receives its static questions and predicted answers. When map_list is null,
 * count rows are laid out but never bound.
 */
package com.obtevex.huntapp.Activity.Predicitions.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Predicitions.activity.PlayContestActivity;
import com.obtevex.huntapp.Activity.Predicitions.activity.Preview_Activity;
import com.obtevex.huntapp.Models.FindQuestionResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;

import java.util.List;

public class BallListAdapter extends RecyclerView.Adapter<BallListAdapter.ViewHolder> {
    private Activity activity;
    private List<FindQuestionResponse> map_list;
    ApiInterface apiInterface;

    int count,question_pos;
    /**
     * count is only used as the item count when map_list is null, so a list of placeholder balls
     * can be shown before questions load.
     */
    public BallListAdapter(Activity activity, List<FindQuestionResponse> map_list,int qpos,int count) {
        this.map_list = map_list;
        this.activity = activity;
        this.question_pos=qpos;
        this.count=count;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_balllist, parent, false);
        // Rebuilt each time a holder is created, so the field holds the instance from the most
        // recent creation.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ball;
        RelativeLayout rel_back;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_ball=itemView.findViewById(R.id.iv_ball);
            rel_back=itemView.findViewById(R.id.rel_back);


        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With a null list, neither a drawable nor a click listener is set, so each row shows
        // whatever the inflated item_balllist layout draws by default.
        if (map_list != null) {
            // Only the row whose position equals question_pos is highlighted; if question_pos is
            // outside the list, every ball is grey.
            if (question_pos==position){
                Glide.with(activity).load(R.drawable.civ_whiteball).into(holder.iv_ball);
                holder.rel_back.setVisibility(View.VISIBLE);
            }else {
                Glide.with(activity).load(R.drawable.ball_greysmallicon).into(holder.iv_ball);
                holder.rel_back.setVisibility(View.GONE);
            }

            holder.iv_ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("onClick: ",""+(activity instanceof PlayContestActivity));
                    // Any host that is not a PlayContestActivity is cast to Preview_Activity, so
                    // only those two screens can host this adapter.
                    if (activity instanceof PlayContestActivity){
                      ((PlayContestActivity)activity).setdataquestion(position,PlayContestActivity.data);
                    }else {
                      ((Preview_Activity)activity).setdataquestion(position,Preview_Activity.questions,Preview_Activity.predictedAnswers);
                    }
                }
            });

        }



    }

    @Override
    public int getItemCount() {
        // Example: with map_list null and count 10 there are ten placeholder balls; once a list of
        // 6 questions is passed, there are six.
        return map_list == null ? count : map_list.size();
    }
}
