/*
 * Lists, inside the given dialog, the users who gave runs to a post. Each row shows the user's
 * photo or a placeholder, the user's name and one badge for a run value of 6, 4 or 2. AddData
 * replaces the list contents and refreshes every row. Tapping a row dismisses the dialog and
 * replaces homeFrame with a ProfileFragment for that user, added to the back stack.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.TotalRunsUserListResponse;
import com.obtevex.huntapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PostUserListAdapter extends RecyclerView.Adapter<PostUserListAdapter.ViewHolder> {

    /**
     * The dialog showing this list, dismissed when a user is picked.
     */
    private Dialog dialog;

    private Activity activity;
    private List<TotalRunsUserListResponse> map_list;

    public PostUserListAdapter(Activity activity, List<TotalRunsUserListResponse> map_list,Dialog dialog) {
        this.activity = activity;
        this.map_list = map_list;
        this.dialog=dialog;
    }

    /**
     * Clears the list held since construction in place, then appends the new items. Because the
     * constructor keeps the caller's list reference, the caller's list changes too; for example, 3
     * old items and 2 new ones leave exactly those 2. notifyDataSetChanged then rebinds all rows.
     */
    public void AddData(List<TotalRunsUserListResponse> list) {
        if (map_list != null) {
            map_list.clear();
        }
        this.map_list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_givenrunuser, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // With no photo, any earlier load is cleared and the placeholder is shown.
        if (map_list.get(position).getUserProfilePhoto() != null) {

            // The same placeholder drawable covers both loading and error, so a failed load looks
            // like a missing photo.
            Glide.with(activity)
                    .load(map_list.get(position).getUserProfilePhoto().toString())
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.iv_img);
        } else {
            // Clearing cancels any request still pending for this recycled view, so an earlier
            // row's photo cannot arrive after the placeholder is set.
            Glide.with(activity).clear(holder.iv_img);
            holder.iv_img.setImageResource(R.drawable.placeholder);
        }

        holder.tv_name.setText(map_list.get(position).getUserName());


        // Run values 6, 4 and 2 each show exactly one badge and hide the other two. Any other
        // value changes no visibility, so the row keeps what the layout or an earlier binding
        // left.
        if (map_list.get(position).getRun() == 6){
            holder.iv_six.setVisibility(View.VISIBLE);
            holder.iv_four.setVisibility(View.GONE);
            holder.iv_two.setVisibility(View.GONE);
        }
        if (map_list.get(position).getRun() == 4) {
            holder.iv_six.setVisibility(View.GONE);
            holder.iv_four.setVisibility(View.VISIBLE);
            holder.iv_two.setVisibility(View.GONE);

        }
        if (map_list.get(position).getRun() == 2) {
            holder.iv_six.setVisibility(View.GONE);
            holder.iv_four.setVisibility(View.GONE);
            holder.iv_two.setVisibility(View.VISIBLE);
        }


        // The listener uses the position passed to this bind, so it opens the profile of the user
        // shown when the row was bound.
        holder.line_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog before the fragment transaction keeps it from covering the
                // profile.
                dialog.dismiss();
                Bundle bb = new Bundle();
                // The user id is passed to ProfileFragment under the "userid" argument key.
                bb.putString("userid", map_list.get(position).getUserId());
                Fragment fg = new ProfileFragment();
                fg.setArguments(bb);
                loadFragment(fg);
            }
        });




    }

    /**
     * Requires the activity to be a FragmentActivity with an R.id.homeFrame container. The replace
     * goes on the back stack so Back restores the prior screen. It returns false in every case.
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
        // Unlike the other adapters, this count does not guard against a null list.
        return map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_img;
        ImageView iv_six;
        ImageView iv_four;
        ImageView iv_two;
        TextView tv_name;
        /**
         * Outer row layout that receives the tap for profile navigation.
         */
        LinearLayout  line_main;
        public ViewHolder(View itemView) {
            super(itemView);

            iv_img = (CircleImageView) itemView.findViewById(R.id.iv_img);
            iv_six = (ImageView) itemView.findViewById(R.id.iv_six);
            iv_four = (ImageView) itemView.findViewById(R.id.iv_four);
            iv_two = (ImageView) itemView.findViewById(R.id.iv_two);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            line_main=itemView.findViewById(R.id.line_main);
        }
    }


}
