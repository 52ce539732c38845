/*
 * Shows profile search results, each with photo, full name, follower count, total runs, about-me
 * text and either a follow or an unfollow control. The control is chosen by whether the logged-in
 * user's id is among that profile's follower ids. A tap on follow or unfollow sends a Retrofit
 * request with the saved token as a Bearer header and shows a progress dialog meanwhile. When the
 * response body carries a message, the tapped row's two controls swap. Tapping the name stores
 * "follow" = "true" and replaces homeFrame with a ProfileFragment for that user.
 */
package com.obtevex.huntapp.Activity.Pitch.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Models.ProfileSearch_Response;
import com.obtevex.huntapp.Models.UnfollowUserResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileSearchAdapter extends RecyclerView.Adapter<ProfileSearchAdapter.ViewHolder> {

    /**
     * Created in onCreateViewHolder, which runs before any bind can attach the click handlers that
     * use it, so it is set by the time a follow or unfollow call starts.
     */
    ApiInterface apiInterface;
    private Activity activity;
    private List<ProfileSearch_Response> map_list;

    public ProfileSearchAdapter(Activity activity, List<ProfileSearch_Response> map_list) {
        this.activity = activity;
        this.map_list = map_list;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profilesearch, viewGroup, false);

        // A fresh ApiInterface is built each time a holder is created and overwrites the shared
        // field.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(activity)
                .load(map_list.get(position).getProfilePhoto())
                .error(R.drawable.placeholderuser)
                .placeholder(R.drawable.placeholderuser)
                .into(holder.userimage);

        // The last name is appended with a space only when non-null. For example, "Ann" with "Lee"
        // gives "Ann Lee", and "Ann" with a null last name gives "Ann".
        holder.tv_username.setText(map_list.get(position).getFirstName() + (map_list.get(position).getLastName() != null ? " " + map_list.get(position).getLastName() : ""));
        // Concatenating with "" passes text to setText. A bare int would be read as a string
        // resource id.
        holder.tv_followers.setText("" + map_list.get(position).getFollowersCount());
        // With a null total, or a null about-me text below, the text is cleared.
        if (map_list.get(position).getTotalRun() != null){
            holder.tv_runs.setText( map_list.get(position).getTotalRun().toString());
        } else {
            holder.tv_runs.setText("");
        }


        if (map_list.get(position).getAboutMe() != null) {
            holder.tv_aboutme.setText("" + map_list.get(position).getAboutMe());
        } else {
            holder.tv_aboutme.setText("");
        }

        // Follow state comes from whether the logged-in user's id appears, ignoring case, among
        // this profile's follower ids. The follow state is set first and switched to unfollow on a
        // match; getFollowers() must be non-null.
        String userid = PrefUtils.getPref(activity, "userid");
        // Recycled holders may still show unfollow from an earlier profile, so follow is restored
        // before the check.
        holder.line_follow.setVisibility(View.VISIBLE);
        holder.line_unfollow.setVisibility(View.GONE);
        // The loop does not stop at the first match; any matching follower id switches the row to
        // unfollow, and later ids cannot switch it back.
        for (int i = 0; i < map_list.get(position).getFollowers().size(); i++) {
            if (map_list.get(position).getFollowers().get(i).getFollowerUserId() != null) {

                Log.e("onBindViewHolder: ", "null");
                if (map_list.get(position).getFollowers().get(i).getFollowerUserId().equalsIgnoreCase(userid)) {
                    holder.line_follow.setVisibility(View.GONE);
                    holder.line_unfollow.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.line_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this holder's two layouts so the async callback can swap them directly.
                // The id sent comes from getId(), while profile navigation below uses
                // getUserIdString().
                callfollowapi(map_list.get(position).getId(), holder.line_follow, holder.line_unfollow);
            }
        });

        holder.line_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callunfollowapi(map_list.get(position).getId(), holder.line_follow, holder.line_unfollow);
            }
        });


        holder.tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bb = new Bundle();
                // The profile opens with getUserIdString() as its "userid" argument.
                bb.putString("userid", map_list.get(position).getUserIdString());
                PrefUtils.setPref(activity, "follow", "true");
                Fragment fg = new ProfileFragment();
                fg.setArguments(bb);
                loadFragment(fg);

            }
        });

    }

    /**
     * The activity must be a FragmentActivity whose layout holds R.id.homeFrame. The replaced
     * fragment goes on the back stack, and the return value is false whether or not a fragment was
     * given.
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

    /**
     * Sends the profile id as "followingUserId" in a string map, with the saved token behind
     * "Bearer ". A response with a non-null body and message shows unfollow and hides follow. Any
     * other response only hides the progress dialog and leaves the buttons unchanged.
     */
    private void callfollowapi(String id, LinearLayout line_follow, LinearLayout line_unfollow) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        java.util.HashMap<String, String> am = new HashMap<>();
        am.put("followingUserId", id);

        // enqueue returns at once. Retrofit on Android delivers the callback on the main thread,
        // which is why the views can be changed inside it.
        apiInterface.follow("Bearer " + token, am)
                .enqueue(new Callback<UnfollowUserResponse>() {
                    @Override
                    public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                        CommandMethod.hideProgressDialog(activity);
                        if (response.body() != null && response.body().getMessage() != null) {
                            line_unfollow.setVisibility(View.VISIBLE);
                            line_follow.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                        // On failure the user sees the exception's message as a toast, and the
                        // buttons keep their state.
                        Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        CommandMethod.hideProgressDialog(activity);
                        Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                        call.cancel();
                    }
                });
    }

    /**
     * Mirrors callfollowapi but calls unfollow with the same "followingUserId" key. A response
     * with a message shows follow again and hides unfollow.
     */
    private void callunfollowapi(String id, LinearLayout line_follow, LinearLayout line_unfollow) {
        CommandMethod.showProgressDialog(activity);
        String token = PrefUtils.getPref(activity, "token");
        java.util.HashMap<String, String> am = new HashMap<>();
        am.put("followingUserId", id);
        apiInterface.unfollow("Bearer " + token, am).enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(activity);
                if (response.body() != null && response.body().getMessage() != null) {
                    line_follow.setVisibility(View.VISIBLE);
                    line_unfollow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                // A network or conversion failure leaves the unfollow control visible so the user
                // can retry.
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(activity);
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null result list counts as empty.
        return map_list == null ? 0 : map_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userimage;
        TextView tv_username, tv_followers, tv_runs, tv_aboutme;
        /**
         * Exactly one of these two is visible after binding, and the follow and unfollow callbacks
         * swap them.
         */
        LinearLayout line_follow, line_unfollow;

        public ViewHolder(View itemView) {
            super(itemView);
            userimage = (CircleImageView) itemView.findViewById(R.id.userimage);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_followers = (TextView) itemView.findViewById(R.id.tv_followers);
            tv_runs = (TextView) itemView.findViewById(R.id.tv_runs);
            line_follow = (LinearLayout) itemView.findViewById(R.id.line_follow);
            line_unfollow = (LinearLayout) itemView.findViewById(R.id.line_unfollow);
            tv_aboutme = (TextView) itemView.findViewById(R.id.tv_aboutme);
        }
    }


}
