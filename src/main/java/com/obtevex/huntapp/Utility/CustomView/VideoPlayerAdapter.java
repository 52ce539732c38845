/*
 * Builds full-screen highlight pages. A null entry gets a loading page with a centred spinner. Any
 * other entry gets a video page with a thumbnail, an empty media container and a caption over the
 * bottom edge. Binding fills only the caption and thumbnail and never touches the media container.
 * setVideos keeps the caller's list itself, so the caller must call this adapter's notify methods
 * after changing it.
 */
package com.obtevex.huntapp.Utility.CustomView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.obtevex.huntapp.Activity.Highlights.ViewModels.HighlightViewModal;
import com.obtevex.huntapp.Models.GetAllHighlightResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen highlight pages. The player itself is put into the page's media container by
 * VideoStreamingRecyclerView. A null item is a loading row.
 */
public class VideoPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types, chosen by whether the entry at a position is null.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_LOADING = 1;

    private final RequestManager requestManager;
    private final Activity activity;
    /**
     * Starts empty, so getItemCount is 0 until setVideos is called.
     */
    private List<GetAllHighlightResponse> videos = new ArrayList<>();

    public VideoPlayerAdapter(ArrayList<String> list, RequestManager requestManager, Activity activity, HighlightViewModal highlightViewModal) {
        this.requestManager = requestManager;
        this.activity = activity;
    }

    public void setVideos(List<GetAllHighlightResponse> videos) {
        // Stores the given list without copying it; it must not be null, since getItemCount reads
        // its size.
        this.videos = videos;
    }

    @Override
    public int getItemViewType(int position) {
        return videos.get(position) == null ? TYPE_LOADING : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(activity);
        // Each page fills the list's full width and height, so one highlight shows at a time.
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setBackgroundColor(Color.BLACK);
        if (viewType == TYPE_LOADING) {
            page.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // An anonymous holder, so the instanceof check in onBindViewHolder skips loading
            // pages.
            return new RecyclerView.ViewHolder(page) {
            };
        }
        return new VideoHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetAllHighlightResponse item = videos.get(position);
        // Loading pages have nothing to bind. The null test also protects a video holder whose
        // entry has since become null.
        if (holder instanceof VideoHolder && item != null) {
            VideoHolder videoHolder = (VideoHolder) holder;
            // Shows the user name, with the title on a second line only when one is present.
            videoHolder.title.setText(item.getUserName() + (item.getHighlightTitle() != null ? "\n" + item.getHighlightTitle() : ""));
            // Glide loads the highlight URL into the thumbnail view, which lies beneath the media
            // container.
            requestManager.load(item.getHighlightURL()).into(videoHolder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds the three layers of a video page. The fields are package-private, so classes in this
     * package can reach them.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final FrameLayout mediaContainer;
        final TextView title;

        VideoHolder(FrameLayout page) {
            super(page);
            thumbnail = new ImageView(page.getContext());
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaContainer = new FrameLayout(page.getContext());
            title = new TextView(page.getContext());
            title.setTextColor(Color.WHITE);
            // 16 dp as pixels, e.g. 48 px at density 3.0.
            int pad = (int) (16 * page.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            // Add order sets drawing order: thumbnail at the bottom, media container above it,
            // caption on top. The caption stays visible over a player, and the thumbnail shows
            // until the container draws something.
            page.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.addView(mediaContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
