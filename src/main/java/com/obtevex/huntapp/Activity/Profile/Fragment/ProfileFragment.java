/*
 * Shows a user's profile: the signed-in user's own profile when the "userid" argument is the
 * literal string "null", otherwise another user's. onCreateView reads that argument, picks the
 * starting button states and creates apiInterface. Each onResume then asks the server for the
 * profile and fills the header. After that it calls the following list to settle the follow
 * button, and rebuilds the tab pager as Posts and Highlights, or as a single blocked page. The
 * follow state lives in the string isfollow and is mirrored in the "follow" preference, and the
 * click handlers, the follow and unfollow calls and the popup menus all read and write that
 * string.
 */
package com.obtevex.huntapp.Activity.Profile.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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
import com.obtevex.huntapp.Activity.Profile.BlockedUser_Activity;
import com.obtevex.huntapp.Activity.Profile.EditProfileActivity;
import com.obtevex.huntapp.Models.GetFollowingResponse;
import com.obtevex.huntapp.Models.UnfollowUserResponse;
import com.obtevex.huntapp.Models.UserProfileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two strings; onCreate reads them back into mParam1
     * and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    ImageView iv_back, iv_menu, iv_coverimage,iv_moreblockeduserlist;
    CircleImageView profile_image;
    TextView tv_username, tv_email, tv_postsnumber, tv_following, tv_followers, tv_points,tv_about,tv_dob,tv_city;
    TabLayout tabLayout;
    LinearLayout line_follow, line_unfollow, line_run,line_edit;
    ApiInterface apiInterface;
    /**
     * Static, so it is shared by every instance of this fragment and replaced by whichever one
     * last ran onCreateView; the string "null" stands for the signed-in user's own profile.
     */
    public static String userId;
    /**
     * Holds "true" or "false" and decides whether a click on either follow button follows or
     * unfollows; it is seeded from the "follow" preference and reset by each server response.
     */
    String isfollow;
    /**
     * True when the profile belongs to someone else; it switches the menu items and is passed to
     * the followers and following screens.
     */
    boolean visiting = false;
    /**
     * Set from the profile response; while true, the pager shows only the blocked page, the
     * follower and following counts ignore clicks, and the menu offers UnBlock.
     */
    boolean blocked = false;
    TextView tv_follow;
    /**
     * The profile id after "null" is resolved to the signed-in id; follow, unfollow and the list
     * screens use it.
     */
    String USERID;
    private ViewPager viewPager;
    String report = "";
    /**
     * Static, so it keeps the last profile body across instances; a null body is stored here
     * before the logout branch runs.
     */
    public static UserProfileResponse data;
    /**
     * Items for the visiting menu, cleared and refilled on each click so entries do not pile up.
     */
    ArrayList post = new ArrayList();

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        // The preference read runs right after the call is queued, and Retrofit delivers responses
        // later on the main thread, so a non-blocked response overwrites isfollow with the
        // server's value.
        callprofileapi(userId);
        isfollow = PrefUtils.getPref(getActivity(), "follow");
        super.onResume();
    }

    /**
     * The profile id is not among these; onCreateView reads it from a separate "userid" argument,
     * which the caller has to put into the arguments bundle.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Posts the resolved user id with the stored bearer token and fills the header from the reply;
     * a null body logs the user out.
     */
    private void callprofileapi(String userid) {
        String token = PrefUtils.getPref(getActivity(), "token");
        String myuserid = PrefUtils.getPref(getActivity(), "userid");
        HashMap<String, String> params = new HashMap<>();
        // Example: the "null" argument with a stored userid of 42 sends userId=42, and any other
        // value is sent as it is.
        if (userid.equalsIgnoreCase("null")){
            params.put("userId", myuserid);
        } else {
            params.put("userId", userid);
        }

        Call<UserProfileResponse> call = apiInterface.profile("Bearer " + token, params);
        call.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // The reply can arrive after the fragment has left its activity, and the view and
                // preference calls below need that activity.
                if (getActivity() == null) {
                    return;
                }
                data = response.body();

                if (data != null) {
                    // The name is set only when both parts are present, so a half-filled name
                    // leaves the previous text in place.
                    if (data.getFirstName()!=null && data.getLastName()!=null){
                        tv_username.setText(data.getFirstName() + " " + data.getLastName());
                    }
                    if (data.getAboutMe()!=null){
                        tv_about.setText(data.getAboutMe());
                    }

                    // The date of birth shows only when the user allows it; a null flag counts as
                    // hidden.
                    if(data.getShowDob()!=null && data.getShowDob()){
                        if(data.getDob() != null){
                            tv_dob.setText(data.getDob().toString());
                        }
                    }

                    if(data.getCountry() != null){
                        tv_city.setText(data.getCountry());
                    }

                    // A blocked profile skips every count, photo and button update and only swaps
                    // the pager.
                    blocked = data.getIsBlocked();
                    if (blocked == false){
                        tv_followers.setText(data.getFollowersCount().toString());
                        tv_following.setText(data.getFollowingCount().toString());
                        tv_postsnumber.setText(data.getPitchCount().toString());
                        // A missing total leaves the points field empty instead of showing "null".
                        String userpoints = "";
                        if (data.getTotalRun() != null) {
                            userpoints = data.getTotalRun().toString();
                        }
                        tv_points.setText(userpoints);
                        // The email comes from the signed-in user's preferences, not from the
                        // response; initializedwidget hides this field when visiting.
                        tv_email.setText(PrefUtils.getPref(getActivity(), "email"));

                        if (data.getProfilePhoto() != null) {
                            // DiskCacheStrategy.NONE keeps Glide from storing this image on disk,
                            // so each load fetches the photo again, while the cover photo below
                            // uses the default cache.
                            Glide.with(getActivity())
                                    .load(data.getProfilePhoto())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.placeholder)
                                    .into(profile_image);

                        }
                        if (data.getCoverphoto() != null) {
                            Glide.with(getActivity())
                                    .load(data.getCoverphoto())
                                    .placeholder(R.drawable.placeholder)

                                    .into(iv_coverimage);
                        }

                        // The server's following flag wins over the preference seeded in
                        // onCreateView.
                        if (data.getIsFollowing()) {
                            line_unfollow.setVisibility(View.VISIBLE);
                            line_follow.setVisibility(View.GONE);
                            isfollow = "true";
                        } else {
                            // On the user's own profile all three buttons are hidden, because
                            // there is no one to follow.
                            if (myuserid.equalsIgnoreCase(data.getId())) {
                                line_edit.setVisibility(View.GONE);
                                line_follow.setVisibility(View.GONE);
                                line_unfollow.setVisibility(View.GONE);
                            } else {
                                line_unfollow.setVisibility(View.GONE);
                                line_follow.setVisibility(View.VISIBLE);
                            }
                            isfollow = "false";
                        }
                        PrefUtils.setPref(getActivity(), "aboutme", data.getAboutMe());
                        // The pager is rebuilt on every resume; isfollow is already "false" or
                        // "true" here, and callgetfollowingapi can only move it to "true".
                        setupViewPager(viewPager);
                        callgetfollowingapi();

                    } else {

                        // Blocked profiles get a single untitled page instead of Posts and
                        // Highlights.
                        setupViewPagerBlocked(viewPager);

                    }


                } else {
                    // A null body also comes from an HTTP error, so any failed status ends the
                    // session here: the "name" preferences are cleared and the login screen
                    // replaces this activity.
                    getActivity().getSharedPreferences("name", Context.MODE_PRIVATE)
                            .edit()
                            .clear()
                            .commit();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }


    /**
     * Checks whether the viewed id appears in the signed-in user's following list and, if it does,
     * switches to the unfollow button.
     */
    private void callgetfollowingapi(){
        String token = PrefUtils.getPref(getActivity(), "token");

        // Only page 1 with 20 entries is requested, so a followed user beyond the first 20 is not
        // found here.
        Call<List<GetFollowingResponse>> call = apiInterface.getfollowing(PrefUtils.getPref(getActivity(), "userid"),"Bearer " + token, String.valueOf(1), "20");
        call.enqueue(new Callback<List<GetFollowingResponse>>() {
            @Override
            public void onResponse(Call<List<GetFollowingResponse>> call, Response<List<GetFollowingResponse>> response) {
                List<GetFollowingResponse> items = response.body();
                if (items != null && items .size() > 0) {
                    for (int i = 0; i < items .size(); i++) {
                        // For the user's own profile userId is "null" and matches no id, so
                        // nothing changes.
                        if (userId.equalsIgnoreCase(items.get(i).getId())){
                            line_follow.setVisibility(View.GONE);
                            line_unfollow.setVisibility(View.VISIBLE);
                            isfollow = "true";
                        }
                    }
                    // Reached only when the list is non-empty; an empty list leaves the label as
                    // it is.
                    if(isfollow.equalsIgnoreCase("false")) {
                        tv_follow.setText("Follow");
                    }
                }
            }

            @Override
            public void onFailure(Call<List<GetFollowingResponse>> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The "userid" argument is required; onCreateView calls methods on both the bundle and its
        // value.
        Bundle args = getArguments();
        userId = args.getString("userid");
        line_follow = (LinearLayout) view.findViewById(R.id.line_follow);
        line_unfollow = (LinearLayout) view.findViewById(R.id.line_unfollow);
        line_run = (LinearLayout) view.findViewById(R.id.line_run);
        tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        line_edit = (LinearLayout) view.findViewById(R.id.line_edit);
        tv_dob=(TextView)view.findViewById(R.id.tv_dob);
        tv_city=(TextView)view.findViewById(R.id.tv_city);
        // Example: "null" shows the run row and hides edit and follow, while any real id hides
        // edit and sets the buttons from the last stored follow state.
        if (userId.equalsIgnoreCase("null")) {
            USERID = PrefUtils.getPref(getActivity(), "userid");
            visiting = false;
            line_run.setVisibility(View.VISIBLE);
            line_edit.setVisibility(View.GONE);
            line_follow.setVisibility(View.GONE);
        } else {
            USERID = userId;
            visiting = true;
            line_edit.setVisibility(View.GONE);
            // The "follow" preference is a single key for all users, so it holds the result of the
            // last follow or unfollow on any profile until the server reply corrects it.
            isfollow = PrefUtils.getPref(getActivity(), "follow");
            if (isfollow.equalsIgnoreCase("true")) {
                line_follow.setVisibility(View.GONE);
                line_unfollow.setVisibility(View.VISIBLE);
            } else if (isfollow.equalsIgnoreCase("false")) {
                line_follow.setVisibility(View.VISIBLE);
                line_unfollow.setVisibility(View.GONE);
            } else {
                // Any value other than "true" or "false", such as an empty preference, shows the
                // follow button.
                line_follow.setVisibility(View.VISIBLE);
                line_unfollow.setVisibility(View.GONE);
            }
        }
        // Created here, before onResume, which is the first place it is used.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget(view);
        return view;
    }

    private void initializedwidget(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        // On the first view blocked is still false, so the normal tabs appear until the profile
        // reply says otherwise; a recreated view reuses the last known value.
        if (blocked == false){
            setupViewPager(viewPager);
        } else {
            setupViewPagerBlocked(viewPager);
        }
        tabLayout = view.findViewById(R.id.tablayout);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        line_edit = (LinearLayout) view.findViewById(R.id.line_edit);
        iv_moreblockeduserlist=(ImageView)view.findViewById(R.id.iv_moreblockeduserlist);
        iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
        iv_coverimage = (ImageView) view.findViewById(R.id.iv_coverimage);
        profile_image = (CircleImageView) view.findViewById(R.id.profile_image);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        tv_email = (TextView) view.findViewById(R.id.tv_email);
        tv_postsnumber = (TextView) view.findViewById(R.id.tv_postsnumber);
        tv_following = (TextView) view.findViewById(R.id.tv_following);
        tv_followers = (TextView) view.findViewById(R.id.tv_followers);
        tv_points = (TextView) view.findViewById(R.id.tv_points);
        tv_about = (TextView) view.findViewById(R.id.tv_about);
        // Binding after the adapter is set gives the tabs their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // The shortcut menu has the blocked list only; it is hidden for other users' profiles.
        iv_moreblockeduserlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> mydata = new ArrayList<>();
                mydata.add("Blocked User");
                PopupWindow popupWindow = popupWindow_blocklisr(mydata,view);
                popupWindow.showAsDropDown(view, 0 , 0);
            }
        });

        if(!userId.equalsIgnoreCase("null")){

            line_edit.setVisibility(View.GONE);
            tv_email.setVisibility(View.GONE);
            iv_moreblockeduserlist.setVisibility(View.GONE);
        }

        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Other users' profiles get Block and Report, or UnBlock when blocked; the own
                // profile gets Edit and Blocked User.
                if (visiting){
                    post.clear();
                    if (blocked == false){
                        post.add("Block");
                        post.add("Report");
                    } else {
                        post.add("UnBlock");
                    }

                    PopupWindow popupWindow = popupWindow_certi(post, view);
                    popupWindow.showAsDropDown(view, 0, 0);
                } else {
                    ArrayList<String> mydata = new ArrayList<>();
                    mydata.add("Edit");
                    mydata.add("Blocked User");
                    PopupWindow popupWindow = popupWindow_blocklisr(mydata,view);
                    popupWindow.showAsDropDown(view, 0 , 0);
                }
            }
        });
        tv_followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blocked == false){
                    Intent intent = new Intent(getActivity(), FollowersActivity.class);
                    intent.putExtra("user", USERID);
                    intent.putExtra("visiting", visiting);
                    // Started through the activity, so the result with request code 101 goes to
                    // the host activity's onActivityResult, not to this fragment.
                    getActivity().startActivityForResult(intent,101);
                }
            }
        });
        line_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action follows isfollow, not which button was tapped, so both buttons behave
                // the same, and an unknown value unfollows.
                if (isfollow.equalsIgnoreCase("true")) {
                    callunfollowapi(USERID);
                } else if (isfollow.equalsIgnoreCase("false")) {
                    callfolllowapi(USERID);
                } else {
                    callunfollowapi(USERID);
                }
            }
        });
        line_unfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isfollow.equalsIgnoreCase("true")) {
                    callunfollowapi(USERID);
                } else if (isfollow.equalsIgnoreCase("false")){
                    callfolllowapi(USERID);
                } else {
                    callunfollowapi(USERID);
                }
            }
        });
        tv_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (blocked == false){
                    Intent intent = new Intent(getActivity(), FollowingActivity.class);
                    intent.putExtra("user", USERID);
                    intent.putExtra("visiting", visiting);
                    getActivity().startActivityForResult(intent,101);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        line_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Follows the given id; the progress dialog is hidden in both callbacks, and the button switch
     * happens only when the reply carries a message.
     */
    private void callfolllowapi(String followinguserid) {
        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("followingUserId", followinguserid);
        Call<UnfollowUserResponse> call = apiInterface.follow("Bearer " + token, params);
        call.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(getActivity());
                // body() is null on an HTTP error, so it is checked before the message is read.
                if (response.body() != null && response.body().getMessage() != null) {
                    line_follow.setVisibility(View.GONE);
                    line_unfollow.setVisibility(View.VISIBLE);
                    // The stored state is what onCreateView and onResume read back before the next
                    // profile reply arrives.
                    PrefUtils.setPref(getActivity(), "follow", "true");
                    isfollow = "true";
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Mirrors callfolllowapi: on a reply with a message it shows the follow button and stores
     * "false".
     */
    private void callunfollowapi(String userfollow) {
        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");
        HashMap<String, String> params = new HashMap<>();
        params.put("followingUserId", userfollow);
        Call<UnfollowUserResponse> call = apiInterface.unfollow("Bearer " + token, params);
        call.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(getActivity());
                if (response.body() != null && response.body().getMessage() != null) {
                    line_follow.setVisibility(View.VISIBLE);
                    line_unfollow.setVisibility(View.GONE);
                    PrefUtils.setPref(getActivity(), "follow", "false");
                    isfollow = "false";
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * Builds the visiting menu as a focusable list popup; the caller shows it under the tapped
     * view.
     */
    private PopupWindow popupWindow_certi(ArrayList<String> mydata, View anchorView) {
        PopupWindow popupWindow = new PopupWindow(getActivity());

        // Initialize a new instance of ListView
        final ListView listView = new ListView(getActivity());
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, mydata);
        // set the ListView's adapter to be the ArrayAdapter
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                // Block and UnBlock are both at index 0, so the blocked flag tells the shared
                // dialog which one it is.
                if (i == 0){
                    CommandMethod.openbloackpopup(getActivity(),apiInterface,userId,"profile",blocked);
                } else {
                    // Index 1 appears only in the unblocked menu, where it is Report.
                    CommandMethod.opendialogreport(getActivity(), apiInterface, userId, "profile", "");
                }
            }
        });
        // some other visual settings for popup window
        popupWindow.setFocusable(true);
        // The width is a fixed 500 pixels and the height fits the items.
        popupWindow.setWidth(500);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the listview as popup content
        popupWindow.setBackgroundDrawable(
                new ColorDrawable(getActivity().getResources().getColor(R.color.white_dual))
        );
        popupWindow.setContentView(listView);
        return popupWindow;

    }

    /**
     * Builds the own-profile menu; each choice closes the popup and opens the edit screen or the
     * blocked users screen.
     */
    private PopupWindow popupWindow_blocklisr(ArrayList<String> mydata, View anchorView) {
        PopupWindow popupWindow = new PopupWindow(getActivity());

        // Initialize a new instance of ListView
        final ListView listView = new ListView(getActivity());
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, mydata);
        // set the ListView's adapter to be the ArrayAdapter
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the list may hold only "Blocked User", so pick by label rather than position
                if ("Edit".equals(mydata.get(i))){
                    popupWindow.dismiss();
                    startActivity(new Intent(getActivity(),EditProfileActivity.class));
                } else {
                    popupWindow.dismiss();
                    startActivity(new Intent(getActivity(),BlockedUser_Activity.class));
                }
            }
        });
        // some other visual settings for popup window
        popupWindow.setFocusable(true);
        popupWindow.setWidth(500);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the listview as popup content
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white_dual)));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_roundedgrey));
        popupWindow.setContentView(listView);
        return popupWindow;

    }
    /**
     * Replaces the content of homeFrame in the host activity and adds the change to the back stack
     * under "tag"; it returns false in every case, and a null fragment does nothing.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commit();
        }
        return false;
    }

    /**
     * Each call builds a new adapter with new page fragments, and the pager switches to it at
     * once.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new Post_Profile_Fragment(), "Posts");
        adapter.addFragment(new MyHighlightsFragment(),"Highlights");
        viewPager.setAdapter(adapter);
    }

    /**
     * The blocked page has an empty title, so its tab shows no label.
     */
    private void setupViewPagerBlocked(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new BlockProfileFragment(), "");
        viewPager.setAdapter(adapter);
    }
    /**
     * Holds parallel lists of pages and titles, filled in order by addFragment before the adapter
     * is given to the pager.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            // Only the visible page is resumed; the other pages stay started.
            super(manager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
         * Page and title are appended together, so the same index always finds both.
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
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager drop and recreate all pages whenever
            // the adapter reports a change.
            return POSITION_NONE;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            //do nothing here
        }

        @Override
        public Parcelable saveState() {
            // With saveState returning null and restoreState ignoring its input, no pager state is
            // kept across recreation, and the pages always come from the current adapter.
            return null;
        }
    }
}
