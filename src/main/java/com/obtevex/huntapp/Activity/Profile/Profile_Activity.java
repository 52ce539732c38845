/*
 * Shows a user's profile: the signed-in user's own profile when the "userid" extra is the text
 * "null", otherwise another user's profile with follow, block and report actions. onCreate picks
 * the mode and binds the views, and onResume reloads the profile from the REST API on every return
 * to the screen. The response fills the header fields and picks a two-tab pager or a single
 * blocked-profile page. It also sets the follow buttons, which a second call over the signed-in
 * user's following list may then correct. A Firebase listener keeps the points field live until
 * onDestroy removes it, and popup menus send the user to editing, the blocked-user list or the
 * shared block and report dialogs.
 */
package com.obtevex.huntapp.Activity.Profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.Activity.Followers.FollowersActivity;
import com.obtevex.huntapp.Activity.Followers.FollowingActivity;
import com.obtevex.huntapp.Activity.Highlights.Fragment.MyHighlightsFragment;
import com.obtevex.huntapp.Activity.Profile.Fragment.BlockProfileFragment;
import com.obtevex.huntapp.Activity.Profile.Fragment.Post_Profile_Fragment;
import com.obtevex.huntapp.Models.GetFollowingResponse;
import com.obtevex.huntapp.Models.UnfollowUserResponse;
import com.obtevex.huntapp.Models.UserProfileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Most state here is shared between the lifecycle callbacks and the asynchronous network and
 * Firebase callbacks, which all run against the same views and flags.
 */
public class Profile_Activity extends AppCompatActivity {
    private ViewPager viewPager;
    TabLayout tabLayout;
    ImageView iv_back,iv_menu,iv_moreblockeduserlist;
    CircleImageView profile_image;
    ImageView iv_coverimage;
    TextView tv_username,tv_about,tv_dob,tv_email,tv_postsnumber,tv_following,tv_followers,tv_points,tv_follow;
    LinearLayout line_follow,line_unfollow,line_edit,line_run;
    /**
     * Root reference for the "production" tree; it is kept so onDestroy can remove the listener
     * from the same path.
     */
    private DatabaseReference mDatabase;
    private ValueEventListener totalRunListener;
    /**
     * Static, so one value is shared across every instance and is overwritten by each onCreate and
     * onResume; it keeps the raw extra, including the literal "null" for the own profile.
     */
    public static String userId;
    ApiInterface apiInterface;
    /**
     * Follow state held as the strings "true" or "false"; the follow and unfollow click handlers
     * act only on those two values.
     */
    String isfollow;
    /**
     * The id actually shown: the signed-in user's stored id in own-profile mode, or the extra in
     * visiting mode.
     */
    String USERID;

    /**
     * Static holder for the last profile response, replaced by each profile call.
     */
    public static UserProfileResponse data;
    /**
     * True when showing another user; it switches the menu between Block/Report and Edit/Blocked
     * User and is passed to the followers screens.
     */
    boolean visiting=false;
    /**
     * Set from the profile response; until that arrives it stays false, so the first pager built
     * in initializedwidget is always the Posts/Highlights one.
     */
    boolean blocked=false;

    String report="";
    /**
     * Reused list behind the visitor menu; it is cleared before each fill so items do not pile up
     * across clicks.
     */
    ArrayList post=new ArrayList();
    /**
     * Binds the follow and edit rows first, because the mode branch below sets their visibility
     * before initializedwidget binds the other views. The API client is created before
     * initializedwidget, so the click handlers and the onResume profile call can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        userId=getIntent().getStringExtra("userid");
         line_follow=findViewById(R.id.line_follow);
        line_unfollow=findViewById(R.id.line_unfollow);
        line_run=findViewById(R.id.line_run);
        tv_follow=findViewById(R.id.tv_follow);
        line_edit=findViewById(R.id.line_edit);
        // The literal text "null" in the extra marks the own profile, so USERID falls back to the
        // id stored at login.
        if (userId.equalsIgnoreCase("null"))
        {
           USERID= PrefUtils.getPref(Profile_Activity.this,"userid");
            visiting=false;
            line_run.setVisibility(View.VISIBLE);
            line_edit.setVisibility(View.VISIBLE);
            line_follow.setVisibility(View.GONE);
        }
        else {
            USERID=userId;
            visiting=true;
            line_edit.setVisibility(View.GONE);
            // The first follow state comes from the stored "follow" preference; callprofileapi and
            // callgetfollowingapi overwrite it once the server answers.
            isfollow= PrefUtils.getPref(Profile_Activity.this,"follow");
            if (isfollow.equalsIgnoreCase("true"))
            {
                line_follow.setVisibility(View.GONE);
                line_unfollow.setVisibility(View.VISIBLE);
            }
            else {
                line_follow.setVisibility(View.VISIBLE);
                line_unfollow.setVisibility(View.GONE);
            }
        }
        apiInterface= ApiClient.getClient().create(ApiInterface.class);
        initializedwidget();
    }

    /**
     * Runs after onCreate and again after each return from another screen, such as the edit or
     * followers screens, so the profile is refetched every time it becomes visible.
     */
    @Override
    protected void onResume() {
        userId=getIntent().getStringExtra("userid");
        callprofileapi(userId);
        isfollow=PrefUtils.getPref(Profile_Activity.this,"follow");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Uses the same user/getTotalRun/USERID path the listener was added on; USERID does not
        // change after onCreate, so the path matches.
        if (mDatabase!=null && totalRunListener!=null)
            mDatabase.child("user").child("getTotalRun").child(USERID).removeEventListener(totalRunListener);
        super.onDestroy();
    }

    /**
     * Sends either the signed-in id or the passed id as "userId", with the stored token as a
     * Bearer header. The callback fills the views, so initializedwidget must already have bound
     * them; onResume's order after onCreate ensures this.
     */
    private void callprofileapi(String userId) {
        String token=PrefUtils.getPref(Profile_Activity.this,"token");
        String userid_www=PrefUtils.getPref(Profile_Activity.this,"userid");
        HashMap<String, String> map = new HashMap<>();
        if (userId.equalsIgnoreCase("null")) {
            map.put("userId", userid_www);
        }
        else {
            map.put("userId", userId);
        }
        apiInterface.profile("Bearer "+token,map)
                .enqueue(new Callback<UserProfileResponse>() {
                    @Override
                    public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                         // Stored in the static field before the null check, so a failed body also
                         // replaces the previous profile.
                         data=response.body();
                        if (data!=null)
                        {

                                // The name is set only when both parts are present; otherwise the
                                // view keeps whatever text it had.
                                if (data.getFirstName()!=null &&data.getLastName()!=null)
                                {
                                    tv_username.setText(data.getFirstName()+" "+data.getLastName());
                                }
                                if (data.getAboutMe()!=null)
                                tv_about.setText(data.getAboutMe());
                            // The birth date is shown only when the server returns a non-null show
                            // flag that is true and a date is present.
                            if (data.getShowDob()!=null)
                            {
                                if (data.getShowDob() && data.getDob()!=null)
                                    tv_dob.setText(data.getDob().toString());
                            }
                            // A blocked profile skips all counts, images and follow handling and
                            // shows only the blocked page.
                            blocked = data.getIsBlocked();
                            if (!blocked) {
                                tv_followers.setText(data.getFollowersCount().toString());
                                tv_following.setText(data.getFollowingCount().toString());
                                tv_postsnumber.setText(data.getPitchCount().toString());

                                // An absent total shows an empty string here; the Firebase
                                // listener may replace it later with the live value.
                                String run="";
                                if (data.getTotalRun()!=null)
                                    run=data.getTotalRun().toString();

                                tv_points.setText(run);
                                // The email always comes from the signed-in user's stored
                                // preference, which is why initializedwidget hides this field when
                                // visiting.
                                tv_email.setText(PrefUtils.getPref(Profile_Activity.this, "email"));
                                if (data.getProfilePhoto() != null) {
                                    // Disk caching is off for the avatar, so a photo changed under
                                    // the same URL is fetched again instead of read from the disk
                                    // cache.
                                    Glide.with(Profile_Activity.this).load(data.getProfilePhoto())
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.drawable.placeholder).into(profile_image);
                                }
                                if (data.getCoverphoto() != null) {
                                    Glide.with(Profile_Activity.this).load(data.getCoverphoto())
                                            .placeholder(R.drawable.placeholder).into(iv_coverimage);
                                }
                                // The server's following flag decides which row shows. When it is
                                // false, the ids are compared so the own profile shows Edit and
                                // neither follow row.
                                if (data.getIsFollowing()) {
                                    line_unfollow.setVisibility(View.VISIBLE);
                                    line_follow.setVisibility(View.GONE);
                                    isfollow = "true";
                                } else {

                                    if (userid_www.equalsIgnoreCase(data.getId())) {
                                        line_edit.setVisibility(View.VISIBLE);
                                        line_follow.setVisibility(View.GONE);
                                        line_unfollow.setVisibility(View.GONE);
                                    } else {
                                        line_unfollow.setVisibility(View.GONE);
                                        line_follow.setVisibility(View.VISIBLE);
                                    }
                                    isfollow = "false";
                                }
                                // Stores the latest about text under "aboutme" in preferences on
                                // every successful load.
                                PrefUtils.setPref(Profile_Activity.this, "aboutme", data.getAboutMe());
                                // Rebuilds the pager on every load; a new adapter replaces the old
                                // one each time, and the adapter's getItemId ties the restored
                                // pages to their titles.
                                setupViewPager(viewPager);
                                // Runs only after the profile is shown, so its result can override
                                // the follow rows just set.
                                callgetfollowingapi();
                            }
                            else {

                                setupViewPagerBlocked(viewPager);
                            }
                        }
                        else {
                            // No profile returned: clear the stored session and go back to login
                            SharedPreferences preferences = getSharedPreferences("name", 0);
                            preferences.edit().clear().commit();
                            startActivity(new Intent(Profile_Activity.this, LoginActivity.class));
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                        // Network errors only show a toast and log; the views keep their previous
                        // values.
                        Toast.makeText(Profile_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                        call.cancel();
                    }
                });
    }

    /**
     * Scans the signed-in user's following list for the shown id and, on a match, switches to the
     * unfollow row and sets the flag to "true". It never sets the flag back to "false", so it can
     * only confirm a follow, not undo one.
     */
    private void callgetfollowingapi() {
            String token=PrefUtils.getPref(Profile_Activity.this,"token");
            // Fetches page 1 with a page size of 20 of the signed-in user's following list, so a
            // match past the first 20 entries is not found.
            apiInterface.getfollowing(PrefUtils.getPref(Profile_Activity.this,"userid"),"Bearer "+token,String.valueOf(1),"20")
                    .enqueue(new Callback<List<GetFollowingResponse>>() {
                        @Override
                        public void onResponse(Call<List<GetFollowingResponse>> call, Response<List<GetFollowingResponse>> response) {
                            List<GetFollowingResponse> list=response.body();
                            if (list!=null && list.size()>0)
                            {
                                for (int i=0;i<list.size();i++)
                                {
                                    // Compares with the static raw extra, not USERID; in
                                    // own-profile mode that value is "null" and matches no entry.
                                    if (userId.equalsIgnoreCase(list.get(i).getId())) {
                                        line_follow.setVisibility(View.GONE);
                                        line_unfollow.setVisibility(View.VISIBLE);
                                        isfollow="true";
                                    }
                                }
                                // Only relabels the follow text; an empty or missing list skips
                                // this whole block.
                                if (isfollow.equalsIgnoreCase("false"))
                              tv_follow.setText("Follow");
                            }
                        }

                        @Override
                        public void onFailure(Call<List<GetFollowingResponse>> call, Throwable t) {
                            Toast.makeText(Profile_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                            call.cancel();
                        }
                    });
    }


    /**
     * Builds the pager first, then binds the remaining views, wires the tabs to the pager, starts
     * the live points listener and attaches every click handler. The visibility tweaks near the
     * end depend on the mode chosen in onCreate.
     */
    private void initializedwidget() {
          viewPager =findViewById(R.id.viewpager);
          // blocked is still its initial false here, so this first build always uses the two-tab
          // pager; the profile response replaces it later.
          if (!blocked)
          setupViewPager(viewPager);
          else
          setupViewPagerBlocked(viewPager);
        tabLayout =findViewById(R.id.tablayout);
         iv_back=findViewById(R.id.iv_back);
        line_edit=findViewById(R.id.line_edit);
        iv_moreblockeduserlist=findViewById(R.id.iv_moreblockeduserlist);
        iv_menu=findViewById(R.id.iv_menu);
         iv_coverimage=findViewById(R.id.iv_coverimage);
        profile_image=findViewById(R.id.profile_image);
        tv_username=findViewById(R.id.tv_username);
        tv_about=findViewById(R.id.tv_about);
        tv_dob=findViewById(R.id.tv_dob);
        tv_email=findViewById(R.id.tv_email);
        tv_postsnumber=findViewById(R.id.tv_postsnumber);
        tv_following=findViewById(R.id.tv_following);
        tv_followers=findViewById(R.id.tv_followers);
        tv_points=findViewById(R.id.tv_points);
        // Must run after the pager has an adapter so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Listens under production/user/getTotalRun/<shown user's id>, so the points field follows
        // the total of the user whose profile is shown.
        mDatabase= FirebaseDatabase.getInstance().getReference("production");
        // USERID is already set in onCreate, so the listener tracks the shown user and not only
        // the signed-in one.
        String id=USERID;
        // addValueEventListener keeps firing on every change until removed; it is removed in
        // onDestroy.
        totalRunListener=mDatabase.child("user").child("getTotalRun").child(id).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.e("onDataChange: ", dataSnapshot.toString());
                // Updates only when both the node and its totalRun child exist; a missing node
                // leaves the value set by the REST call.
                if (dataSnapshot.getValue()!=null && dataSnapshot.child("totalRun").getValue()!=null)
                tv_points.setText(dataSnapshot.child("totalRun").getValue().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e("onCancelled: ", databaseError.toString());
            }
        });
        // This icon opens the same popup as the own-profile menu, but with only "Blocked User" in
        // it.
        iv_moreblockeduserlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList arrayList = new ArrayList();
                arrayList.add("Blocked User");
                PopupWindow popupWindow1=popupWindow_blocklisr(arrayList,v);
                popupWindow1.showAsDropDown(v , 0, 0);
            }
        });
        // Hides own-account controls when visiting. This repeats the edit-row hiding from onCreate
        // because line_edit was bound again above.
        if (!userId.equalsIgnoreCase("null"))
        {
            line_edit.setVisibility(View.GONE);
            tv_email.setVisibility(View.GONE);
            iv_moreblockeduserlist.setVisibility(View.GONE);
        }
        // For a visitor the menu holds Block and Report, or only UnBlock when the profile is
        // blocked; the owner gets Edit and Blocked User.
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visiting)
                {
                    post.clear();
                    if (!blocked) {
                        post.add("Block");
                        post.add("Report");
                    }
                    else
                        post.add("UnBlock");
                    PopupWindow popupWindow1=popupWindow_certi(post,v);
                    popupWindow1.showAsDropDown(v, 0, 0);
                }
                else {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add("Edit");
                    arrayList.add("Blocked User");
                    PopupWindow popupWindow1=popupWindow_blocklisr(arrayList,v);
                    popupWindow1.showAsDropDown(v , 0, 0);
                }
            }
        });
        // Followers and following open only for unblocked profiles, passing the shown id and the
        // visiting flag. Request code 101 is used, but the result is not read here; the list
        // refreshes because onResume reloads.
        tv_followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!blocked) {
                    Intent intent = new Intent(Profile_Activity.this, FollowersActivity.class);
                    intent.putExtra("user", USERID);
                    intent.putExtra("visiting", visiting);
                    startActivityForResult(intent, 101);
                }
            }
        });
        // Both rows share one rule: the current flag, not which row was tapped, picks unfollow for
        // "true" or follow for "false". Any other value does nothing.
        line_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick: ",""+isfollow );
                if (isfollow.equalsIgnoreCase("true")) {
                    callunfollowapi(USERID);
                } else {
                    if (isfollow.equalsIgnoreCase("false"))
                        callfolllowapi(USERID);
                }
            }
        });
        line_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick: ",""+isfollow );
                if (isfollow.equalsIgnoreCase("true")) {
                    callunfollowapi(USERID);
                } else {
                    if (isfollow.equalsIgnoreCase("false"))
                        callfolllowapi(USERID);
                }
            }
        });
        tv_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!blocked) {
                    Intent intent = new Intent(Profile_Activity.this, FollowingActivity.class);
                    intent.putExtra("user", USERID);
                    intent.putExtra("visiting", visiting);
                    startActivityForResult(intent, 101);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        line_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Profile_Activity.this,EditProfileActivity.class));
            }
        });
    }

    /**
     * Shows the progress dialog until the call ends either way. A body with a non-null message
     * counts as success: it swaps the rows and stores "true" both in the field and the "follow"
     * preference read by onCreate.
     */
    private void callfolllowapi(String userId) {
        CommandMethod.showProgressDialog(Profile_Activity.this);
        String token=PrefUtils.getPref(Profile_Activity.this,"token");
        HashMap<String, String> map = new HashMap<>();
        // Same body key as the unfollow call; only the endpoint differs.
        map.put("followingUserId",userId);
        apiInterface.follow("Bearer "+token,map)
                .enqueue(new Callback<UnfollowUserResponse>() {
                    @Override
                    public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                        CommandMethod.hideProgressDialog(Profile_Activity.this);
                        if (response.body()!=null && response.body().getMessage()!=null)
                        {
                            line_follow.setVisibility(View.GONE);
                            line_unfollow.setVisibility(View.VISIBLE);
                            PrefUtils.setPref(Profile_Activity.this,"follow","true");
                            isfollow="true";
                        }
                    }

                    @Override
                    public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                        Toast.makeText(Profile_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        CommandMethod.hideProgressDialog(Profile_Activity.this);
                        Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                        call.cancel();
                    }
                });
    }

    /**
     * On success the flag, preference and row visibility are updated.
     */
    private void callunfollowapi(String userId) {
        CommandMethod.showProgressDialog(Profile_Activity.this);
        String token=PrefUtils.getPref(Profile_Activity.this,"token");
        HashMap<String, String> map = new HashMap<>();
        map.put("followingUserId",userId);
        // Success is judged the same way as in callfolllowapi, by a non-null message in the body.
        apiInterface.unfollow("Bearer "+token,map)
                .enqueue(new Callback<UnfollowUserResponse>() {
                    @Override
                    public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                     CommandMethod.hideProgressDialog(Profile_Activity.this);
                        if (response.body()!=null && response.body().getMessage()!=null)
                        {
                            line_unfollow.setVisibility(View.GONE);
                            line_follow.setVisibility(View.VISIBLE);
                            PrefUtils.setPref(Profile_Activity.this,"follow","false");
                            isfollow="false";
                        }
                    }

                    @Override
                    public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                        Toast.makeText(Profile_Activity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        CommandMethod.hideProgressDialog(Profile_Activity.this);
                        Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                        call.cancel();
                    }
                });
    }


    /**
     * Visitor menu popup. Item 0 is "Block" or "UnBlock", and both go to the block dialog with the
     * current blocked flag, which chooses the action. Any other position, which is only "Report",
     * opens the report dialog. Both receive the static raw id.
     */
    private PopupWindow popupWindow_certi(ArrayList arrayList, View view1) {
        final PopupWindow popupWindow = new PopupWindow(Profile_Activity.this);
        ListView listView = new ListView(Profile_Activity.this);
        listView.setAdapter(new ArrayAdapter(Profile_Activity.this, android.R.layout.simple_spinner_dropdown_item, arrayList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (position==0){
                    CommandMethod.openbloackpopup(Profile_Activity.this,apiInterface,userId,"profile",blocked);
                }
                    else {
                    CommandMethod.opendialogreport(Profile_Activity.this,apiInterface,userId,"profile","");
                }
            }
        });
        // The popup is focusable so it takes input focus while shown. Its width is a fixed 500
        // pixels and its height follows the list.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(500);
        popupWindow.setHeight(WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white_dual)));
        popupWindow.setContentView(listView);

        return popupWindow;
    }
    /**
     * "Edit" opens the edit screen and "Blocked User" the blocked list, picked by label since the
     * list from iv_moreblockeduserlist holds only "Blocked User".
     */
    private PopupWindow popupWindow_blocklisr(ArrayList arrayList, View view1) {
        final PopupWindow popupWindow = new PopupWindow(Profile_Activity.this);
        ListView listView = new ListView(Profile_Activity.this);
        listView.setAdapter(new ArrayAdapter(Profile_Activity.this, android.R.layout.simple_spinner_dropdown_item, arrayList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are matched by label, not by position, because the two lists that reach
                // this popup put "Blocked User" at different positions.
                if ("Edit".equals(arrayList.get(position))){
                    popupWindow.dismiss();
                    startActivity(new Intent(Profile_Activity.this,EditProfileActivity.class));
                }
                else {
                    popupWindow.dismiss();
                    startActivity(new Intent(Profile_Activity.this,BlockedUser_Activity.class));
                }
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setWidth(500);
        popupWindow.setHeight(WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white_dual)));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_roundedgrey));
        popupWindow.setContentView(listView);

        return popupWindow;
    }

    /**
     * Posts and Highlights are added in this order, which sets their tab order and the titles that
     * getItemId hashes.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Post_Profile_Fragment(), "Posts");
        adapter.addFragment(new MyHighlightsFragment(), "Highlights");
        viewPager.setAdapter(adapter);
    }
    /**
     * The single blocked page gets an empty title, so the tab strip shows one untitled tab.
     */
    private void setupViewPagerBlocked(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new BlockProfileFragment(), "");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists filled only through addFragment, so the
     * same index always refers to the same page in both.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            // With this behavior only the visible page is moved to the resumed state; the other
            // pages stop at started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        /**
         * Pages must all be added before the adapter is set on the pager, because getCount reads
         * the list size directly.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
        /**
         * Pages are told apart by title, so a new adapter reattaches the page of the same title
         * and the untitled blocked page is not taken for the Posts page at position 0.
         */
        @Override
        public long getItemId(int position) {
            return mFragmentTitleList.get(position).hashCode();
        }
        @Override
        public void restoreState( Parcelable arg0,  ClassLoader arg1) { }
        /**
         * Returning POSITION_NONE marks every page as changed whenever the data set is reported
         * changed, so the pager recreates its pages instead of keeping them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * No adapter state is saved, and restoreState ignores its input, so the pager keeps no
         * page state across recreation.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
