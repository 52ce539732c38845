/*
 * Shows a paged list of followers for the user id passed in the intent, using one of two endpoints
 * chosen by the visiting flag, and offers an invite-link popup. Each request appends its page to
 * FullfollowerList, which the adapter displays. It then asks for either a full redraw for the
 * first filled page or a range insert for later ones. Scrolling the NestedScrollView to its exact
 * bottom shows the progress bar and calls loadMore, which raises page and repeats the request
 * after a delay. The visible progress bar marks a load in progress, and every response or failure
 * hides it.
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

import com.obtevex.huntapp.Activity.Followers.Adapters.FollowersAdapter;
import com.obtevex.huntapp.Models.GetFollowersResponse;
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

public class FollowersActivity extends AppCompatActivity {

    ApiInterface apiInterface;
    RecyclerView rec_followers;
    FollowersAdapter followersAdapter;
    ImageView iv_back;
    /**
     * Holds only the latest page, replaced by each response body.
     */
    List<GetFollowersResponse> followerList = new ArrayList<>();
    /**
     * Every follower loaded so far, in the order the responses arrive; the adapter displays this
     * same list object.
     */
    List<GetFollowersResponse> FullfollowerList = new ArrayList<>();

    /**
     * Its visibility doubles as the loading flag checked by the scroll listener.
     */
    ProgressBar progresss;
    NestedScrollView nestedview;

    String ID = "";
    boolean visiting = false;
    RelativeLayout rel_invite;

    /**
     * Page number sent to the server, starting at 1; loadMore raises it and a failed request
     * lowers it again.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The user id from the intent is sent with every followers request; visiting defaults to
        // false when the extra is absent.
        ID = getIntent().getStringExtra("user");
        visiting = getIntent().getBooleanExtra("visiting", false);

        rec_followers = (RecyclerView) findViewById(R.id.rec_followers);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        progresss = (ProgressBar) findViewById(R.id.progresss);
        nestedview = (NestedScrollView) findViewById(R.id.nestedview);
        rel_invite = (RelativeLayout) findViewById(R.id.rel_invite);

        if (nestedview != null) {

            nestedview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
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

                    // Reached the bottom: fetch the next page unless one is already loading
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // The bottom test compares scrollY with the child's height minus the
                        // viewport height. For example, a 3000 px child in a 1200 px view is at
                        // the bottom at scrollY 1800. The match must be exact.
                        Log.i("nested_sync", "BOTTOM SCROLL");

                        // The bar stays visible until a response or failure hides it, so repeated
                        // bottom events during a load start no extra request.
                        if (progresss.getVisibility() != View.VISIBLE) {
                            progresss.setVisibility(View.VISIBLE);
                            loadMore();
                        }
                    }
                }
            });
        }

        // visiting picks which endpoint fills the list, and loadMore makes the same choice for
        // later pages.
        if (visiting) {
            getvisitinguserfollowersapi();
        } else {
            getfollowingapi();
        }

        rel_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick: ", "click");

                callinvitelinkapi();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // The adapter holds FullfollowerList itself, so rows the callbacks append appear after a
        // notify call. The first request was enqueued above, but Retrofit delivers its callback on
        // the main thread, so it cannot run before onCreate returns and this adapter exists.
        followersAdapter = new FollowersAdapter(FollowersActivity.this, FullfollowerList);
        LinearLayoutManager llmanager = new LinearLayoutManager(FollowersActivity.this, RecyclerView.VERTICAL, false);
        rec_followers.setLayoutManager(llmanager);
        rec_followers.setAdapter(followersAdapter);

    }

    /**
     * Asks the server for an invite link and opens the popup with it; a null body shows nothing
     * and a failure shows a toast.
     */
    private void callinvitelinkapi() {
        String token = PrefUtils.getPref(FollowersActivity.this, "token");
        String auth = "Bearer " + token;
        apiInterface.invitelink(auth).enqueue(new Callback<InviteLinkResponse>() {
            @Override
            public void onResponse(Call<InviteLinkResponse> call, Response<InviteLinkResponse> response) {
                InviteLinkResponse model = response.body();
                if (model != null) {

                    openinvitefriendpopup(model.getInviteLink());
                }
            }

            @Override
            public void onFailure(Call<InviteLinkResponse> call, Throwable t) {
                Toast.makeText(FollowersActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                call.cancel();
            }
        });
    }

    /**
     * Loads page number page of the visited user's followers and appends it to FullfollowerList.
     */
    private void getvisitinguserfollowersapi() {

        String token = PrefUtils.getPref(FollowersActivity.this, "token");
        String auth = "Bearer " + token;
        apiInterface.getvisitingfollowers(ID, auth, String.valueOf(page)).enqueue(new Callback<List<GetFollowersResponse>>() {
            @Override
            public void onResponse(Call<List<GetFollowersResponse>> call, Response<List<GetFollowersResponse>> response) {
                // The previous page is cleared, then replaced by the body, with null turned into
                // an empty list so the size checks below always have a list.
                followerList.clear();
                followerList = response.body();
                if (followerList == null) {
                    followerList = new ArrayList<>();
                }

                if (followerList.size() > 0) {

                    for (int i = 0; i < followerList.size(); i++) {
                        FullfollowerList.add(followerList.get(i));
                    }

                    // The sizes match only when FullfollowerList was empty before this page, so
                    // the first filled page redraws everything.
                    if (followerList.size() == FullfollowerList.size()) {
                        followersAdapter.notifyDataSetChanged();
                    } else {
                        // Later pages notify an insertion of the new rows at the end of
                        // FullfollowerList. For example, after pages of 10 and 10 rows this
                        // is start 10, count 10.
                        followersAdapter.notifyItemRangeInserted(FullfollowerList.size() - followerList.size(), followerList.size());
                    }

                    if (progresss.getVisibility() == View.VISIBLE) {
                        progresss.setVisibility(View.GONE);
                    }

                } else {
                    if (progresss.getVisibility() == View.VISIBLE) {
                        progresss.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetFollowersResponse>> call, Throwable t) {
                Toast.makeText(FollowersActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                // Rolling page back after a failed later page makes the next bottom scroll ask for
                // the same page again; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                progresss.setVisibility(View.GONE);

                call.cancel();
            }
        });
    }

    /**
     * Shows a dialog that closes only through the close icon or after copying, because back
     * presses and outside touches are disabled. The field shows the link with spaces removed,
     * while the share action sends url as received.
     */
    private void openinvitefriendpopup(String url) {
        final Dialog dialog = new Dialog(FollowersActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(LayoutInflater.from(FollowersActivity.this).inflate(R.layout.item_invitefriend, null));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The window is fetched after show, and its default background is replaced by a
        // transparent one so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputEditText et_Surl = dialog.findViewById(R.id.et_Surl);
        LinearLayout line_copyurl = dialog.findViewById(R.id.line_copyurl);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        line_copyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the field's text, which is the link with spaces removed.
                ClipData clipData = ClipData.newPlainText("label", et_Surl.getText().toString());
                clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(FollowersActivity.this, "Copied Successfully", Toast.LENGTH_SHORT).show();

                dialog.dismiss();
            }
        });
        et_Surl.setText(url.replace(" ", ""));

        et_Surl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field opens a system chooser to share the link as plain text.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                String message = url;
                intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }



    /**
     * Advances page first, then runs the matching request 2000 ms later. The progress bar stays
     * visible during that wait, which blocks further loads.
     */
    private void loadMore() {
        page++;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (visiting) {
                    getvisitinguserfollowersapi();
                } else {
                    getfollowingapi();
                }
            }
        }, 2000);
    }

    /**
     * Follows the same flow as the visiting request, but calls getfollowers for the user id from
     * the intent.
     */
    private void getfollowingapi() {
        String token = PrefUtils.getPref(FollowersActivity.this, "token");
        String auth = "Bearer " + token;
        apiInterface.getfollowers(ID, auth, String.valueOf(page)).enqueue(new Callback<List<GetFollowersResponse>>() {
            @Override
            public void onResponse(Call<List<GetFollowersResponse>> call, Response<List<GetFollowersResponse>> response) {
                followerList.clear();
                followerList = response.body();
                if (followerList == null) {
                    followerList = new ArrayList<>();
                }

                if (followerList.size() > 0) {

                    for (int i = 0; i < followerList.size(); i++) {
                        FullfollowerList.add(followerList.get(i));
                    }

                    if (followerList.size() == FullfollowerList.size()) {
                        followersAdapter.notifyDataSetChanged();
                    } else {
                        // Uses the same ranges as the visiting branch; for example, pages of 10
                        // and 5 rows give start 10, count 5.
                        followersAdapter.notifyItemRangeInserted(FullfollowerList.size() - followerList.size(), followerList.size());
                    }

                    if (progresss.getVisibility() == View.VISIBLE) {
                        progresss.setVisibility(View.GONE);
                    }

                } else {
                    if (progresss.getVisibility() == View.VISIBLE) {
                        progresss.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetFollowersResponse>> call, Throwable t) {
                Toast.makeText(FollowersActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));

                // As in the visiting request, a failure undoes loadMore's increment and hides the
                // progress bar, so a later bottom scroll can retry.
                if (page > 1) {
                    page--;
                }
                progresss.setVisibility(View.GONE);

                call.cancel();
            }
        });
    }
}
