/*
 * Shows a user's highlights as rows with the poster's name and photo, the highlight title and a
 * preview image, all loaded through Glide. Each row's main layout opens the single-highlight
 * screen, passing the row index as a string and the user id the adapter was built with.
 */
package com.obtevex.huntapp.Activity.Highlights.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Highlights.activity.SingleHighlightViewActivity;
import com.obtevex.huntapp.Models.HighlightByIDResponse;
import com.obtevex.huntapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyHighlightAdapter extends RecyclerView.Adapter<MyHighlightAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Held by reference, so edits made by the owner only appear after the adapter is notified.
     */
    private List<HighlightByIDResponse> map_list;
    /**
     * Not taken from the rows. It is forwarded unchanged to the detail screen for every item.
     */
    String userid;

    public MyHighlightAdapter(Activity activity, List<HighlightByIDResponse> map_list,String userid) {
        this.activity = activity;
        this.map_list = map_list;
        this.userid = userid;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_user_profile;
        ImageView iv_img;
        TextView tvdescription, tvusername;
        RelativeLayout rel_main;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_profile = (CircleImageView) itemView.findViewById(R.id.iv_user_profile);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tvdescription = (TextView) itemView.findViewById(R.id.tvdescription);
            tvusername = (TextView) itemView.findViewById(R.id.tvusername);
            rel_main = (RelativeLayout) itemView.findViewById(R.id.rel_main);
        }
    }

    @Override
    public MyHighlightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_myhighlights, parent, false);
        return new MyHighlightAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHighlightAdapter.ViewHolder holder, final int position) {
        holder.tvusername.setText(map_list.get(position).getUserName());
        holder.tvdescription.setText(map_list.get(position).getHighlightTitle());
        // thumbnail(0.1f) first shows a copy at one tenth of full size while the full image loads.
        // Loading straight into the ImageView lets Glide cancel an older request when a recycled
        // view is rebound.
        Glide.with(activity).load(map_list.get(position).getHighlightURL()).thumbnail(0.1f).placeholder(R.drawable.placeholder).into(holder.iv_img);
        Glide.with(activity).load(map_list.get(position).getProfilePhoto()).placeholder(R.drawable.placeholder).into(holder.iv_user_profile);
        holder.rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position goes out as a String, so the third row sends "2" and the receiving
                // screen has to parse it back to a number. The value is the one captured at bind
                // time.
                activity.startActivity(new Intent(activity, SingleHighlightViewActivity.class).putExtra("position",String.valueOf(position)).putExtra("userid",userid));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return map_list == null ? 0 : map_list.size();
    }
}
