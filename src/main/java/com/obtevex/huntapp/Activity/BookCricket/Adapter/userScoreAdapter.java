/*
 * Builds the user's own run sequence as ball images, adding one entry at a time. update_Data
 * appends one value to the held list and notifies an insertion at the end, so only the new row is
 * bound. onBindViewHolder turns each entry's text into exactly one visible image out of five in
 * the item_bookl1_ball layout.
 */
package com.obtevex.huntapp.Activity.BookCricket.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;

import java.util.ArrayList;

public class userScoreAdapter extends RecyclerView.Adapter<userScoreAdapter.ViewHolder> {
    ApiInterface apiInterface;
    private Activity activity;
    /**
     * Held by reference from the constructor, so appends made by update_Data also show up in the
     * caller's list.
     */
    private ArrayList map_list;

    public userScoreAdapter(Activity activity, ArrayList map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    /**
     * Appends one value. For example, with ["4","0"] held, passing "6" makes the size 3 and
     * notifies an insertion at index 2.
     */
    public void update_Data(String map_list) {
        Log.e("update_Datafinalist: ", map_list.toString());
        this.map_list.add(map_list);

        Log.e("update_Datamap_list: ", this.map_list.toString());

        // Only the new last row is announced, so rows already shown are not rebound.
        notifyItemInserted(this.map_list.size() - 1);


    }

    @Override
    public userScoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookl1_ball, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new userScoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(userScoreAdapter.ViewHolder holder, final int position) {

        // Each branch sets all five images, so a recycled holder never keeps an image from its
        // previous value.
        if (map_list.get(position).toString().equalsIgnoreCase("0")) {
            holder.iv_2ball.setVisibility(View.GONE);
            holder.iv_4bal.setVisibility(View.GONE);
            holder.iv_6ball.setVisibility(View.GONE);
            holder.iv_ball_red.setVisibility(View.VISIBLE);
            holder.iv_1bal.setVisibility(View.GONE);

        } else if (map_list.get(position).toString().equalsIgnoreCase("2")) {
            holder.iv_ball_red.setVisibility(View.GONE);
            holder.iv_4bal.setVisibility(View.GONE);
            holder.iv_6ball.setVisibility(View.GONE);
            holder.iv_2ball.setVisibility(View.VISIBLE);
            holder.iv_1bal.setVisibility(View.GONE);

        } else if (map_list.get(position).toString().equalsIgnoreCase("4")) {
            holder.iv_ball_red.setVisibility(View.GONE);
            holder.iv_2ball.setVisibility(View.GONE);
            holder.iv_6ball.setVisibility(View.GONE);
            holder.iv_4bal.setVisibility(View.VISIBLE);
            holder.iv_1bal.setVisibility(View.GONE);

        } else if (map_list.get(position).toString().equalsIgnoreCase("1")) {
            holder.iv_ball_red.setVisibility(View.GONE);
            holder.iv_2ball.setVisibility(View.GONE);
            holder.iv_6ball.setVisibility(View.GONE);
            holder.iv_4bal.setVisibility(View.GONE);
            holder.iv_1bal.setVisibility(View.VISIBLE);

        } else {
            // Any value other than "0", "1", "2" or "4", such as "6" or "3", shows the six-ball
            // image.
            holder.iv_ball_red.setVisibility(View.GONE);
            holder.iv_2ball.setVisibility(View.GONE);
            holder.iv_6ball.setVisibility(View.VISIBLE);
            holder.iv_4bal.setVisibility(View.GONE);
            holder.iv_1bal.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_2ball;
        ImageView iv_4bal;
        ImageView iv_ball_red;
        ImageView iv_6ball;
        ImageView iv_1bal;

        public ViewHolder(View view) {
            super(view);
            iv_2ball = (ImageView) view.findViewById(R.id.iv_2ball);
            iv_4bal = (ImageView) view.findViewById(R.id.iv_4bal);
            iv_6ball = (ImageView) view.findViewById(R.id.iv_6ball);
            iv_ball_red = (ImageView) view.findViewById(R.id.iv_ball_red);
            iv_1bal = (ImageView) view.findViewById(R.id.iv_1bal);
        }
    }
}
