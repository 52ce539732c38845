/*
 * Shows one user's profile page: the name, photo and counts in a header, plus a ViewPager that
 * holds either "About Me" and "Posts" tabs or a single blocked page. onCreateView reads the
 * "userid" argument. The text "null" means the signed-in user's own profile, with the id taken
 * from preferences; any other value means another user's profile is being visited. Each onResume
 * requests the profile, and the response fills the header, sets the blocked flag and rebuilds the
 * pager. Follow and unfollow calls keep the "follow" preference and the isfollow field in step.
 * For visited profiles, the menu popup hands block, unblock or report off to CommandMethod
 * helpers. The static userId and data fields are shared by every instance.
 */
package com.obtevex.huntapp.Activity.Profile.Fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.obtevex.huntapp.Activity.Followers.FollowersActivity;
import com.obtevex.huntapp.Activity.Followers.FollowingActivity;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BUserFragment extends Fragment {
    TabLayout tabLayout;
    private ViewPager viewPager;
    private String mParam1;
    /**
     * Last profile response received by any instance. It is replaced on each successful profile
     * load and is never cleared.
     */
    public static UserProfileResponse data;
    TextView tv_username, tv_postsnumber, tv_following, tv_followers, tv_email, tv_points,tv_follow;
    ImageView iv_menu, iv_back, iv_edit;
    CircleImageView profile_image;
    LinearLayout line_run, line_edit,line_follow;
    ApiInterface apiInterface;
    /**
     * Follow state as text, loaded from the "follow" preference. Only "true" (which triggers
     * unfollow) and "false" (which triggers follow) start a call; any other text makes a click do
     * nothing.
     */
    String isfollow;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;
    /**
     * Id used for follow, unfollow and the followers/following screens: the own id from
     * preferences when the argument is "null", otherwise the argument itself.
     */
    String USERID;
    /**
     * True only when the "userid" argument is not the text "null". It gates the menu popup and is
     * passed on to the followers/following screens.
     */
    boolean visiting = false;
    /**
     * Raw "userid" argument, where the text "null" stands for the own profile. Being static, a
     * later instance's onCreateView overwrites it for every instance.
     */
    public static String userId;
    /**
     * Starts true, so the first layout shows only the blocked page. The full tabs appear only if
     * this flag becomes false, which the profile response decides.
     */
    boolean blocked = true;
    String report = "";
    /**
     * Menu entries, cleared and rebuilt each time the menu icon is tapped, so they match the
     * current blocked state.
     */
    ArrayList post = new ArrayList<>();

    /**
     * Stores the two values under "param1" and "param2"; onCreate copies them into mParam1 and
     * mParam2.
     */
    public static BUserFragment newInstance(String param1, String param2) {
        BUserFragment fragment = new BUserFragment();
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

    @Override
    public void onResume() {
        // Runs on every resume, so the header and pager are rebuilt each time the fragment comes
        // back to the foreground, for example after the followers screen closes.
        callprofileapi(userId);
        super.onResume();
    }

    private void callprofileapi(String userId) {
        String token = PrefUtils.getPref(getActivity(), "token");
        String ownUserId = PrefUtils.getPref(getActivity(), "userid");
        HashMap<String, String> map = new HashMap<>();
        // Example: an argument of "null" sends the own id from preferences; "42" sends "42".
        if (userId.equalsIgnoreCase("null")) {
            map.put("userId", ownUserId);
        } else {
            map.put("userId", userId);
        }
        // The stored token is sent as a Bearer authorization value, and the map goes in as the
        // request body or fields, depending on ApiInterface.
        Call<UserProfileResponse> call = apiInterface.profile("Bearer " + token, map);
        call.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // The body is null on a non-2xx response, and then nothing is updated. The view
                // fields are also used without checking that the fragment is still attached.
                if (response.body() == null) {
                    return;
                }
                data = response.body();
                // The last name is appended after a space only when it is not null: "Ann" with a
                // null last name shows "Ann", while "Ann" and "Lee" show "Ann Lee".
                tv_username.setText(data.getFirstName() + (data.getLastName() != null ? " " + data.getLastName() : ""));
                // The server's flag replaces the initial true. It decides which pager is built
                // below, what the menu offers and whether the counts can be tapped.
                blocked = data.getIsBlocked();
                if (blocked!=true) {
                    tv_followers.setText(data.getFollowersCount().toString());
                    tv_following.setText(data.getFollowingCount().toString());
                    tv_postsnumber.setText(data.getPitchCount().toString());
                    tv_points.setText(data.getTotalRun().toString());
                    // The email comes from preferences, not from the response, so it is always the
                    // signed-in user's address; that is why it is hidden for visited profiles.
                    tv_email.setText(PrefUtils.getPref(getActivity(), "email"));
                    if (data.getProfilePhoto() != null) {
                        Glide.with(getActivity()).load(data.getProfilePhoto())
                                .placeholder(R.drawable.placeholder)
                                .into(profile_image);
                    }
                    PrefUtils.setPref(getActivity(), "aboutme", data.getAboutMe());
                    // Each successful load builds a new adapter with new child fragments, so the
                    // tabs are recreated on every resume.
                    setupViewPager(viewPager);
                }else {
                    setupViewPagerBlocked(viewPager);
                }

            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                // The toast is skipped once the fragment has no activity, but the error is still
                // logged.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Read in onCreateView rather than onCreate, so USERID and visiting are set before
        // initializedwidget wires the click listeners that use them.
        userId=getArguments().getString("userid");
        if (userId.equalsIgnoreCase("null")){
            USERID=PrefUtils.getPref(getActivity(),"userid");
            visiting=false;
        }else {
            USERID=userId;
            visiting=true;
        }

        // Created here so that it exists before onResume's profile call and before any click
        // handler uses it.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        initializedwidget(view);
        return view;
    }

    private void initializedwidget(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // On first creation blocked is still true, so the blocked page shows until the profile
        // response arrives. If the view is recreated after a load, the last known flag decides
        // instead.
        if (blocked!=true) {
            setupViewPager(viewPager);
        }else {
            setupViewPagerBlocked (viewPager);
        }
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        iv_back = view.findViewById(R.id.iv_back);
        iv_menu = view.findViewById(R.id.iv_menu);
        line_edit = view.findViewById(R.id.line_edit);
        profile_image = view.findViewById(R.id.profile_image);
        tv_username = view.findViewById(R.id.tv_username);
        tv_email = view.findViewById(R.id.tv_email);
        tv_postsnumber = view.findViewById(R.id.tv_postsnumber);
        tv_following = view.findViewById(R.id.tv_following);
        tv_followers = view.findViewById(R.id.tv_followers);
        tv_points = view.findViewById(R.id.tv_points);
        // Linked after the pager has an adapter, so the tabs take the adapter's page titles; the
        // blocked page's title is empty.
        tabLayout.setupWithViewPager(viewPager);
        line_follow = view.findViewById(R.id.line_follow);
        line_run = view.findViewById(R.id.line_run);
        tv_follow = view.findViewById(R.id.tv_follow);
        line_edit.setVisibility(View.GONE);
        line_run.setVisibility(View.GONE);
        isfollow=PrefUtils.getPref(getActivity(),"follow");
        // The follow row starts hidden with the text "Unfollow"; only the follow and unfollow
        // responses change this text.
        tv_follow.setText("Unfollow");
        line_follow.setVisibility(View.GONE);
        line_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfollow.equalsIgnoreCase("true")){
                    callunfollowapi(USERID);
                }else if (isfollow.equalsIgnoreCase("false")){
                    callfolllowapi(USERID);
                }
            }
        });

        // The email row is hidden on any visited profile, since it always shows the own address.
        if (!userId.equalsIgnoreCase("null")){
            tv_email.setVisibility(View.GONE);
        }

        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu does nothing on the own profile. On a visited profile it offers "Block"
                // and "Report", or only "UnBlock" when blocked.
                if (visiting==true){
                    post.clear();
                    if (blocked!=true) {
                        post.add("Block");
                        post.add("Report");
                    }else {
                        post.add("UnBlock");
                    }

                    // The popup opens directly below the tapped icon, with no offset.
                    popupWindow_certi(post, v).showAsDropDown(v, 0, 0);
                }
            }
        });

        tv_followers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count taps are ignored while blocked. The request is started from the host
                // activity with code 101, so its result reaches the activity, not this fragment.
                if (blocked!=true) {
                    Intent intent = new Intent(getActivity(), FollowersActivity.class);
                    intent.putExtra("user", USERID);
                    intent.putExtra("visiting",visiting);
                    getActivity().startActivityForResult(intent, 101);
                }
            }
        });
        tv_following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blocked!=true) {
                    Intent intent = new Intent(getActivity(), FollowingActivity.class);
                    intent.putExtra("user", USERID);
                    intent.putExtra("visiting",visiting);
                    getActivity().startActivityForResult(intent, 101);
                }
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });



    }

    /**
     * Shows a progress dialog and posts followingUserId. On a reply with a message it sets the
     * text to "Unfollow" and stores "true" both in preferences and in isfollow, so the next click
     * unfollows.
     */
    private void callfolllowapi(String userId) {
        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");
        HashMap<String, String> map = new HashMap<>();
        map.put("followingUserId", userId);
        Call<UnfollowUserResponse> call = apiInterface.follow("Bearer " + token, map);
        call.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(getActivity());
                // A non-null message counts as success. The body is null on an error response, and
                // that counts as failure.
                if (response.body() != null && response.body().getMessage() != null) {
                    tv_follow.setText("Unfollow");
                    PrefUtils.setPref(getActivity(), "follow", "true");
                    isfollow = "true";
                }
            }

            @Override
            public void onFailure(Call<UnfollowUserResponse> call, Throwable t) {
                // The dialog is hidden on network failure too, so it never stays on screen after
                // either callback.
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                CommandMethod.hideProgressDialog(getActivity());
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }

    /**
     * Mirror of the follow call: on success it sets "Follow" and stores "false", so the next click
     * follows.
     */
    private void callunfollowapi(String userId) {
        CommandMethod.showProgressDialog(getActivity());
        String token = PrefUtils.getPref(getActivity(), "token");
        HashMap<String, String> map = new HashMap<>();
        map.put("followingUserId", userId);
        Call<UnfollowUserResponse> call = apiInterface.unfollow("Bearer " + token, map);
        call.enqueue(new Callback<UnfollowUserResponse>() {
            @Override
            public void onResponse(Call<UnfollowUserResponse> call, Response<UnfollowUserResponse> response) {
                CommandMethod.hideProgressDialog(getActivity());
                // Same success test as follow. A null body on an error response counts as failure.
                if (response.body() != null && response.body().getMessage() != null) {
                    tv_follow.setText("Follow");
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
     * Builds a focusable dropdown that is 500 pixels wide and lists the given entries. Position 0
     * is "Block" or "UnBlock" in both menu lists, so it goes to the block helper together with the
     * current blocked flag; any other position is "Report". The helpers receive the static userId,
     * which equals USERID on a visited profile.
     */
    private PopupWindow popupWindow_certi(final ArrayList<String> packs, View v) {
        final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(getActivity());
        ListView listView = new ListView(getActivity());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, packs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
                popupWindow.dismiss();

                if (position==0){
                    CommandMethod.openbloackpopup(getActivity(),apiInterface,userId,"profile",blocked);
                }else {
                    CommandMethod.opendialogreport(getActivity(),apiInterface,userId,"profile","");
                }
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setWidth(500);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.white_dual)));
        popupWindow.setContentView(listView);
        return popupWindow;
    }


    /**
     * Replaces the homeFrame container and adds the change to the back stack; a null fragment does
     * nothing. It returns false in every case.
     */
    public boolean loadFragment(Fragment fragment) {
        //switching fragment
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
     * The two pages are added in this order, so index 0 is "About Me" and index 1 is "Posts".
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new AboutMEProfile_Fragment(), "About Me");

        adapter.addFragment(new Post_Profile_Fragment(), "Posts");

        viewPager.setAdapter(adapter);
    }

    /**
     * A single page with an empty title, so the linked tab strip shows one blank tab.
     */
    private void setupViewPagerBlocked(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new BlockProfileFragment(), "");

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so the same
     * index gives a page and its title.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            // Only the page on screen is moved to resumed, so a page's onResume work runs when
            // that page becomes current.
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

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so the pager drops and re-requests its pages
            // whenever this adapter is notified.
            return POSITION_NONE;
        }

        /**
         * Left empty, so the pager restores no saved page state; pages always come from the lists
         * filled by addFragment.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Returning null means no pager state is saved.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
