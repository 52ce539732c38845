/*
 * Hosts the app's main screen, where a bottom navigation bar and a side drawer either swap
 * fragments into homeFrame or start other activities. onCreate finds the views, then asks the
 * server for app config, and only when that call answers does setup attach the menu listeners and
 * choose the first fragment from the launching intent's extras. Results from the following list,
 * the media picker and the cropper come back through onActivityResult and may load a profile,
 * start a crop or open the story upload screen. Public static fields expose the navigation views
 * and the update flags to other code.
 */
package com.obtevex.huntapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.Activity.Chats.ChatScreenActivity;
import com.obtevex.huntapp.Activity.Chats.ViewModels.ChatViewModal;
import com.obtevex.huntapp.Activity.Contactus.activity.AboutUsActivity;
import com.obtevex.huntapp.Activity.Contactus.activity.ContactUsActivity;
import com.obtevex.huntapp.Activity.Contactus.activity.RulesActivity;
import com.obtevex.huntapp.Activity.Deals.Fragments.DealFragment;
import com.obtevex.huntapp.Activity.Events.activity.EventCard_Activity;
import com.obtevex.huntapp.Activity.Followers.FollowingActivity;
import com.obtevex.huntapp.Activity.HashTag.Fragment.Hashtag_Fragment;
import com.obtevex.huntapp.Activity.Highlights.activity.HighlightMainActivity;
import com.obtevex.huntapp.Activity.Highlights.activity.WalkthroughActivity;
import com.obtevex.huntapp.Activity.Jobboard.activity.JobBoard_Activity;
import com.obtevex.huntapp.Activity.Leaderboard.activity.LeaderboardMain_Activity;
import com.obtevex.huntapp.Activity.MarketPlace.MarketMain_Fragment;
import com.obtevex.huntapp.Activity.Pitch.Fragment.PitchFragment;
import com.obtevex.huntapp.Activity.Pitch.activity.CreatePostActivity;
import com.obtevex.huntapp.Activity.Profile.Fragment.ProfileFragment;
import com.obtevex.huntapp.Activity.Story.activity.StoryVideoUploadActivity;
import com.obtevex.huntapp.Activity.Suggested_Profile.activity.SuggestedProfileActivity;
import com.obtevex.huntapp.Activity.theme.activity.Theme_Activity;
import com.obtevex.huntapp.Models.ConfigData;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.Utility.BackgroundInitializer;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.OptiFileUtils;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.giphy.sdk.ui.Giphy;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every fragment shown here goes through loadFragment, so each one adds a back stack entry that
 * onBackPressed later counts.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Reassigned by initializedwidget on each onCreate, so these statics point at the views of the
     * most recently created instance.
     */
    public static BottomNavigationView bottomNavigationView;
    public static DrawerLayout drawer;
    public static NavigationView navigation;
    FrameLayout homeFrame;
    /**
     * Both stay empty unless the launching intent has a "from" extra, which setup reads.
     */
    String from = "";
    String to = "";
    ImageView iv_createpost;
    /**
     * Replaced by a new empty list each time a video is picked; nothing in this class adds to it.
     */
    List<String> imagesEncodedList;
    /**
     * Set only in the config response; both stay false until a newer server version is reported.
     */
    public static boolean isupdate, Forced;
    /**
     * Starts true and is overwritten with the server's optional flag only when a newer version is
     * found.
     */
    public static boolean showpopup = true;
    public static String version = "";
    ApiInterface apiInterface;
    ChatViewModal chatViewModal;
    String ANDROID_KEY = "YOUR_GIPHY_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be built before callappconfigapi, which uses it straight away.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        chatViewModal = ViewModelProviders.of(this).get(ChatViewModal.class);
        Giphy.INSTANCE.configure(this, ANDROID_KEY, true);

        initializedwidget();
        // The first fragment is loaded only after this call answers, because setup() runs from its
        // callback. On failure setup() still runs, without the version data.
        callappconfigapi();

    }

    private void callappconfigapi() {
        // The saved token is sent as a Bearer header; the request goes out even if no token is
        // saved.
        String token = PrefUtils.getPref(MainActivity.this, "token");
        Call<List<ConfigData>> call = apiInterface.appversion("Bearer " + token);
        call.enqueue(new Callback<List<ConfigData>>() {
            @Override
            public void onResponse(Call<List<ConfigData>> call, Response<List<ConfigData>> response) {
                // A null body, such as on an error status, skips the version check. An empty list
                // would throw on get(0).
                List<ConfigData> list = response.body();
                if (list != null) {
                    // The server version is compared part by part as whole numbers, so "1.100"
                    // counts as newer than "1.43". A value that is not a number counts as not newer.
                    if (isNewerVersion(list.get(0).getNewVersion(), "1.43")) {
                        // Reached only when the server version is strictly greater; an equal
                        // version takes the else branch.
                        Log.e("onResponse: ", "updaate");
                        isupdate = true;
                        // All four values come from the first list element only; any further
                        // entries are ignored.
                        Forced = list.get(0).getMandatory();
                        showpopup = list.get(0).getOptional();
                        version = list.get(0).getNewVersion();
                    } else {
                        Log.e("onResponse: ", "notupdate");
                        isupdate = false;
                    }
                }
                setup();
            }

            @Override
            public void onFailure(Call<List<ConfigData>> call, Throwable t) {
                // The user sees the error, but the screen still loads its first fragment through
                // setup.
                Toast.makeText(MainActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
                setup();
            }
        });
    }

    /**
     * Returns true only when newVersion is strictly higher than current. Parts are compared left
     * to right as integers, and a side with fewer parts counts its missing parts as 0. Example:
     * "1.43.1" against "1.43" gives [1,43,1] and [1,43], equal until index 2, where 1 > 0, so
     * true. "1.43.0" against "1.43" never differs, so the loop ends and false is returned.
     */
    private static boolean isNewerVersion(String newVersion, String current) {
        try {
            String[] a = newVersion.trim().split("\\.");
            String[] b = current.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                // The first part that differs decides the result; later parts are never read.
                if (x != y) return x > y;
            }
        } catch (NumberFormatException e) {
            // Any part that does not parse lands here and falls through to false, so a bad server
            // value never marks an update.
            Log.e("isNewerVersion: ", "" + newVersion);
        }
        return false;
    }

    @Override
    protected void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
    }

    private void initializedwidget() {
        homeFrame = findViewById(R.id.homeFrame);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Runs before initcomponent attaches the selection listener, so no fragment loads here;
        // btn_addpost is also a no-op case in that listener.
        bottomNavigationView.setSelectedItemId(R.id.btn_addpost);
        drawer = findViewById(R.id.drawer);
        navigation = findViewById(R.id.navigation);
        iv_createpost = findViewById(R.id.iv_createpost);
        View headerView = navigation.getHeaderView(0);
        ImageView iv_backdrawer = headerView.findViewById(R.id.iv_backdrawer);
        LinearLayout line_user = headerView.findViewById(R.id.line_user);
        TextView tv_points = headerView.findViewById(R.id.tv_points);
        String mode = PrefUtils.getPref(MainActivity.this, "mode");
        // Only "light" and "dark" change the night mode; any other stored value leaves the current
        // default in place.
        if (mode.equalsIgnoreCase("light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (mode.equalsIgnoreCase("dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // Started on every onCreate, with the application context rather than the activity.
        new BackgroundInitializer(getApplicationContext()).execute();
        line_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer header opens the profile fragment with the literal string "null" as
                // userid, unlike the intent-driven path in setup, which passes the real extra.
                Bundle bundle = new Bundle();
                bundle.putString("userid", "null");
                ProfileFragment pitchFragment = new ProfileFragment();
                pitchFragment.setArguments(bundle);
                // The drawer is closed before the fragment swap so the new profile is not hidden
                // behind it.
                drawer.closeDrawer(Gravity.START);
                loadFragment(pitchFragment);
            }
        });
        iv_createpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three extras are fixed values that tell CreatePostActivity it was opened
                // from this screen.
                startActivity(new Intent(MainActivity.this, CreatePostActivity.class).putExtra("postmessage", "main").putExtra("postid", "").putExtra("type", "main"));
            }
        });
        iv_backdrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
            }
        });

    }

    /**
     * Listeners are attached first, so the menus work by the time the first fragment appears.
     */
    private void setup() {
        initcomponent();
        // A "from" extra takes priority over FRAGMENT_ID; the two are never both used.
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
            to = getIntent().getStringExtra("to");
            // With a "from" extra, a "to" of "profile" (in any case) opens that user's profile,
            // and any other "to" value opens the hashtag fragment with the "tag" extra.
            if (to.equalsIgnoreCase("profile")) {
                String userid = getIntent().getStringExtra("userid");
                //Create Bundle object
                Bundle bundle = new Bundle();
                bundle.putString("userid", userid);
                ProfileFragment pitchFragment = new ProfileFragment();
                pitchFragment.setArguments(bundle);
                loadFragment(pitchFragment);
            } else {
                String tag = getIntent().getStringExtra("tag");
                Bundle bundle = new Bundle();
                bundle.putString("tag", tag);
                Hashtag_Fragment hashtag_fragment = new Hashtag_Fragment();
                hashtag_fragment.setArguments(bundle);
                loadFragment(hashtag_fragment);
            }
            Log.e("onCreate: ", from);
        } else {
            if (getIntent().getStringExtra("FRAGMENT_ID") != null) {
                // Only the value "coin" loads anything: the deals fragment in its "Arena" mode,
                // the same as the reward tab. Any other FRAGMENT_ID leaves homeFrame empty.
                if (getIntent().getStringExtra("FRAGMENT_ID").equalsIgnoreCase("coin")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "Arena");
                    DealFragment dealFragment = new DealFragment();
                    dealFragment.setArguments(bundle);
                    loadFragment(dealFragment);
                }
            } else {
                // With no extras the pitch fragment is the default first screen.
                loadFragment(new PitchFragment());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used when the drawer's following item starts FollowingActivity;
        // a canceled result changes nothing.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // The returned userid is shown as a profile, and that fragment goes onto the back
                // stack like any other.
                String userid = data.getStringExtra("userid");
                Log.e("onActivityResult: ", "userid" + userid);
                Bundle bundle = new Bundle();
                bundle.putString("userid", userid);
                ProfileFragment pitchFragment = new ProfileFragment();
                pitchFragment.setArguments(bundle);
                loadFragment(pitchFragment);
            }
        } else {
            // 111 marks a media pick; the type is chosen by text in the URI string, and "image" is
            // tested before "video", so a URI containing both goes to the cropper.
            if (requestCode == 111) {
                // nothing was picked
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri.toString().contains("image")) {
                    // Crop output goes to a new cache file with a random name, so repeated crops
                    // do not overwrite each other.
                    File file = new File(this.getCacheDir(), "champhunt" + CommandMethod.Createrandomname() + ".png");
                    Uri sourceUri = data.getData();
                    UCrop.Options options = new UCrop.Options();
                    options.setCircleDimmedLayer(false);
                    options.setShowCropFrame(true);
                    options.setShowCropGrid(false);
                    options.setFreeStyleCropEnabled(true);
                    // Freestyle crop with the frame shown and the grid hidden; the result is
                    // scaled down to at most 1080 by 1080 pixels, and UCrop reports back with
                    // UCrop.REQUEST_CROP.
                    UCrop.of(sourceUri, Uri.fromFile(file))
                            .withOptions(options)
                            .withMaxResultSize(1080, 1080)
                            .start(this);
                } else {
                    // A URI containing neither "image" nor "video" is ignored without a message.
                    if (uri.toString().contains("video")) {
                        // The video path is read only through OptiFileUtils.getPath.
                        imagesEncodedList = new ArrayList<>();
                        if (data.getData() != null) {
                            Uri mImageUri = data.getData();
                            String path = OptiFileUtils.getPath(getApplicationContext(), mImageUri);
                            // If the path cannot be resolved, the upload screen is not opened and
                            // nothing is shown to the user.
                            if (path != null) {
                                Log.e("Videopath", "" + path);
                                Intent intent = new Intent(this, StoryVideoUploadActivity.class);
                                intent.putExtra("videoPath", path);
                                startActivity(intent);
                            }

                        }
                    }
                }

            } else {
                // Only the success and error results are handled; a canceled crop falls through
                // silently.
                if (requestCode == UCrop.REQUEST_CROP) {
                    if (resultCode == RESULT_OK) {
                        Uri resultUri = UCrop.getOutput(data);
                        // The cropped file's path is resolved and logged; no further action is
                        // taken on it here.
                        String path = OptiFileUtils.getPath(getApplicationContext(), resultUri);
                        File file = new File(path);
                        Log.e("filepath", "" + path);
                    } else if (resultCode == UCrop.RESULT_ERROR) {
                        final Throwable cropError = UCrop.getError(data);
                        Log.e("onActivityResult: ", cropError.getLocalizedMessage());
                    }
                }
            }
        }
    }

    private void initcomponent() {

        // Returning true marks the tapped item as selected; the highlight case returns false, so
        // the bar stays on the previous tab while another activity opens.
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // Selecting the add-post item does nothing; posts are created from
                    // iv_createpost instead.
                    case R.id.btn_addpost:
                        return true;
                    case R.id.btm_pitch:
                        PitchFragment pitchFragment = new PitchFragment();
                        loadFragment(pitchFragment);
                        return true;

                    case R.id.btm_deal:
                        // Deals and reward load the same fragment class and differ only by the
                        // "from" argument: "Deals" or "Arena".
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "Deals");
                        DealFragment dealFragment = new DealFragment();
                        dealFragment.setArguments(bundle);
                        loadFragment(dealFragment);
                        return true;

                    case R.id.btm_reward:
                        Bundle rbundle = new Bundle();
                        rbundle.putString("from", "Arena");
                        DealFragment reward = new DealFragment();
                        reward.setArguments(rbundle);
                        loadFragment(reward);
                        return true;

                    case R.id.btm_highlight:
                        // The key here is the string "false". An empty stored value opens the
                        // walkthrough first; any other value opens the highlights screen directly.
                        String istrue = PrefUtils.getPref(MainActivity.this, "false").toString();
                        if (istrue.equalsIgnoreCase("")) {
                            startActivity(new Intent(MainActivity.this, WalkthroughActivity.class));
                            return false;
                        } else {
                            startActivity(new Intent(MainActivity.this, HighlightMainActivity.class));
                            return false;
                        }
                }
                return false;
            }
        });

        // Always returns true, so the tapped drawer item is shown as checked, including logout.
        navigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {


            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.nav_aboutus:
                        startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_chat:
                        startActivity(new Intent(MainActivity.this, ChatScreenActivity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_theme:
                        startActivity(new Intent(MainActivity.this, Theme_Activity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_events:
                        startActivity(new Intent(MainActivity.this, EventCard_Activity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_suggestedprofile:
                        startActivity(new Intent(MainActivity.this, SuggestedProfileActivity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_rules:
                        startActivity(new Intent(MainActivity.this, RulesActivity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_marketplace:
                        // The drawer is closed before the fragment swap, as the marketplace stays
                        // inside this activity.
                        drawer.closeDrawer(Gravity.START);
                        Bundle mbundle = new Bundle();
                        MarketMain_Fragment marketMainFragment = new MarketMain_Fragment();
                        marketMainFragment.setArguments(mbundle);
                        loadFragment(marketMainFragment);
                        break;

                    case R.id.nav_following:
                        Intent i = new Intent(MainActivity.this, FollowingActivity.class);
                        // The current user's id is passed with visiting false, and the result
                        // returns with request code 101.
                        i.putExtra("user", PrefUtils.getPref(MainActivity.this, "userid"));
                        i.putExtra("visiting", false);
                        startActivityForResult(i, 101);
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_contactus:
                        startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_logout:
                        // Logout does not close the drawer, because logout finishes this activity
                        // anyway.
                        logout();
                        break;

                    case R.id.nav_jobboard:
                        startActivity(new Intent(MainActivity.this, JobBoard_Activity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;

                    case R.id.nav_leaderboard:
                        startActivity(new Intent(MainActivity.this, LeaderboardMain_Activity.class));
                        drawer.closeDrawer(Gravity.START);
                        break;
                }

                return true;
            }
        });
    }

    private void logout() {
        // Only the "name" preferences file is cleared; commit writes synchronously, so the data is
        // gone before the login screen starts.
        SharedPreferences sharedPreferences = getSharedPreferences("name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().commit();
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen from the task, so back from login does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // The slide animation is set before any branch, so it applies to a pop, a finish or the
        // default back action.
        MainActivity.this.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Each loadFragment adds an entry, so a count of 1 means only the first fragment is
        // showing; finishing then avoids popping to an empty homeFrame.
        if (count > 1) {
            getSupportFragmentManager().popBackStack();
        } else if (count == 1)
            finish();
        else
            super.onBackPressed();
    }

    /**
     * Replaces whatever is in homeFrame and records the swap on the back stack under the same name
     * each time. commitAllowingStateLoss lets the commit proceed after the state is saved, for
     * example when the config callback returns while the activity is stopped, at the cost of
     * possibly losing that transaction on restore.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.homeFrame, fragment)
                    .addToBackStack("tag")
                    .commitAllowingStateLoss();
            return false;
        }
        return false;
    }
}
