/*
 * Shows a sequence of scored runs as a row of ball images, one image per list entry, using the
 * item_bookl1_ball layout. Callers replace the whole sequence through update_Data_List, which
 * copies the new values and redraws every row. onBindViewHolder reads each entry's text and makes
 * exactly one of five ImageViews visible. The ViewHolder looks those five views up once, when the
 * row is inflated.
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

public class CompetitorScoreAdapter extends RecyclerView.Adapter<CompetitorScoreAdapter.ViewHolder> {
    ApiInterface apiInterface;
    private Activity activity;
    /**
     * Raw list whose entries are read only through toString, so the String "4" and the Integer 4
     * pick the same image.
     */
    private ArrayList map_list;

    public CompetitorScoreAdapter(Activity activity, ArrayList map_list) {
        this.map_list = map_list;
        this.activity = activity;
    }

    public void update_Data_List(ArrayList map_list) {
        // The copy is taken before the clear below, so a call that passes the adapter's own list
        // still keeps its values instead of copying an emptied list.
        ArrayList incoming = new ArrayList(map_list);
        if (this.map_list.size() > 0) {
            // Empties the list that was held until now, which is the one given to the constructor
            // if no update has run yet, so a caller still holding that list sees it cleared.
            this.map_list.clear();
        }
        // From here on the adapter holds a private list, so later changes to the caller's list do
        // not show until the next update.
        this.map_list = new ArrayList();
        this.map_list.addAll(incoming);

        Log.e("update_Datamap_list: ", this.map_list.toString());
        notifyDataSetChanged();
    }

    @Override
    public CompetitorScoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookl1_ball, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new CompetitorScoreAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompetitorScoreAdapter.ViewHolder holder, final int position) {

        // Every branch sets all five images because holders are recycled: a row that showed a 4
        // and is rebound to "0" must hide the 4-ball again.
        if (map_list.get(position).toString().equalsIgnoreCase("0")) {
            holder.iv_2ball.setVisibility(View.GONE);
            holder.iv_4bal.setVisibility(View.GONE);
            holder.iv_6ball.setVisibility(View.GONE);
            holder.iv_1bal.setVisibility(View.GONE);

            holder.iv_ball_red.setVisibility(View.VISIBLE);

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
            // Any value not matched above falls through to the six-ball image, so "6", "3" or an
            // empty string all show the six-ball.
            holder.iv_ball_red.setVisibility(View.GONE);
            holder.iv_2ball.setVisibility(View.GONE);
            holder.iv_4bal.setVisibility(View.GONE);
            holder.iv_6ball.setVisibility(View.VISIBLE);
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
