/*
 * Shows, page by page, the users followed by the id passed in the "user" extra. The boolean
 * "visiting" extra picks between two list endpoints. Each reply is appended to FullfollowingList,
 * which the adapter reads directly, and then the adapter is notified. Reaching the bottom of the
 * scroll view shows a progress bar and, after two seconds, requests the next page. The visible bar
 * blocks any further request until a callback hides it. A separate button fetches an invite link
 * and opens a dialog to copy or share it.
 */
package com.obtevex.huntapp.Activity.Followers;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevex.huntapp.Activity.Followers.Adapters.FollowingAdapter;
import com.obtevex.huntapp.Models.GetFollowingResponse;
import com.obtevex.huntapp.Models.InviteLinkResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingActivity extends AppCompatActivity {

    RecyclerView rec_followings;
    ApiInterface apiInterface;
    /**
     * Holds only the latest page. Each reply replaces it with the response body.
     */
    List<GetFollowingResponse> followingList = new ArrayList<>();
    FollowingAdapter followersAdapter;
    ImageView iv_back;
    String ID;
    boolean visiting;
    NestedScrollView nestedview;
    ProgressBar progresss;
    /**
     * Holds every page received so far. The adapter is given this same list, so appending here and
     * then notifying the adapter updates the rows.
     */
    List<GetFollowingResponse> FullfollowingList=new ArrayList<>();
    /**
     * The page number starts at 1. loadMore increases it before each request, and a failure lowers
     * it again, though never below 1.
     */
    int page=1;
    RelativeLayout rel_invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Both list endpoints send this id. It is null if the extra is missing.
        ID = getIntent().getStringExtra("user");
        visiting = getIntent().getBooleanExtra("visiting",false);
        initializedwidget();
    }

    private void initializedwidget() {
        rec_followings = findViewById(R.id.rec_followings);
        iv_back = findViewById(R.id.iv_back);
        progresss = findViewById(R.id.progresss);
        rel_invite = findViewById(R.id.rel_invite);
        // The scroll view goes into a local variable with the same name, so the nestedview field
        // is never set and only this local gets the listener.
        NestedScrollView nestedview = (NestedScrollView) findViewById(R.id.nestedview );
        rel_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callinvitelinkapi();
            }
        });
        if(nestedview != null) {
            nestedview .setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    if (scrollY > oldScrollY) {
                        Log.i("nested_sync", "Scroll DOWN");
                    }
                    if (scrollY < oldScrollY) {
                        Log.i("nested_sync", "Scroll UP");
                    }
                    if (scrollY == 0) {
                        Log.i("nested_sync", "TOP SCROLL");
                    }
                    // The bottom is reached when scrollY equals the content height minus the
                    // viewport height. For example, 2400 px of content in a 1600 px viewport ends
                    // at 800. The check needs an exact match.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i("nested_sync", "BOTTOM SCROLL");
                        // The visible progress bar blocks another loadMore until a callback hides
                        // it.
                        if(progresss.getVisibility()!= View.VISIBLE) {
                            progresss.setVisibility(View.VISIBLE);
                            loadMore();
                        }
                    }
                }
            });
        }
        // The first request goes out before the adapter is created. Retrofit runs callbacks on the
        // main thread after onCreate returns, so followersAdapter is set by the time a reply
        // arrives.
        if (visiting){
            getvisitinguserfollowersapi();
        }else {
            getfollowingapi();
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                FollowingActivity.this.finish();
            }
        });
        followersAdapter = new FollowingAdapter(FollowingActivity.this, FullfollowingList,visiting );
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(FollowingActivity.this,
                LinearLayoutManager.VERTICAL, false);
        rec_followings.setLayoutManager(mLayoutManager);
        rec_followings.setAdapter(followersAdapter);

    }

    /**
     * No progress indicator is shown here. A reply with no body is dropped without notice, and a
     * body opens the invite dialog.
     */
    private void callinvitelinkapi() {
        String TOKEN = PrefUtils.getPref(FollowingActivity.this, "token");

        Call<InviteLinkResponse> callnit = apiInterface.invitelink("Bearer "+TOKEN);
        callnit.enqueue(new Callback<InviteLinkResponse>() {
            @Override
            public void onResponse(Call<InviteLinkResponse> call, Response<InviteLinkResponse> response) {

                InviteLinkResponse rsp = response.body();
                if (rsp != null) {
                    openinvitefriendpopup(rsp.getInviteLink());
                }
            }

            @Override
            public void onFailure(Call<InviteLinkResponse> call, Throwable t) {
                Toast.makeText(FollowingActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }
    private void getvisitinguserfollowersapi() {
        String TOKEN = PrefUtils.getPref(FollowingActivity.this, "token");

        // This endpoint sends only the page number. getfollowingapi also sends a limit.
        Call<List<GetFollowingResponse>> callnit = apiInterface.getvisitingfollowing(ID,"Bearer "+TOKEN,String.valueOf(page));
        callnit.enqueue(new Callback<List<GetFollowingResponse>>() {
            @Override
            public void onResponse(Call<List<GetFollowingResponse>> call, Response<List<GetFollowingResponse>> response) {
                followingList.clear();
                // followingList now points to the response body, so the clear() above emptied the
                // previous page's list. A response with no body is taken as an empty page.
                followingList = response.body() != null ? response.body() : new ArrayList<>();
                // An empty page only hides the progress bar and keeps the advanced page number.
                // For example, after an empty page 3 the next bottom scroll asks for page 4.
                if (followingList.size()>0){
                    for(int i=0; i < followingList.size(); i++){
                        FullfollowingList.add(followingList.get(i));
                    }
                    // Sizes that match mean this is the first non-empty page, so the whole list is
                    // refreshed. Later pages notify a range instead. For example, a second page of
                    // 10 after 10 gives (10, 10).
                    if (followingList.size() == FullfollowingList.size()){
                        followersAdapter.notifyDataSetChanged();
                    }else {
                        // The start index is the total minus the size of this page. For example, a
                        // third page of 5 after 20 rows makes the total 25 and inserts 5 rows at
                        // index 20.
                        followersAdapter.notifyItemRangeInserted(FullfollowingList.size() - followingList.size(), followingList.size());
                    }
                    if (progresss.getVisibility()==View.VISIBLE){
                        progresss.setVisibility(View.GONE);
                    }
                }else {
                    if (progresss.getVisibility()==View.VISIBLE){
                        progresss.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetFollowingResponse>> call, Throwable t) {
                progresss.setVisibility(View.GONE);
                // Going back one page means the next bottom scroll asks for the same page again.
                // For example, a failed page 3 sets page to 2, and loadMore raises it back to 3.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(FollowingActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Back and outside touches cannot close the dialog. Only the close icon and the copy button
     * dismiss it, and sharing leaves it open.
     */
    private void openinvitefriendpopup(String invitelink) {
        Dialog dialog = new Dialog(FollowingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from(FollowingActivity.this);
        View viewDialog = layoutInflater.inflate(R.layout.item_invitefriend, null);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The transparent background is set after show, so the window already exists when
        // getWindow is called.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final TextInputEditText et_Surl = (TextInputEditText) dialog.findViewById(R.id.et_Surl);
        final LinearLayout line_copyurl = (LinearLayout) dialog.findViewById(R.id.line_copyurl);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        // Spaces are removed from the shown and copied text, but the share intent below sends the
        // unaltered invitelink. A null link throws NullPointerException here.
        final String changelink = invitelink.replace(" ","");
        et_Surl.setText(changelink);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", et_Surl.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(FollowingActivity.this, "Copied Successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        et_Surl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, invitelink);
                sendIntent.setType("text/plain");
                FollowingActivity.this.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
    }

    private void loadMore() {
        // The page number goes up at once. The request follows two seconds later on a Handler tied
        // to the main thread's looper, and the "visiting" flag picks the endpoint then.
        page++;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (visiting){
                    getvisitinguserfollowersapi();
                }else {
                    getfollowingapi();
                }
            }
        }, 2000);
    }
    private void getfollowingapi() {
        String TOKEN = PrefUtils.getPref(FollowingActivity.this, "token");

        // Each request for this endpoint asks for at most 10 users.
        int limit = 10;
        Call<List<GetFollowingResponse>> callnit = apiInterface.getfollowing(ID,"Bearer "+TOKEN,String.valueOf(page),String.valueOf(limit));
        callnit.enqueue(new Callback<List<GetFollowingResponse>>() {
            @Override
            public void onResponse(Call<List<GetFollowingResponse>> call, Response<List<GetFollowingResponse>> response) {
                followingList.clear();
                followingList = response.body() != null ? response.body() : new ArrayList<>();
                if (followingList.size()>0){
                    for(int i=0; i < followingList.size(); i++){
                        FullfollowingList.add(followingList.get(i));
                    }
                    if (followingList.size() == FullfollowingList.size()){
                        followersAdapter.notifyDataSetChanged();
                    }else {
                        followersAdapter.notifyItemRangeInserted(FullfollowingList.size() - followingList.size(), followingList.size());
                    }
                    if (progresss.getVisibility()==View.VISIBLE){
                        progresss.setVisibility(View.GONE);
                    }
                }else {
                    if (progresss.getVisibility()==View.VISIBLE){
                        progresss.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<List<GetFollowingResponse>> call, Throwable t) {
                progresss.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                }
                Toast.makeText(FollowingActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

}
