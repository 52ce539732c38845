/*
 * Shows the ball row after a contest is answered: each ball is green when the user's selected
 * option id matches the right answer id, and red otherwise. It uses the same item_balllist layout
 * as the other ball rows, hides iv_ball and draws into iv_ball2. The ball at question_pos is
 * marked with rel_back. A tap calls VIewanswer_Activity.setdataquestion with that position and the
 * activity's static data list, so the host must be a VIewanswer_Activity.
 */
package com.obtevex.huntapp.Activity.Predicitions.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Predicitions.activity.VIewanswer_Activity;
import com.obtevex.huntapp.Models.PlayNowResultResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;

import java.util.List;

public class BallListFinalAdapter extends RecyclerView.Adapter<BallListFinalAdapter.ViewHolder> {
    private Activity activity;
    private List<PlayNowResultResponse> map_list;
    ApiInterface apiInterface;

    int question_pos;
    public BallListFinalAdapter(Activity activity, List<PlayNowResultResponse> map_list,int qpos) {
        this.map_list = map_list;
        this.activity = activity;
        this.question_pos=qpos;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_balllist, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_ball,iv_ball2;
        RelativeLayout rel_back;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_ball=itemView.findViewById(R.id.iv_ball);
            iv_ball2=itemView.findViewById(R.id.iv_ball2);
            rel_back=itemView.findViewById(R.id.rel_back);


        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both visibilities are set on every bind, so the second image is shown no matter which
        // ball image the layout shows by default.
        holder.iv_ball.setVisibility(View.GONE);
        holder.iv_ball2.setVisibility(View.VISIBLE);
        // As in the live row, exactly one position is highlighted, and none if question_pos is out
        // of range.
        if (question_pos==position){
            holder.rel_back.setVisibility(View.VISIBLE);
        }else {
            holder.rel_back.setVisibility(View.GONE);
        }

        // Green when the user's option matches the right answer, red otherwise
        if (map_list.get(position).getRightAns().getId().toString().equalsIgnoreCase(map_list.get(position).getUserselectedoption().getId())){
            Glide.with(activity).load(R.drawable.green_ball).into(holder.iv_ball2);
        }else {
            Glide.with(activity).load(R.drawable.red_ball).into(holder.iv_ball2);
        }

        // The listener is attached to iv_ball2, the image that is visible in this row.
        holder.iv_ball2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ((VIewanswer_Activity)activity).setdataquestion(position,VIewanswer_Activity.data);
            }
        });




    }

    @Override
    public int getItemCount() {
        // A null list gives an empty row here rather than placeholders.
        return map_list == null ? 0 : map_list.size();
    }
}
