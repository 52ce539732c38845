/*
 * Lists the users who voted in a poll, inside the dialog passed in. Each row shows a user name and
 * the placeholderuser image. Tapping a row closes that dialog, stores "follow" = "true" in
 * PrefUtils and replaces the homeFrame container with a ProfileFragment. The fragment receives
 * that user's id under the "userid" argument and is added to the back stack.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PollVotedUserAdapter extends RecyclerView.Adapter<PollVotedUserAdapter.ViewHolder> {

    /**
     * The dialog hosting this list; it is dismissed before navigating away.
     */
    Dialog dd;
    private Activity activity;
    private List<AllFeedResponse.VotedUserId> map_list;

    public PollVotedUserAdapter(Activity activity, List<AllFeedResponse.VotedUserId> map_list, Dialog dd) {
        this.map_list = map_list;
        this.activity = activity;
        this.dd = dd;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_voteduserslist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PollVotedUserAdapter.ViewHolder holder, final int position) {

        // The image request sets placeholderuser as its placeholder; no per-user photo field is
        // read for this row.
        Glide.with(activity)
                .load("")
                .apply(new RequestOptions().placeholder(R.drawable.placeholderuser))
                .into(holder.iv_img);
        holder.tv_name.setText(map_list.get(position).getUserName());


        holder.line_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first keeps the dialog from staying over the profile screen that
                // replaces homeFrame.
                dd.dismiss();

                Bundle bb = new Bundle();
                // The clicked row is found from the position captured at bind time.
                bb.putString("userid",map_list.get(position).getUserId());
                PrefUtils.setPref(activity,"follow","true");
                Fragment fg = new ProfileFragment();
                fg.setArguments(bb);
                loadFragment(fg);

            }
        });

    }


    /**
     * The activity must be a FragmentActivity whose layout holds R.id.homeFrame, or the cast or
     * the replace fails. The transaction is added to the back stack so Back returns to the
     * previous fragment. The method returns false whether or not a fragment was given.
     */
    public boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_img;
        TextView tv_name;
        /**
         * The row's outer layout, which takes the tap.
         */
        LinearLayout line_main;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_img = (CircleImageView) itemView.findViewById(R.id.iv_img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            line_main=itemView.findViewById(R.id.line_main);
        }
    }
}
