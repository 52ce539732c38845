/*
 * Builds the app's home feed screen and fills it from several network sources. Retrofit callbacks
 * fill the carousel, notification bell, drawer header profile, trending hashtags, pinned poll and
 * daily-entry popups, and RxJava streams load feed pages into fulldata for PostAdapter.
 * initializedwidget must run in onCreateView before onStart and onResume, because both use
 * postadapter and progresss. onResume clears the lists after onStart has requested page 1, and
 * page results arrive asynchronously and append to the emptied list. The page counter i, the
 * progresss visibility and the poll selection fields carry state between scroll, vote and response
 * callbacks, while a Firebase listener keeps the drawer's points text current until onDestroyView
 * removes it.
 */
package com.obtevex.huntapp.Activity.Pitch.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obtevex.huntapp.Activity.Auth.LoginActivity;
import com.obtevex.huntapp.Activity.Chats.ViewModels.ChatViewModal;
import com.obtevex.huntapp.Activity.Events.activity.EventCard_Activity;
import com.obtevex.huntapp.Activity.Highlights.activity.HighlightMainActivity;
import com.obtevex.huntapp.Activity.Highlights.activity.WalkthroughActivity;
import com.obtevex.huntapp.Activity.Notifications.Notification_Fragment;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PollVotedUserAdapter;
import com.obtevex.huntapp.Activity.Pitch.Adapter.PostAdapter;
import com.obtevex.huntapp.Activity.Pitch.Adapter.TrendingHashtagAdapter;
import com.obtevex.huntapp.MainActivity;
import com.obtevex.huntapp.Models.AllFeedResponse;
import com.obtevex.huntapp.Models.Carousel_Response;
import com.obtevex.huntapp.Models.CreateUserEntryResponse;
import com.obtevex.huntapp.Models.EndPollResponse;
import com.obtevex.huntapp.Models.FetchAdsByPitchResponse;
import com.obtevex.huntapp.Models.Notification_Response;
import com.obtevex.huntapp.Models.PinPostResponse;
import com.obtevex.huntapp.Models.PollVoteResponse;
import com.obtevex.huntapp.Models.TrendingHashtagResponse;
import com.obtevex.huntapp.Models.UserProfileResponse;
import com.obtevex.huntapp.Network.ApiClient;
import com.obtevex.huntapp.Network.ApiInterface;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.PrefUtils;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.shuhart.stepview.StepView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.obtevex.huntapp.Activity.Story.StoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every View field below is looked up in initializedwidget, so they refer to the views of the
 * current fragment view and are replaced each time onCreateView runs again.
 */
public class PitchFragment extends Fragment {

    /**
     * Created in onCreateView, and created again at the start of every getallposttest call, so
     * callbacks may use an instance built for an earlier request.
     */
    ApiInterface apiInterface;
    ImageSlider imageSlider;
    /**
     * Found in MainActivity's navigation drawer header, not in this fragment's layout. Both the
     * profile response and the Firebase totalRun listener write to it, and whichever arrives last
     * decides the shown value.
     */
    TextView tv_points;
    /**
     * Wraps fulldata and is created in initializedwidget, which onResume, onPause and
     * handleResults all rely on having run before they call notify methods.
     */
    PostAdapter postadapter;
    /**
     * Its visibility also acts as the paging guard: the scroll-to-bottom handler calls loadMore
     * only while it is not visible, and it is hidden again when a page, an ad result or an error
     * arrives.
     */
    ProgressBar progresss;
    public static AVLoadingIndicatorView avi;
    ImageView toggle, iv_notification;
    LinearLayoutManager managerpost;
    TextInputEditText et_SSearchfff;
    ImageView iv_search;
    RecyclerView rec_story, rec_hashtagtrending;
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    NestedScrollView nestedSV;
    CircleImageView userimage, userimagesa;
    TextView tv_username, tv_time, tv_pollsqq, tv_totalvotes, tv_timepolls, tv_welcometitle;
    ImageView iv_menupost;

    //// poll view here
    LinearLayout line_question1, line_question2, line_question3, line_question4, line_vote, line_endpoll, line_beforevoteview;
    RelativeLayout rel_question1, rel_question2, rel_question3, rel_question4, linw_aftervoteview;
    RadioButton rad_p1, rad_p2, rad_p3, rad_p4;
    TextView tv_p1, tv_p2, tv_p3, tv_p4, tv_question;

    TextView
            tv_percent1, tv_percent2, tv_percent3, tv_percent4, tv_option1, tv_option2, tv_option3, tv_option4;
    SeekBar seek_bar1, seek_bar2, seek_bar3, seek_bar4;
    /**
     * Public and static, so it is shared by every instance and reachable from outside; onResume
     * empties it each time the fragment resumes.
     */
    public static ArrayList<Integer> pithrun = new ArrayList<>();
    /**
     * Set from the first ad returned by fetchadsbypitch in handleResults22. Being static, url,
     * Adsid and desc keep their last values across fragment instances.
     */
    public static String url = "";
    public static String Adsid = "";
    public static String desc = "";
    LinearLayout line_pinnedpoll;
    private DatabaseReference mDatabase;
    /**
     * The reference and listener are kept as fields so onDestroyView can detach exactly the
     * listener registered in initializedwidget.
     */
    private DatabaseReference totalRunRef;
    private ValueEventListener totalRunListener;
    ChatViewModal chatViewModal;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so the reference outlives this instance and points at the RecyclerView of the most
     * recently created view.
     */
    public static RecyclerView rec_post;
    /**
     * Set true at the start of callBonusapi. It is an instance field, so a new PitchFragment, such
     * as the one made after ending a poll, starts with false and runs the bonus call again.
     */
    boolean bonusdone = false;
    /**
     * Set true when the hashtag request starts, which only stops the extra call in
     * initializedwidget; onResume requests hashtags regardless.
     */
    boolean loaded_hashtag = false;
    /**
     * Holds only the most recent page; handleResults replaces it with each non-empty response
     * list.
     */
    List<AllFeedResponse> data = new ArrayList<>();
    /**
     * Handed to PostAdapter and only changed in place with addAll and clear, never reassigned, so
     * it is the list the adapter was built with.
     */
    List<AllFeedResponse> fulldata = new ArrayList<>();
    /**
     * Rebuilt from the carousel response; its order matches carousel_responses, which slider
     * clicks index into.
     */
    ArrayList<SlideModel> imageList = new ArrayList<>();
    private int visibleThreshold = 2;
    RelativeLayout rel_reels;
    /**
     * Overwritten by every carousel response body, including null on an unsuccessful response;
     * setupdata's click handler reads links from it by slide position.
     */
    List<Carousel_Response> carousel_responses = new ArrayList<>();

    private String mParam1;
    private String mParam2;

    public PitchFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the argument bundle, where onCreate reads them back into mParam1
     * and mParam2.
     */
    public static PitchFragment newInstance(String param1, String param2) {
        PitchFragment fragment = new PitchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null only when no bundle was set. callendpollapi sets an empty Bundle,
        // so both params become null through getString instead.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pitch, container, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Scoped to the host activity, so the same ChatViewModal instance is returned to any other
        // caller that scopes to that activity.
        chatViewModal = ViewModelProviders.of(getActivity()).get(ChatViewModal.class);
        // Views, listeners and the post adapter must exist before onStart and onResume, which
        // touch postadapter and progresss.
        initializedwidget(view);
        return view;

    }

    /**
     * Fetches carousel entries and turns each entry's name into a FIT-scaled slide, then hands the
     * finished list to setupdata.
     */
    private void getsliderdata() {
        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");
        apiInterface.carousel(authkey).enqueue(new Callback<List<Carousel_Response>>() {
            @Override
            public void onResponse(Call<List<Carousel_Response>> call, Response<List<Carousel_Response>> response) {
                // An unsuccessful call gives a null body, which leaves the slider showing whatever
                // list it already had.
                carousel_responses = response.body();
                if (carousel_responses != null) {
                    imageList.clear();
                    for (int i = 0; i < carousel_responses.size(); i++) {
                        imageList.add(new SlideModel(carousel_responses.get(i).getName(), ScaleTypes.FIT));
                        // setupdata runs once, when the last entry has been added: with three
                        // entries it fires at index 2. An empty response never calls it, so the
                        // slider keeps its previous slides.
                        if (i == carousel_responses.size() - 1) {
                            setupdata(imageList);
                        }

                    }

                }

            }

            @Override
            public void onFailure(Call<List<Carousel_Response>> call, Throwable t) {
            }
        });
    }

    /**
     * Asks for the user's notifications and switches the bell icon between its active and plain
     * drawables depending on the active count.
     */
    private void callnotificationapi() {
        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        apiInterface.getnotification(authkey, userid).enqueue(new Callback<Notification_Response>() {
            @Override
            public void onResponse(Call<Notification_Response> call, Response<Notification_Response> response) {
                Notification_Response models = response.body();
                // The activity check matters because the response can arrive after the fragment
                // has been detached, when Glide.with would have no activity to bind to.
                if (models != null && getActivity() != null) {
                    // Any count above zero, for example 3, shows the active bell; a count of 0
                    // shows the plain bell.
                    if (models.getActiveNotificationsCount() > 0) {
                        Glide.with(getActivity()).load(R.drawable.ic_baseline_notifications_active_24).into(iv_notification);
                    } else {
                        Glide.with(getActivity()).load(R.drawable.ic_baseline_notifications_24).into(iv_notification);
                    }


                }

            }

            @Override
            public void onFailure(Call<Notification_Response> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });
    }

    /**
     * When MainActivity flags both an update and a popup, the update dialog is shown instead of
     * loading page 1; the feed then loads only when its close icon is tapped, and with Forced set
     * that icon is hidden. Every other combination loads page 1 straight away.
     */
    @Override
    public void onStart() {
        if (MainActivity.isupdate) {
            if (MainActivity.showpopup) {
                openupdateappDialog(getActivity());
            } else {
                getallposttest(1);

            }
        } else {
            getallposttest(1);

        }


        super.onStart();
    }

    /**
     * Runs after onStart, so it empties the lists before the asynchronous page-1 response from
     * onStart can arrive. That response then lands in an empty fulldata and triggers a full
     * refresh. Header data, slides and hashtags are fetched again on every resume.
     */
    @Override
    public void onResume() {
        if (data != null) {
            data.clear();
        }
        if (fulldata != null) {
            fulldata.clear();
            // The adapter is told right after fulldata is emptied so the RecyclerView does not
            // keep positions for removed items.
            postadapter.notifyDataSetChanged();
        }
        pithrun.clear();
        if (progresss.getVisibility() != View.VISIBLE) {


        }

        // The four calls read preferences through getActivity, so they are skipped while the
        // fragment has no activity.
        if (getActivity() != null) {


            getsliderdata();
            callnotificationapi();
            calluserprofileapi();
            calltrendinghashtag();
        }
        super.onResume();
    }

    /**
     * Empties both lists when the fragment pauses with posts loaded, so a later resume starts from
     * an empty feed; with no posts loaded nothing is cleared.
     */
    @Override
    public void onPause() {
        if (data != null && data.size() > 0) {
            data.clear();
            fulldata.clear();
            postadapter.notifyDataSetChanged();
        }
        super.onPause();
    }

    /**
     * A new listener is added every time initializedwidget runs, so detaching it here keeps
     * listeners from piling up on the same database path when the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        if (totalRunRef != null && totalRunListener != null) {
            totalRunRef.removeEventListener(totalRunListener);
        }
        super.onDestroyView();
    }

    /**
     * Loads the signed-in user's profile and spreads it across the drawer header, the welcome
     * title, stored preferences and messaging topics. A null body is treated as a lost session.
     */
    private void calluserprofileapi() {
        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userid);

        // Builds its own ApiInterface rather than using the field.
        ApiClient.getClient().create(ApiInterface.class).profile(authkey, map).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                UserProfileResponse userProfileResponse = response.body();


                if (userProfileResponse != null) {
                    // The drawer header views are found only when MainActivity.navigation exists;
                    // userimagesa is assigned only inside this branch.
                    if (MainActivity.navigation != null) {
                        TextView tv_username, tv_followers;
                        // Index 0 is the first header view of the navigation drawer, which holds
                        // the name, follower, image and points views.
                        View hView = MainActivity.navigation.getHeaderView(0);

                        tv_username = (TextView) hView.findViewById(R.id.tv_username);
                        tv_followers = (TextView) hView.findViewById(R.id.tv_followers);
                        userimagesa = hView.findViewById(R.id.userimage);

                        // Only the first name is checked before both names are joined into the
                        // header and welcome text.
                        if (userProfileResponse.getFirstName() != null) {
                            tv_username.setText(userProfileResponse.getFirstName() + " " + userProfileResponse.getLastName());
                            tv_welcometitle.setText("Welcome " + userProfileResponse.getFirstName() + " !");
                        }
                        tv_followers.setText(CommandMethod.formatNumber(userProfileResponse.getFollowersCount()));
                        tv_points.setText(CommandMethod.formatNumber(userProfileResponse.getTotalRun()));

                    }
                    if (userProfileResponse.getProfilePhoto() != null) {
                        if (getActivity() != null) {
                            Glide.with(getActivity()).load(userProfileResponse.getProfilePhoto()).placeholder(R.drawable.placeholder).into(userimagesa);

                        }
                        // The photo URL is saved under "profile" even when the activity is gone
                        // and Glide is skipped.
                        PrefUtils.setPref(getActivity(), "profile", userProfileResponse.getProfilePhoto());
                    }
                    if (userProfileResponse.getTotalRun() != null) {
                        PrefUtils.setPref(getActivity(), "run", userProfileResponse.getTotalRun().toString());


                        // Topic membership follows the run total. For example, 800 subscribes to
                        // less1000 and leaves greater1000to5000. 3000 does the opposite, and 6000
                        // leaves both.
                        if (userProfileResponse.getTotalRun() <= 1000) {
                            FirebaseMessaging.getInstance().subscribeToTopic("less1000");
                        } else {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("less1000");

                        }
                        if (userProfileResponse.getTotalRun() > 1000 && userProfileResponse.getTotalRun() <= 5000) {
                            FirebaseMessaging.getInstance().subscribeToTopic("greater1000to5000");
                        } else {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic("greater1000to5000");

                        }
                    }
                    // Each profile value is copied into preferences only when present, so a
                    // missing field keeps the previously stored value.
                    if (userProfileResponse.getMobileNo() != null) {
                        PrefUtils.setPref(getActivity(), "phone", userProfileResponse.getMobileNo().toString());
                    }
                    if (userProfileResponse.getFirstName() != null && userProfileResponse.getLastName() != null) {
                        PrefUtils.setPref(getActivity(), "name", userProfileResponse.getFirstName().toString() + " " + userProfileResponse.getLastName().toString());
                        PrefUtils.setPref(getActivity(), "fname", userProfileResponse.getFirstName().toString());
                        PrefUtils.setPref(getActivity(), "lname", userProfileResponse.getLastName().toString());
                    }
                }


                // Any response without a body, such as a non-2xx status, clears the "name"
                // preferences file, opens LoginActivity and finishes the host activity.
                if (userProfileResponse == null) {

                    // commit writes synchronously, so the preferences are already cleared before
                    // the login activity starts.
                    getActivity().getSharedPreferences("name", 0).edit().clear().commit();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }

            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                Toast.makeText(getActivity(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }


    /**
     * Binds every view, creates the feed adapter and starts the one-time requests for each new
     * view: Firebase points, the unseen chat count, the pinned poll, hashtags and the delayed
     * bonus check. It also wires the navigation and scroll listeners.
     */
    private void initializedwidget(View view) {
        imageSlider = view.findViewById(R.id.imageSlider);
        // Requires MainActivity.navigation to be set before this fragment's view is created.
        tv_points = MainActivity.navigation.getHeaderView(0).findViewById(R.id.tv_points);
        rec_post = view.findViewById(R.id.rec_post);
        toggle = view.findViewById(R.id.toggle);
        iv_search = view.findViewById(R.id.iv_search);
        progresss = view.findViewById(R.id.progresss);
        tv_welcometitle = view.findViewById(R.id.tv_welcometitle);
        avi = view.findViewById(R.id.avi);
        iv_notification = view.findViewById(R.id.iv_notification);
        rec_hashtagtrending = view.findViewById(R.id.rec_hashtagtrending);
        rec_story = view.findViewById(R.id.rec_story);
        // The story row starts with an empty adapter.
        rec_story.setAdapter(new StoryAdapter(getActivity(), new ArrayList<>()));
        nestedSV = view.findViewById(R.id.nestedview);
        et_SSearchfff = view.findViewById(R.id.et_SSearchfff);
        rel_reels = view.findViewById(R.id.rel_reels);

        // poll here
        line_pinnedpoll = view.findViewById(R.id.line_pinnedpoll);
        userimage = view.findViewById(R.id.userimage);
        tv_username = view.findViewById(R.id.tv_username);
        tv_time = view.findViewById(R.id.tv_time);
        tv_totalvotes = view.findViewById(R.id.tv_totalvotes);
        tv_timepolls = view.findViewById(R.id.tv_timepolls);
        tv_pollsqq = view.findViewById(R.id.tv_pollsqq);

        line_beforevoteview = view.findViewById(R.id.line_beforevoteview);

        line_question1 = view.findViewById(R.id.line_question1);
        line_question2 = view.findViewById(R.id.line_question2);
        line_question3 = view.findViewById(R.id.line_question3);
        line_question4 = view.findViewById(R.id.line_question4);
        line_vote = view.findViewById(R.id.line_vote);
        linw_aftervoteview = view.findViewById(R.id.linw_aftervoteview);
        rad_p1 = view.findViewById(R.id.rad_p1);
        rad_p2 = view.findViewById(R.id.rad_p2);
        rad_p3 = view.findViewById(R.id.rad_p3);
        rad_p4 = view.findViewById(R.id.rad_p4);

        tv_p1 = view.findViewById(R.id.tv_p1);
        tv_p2 = view.findViewById(R.id.tv_p2);
        tv_p3 = view.findViewById(R.id.tv_p3);
        tv_p4 = view.findViewById(R.id.tv_p4);
        tv_question = view.findViewById(R.id.tv_question);

        rel_question1 = view.findViewById(R.id.rel_question1);
        rel_question2 = view.findViewById(R.id.rel_question2);
        rel_question3 = view.findViewById(R.id.rel_question3);
        rel_question4 = view.findViewById(R.id.rel_question4);

        seek_bar1 = view.findViewById(R.id.seek_bar1);
        seek_bar2 = view.findViewById(R.id.seek_bar2);
        seek_bar3 = view.findViewById(R.id.seek_bar3);
        seek_bar4 = view.findViewById(R.id.seek_bar4);

        tv_option1 = view.findViewById(R.id.tv_option1);
        tv_option2 = view.findViewById(R.id.tv_option2);
        tv_option3 = view.findViewById(R.id.tv_option3);
        tv_option4 = view.findViewById(R.id.tv_option4);
        tv_percent1 = view.findViewById(R.id.tv_percent1);
        tv_percent2 = view.findViewById(R.id.tv_percent2);
        tv_percent3 = view.findViewById(R.id.tv_percent3);
        tv_percent4 = view.findViewById(R.id.tv_percent4);
        line_endpoll = view.findViewById(R.id.line_endpoll);
        iv_menupost = view.findViewById(R.id.iv_menupost);


        // Every Firebase read in this fragment is made under the "production" root node.
        mDatabase = FirebaseDatabase.getInstance().getReference("production");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        LinearLayoutManager layoutManagers = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        // Listens at production/user/getTotalRun/<userid>, where the user id comes from
        // preferences.
        totalRunRef = mDatabase.child("user").child("getTotalRun").child(userid);
        // addValueEventListener reports the current value once, then again on every change, until
        // the returned listener is removed in onDestroyView.
        totalRunListener = totalRunRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                Log.e("onDataChange: ", snapshot.toString());
                // A missing node gives a null value, and then the points text keeps its current
                // value.
                if (snapshot.getValue() != null) {

                    if (snapshot.child("totalRun").getValue() != null) {
                        tv_points.setText(snapshot.child("totalRun").getValue().toString());

                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e("onCancelled: ", error.toString());

            }
        });

        TextView tv_count_newmsg = view.findViewById(R.id.tv_count_newmsg);
        tv_count_newmsg.setVisibility(View.GONE);
        String token = PrefUtils.getPref(getActivity(), "token");
        // Starts the fetch whose result reaches the observer registered just below.
        chatViewModal.GetUnseenCount(token);
        // The observer is tied to the fragment's view lifecycle. The badge is
        // shown only for counts above zero, and a count of zero leaves its current state
        // unchanged.
        chatViewModal.getUnSeenCountLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer models) {
                // A failed request gives null, which leaves the badge as it is.
                if (models == null) return;
                Log.e("onChanged: unseencount", models.toString());
                if (models > 0) {
                    tv_count_newmsg.setVisibility(View.VISIBLE);
                    tv_count_newmsg.setText(String.valueOf(models));
                }
            }
        });

        rel_reels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the preference stored under the key "false" is empty, WalkthroughActivity
                // opens; any stored value opens HighlightMainActivity directly.
                if (PrefUtils.getPref(getActivity(), "false").toString().equalsIgnoreCase("")) {
                    startActivity(new Intent(getActivity(), WalkthroughActivity.class));

                } else {
                    startActivity(new Intent(getActivity(), HighlightMainActivity.class));

                }
            }
        });

        imageList.clear();
        // This layout manager is replaced by the one created just before the adapter is attached
        // further down.
        managerpost = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rec_post.setLayoutManager(managerpost);

        //onclick listener

        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Notification_Fragment notification_fragment = new Notification_Fragment();
                loadFragment(notification_fragment);
            }
        });


        // The poll card stays hidden until the pinned-post response reports a pinned poll.
        line_pinnedpoll.setVisibility(View.GONE);


        // loaded_hashtag is false on a fresh instance, so the first view of each instance requests
        // hashtags here as well as in onResume.
        if (loaded_hashtag == false) {
            calltrendinghashtag();

        }

        // The pinned poll is fetched once per view creation, not again on resume.
        callpinnedpostapi();

        // The bonus check runs 1.5 seconds after the view is built, at most once per instance
        // because callBonusapi sets bonusdone. Exceptions thrown while starting the request are
        // logged and dropped.
        if (bonusdone == false) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        callBonusapi();

                    } catch (Exception e) {
                        Log.e("run: ", e.getLocalizedMessage());
                    }
                }
            }, 1500);
        }


        // The search field and the search icon both open Search_Fragment through loadFragment.
        et_SSearchfff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Search_Fragment search_fragment = new Search_Fragment();
                loadFragment(search_fragment);
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Search_Fragment search_fragment = new Search_Fragment();
                loadFragment(search_fragment);
            }
        });

        if (nestedSV != null) {
            nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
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

                    // The bottom is reached when the scroll offset equals the content height minus
                    // the viewport height. For example, a 3000px child in an 1800px view is at the
                    // bottom at scrollY 1200, and only an exact match counts.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i("nested_sync", "BOTTOM SCROLL");


                        // While the progress bar is visible a page request is still pending, so
                        // further bottom events are ignored until a result hides it.
                        if (progresss.getVisibility() != View.VISIBLE) {
                            progresss.setVisibility(View.VISIBLE);
                            loadMore();


                        }


                    }
                }
            });

        }

        Log.e("initializedwidget: ", fulldata.toString());
        // The adapter gets fulldata, which handleResults later fills and onResume and onPause
        // empty.
        postadapter = new PostAdapter(getActivity(), fulldata);
        managerpost = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rec_post.setLayoutManager(managerpost);
        rec_post.setAdapter(postadapter);


        //onclick listener
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity's static drawer from the start edge.
                MainActivity.drawer.openDrawer(Gravity.START);
            }
        });


    }

    /**
     * Records the user's entry for the day and shows a streak popup based on the server's message.
     * bonusdone is set before the request, so a failed call is not retried by this instance.
     */
    private void callBonusapi() {
        bonusdone = true;
        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");
        String userid = PrefUtils.getPref(getActivity(), "userid");
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userid);
        apiInterface.createuserEntry(authkey, map).enqueue(new Callback<CreateUserEntryResponse>() {
            @Override
            public void onResponse(Call<CreateUserEntryResponse> call, Response<CreateUserEntryResponse> response) {

                CreateUserEntryResponse creatuserResponse = response.body();
                // An empty message shows nothing. "continuous" opens the streak popup with the
                // server's continuous-active count, and "breaked" opens the broken-streak popup
                // with 0. Any other message shows nothing.
                if (creatuserResponse != null && !creatuserResponse.getMessage().equalsIgnoreCase("")) {
                    if (creatuserResponse.getMessage().equalsIgnoreCase("continuous")) {

                        opencontinuePopup(creatuserResponse.getContinuousActive());
                    } else if (creatuserResponse.getMessage().equalsIgnoreCase("breaked")) {
                        openbreakedPopup(0);

                    }
                }

            }


            @Override
            public void onFailure(Call<CreateUserEntryResponse> call, Throwable t) {
                Log.e("onFailure: ", String.valueOf(t.getLocalizedMessage()));
                call.cancel();
            }
        });

    }

    /**
     * Shows a dismissible full-width dialog from item_breaked_streakpopup. The claim card and
     * outside taps both close it.
     */
    private void openbreakedPopup(Integer integer) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.item_breaked_streakpopup, null);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        ColorDrawable color = new ColorDrawable(getActivity().getResources().getColor(R.color.transperant));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(color);


        MaterialCardView line_claimreward = dialog.findViewById(R.id.line_claimreward);


        line_claimreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // setOnClickListener keeps only the last listener, so this one, which also only dismisses,
        // is the one that runs.
        line_claimreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();

            }
        });
    }

    /**
     * Shows a non-cancellable seven-day streak dialog in which only the claim card closes it. Days
     * 1 to days are marked done, and day 7 also outlines the seventh card.
     */
    private void opencontinuePopup(Integer days) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.item_continuespopup, null);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        ColorDrawable color = new ColorDrawable(getActivity().getResources().getColor(R.color.transperant));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(color);

        StepView step_view;
        step_view = dialog.findViewById(R.id.step_view);
        MaterialCardView line_claimreward = dialog.findViewById(R.id.line_claimreward);

        MaterialCardView card1 = dialog.findViewById(R.id.card1);
        MaterialCardView card2 = dialog.findViewById(R.id.card2);
        MaterialCardView card3 = dialog.findViewById(R.id.card3);
        MaterialCardView card4 = dialog.findViewById(R.id.card4);
        MaterialCardView card5 = dialog.findViewById(R.id.card5);
        MaterialCardView card6 = dialog.findViewById(R.id.card6);
        MaterialCardView card7 = dialog.findViewById(R.id.card7);

        ImageView iv_done1 = dialog.findViewById(R.id.iv_done1);
        ImageView iv_done2 = dialog.findViewById(R.id.iv_done2);
        ImageView iv_done3 = dialog.findViewById(R.id.iv_done3);
        ImageView iv_done4 = dialog.findViewById(R.id.iv_done4);
        ImageView iv_done5 = dialog.findViewById(R.id.iv_done5);
        ImageView iv_done6 = dialog.findViewById(R.id.iv_done6);


        // For example, days 3 shows done marks 1 to 3 and greys cards 1 to 3, while cards 4 to 7
        // keep their layout look. Values outside 1 to 7 mark nothing.
        if (days == 1) {
            iv_done1.setVisibility(View.VISIBLE);
            card1.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
        } else if (days == 2) {


            iv_done1.setVisibility(View.VISIBLE);
            card1.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done2.setVisibility(View.VISIBLE);
            card2.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
        } else if (days == 3) {
            iv_done1.setVisibility(View.VISIBLE);
            card1.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done2.setVisibility(View.VISIBLE);
            card2.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done3.setVisibility(View.VISIBLE);
            card3.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
        } else if (days == 4) {
            iv_done1.setVisibility(View.VISIBLE);
            card1.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done2.setVisibility(View.VISIBLE);
            card2.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done3.setVisibility(View.VISIBLE);
            card3.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done4.setVisibility(View.VISIBLE);
            card4.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
        } else if (days == 5) {
            iv_done1.setVisibility(View.VISIBLE);
            card1.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done2.setVisibility(View.VISIBLE);
            card2.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done3.setVisibility(View.VISIBLE);
            card3.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done4.setVisibility(View.VISIBLE);
            card4.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done5.setVisibility(View.VISIBLE);
            card5.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
        } else if (days == 6) {
            iv_done1.setVisibility(View.VISIBLE);
            card1.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done2.setVisibility(View.VISIBLE);
            card2.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done3.setVisibility(View.VISIBLE);
            card3.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done4.setVisibility(View.VISIBLE);
            card4.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done5.setVisibility(View.VISIBLE);
            card5.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done6.setVisibility(View.VISIBLE);
            card6.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
        } else if (days == 7) {
            iv_done1.setVisibility(View.VISIBLE);
            card1.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done2.setVisibility(View.VISIBLE);
            card2.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done3.setVisibility(View.VISIBLE);
            card3.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done4.setVisibility(View.VISIBLE);
            card4.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done5.setVisibility(View.VISIBLE);
            card5.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            iv_done6.setVisibility(View.VISIBLE);
            card6.setCardBackgroundColor(getActivity().getColor(R.color.greylight));
            // No done mark exists for the seventh card, so day 7 marks six cards and outlines
            // card7 with a 2sdp yellow stroke.
            card7.setStrokeWidth((int) getActivity().getResources().getDimension(com.intuit.sdp.R.dimen._2sdp));
            card7.setStrokeColor(getResources().getColor(R.color.yelllow));
        }
        // StepView steps are zero-based here: days 1 selects step 0 and days 7 selects step 6,
        // animated.
        step_view.go(days - 1, true);


        line_claimreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Shows a non-cancellable update dialog with MainActivity.version. The close icon is hidden
     * when MainActivity.Forced is set, leaving the update button as the only action.
     */
    private void openupdateappDialog(Activity activity) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_updateapp, null);

        ImageView ivClose = viewDialog.findViewById(R.id.ivClose);
        TextView tvVersion = viewDialog.findViewById(R.id.tvVersion);
        TextView btnUpdate = viewDialog.findViewById(R.id.btnUpdate);
        tvVersion.setText(MainActivity.version);
        if (MainActivity.Forced) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);

        }

        btnUpdate.setOnClickListener(v -> {
            String appPackageName = getActivity().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });


        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
            // Closing loads page 1 because onStart skipped the feed load while this dialog was
            // shown.
            getallposttest(1);
        });


        // All listeners are attached before the content view is set. Window size and background
        // are set after show.
        dialog.setContentView(viewDialog);

        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        Window window = dialog.getWindow();
        ColorDrawable color = new ColorDrawable(activity.getResources().getColor(R.color.transperant));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(color);

    }

    /**
     * Reads only the first pinned post. A null body or empty list throws inside the try and is
     * only logged, leaving the poll card hidden.
     */
    private void callpinnedpostapi() {


        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");
        apiInterface.pinpost(authkey).enqueue(new Callback<List<PinPostResponse>>() {
            @Override
            public void onResponse(Call<List<PinPostResponse>> call, Response<List<PinPostResponse>> response) {
                try {
                    List<PinPostResponse> userresponse = response.body();

                    if (userresponse.get(0).getPinpoll()) {
                        line_pinnedpoll.setVisibility(View.VISIBLE);
                        setpolldata(userresponse.get(0));
                    } else {

                        line_pinnedpoll.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.e("onResponse: ", e.getLocalizedMessage());
                }

            }

            @Override
            public void onFailure(Call<List<PinPostResponse>> call, Throwable t) {

            }
        });

    }

    /**
     * Fills the pinned-poll card in one of two modes: results with vote counts and bars, or
     * selectable options with a vote button. It then wires the option, vote, count and end-poll
     * listeners for this post.
     */
    private void setpolldata(PinPostResponse pinPostResponse) {


        tv_timepolls.setText(CommandMethod.DateFOrmatePinnedPoll(pinPostResponse.getCreatedDate(), pinPostResponse.getNoOfActiveDay(), pinPostResponse.getEndPoll()));
        tv_pollsqq.setText(pinPostResponse.getQuestion().toString());
        tv_question.setText(pinPostResponse.getQuestion().toString());

        String userid = PrefUtils.getPref(getActivity(), "userid");

        // Results are shown when the user has voted, the formatted time text contains "Final
        // Result", the poll is ended, or the signed-in user created the poll; otherwise the voting
        // view is shown.
        if ((pinPostResponse.hasVoted()) || (tv_timepolls.getText().toString().contains("Final Result")) || (pinPostResponse.getEndPoll()) || (pinPostResponse.getUserId().equalsIgnoreCase(PrefUtils.getPref(getActivity(), "userid")))) {
            //after vote
            line_beforevoteview.setVisibility(View.GONE);
            linw_aftervoteview.setVisibility(View.VISIBLE);
            // The end-poll control appears only for the poll's creator while the poll is still
            // open.
            if (pinPostResponse.getUserId().equalsIgnoreCase(userid) == true && pinPostResponse.getEndPoll() == false) {
                line_endpoll.setVisibility(View.VISIBLE);
            } else {
                line_endpoll.setVisibility(View.GONE);
            }
            Integer temptotalvotes;
            // A total of 0 is passed to getpercentage as 1, so a poll without votes never passes
            // zero as the total.
            if (pinPostResponse.getTotalVotes() != 0) {
                temptotalvotes = pinPostResponse.getTotalVotes();
            } else {

                temptotalvotes = 1;
            }
            // Two options hide rows 3 and 4, and three options hide row 4. Any other size falls
            // through to the last branch, which reads four options.
            if (pinPostResponse.getOptions().size() == 2) {


                rel_question3.setVisibility(View.GONE);
                rel_question4.setVisibility(View.GONE);
                tv_option1.setText(pinPostResponse.getOptions().get(0).getText().toString());
                tv_percent1.setText(pinPostResponse.getOptions().get(0).getVotes().toString() + " People");
                seek_bar1.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(0).getVotes(), temptotalvotes));
                tv_option2.setText(pinPostResponse.getOptions().get(1).getText().toString());
                tv_percent2.setText(pinPostResponse.getOptions().get(1).getVotes().toString() + " People");
                seek_bar2.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(1).getVotes(), temptotalvotes));


            } else if (pinPostResponse.getOptions().size() == 3) {


                rel_question4.setVisibility(View.GONE);
                tv_option1.setText(pinPostResponse.getOptions().get(0).getText().toString());
                tv_percent1.setText(pinPostResponse.getOptions().get(0).getVotes().toString() + " People");
                seek_bar1.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(0).getVotes(), temptotalvotes));
                tv_option2.setText(pinPostResponse.getOptions().get(1).getText().toString());
                tv_percent2.setText(pinPostResponse.getOptions().get(1).getVotes().toString() + " People");
                seek_bar2.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(1).getVotes(), temptotalvotes));
                tv_option3.setText(pinPostResponse.getOptions().get(2).getText().toString());
                tv_percent3.setText(pinPostResponse.getOptions().get(2).getVotes().toString() + " People");
                seek_bar3.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(2).getVotes(), temptotalvotes));


            } else {

                tv_option1.setText(pinPostResponse.getOptions().get(0).getText().toString());
                tv_percent1.setText(pinPostResponse.getOptions().get(0).getVotes().toString() + " People");
                seek_bar1.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(0).getVotes(), temptotalvotes));
                tv_option2.setText(pinPostResponse.getOptions().get(1).getText().toString());
                tv_percent2.setText(pinPostResponse.getOptions().get(1).getVotes().toString() + " People");
                seek_bar2.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(1).getVotes(), temptotalvotes));
                tv_option3.setText(pinPostResponse.getOptions().get(2).getText().toString());
                tv_percent3.setText(pinPostResponse.getOptions().get(2).getVotes().toString() + " People");
                seek_bar3.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(2).getVotes(), temptotalvotes));
                tv_option4.setText(pinPostResponse.getOptions().get(3).getText().toString());
                tv_percent4.setText(pinPostResponse.getOptions().get(3).getVotes().toString() + " People");
                seek_bar4.setProgress(CommandMethod.getpercentage(pinPostResponse.getOptions().get(3).getVotes(), temptotalvotes));

            }


        } else {
            line_beforevoteview.setVisibility(View.VISIBLE);
            linw_aftervoteview.setVisibility(View.GONE);

            if (pinPostResponse.getOptions().size() == 2) {
                line_question3.setVisibility(View.GONE);
                line_question4.setVisibility(View.GONE);

                tv_p1.setText(pinPostResponse.getOptions().get(0).getText().toString());
                tv_p2.setText(pinPostResponse.getOptions().get(1).getText().toString());

            } else if (pinPostResponse.getOptions().size() == 3) {
                line_question4.setVisibility(View.GONE);
                tv_p1.setText(pinPostResponse.getOptions().get(0).getText().toString());
                tv_p2.setText(pinPostResponse.getOptions().get(1).getText().toString());
                tv_p3.setText(pinPostResponse.getOptions().get(2).getText().toString());
            } else {


                tv_p1.setText(pinPostResponse.getOptions().get(0).getText().toString());
                tv_p2.setText(pinPostResponse.getOptions().get(1).getText().toString());
                tv_p3.setText(pinPostResponse.getOptions().get(2).getText().toString());
                tv_p4.setText(pinPostResponse.getOptions().get(3).getText().toString());


            }
        }
        // The header count uses getTotalVotes directly, so a poll with no votes shows "0 Votes"
        // even though 1 was used for the bars.
        tv_totalvotes.setText(pinPostResponse.getTotalVotes().toString() + " Votes");
        tv_username.setText(pinPostResponse.getUserName());
        // The four radio buttons are made exclusive by hand. Each click checks its own button,
        // unchecks the rest and records that option's id and its 1-based position for the vote and
        // highlight steps.
        rad_p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rad_p1.setChecked(true);
                rad_p2.setChecked(false);
                rad_p3.setChecked(false);
                rad_p4.setChecked(false);
                poll_answer = pinPostResponse.getOptions().get(0).getId().toString();
                poll_selected_rad = 1;
            }
        });
        rad_p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rad_p2.setChecked(true);
                rad_p1.setChecked(false);
                rad_p3.setChecked(false);
                rad_p4.setChecked(false);
                poll_answer = pinPostResponse.getOptions().get(1).getId().toString();
                poll_selected_rad = 2;
            }
        });
        rad_p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rad_p3.setChecked(true);
                rad_p2.setChecked(false);
                rad_p1.setChecked(false);
                rad_p4.setChecked(false);
                poll_answer = pinPostResponse.getOptions().get(2).getId().toString();
                poll_selected_rad = 3;
            }
        });
        rad_p4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rad_p4.setChecked(true);
                rad_p2.setChecked(false);
                rad_p1.setChecked(false);
                rad_p3.setChecked(false);
                poll_answer = pinPostResponse.getOptions().get(3).getId().toString();
                poll_selected_rad = 4;
            }
        });

        line_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // poll_answer stays empty until an option is tapped, so the vote button only shows
                // a toast before then.
                if (poll_answer.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Select Any answer.", Toast.LENGTH_SHORT).show();
                } else {

                    callpollvoteapi(poll_answer, pinPostResponse.getId().toString());
                }
            }
        });
        // A count row opens the voter list only when that option has at least one vote.
        tv_percent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pinPostResponse.getOptions().get(0).getVotes() > 0) {
                    openvoteduserpopup(pinPostResponse.getOptions().get(0).getVotedUserIds());

                }
            }
        });
        tv_percent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (pinPostResponse.getOptions().get(1).getVotes() > 0) {
                    openvoteduserpopup(pinPostResponse.getOptions().get(1).getVotedUserIds());

                }
            }
        });
        tv_percent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pinPostResponse.getOptions().get(2).getVotes() > 0) {
                    openvoteduserpopup(pinPostResponse.getOptions().get(2).getVotedUserIds());

                }
            }
        });
        tv_percent4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pinPostResponse.getOptions().get(3).getVotes() > 0) {
                    openvoteduserpopup(pinPostResponse.getOptions().get(3).getVotedUserIds());

                }
            }
        });

        line_endpoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callendpollapi(pinPostResponse.getId());

            }
        });


        // The avatar comes from the user profile photo first, then the post's profile photo, and
        // otherwise the placeholderuser drawable; any Glide exception is logged.
        if (pinPostResponse.getUserProfilePhoto() != null) {
            try {
                updateAdapter(userimage, pinPostResponse.getUserProfilePhoto(), getActivity());

            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());

            }
        } else if (pinPostResponse.getProfilePhoto() != null) {
            try {
                updateAdapter(userimage, pinPostResponse.getProfilePhoto(), getActivity());

            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());

            }
        } else {
            try {
                Glide.with(getActivity()).load(R.drawable.placeholderuser).placeholder(R.drawable.placeholder).into(userimage);


            } catch (Exception e) {
                Log.e("glideerror: ", e.getLocalizedMessage());

            }
        }


    }

    /**
     * Ends the poll with the given id behind a progress dialog. A non-successful status returns
     * after hiding the dialog, with no message.
     */
    private void callendpollapi(String id) {
        CommandMethod.showProgressDialog(getActivity());

        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");

        apiInterface.endpoll(authkey, id).enqueue(new Callback<EndPollResponse>() {
            @Override
            public void onResponse(Call<EndPollResponse> call, Response<EndPollResponse> response) {

                CommandMethod.hideProgressDialog(getActivity());
                EndPollResponse pollVoteResponse = response.body();
                if (!response.isSuccessful()) {
                    return;
                }

                Toast.makeText(getActivity(), "Poll Ended Successfully", Toast.LENGTH_SHORT).show();
                Bundle args = new Bundle();

                // On success this fragment replaces itself with a new PitchFragment on the back
                // stack, which reloads the poll and also reruns the delayed bonus call, since
                // bonusdone starts false.
                PitchFragment pitchFragment = new PitchFragment();
                pitchFragment.setArguments(args);
                loadFragment(pitchFragment);


            }

            @Override
            public void onFailure(Call<EndPollResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(getActivity());

            }
        });
    }

    /**
     * Lists the users who voted for one option in a non-cancellable dialog that only the close
     * icon dismisses; the adapter also receives the dialog.
     */
    private void openvoteduserpopup(List<AllFeedResponse.VotedUserId> votedUserIds) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.item_votesuserpopup, null);
        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        RecyclerView rec_voteduserlist = dialog.findViewById(R.id.rec_voteduserlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        PollVotedUserAdapter youtubeTrendingAdapter = new PollVotedUserAdapter(getActivity(), votedUserIds, dialog);
        rec_voteduserlist.setAdapter(youtubeTrendingAdapter);
        rec_voteduserlist.setLayoutManager(layoutManager);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Selection state written by the radio handlers and read by the vote button and
     * callpollvoteapi. Nothing in this class resets it after a vote.
     */
    String poll_answer = "";
    Integer poll_selected_rad = 0;

    /**
     * Sends the chosen option id and poll id, then switches the card to results using the counts
     * returned by the server.
     */
    private void callpollvoteapi(String answer, String id) {
        CommandMethod.showProgressDialog(getActivity());

        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");

        HashMap<String, String> map = new HashMap<>();
        map.put("optionId", answer);
        map.put("pollId", id);
        apiInterface.pollvote(authkey, map).enqueue(new Callback<PollVoteResponse>() {
            @Override
            public void onResponse(Call<PollVoteResponse> call, Response<PollVoteResponse> response) {

                CommandMethod.hideProgressDialog(getActivity());
                PollVoteResponse pollVoteResponse = response.body();
                // Without a body the voting view stays on screen and nothing changes except the
                // hidden progress dialog.
                if (pollVoteResponse == null) {
                    return;
                }


                line_beforevoteview.setVisibility(View.GONE);
                linw_aftervoteview.setVisibility(View.VISIBLE);
                // Labels are copied from the voting-view texts tv_p1 to tv_p4, while counts and
                // bar values come from the vote response.
                Integer totalvotepoll = pollVoteResponse.getTotalVotes();
                Integer options = pollVoteResponse.getOptions().size();
                Integer option1 = pollVoteResponse.getOptions().get(0).getVotes();
                Integer option2 = pollVoteResponse.getOptions().get(1).getVotes();


                seek_bar1.setProgress(CommandMethod.getpercentage(option1, totalvotepoll));
                tv_option1.setText(tv_p1.getText().toString());
                tv_percent1.setText(option1 + " People");
                seek_bar2.setProgress(CommandMethod.getpercentage(option2, totalvotepoll));
                tv_option2.setText(tv_p2.getText().toString());
                tv_percent2.setText(option2 + " People");
                if (options == 2) {
                    rel_question3.setVisibility(View.GONE);
                    rel_question4.setVisibility(View.GONE);
                } else if (options == 3) {

                    rel_question4.setVisibility(View.GONE);
                    Integer option3 = pollVoteResponse.getOptions().get(2).getVotes();
                    seek_bar3.setProgress(CommandMethod.getpercentage(option3, totalvotepoll));
                    tv_option3.setText(tv_p3.getText().toString());
                    tv_percent3.setText(option3 + " People");

                } else if (options == 4) {


                    Integer option3 = pollVoteResponse.getOptions().get(2).getVotes();
                    seek_bar3.setProgress(CommandMethod.getpercentage(option3, totalvotepoll));
                    tv_option3.setText(tv_p3.getText().toString());
                    tv_percent3.setText(option3 + " People");

                    Integer option4 = pollVoteResponse.getOptions().get(3).getVotes();
                    seek_bar4.setProgress(CommandMethod.getpercentage(option4, totalvotepoll));
                    tv_option4.setText(tv_p4.getText().toString());
                    tv_percent4.setText(option4 + " People");
                } else if (options == 5) {
                    Integer option3 = pollVoteResponse.getOptions().get(2).getVotes();
                    Integer option4 = pollVoteResponse.getOptions().get(3).getVotes();
                    Integer option5 = pollVoteResponse.getOptions().get(4).getVotes();


                }

                // The option recorded by the radio handlers gets a tinted bar and a highlighted
                // count text; 0 leaves every bar as it was.
                if (poll_selected_rad == 1) {
                    seek_bar1.getProgressDrawable().setColorFilter(getActivity().getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    tv_percent1.setTextColor(getActivity().getColor(R.color.white_dual));

                } else if (poll_selected_rad == 2) {
                    seek_bar2.getProgressDrawable().setColorFilter(getActivity().getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    tv_percent2.setTextColor(getActivity().getColor(R.color.white_dual));
                } else if (poll_selected_rad == 3) {
                    seek_bar3.getProgressDrawable().setColorFilter(getActivity().getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    tv_percent3.setTextColor(getActivity().getColor(R.color.white_dual));
                } else if (poll_selected_rad == 4) {
                    seek_bar4.getProgressDrawable().setColorFilter(getActivity().getColor(R.color.bluedark_yellow), PorterDuff.Mode.SRC_ATOP);
                    tv_percent4.setTextColor(getActivity().getColor(R.color.white_dual));
                }

            }

            @Override
            public void onFailure(Call<PollVoteResponse> call, Throwable t) {
                CommandMethod.hideProgressDialog(getActivity());

            }
        });
    }


    /**
     * Loads the URL as a bitmap and sets it on the view when ready, caching all Glide data on
     * disk; clearing the load leaves the current image in place.
     */
    private void updateAdapter(ImageView imageView, String url, Activity context) {
        Glide.with(context).asBitmap().load(url).placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }


    /**
     * Replaces the trending-hashtag row's adapter and horizontal layout manager with each
     * response. A null body throws inside the try and is only logged.
     */
    private void calltrendinghashtag() {
        loaded_hashtag = true;
        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");

        apiInterface.gethashlist(authkey).enqueue(new Callback<TrendingHashtagResponse>() {
            @Override
            public void onResponse(Call<TrendingHashtagResponse> call, Response<TrendingHashtagResponse> response) {
                try {
                    TrendingHashtagResponse userresponse = response.body();

                    if (userresponse.getData() != null) {
                        TrendingHashtagAdapter youtubeTrendingAdapter = new TrendingHashtagAdapter(getActivity(), userresponse.getData());
                        rec_hashtagtrending.setAdapter(youtubeTrendingAdapter);
                        LinearLayoutManager layoutManagers = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        rec_hashtagtrending.setLayoutManager(layoutManagers);

                    }

                } catch (Exception e) {
                    Log.e("onResponse: ", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<TrendingHashtagResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Hands the slides to the slider. A tap looks up the entry at the same position in
     * carousel_responses and opens EventCard_Activity only when its link contains "events".
     */
    private void setupdata(ArrayList<SlideModel> imageList) {

        imageSlider.setImageList(imageList);
        imageSlider.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSelected(int position) {
                Log.e("onItemSelected: ", "clicked");
                String link = carousel_responses.get(position).getLink();
                Log.e("onItemSelected: ", "clicked" + link);
                if (link.toString().contains("events") == true) {
                    startActivity(new Intent(getActivity(), EventCard_Activity.class));
                }
            }

            @Override
            public void doubleClick(int position) {
                Log.e("onItemSelected: ", "clicked");

            }
        });
    }

    /**
     * Replaces the homeFrame container with the given fragment and adds the change to the back
     * stack, so Back returns to this feed. It always returns false.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction().replace(R.id.homeFrame, fragment).addToBackStack("tag")
                    .commit();
        }

        return false;
    }


    /**
     * Page number of the last requested feed page. getallposttest sets it, so the page-1 reloads
     * in onStart and the update dialog restart the count.
     */
    int i = 1;

    /**
     * Requests the next page 100ms later. For example, after page 1 loads, the first bottom scroll
     * makes i 2 and fetches page 2.
     */
    private void loadMore() {


        i++;
        Log.e("getallpostloadMore: ", "" + i

        );

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //Do something after 100ms
                try {

                    getallposttest(i);


                } catch (Exception e) {

                    Log.e("run: ", e.getLocalizedMessage());
                }
            }
        }, 100);


    }

    /**
     * Appends a feed page to fulldata and notifies the adapter. It hides the global progress
     * dialog, then either starts an ad fetch or hides the paging progress bar.
     */
    private void handleResults(List<AllFeedResponse> allFeedResponses) {

        // A null or empty page only shows a toast; fulldata and the progress bar are left as they
        // are.
        if (allFeedResponses == null || allFeedResponses.size() == 0) {
            Toast.makeText(getActivity(), "NO RESULTS FOUND", Toast.LENGTH_LONG).show();
        } else {
            if (data != null) {
                // fulldata got its own element references through ArrayList.addAll, so clearing
                // the previous page's list does not shrink it.
                data.clear();
            }
            loading = false;
            data = allFeedResponses;


            if (allFeedResponses != null) {
                if (allFeedResponses.size() > 0) {
                    fulldata.addAll(data);
                    // Equal sizes mean this batch is the only content in fulldata, as on a
                    // first load after the lists were cleared, so the whole adapter is
                    // refreshed. Otherwise the appended page is reported as inserted.
                    if (data.size() == fulldata.size()) {
                        postadapter.notifyDataSetChanged();
                    } else {

                        // For example, adding a 10-item page to 10 existing posts makes fulldata
                        // 20, so items are inserted from position 10 with count 10.
                        postadapter.notifyItemRangeInserted(fulldata.size() - data.size(), data.size());

                    }
                    // Closes CommandMethod's shared progress dialog if one is still showing.
                    if (CommandMethod.mDialog != null) {

                        if (CommandMethod.mDialog.isShowing()) {
                            CommandMethod.hideProgressDialog(getActivity());

                        }
                    }


                    // An ad fetch runs only when (i + 1) is a multiple of 3. The first feed load
                    // uses page 1 while i is still 1, which gives 2 % 3, so no ad. After two
                    // loadMore calls, i is 3 and (3 + 1) % 3 is 1, still no ad. Only i = 2, 5, 8
                    // and so on trigger it. On those pages, handleResults22 hides the progress bar
                    // in place of the else branch below.
                    if ((i + 1) % 3 == 0) {


                        String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");
                        // The ad request runs on the io scheduler and delivers to handleResults22
                        // or handleError22 on the main thread.
                        apiInterface.fetchadsbypitch(authkey).
                                subscribeOn(Schedulers.io()).
                                observeOn(AndroidSchedulers.mainThread()).
                                map(models -> models).
                                subscribe(this::handleResults22, this::handleError22);

                    } else {
                        if (progresss.getVisibility() == View.VISIBLE) {
                            progresss.setVisibility(View.GONE);

                        }
                    }


                } else {
                    //result of the request is an empty list
                    if (progresss.getVisibility() == View.VISIBLE) {
                        progresss.setVisibility(View.GONE);

                    }
                    Toast.makeText(getActivity(), "No more post", Toast.LENGTH_SHORT).show();
                }

            }

        }


    }

    /**
     * Stores the first returned ad's url, id and description in the static fields, then hides the
     * paging progress bar. The log line draws a random index below the current page size.
     */
    private void handleResults22(List<FetchAdsByPitchResponse> allFeedResponse) {

        Integer size = data.size();
        Log.e("onResponse: ", "" + new Random().nextInt(size));
        url = allFeedResponse.get(0).getUrl();
        Adsid = allFeedResponse.get(0).getId();
        desc = allFeedResponse.get(0).getDescription();

        if (progresss.getVisibility() == View.VISIBLE) {
            progresss.setVisibility(View.GONE);

        }
    }

    /**
     * Hides the paging bar so a failed ad fetch does not block later load-more calls.
     */
    private void handleError22(Throwable throwable) {
        progresss.setVisibility(View.GONE);
    }

    /**
     * Hides both the global progress dialog and the paging bar, so the next scroll to the bottom
     * can request another page.
     */
    private void handleError(Throwable error) {

        CommandMethod.hideProgressDialog(getActivity());
        progresss.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
        Log.e("handleError: ", String.valueOf(error.getLocalizedMessage()));

    }


    /**
     * Loads feed page pag with today's date from CommandMethod.currentdate. It sets i to pag
     * first, so the ad rule in handleResults sees the requested page number.
     */
    private void getallposttest(int pag) {
        i = pag;

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final String authkey = "Bearer " + PrefUtils.getPref(getActivity(), "token");

        final String date = CommandMethod.currentdate();
        String followpref = PrefUtils.getPref(getActivity(), "true");


        // An empty value or "true" under the preference key "true" selects the full feed; any
        // other value selects the followed-users feed. Both paths deliver to handleResults.
        if (followpref.equalsIgnoreCase("") || followpref.equalsIgnoreCase("true")) {
            apiInterface.getallfeed(authkey, String.valueOf(pag), date).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    map(models -> models).
                    subscribe(this::handleResults, this::handleError);
        } else {
            apiInterface.getallfeed_followerd(authkey, String.valueOf(pag), date).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    map(models -> models).
                    subscribe(this::handleResults, this::handleError);
        }

    }
}
