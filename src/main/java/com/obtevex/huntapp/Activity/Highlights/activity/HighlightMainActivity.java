/*
 * Plays a vertically paged feed of highlight videos and lets the user pick a video to start a new
 * highlight. getVideoList asks the view model for one page of GetAllHighlightResponse. Each
 * non-empty page is appended to fulldata and pushed to both VideoPlayerAdapter and
 * VideoStreamingRecyclerView, and page_number then moves forward. A scroll listener loads the next
 * page near the end, pull-to-refresh restarts at page 1, and the player is released on pause or
 * stop and built again on resume. isLoading, page_number and fulldata are shared by the scroll
 * listener, the refresh listener and the page observer.
 */
package com.obtevex.huntapp.Activity.Highlights.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.obtevex.huntapp.Activity.BaseActivity;
import com.obtevex.huntapp.Activity.Highlights.ViewModels.HighlightViewModal;
import com.obtevex.huntapp.Models.GetAllHighlightResponse;
import com.obtevex.huntapp.R;
import com.obtevex.huntapp.Utility.CommandMethod;
import com.obtevex.huntapp.Utility.CustomView.Helpers.SmoothScrollLinearLayout;
import com.obtevex.huntapp.Utility.CustomView.VideoPlayerAdapter;
import com.obtevex.huntapp.Utility.CustomView.VideoStreamingRecyclerView;
import com.obtevex.huntapp.Utility.OptiFileUtils;
import com.obtevex.huntapp.Utility.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class HighlightMainActivity extends BaseActivity {
    List<String> imagesEncodedList;
    /**
     * Request code 101, sent with the picker intent and checked again in onActivityResult.
     */
    public static int REQUEST_TAKE_GALLERY_VIDEO = 101;
    public static int Currentposition;

    ImageView iv_createreels, iv_back;
    RecyclerView rec_highlights;
    ArrayList videolist = new ArrayList<>();
    /**
     * The layout manager of videoRecyclerView, not a snap helper. The scroll listener asks it for
     * the last visible position.
     */
    SmoothScrollLinearLayout snapHelper;
    HighlightViewModal highlightViewModal;
    VideoStreamingRecyclerView videoRecyclerView;
    VideoPlayerAdapter videoPlayerAdapter;
    /**
     * Set to true once a next-page load starts. It returns to false only when a page with items
     * arrives, which stops repeated scroll events from starting more loads.
     */
    boolean isLoading = false;
    /**
     * data holds only the last page received; fulldata collects every page in the order it arrived
     * and is what the adapter shows.
     */
    List<GetAllHighlightResponse> data = new ArrayList<>();
    List<GetAllHighlightResponse> fulldata = new ArrayList<>();
    SwipeRefreshLayout SwipeRefreshLayout;
    /**
     * The page number sent to the server, starting at 1. It goes up by one after each non-empty
     * page and is reset to 1 by refresh.
     */
    int page_number = 1;
    /**
     * Set when onPause or onStop releases the player, so that onResume builds it again exactly
     * once.
     */
    boolean playerReleased = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highlight_main);
        highlightViewModal = ViewModelProviders.of(this).get(HighlightViewModal.class);
        Progress_Setup(this);
        initializedwidget();
    }

    private void initializedwidget() {
        SwipeRefreshLayout = findViewById(R.id.swipetorefresh);
        videoRecyclerView = findViewById(R.id.video_recycler_view);
        iv_createreels = findViewById(R.id.iv_createreels);
        iv_back = findViewById(R.id.iv_back);

        // The player and adapter must exist before the first page arrives, because the observer
        // pushes data straight into them.
        inivideoplayer();
        // The first page is requested 2000 ms after the widgets are set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getVideoList();

            }
        }, 2000);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
                finish();
            }
        });


        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 10 items loaded, a load starts only when the last visible position
                // is exactly 8. Any other position, including 9, does not trigger it.
                if (!isLoading) {
                    // load the next page when the second-to-last item becomes visible
                    if (snapHelper.findLastVisibleItemPosition() == fulldata.size() - 2) {

                        if (!isLoading) {


                            // Adds a null row, shows it, then removes it from the list again; the
                            // adapter is told of both the insert and the removal.
                            fulldata.add(null);
                            videoPlayerAdapter.setVideos(fulldata);
                            videoPlayerAdapter.notifyItemInserted(fulldata.size() - 1);

                            fulldata.remove(fulldata.size() - 1);
                            videoPlayerAdapter.notifyItemRemoved(fulldata.size());
                            // isLoading stays true after this call until the observer receives a
                            // page that has items.
                            getVideoList();
                            isLoading = true;


                        }


                    }
                }
            }
        });


        iv_createreels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // On API 33 and above the check is for READ_MEDIA_VIDEO; below that it is
                // READ_EXTERNAL_STORAGE. Without the permission, this only requests it, and the
                // user has to tap again to open the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        //ask for authorisation
                        CommandMethod.requestStoragePermission(HighlightMainActivity.this);
                    } else {
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        intent.setAction(Intent.ACTION_PICK);
                        // Opens a chooser over an ACTION_PICK intent for any video type; the
                        // choice returns to onActivityResult.
                        startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
                    }
                }else {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        //ask for authorisation
                        CommandMethod.requestStoragePermission(HighlightMainActivity.this);
                    } else {
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        intent.setAction(Intent.ACTION_PICK);
                        startActivityForResult(Intent.createChooser(intent, "Select Video"), REQUEST_TAKE_GALLERY_VIDEO);
                    }
                }



            }
        });

        SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and emptying both lists before reloading makes page 1 replace
                // the feed instead of being appended to it.
                page_number = 1;
                fulldata.clear();
                data.clear();
                getVideoList();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the video request code is handled; anything else is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            Intent returnIntent = data;
            Intent returnFromGalleryIntent = data;
            returnIntent.getData();

            imagesEncodedList = new ArrayList<>();
            if (returnFromGalleryIntent.getData() != null) {
                // one video is selected.


                Uri mImageUri = returnFromGalleryIntent.getData();

                // Converts the picked content Uri into a file path. When this gives null, nothing
                // is opened.
                String Selectedvideo = OptiFileUtils.getPath(getApplicationContext(), mImageUri);

                if (Selectedvideo != null) {
                    Log.e("Videopath", "" + Selectedvideo);
                    // Hands the path to VideoMain2Activity under the extra "videoPath".
                    Intent intent = new Intent(HighlightMainActivity.this, VideoMain2Activity.class);
                    intent.putExtra("videoPath", Selectedvideo);
                    startActivity(intent);
                }
            }

        }
    }

    private void getVideoList() {

        // When offline, no request is sent, but the spinner stop and the delayed playback check
        // below still run.
        if (CommandMethod.isNetworkAvailable(HighlightMainActivity.this)) {
            String token = PrefUtils.getPref(HighlightMainActivity.this, "token");
            String todayDate = CommandMethod.currentdate();
            // The page number is sent as text, together with the current date from CommandMethod.
            highlightViewModal.getallhighlightdata("Bearer " + token, page_number + "", todayDate);

            // Observes the LiveData the view model holds after the request, because
            // getallhighlightdata has just replaced that field. The observer is tied to this
            // activity's lifecycle.
            highlightViewModal.getallHighlightlivedata().observe(this, data -> {
                if (data != null) {
                    this.data = data;
                    // Each page is appended to fulldata, while this.data is overwritten with the
                    // page alone.
                    fulldata.addAll(data);


                    // An empty page leaves page_number, isLoading and the adapter as they were, so
                    // the feed does not move forward.
                    if (this.data.size() > 0) {
                        Log.e("getVideoList: ", "" + fulldata.size());
                        videoPlayerAdapter.setVideos(fulldata);
                        videoRecyclerView.setMediaObjects(fulldata);
                        videoPlayerAdapter.notifyDataSetChanged();
                        isLoading = false;
                        page_number++;
                        SwipeRefreshLayout.setRefreshing(false);
                        // Posts playVideo(false) on the main looper 100 ms after the new items are
                        // handed to the adapter and the list.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoRecyclerView.playVideo(false);
                            }
                        }, 100);


                    }


                }
            });


        }
        // Runs on every call, online or offline, so the refresh spinner always stops here.
        SwipeRefreshLayout.setRefreshing(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 2000 ms, this calls playVideo(true) when the list cannot scroll further
                // down, for example at the last item or when the content fits the screen, and
                // playVideo(false) otherwise.
                if (!videoRecyclerView.canScrollVertically(1)){
                    videoRecyclerView.playVideo(true);

                } else {
                    videoRecyclerView.playVideo(false);
                }
            }
        }, 2000);
    }

    public void inivideoplayer() {
        videoRecyclerView.initializePlayer(this);
        // The vertical, non-reversed manager is paired with a PagerSnapHelper, so each fling
        // settles on a single item.
        snapHelper = new SmoothScrollLinearLayout(this, LinearLayoutManager.VERTICAL, false);
        videoRecyclerView.setLayoutManager(snapHelper);
        SnapHelper snapHelperOne = new PagerSnapHelper();
        snapHelperOne.attachToRecyclerView(videoRecyclerView);
        ArrayList<String> videound = new ArrayList<>();
        // The adapter starts with an empty list; getVideoList supplies the real items later
        // through setVideos.
        videoPlayerAdapter = new VideoPlayerAdapter(videound, initGlide(), this, highlightViewModal);
        videoRecyclerView.setAdapter(videoPlayerAdapter);
    }

    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions();


        // A Glide request manager that uses empty default options, passed to the adapter for image
        // loading.
        return Glide.with(this)
                .setDefaultRequestOptions(options);
    }

    private int getCurrentItem() {
        return ((LinearLayoutManager) videoRecyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e("onStop: ", "stop");
        videoRecyclerView.releasePlayer();
        playerReleased = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is rebuilt only after a release. On the first resume after onCreate,
        // inivideoplayer has already initialized it.
        if (playerReleased) {
            videoRecyclerView.initializePlayer(this);
            playerReleased = false;
            videoRecyclerView.playVideo(false);
        }
    }

    @Override
    public void onPause() {
        Log.e("onStop: ", "stop");
        super.onPause();
        // Releases the player in the same way as onStop; the flag makes the next onResume build it
        // again.
        videoRecyclerView.releasePlayer();
        playerReleased = true;
    }


}
