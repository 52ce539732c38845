/*
 * Lists the currently active players and lets the user send a match invite to any of them over the
 * shared socket in ActiveUserListActivity. Each row shows the player's name and profile picture,
 * plus either a send-invite area or an in-a-match marker. The row for the logged-in user, matched
 * on the "userid" preference, is collapsed to zero size. A tap on send-invite emits an
 * "invite-request" carrying both user ids, or reconnects the socket if it is not active.
 * inviterequest is a socket listener whose only effect is to log the payload on the UI thread.
 */
package com.obtevex.huntapp.Activity.BookCricket.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.BookCricket.ActiveUserListActivity;
import com.obtevex.huntapp.Models.ActivePlayerResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.emitter.Emitter;

import java.util.List;

import org.json.JSONObject;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {
    ApiInterface apiInterface;
    private Activity activity;
    /**
     * The list passed to the constructor is kept rather than copied, so it is shared with the
     * caller and update_Data changes it in place.
     */
    private List<ActivePlayerResponse> map_list;

    public FriendListAdapter(Activity activity, List<ActivePlayerResponse> map_list ) {
        this.map_list = map_list;
        this.activity = activity;
    }

    public void update_Data(List<ActivePlayerResponse> map_list) {
        // Clears before copying, so passing the same list object the adapter already holds leaves
        // it empty.
        this.map_list.clear();
        this.map_list.addAll(map_list);
        notifyDataSetChanged();
    }

    @Override
    public FriendListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_friendlist, parent, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new FriendListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendListAdapter.ViewHolder holder, final int position) {

        // A null entry skips all row setup, but still gets the click listener attached below.
        if (map_list.get(position) != null) {
            String userid = PrefUtils.getPref(activity, "userid");
            // The match ignores case, so "AB12" and "ab12" both count as the current user.
            if (map_list.get(position).getUserId().equalsIgnoreCase(userid)) {

                // The current user is hidden from the list
                holder.itemView.setVisibility(View.GONE);
                // A zero-by-zero size makes the hidden row take up no space in the list, not just
                // become invisible.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;

            } else {

                holder.itemView.setVisibility(View.VISIBLE);
                // Restores normal size and visibility, because a recycled holder may come from a
                // row that was collapsed for the current user.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                holder.tv_username.setText(map_list.get(position).getUserName());
                // Resets the label to the text it had when inflated, so an "Invite Sent" from an
                // earlier row does not carry over to a recycled holder.
                holder.tv_invitesent.setText(holder.invitesent_default);
                Glide.with(activity).load(map_list.get(position).getUserProfile()).into(holder.userimage);

                if (map_list.get(position).getInAMatch()) {
                    holder.line_sendinvite.setVisibility(View.GONE);
                    holder.line_inamatch.setVisibility(View.VISIBLE);

                } else {
                    holder.line_sendinvite.setVisibility(View.VISIBLE);
                    holder.line_inamatch.setVisibility(View.GONE);

                }
            }

        }

        // A new listener is attached on every bind. It captures this bind's position and looks up
        // the player when the tap happens.
        holder.line_sendinvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userid = PrefUtils.getPref(activity, "userid");
                JSONObject objectparams = new JSONObject();
                // If a put fails, the error is only logged and the object may still be emitted
                // with missing fields.
                try {
                    objectparams.put("inviterUserId", userid);
                    objectparams.put("friendUserId", map_list.get(position).getUserId());
                } catch (Exception e) {
                    Log.e("onConnected", e.getLocalizedMessage());
                }


                // With the socket inactive, the tap only starts a connection and sends nothing, so
                // the user must tap again after it connects.
                if (ActiveUserListActivity.mSocket.isActive()) {

                    ActiveUserListActivity.mSocket.emit("invite-request", objectparams);
                    Log.e("onClick: ", objectparams.toString());
                    holder.tv_invitesent.setText("Invite Sent");
                } else {
                    ActiveUserListActivity.mSocket.connect();

                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_username, tv_invitesent;
        CharSequence invitesent_default;
        CircleImageView userimage;
        LinearLayout line_sendinvite, line_inamatch;


        public ViewHolder(View view) {
            super(view);
            userimage = (CircleImageView) view.findViewById(R.id.userimage);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            line_sendinvite = (LinearLayout) view.findViewById(R.id.line_sendinvite);
            line_inamatch = (LinearLayout) view.findViewById(R.id.line_inamatch);
            tv_invitesent = (TextView) view.findViewById(R.id.tv_invitesent);
            // Stores the layout's original label text for the reset in onBindViewHolder.
            invitesent_default = tv_invitesent.getText();

        }
    }


    /**
     * Socket event callbacks may arrive off the main thread, so the work is posted to the UI
     * thread through runOnUiThread.
     */
    public Emitter.Listener inviterequest = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            Log.e("inviterequest", "inviterequest");
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Log.e("inviterequest", args[0].toString());


                }
            });
        }


    };
}
