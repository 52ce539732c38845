/*
 * Shows a list of suggested users fetched once in onCreate and lets the user follow or unfollow
 * each one from its row. callsuggestedapi loads the list with the saved token and hands it to
 * SuggestedAdapter, which binds each row and sends button taps to callfollowapi. The activity and
 * adapter share followedIds, the set of user ids followed on this screen. callfollowapi updates
 * that set when a reply arrives, and onBindViewHolder reads it, so a row that scrolls away and
 * back still shows the right button.
 */
package com.obtevex.huntapp.Activity.Suggested_Profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Profile.Profile_Activity;
import com.obtevex.huntapp.Models.SuggestedProfileResponse;
import com.obtevex.huntapp.Models.UnfollowUserResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suggested users (first 20) with follow and unfollow buttons, as in the followers list. A name
 * opens that user's profile.
 */
public class SuggestedProfileActivity extends AppCompatActivity {
    RecyclerView rec_suggested;
    ImageView iv_back;
    ApiInterface apiInterface;
    /**
     * Ids the user followed on this screen only. It is filled by successful follow replies and
     * emptied by unfollow replies, so every row starts with the follow button until a follow
     * succeeds here.
     */
    final Set<String> followedIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_profile);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        rec_suggested = findViewById(R.id.rec_suggested);
        iv_back = findViewById(R.id.iv_back);
        rec_suggested.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        // The list request runs once per activity creation, so a rotation that recreates the
        // activity sends it again and empties followedIds.
        callsuggestedapi();
    }

    private void callsuggestedapi() {
        CommandMethod.showProgressDialog(this);
        // The stored token is sent as a Bearer authorization header on every request this screen
        // makes.
        String token = PrefUtils.getPref(this, "token");
        apiInterface.suggestedprofile("Bearer " + token).enqueue(new Callback<List<SuggestedProfileResponse>>() {
            @Override
            public void onResponse(Call<List<SuggestedProfileResponse>> call, Response<List<SuggestedProfileResponse>> response) {
                // The progress dialog is hidden before the body is checked, so it also closes when
                // the server answers with an error status.
                CommandMethod.hideProgressDialog(SuggestedProfileActivity.this);
                List<SuggestedProfileResponse> items = response.body();
                // A null body, as Retrofit gives for a non-2xx reply, leaves the list with no
                // adapter and no rows, and no message is shown.
                if (items != null) {
                    rec_suggested.setAdapter(new SuggestedAdapter(items));
                }
            }

            @Override
            public void onFailure(Call<List<SuggestedProfileResponse>> call, Throwable t) {
                Toast.makeText(SuggestedProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(SuggestedProfileActivity.this);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * follow=true calls add-following-user, false remove-following-user; the buttons swap when the
     * reply carries a message.
     */
    private void callfollowapi(String id, boolean follow, LinearLayout line_follow, LinearLayout line_unfollow) {
        CommandMethod.showProgressDialog(this);
        String token = PrefUtils.getPref(this, "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("followingUserId", id);
        // One callback handles both endpoints. Both send the same single-field body,
        // {followingUserId: id}, and both return UnfollowUserResponse.
        Call<UnfollowUserResponse> call = follow ? apiInterface.follow("Bearer " + token, params) : apiInterface.unfollow("Bearer " + token, params);
        call.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(SuggestedProfileActivity.this);
                UnfollowUserResponse rsp = response.body();
                // A reply counts as a success only when it has a non-null message. Any other reply
                // changes neither the set nor the buttons.
                if (rsp != null && rsp.getMessage() != null) {
                    // The set is updated before the views are touched so that a later rebind of
                    // this user's row shows the new state even if the check below skips the views.
                    if (follow) followedIds.add(id); else followedIds.remove(id);
                    // The holder may have been recycled for another user while the request was in
                    // flight. onBindViewHolder tags line_follow with the bound user's id, so the
                    // views change only if the row still shows this user. Example: the user taps
                    // follow on A and scrolls until the row is rebound to B, so the tag is B. When
                    // the reply for A arrives, the check fails and B's buttons stay as they are.
                    // When A is bound again, followedIds contains A, so A's row shows unfollow.
                    if (Objects.equals(id, line_follow.getTag())) {
                        line_follow.setVisibility(follow ? View.GONE : View.VISIBLE);
                        line_unfollow.setVisibility(follow ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                Toast.makeText(SuggestedProfileActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(SuggestedProfileActivity.this);
                call.cancel();
            }
        });
    }

    class SuggestedAdapter extends RecyclerView.Adapter<SuggestedAdapter.ViewHolder> {
        /**
         * The list is kept as given by the response, not copied, and it is never changed here.
         */
        private List<SuggestedProfileResponse> map_list;

        SuggestedAdapter(List<SuggestedProfileResponse> map_list) {
            this.map_list = map_list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followers, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            SuggestedProfileResponse item = map_list.get(position);
            holder.tv_username.setText(item.getFirstName() + " " + item.getLastName());
            // A missing run or follower count is shown as "0" rather than left blank.
            holder.tv_runs.setText(item.getTotalRun() != null ? item.getTotalRun().toString() : "0");
            holder.tv_followers.setText(item.getFollowersCount() != null ? item.getFollowersCount().toString() : "0");
            // Glide shows the placeholder until the photo loads. Loading is tied to the activity's
            // lifecycle.
            Glide.with(SuggestedProfileActivity.this).load(item.getProfilePhoto()).placeholder(R.drawable.placeholder).into(holder.userimage);
            // The tag must be set on every bind because callfollowapi compares it against the id
            // of a pending reply.
            holder.line_follow.setTag(item.getId());
            // Visibility is set in both branches so that a recycled row never keeps the button
            // state of the user it showed before.
            boolean followed = followedIds.contains(item.getId());
            holder.line_follow.setVisibility(followed ? View.GONE : View.VISIBLE);
            holder.line_unfollow.setVisibility(followed ? View.VISIBLE : View.GONE);
            holder.tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the name opens the profile. The target reads the user's id from the
                    // "userid" extra.
                    startActivity(new Intent(SuggestedProfileActivity.this, Profile_Activity.class).putExtra("userid", item.getId()));
                }
            });
            holder.line_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callfollowapi(item.getId(), true, holder.line_follow, holder.line_unfollow);
                }
            });
            holder.line_unfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callfollowapi(item.getId(), false, holder.line_follow, holder.line_unfollow);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return map_list == null ? 0 : map_list.size();
        }

        /**
         * Looks up the row's views from item_followers once, so later binds do not repeat
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView userimage;
            TextView tv_username, tv_followers, tv_runs;
            LinearLayout line_follow, line_unfollow;

            ViewHolder(View itemView) {
                super(itemView);
                userimage = itemView.findViewById(R.id.userimage);
                tv_username = itemView.findViewById(R.id.tv_username);
                tv_followers = itemView.findViewById(R.id.tv_followers);
                tv_runs = itemView.findViewById(R.id.tv_runs);
                line_follow = itemView.findViewById(R.id.line_follow);
                line_unfollow = itemView.findViewById(R.id.line_unfollow);
            }
        }
    }
}
