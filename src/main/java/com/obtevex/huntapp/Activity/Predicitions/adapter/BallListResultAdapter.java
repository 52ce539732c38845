/*
 * Draws one ball per question of a prediction result: green when that question's isCorrectAnswer
 * flag is true, red otherwise. Like the final-answer row, it hides iv_ball and shows iv_ball2 from
 * the shared item_balllist layout. It has no current-question highlight and no position field.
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
import com.obtevex.huntapp.Activity.Predicitions.activity.Result_Activity;
import com.obtevex.huntapp.Models.PredictionResult;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;

import java.util.List;

public class BallListResultAdapter extends RecyclerView.Adapter<BallListResultAdapter.ViewHolder> {
    private Activity activity;
    private List<PredictionResult.QuestionListOfUser> map_list;
    ApiInterface apiInterface;

    /**
     * The parameter type is Result_Activity, so this row can only be built from that screen or a
     * subclass of it.
     */
    public BallListResultAdapter(Result_Activity activity, List<PredictionResult.QuestionListOfUser> map_list) {
        this.map_list = map_list;
        this.activity = activity;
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
        // Both image visibilities are set on every bind, so a recycled holder always shows the
        // second image.
        holder.iv_ball.setVisibility(View.GONE);
        holder.iv_ball2.setVisibility(View.VISIBLE);


        // Correctness comes from a flag on each QuestionListOfUser rather than from comparing
        // option ids, as BallListFinalAdapter does.
        if (map_list.get(position).getIsCorrectAnswer()){
            Glide.with(activity).load(R.drawable.green_ball).into(holder.iv_ball2);
        }else {
            Glide.with(activity).load(R.drawable.red_ball).into(holder.iv_ball2);
        }

        // The listener is set on iv_ball, which was just hidden above.
        holder.iv_ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });




    }

    @Override
    public int getItemCount() {
        // A null list means no balls at all.
        return map_list == null ? 0 : map_list.size();
    }
}
