/*
 * Plays the highlight videos in this vertical list with a single shared player and PlayerView.
 * When scrolling settles, the PlayerView is moved into the media container of the chosen
 * VideoHolder and that item's URL is loaded. Call initializePlayer with an Activity first; until
 * then playVideo does nothing. setMediaObjects supplies the list, indexed by the same adapter
 * positions the layout manager reports. releasePlayer frees the player, and the next playVideo
 * builds a new one from the stored Activity.
 */
package com.obtevex.huntapp.Utility.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obtevex.huntapp.Models.GetAllHighlightResponse;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of highlights where one player plays the page in view, moving with the scroll. */
public class VideoStreamingRecyclerView extends RecyclerView {
    /**
     * Starts as an empty list so playVideo's isEmpty guard works before setMediaObjects; it must
     * not be set to null, because playVideo calls isEmpty on it.
     */
    private List<GetAllHighlightResponse> mediaObjects = new ArrayList<>();
    /**
     * Stays null until initializePlayer runs; releasePlayer keeps it so playVideo can rebuild the
     * player later.
     */
    private Activity activity;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    /**
     * Adapter position the PlayerView was last attached to, or -1 for none; it stops a restart
     * when the same item is chosen again.
     */
    private int playPosition = -1;

    public VideoStreamingRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoStreamingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Acts only when a scroll comes to rest. canScrollVertically(1) is false at the bottom, so
        // the last item plays even if it never becomes fully visible.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    playVideo(!canScrollVertically(1));
                }
            }
        });
    }

    /**
     * Builds a new view and player on each call. RESIZE_MODE_ZOOM fills the container and crops,
     * REPEAT_MODE_ONE loops the current item, and the transparent shutter lets the holder's own
     * content show until the first frame.
     */
    public void initializePlayer(Activity activity) {
        this.activity = activity;
        playerView = new PlayerView(activity);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        playerView.setUseController(false);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        player = new SimpleExoPlayer.Builder(activity).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        playerView.setPlayer(player);
        // Resetting this means the next playVideo attaches the view even if it picks the same
        // position as before.
        playPosition = -1;
    }

    public void setMediaObjects(List<GetAllHighlightResponse> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /** Plays the last item when isEndOfList, otherwise the first item in view. */
    public void playVideo(boolean isEndOfList) {
        if (activity == null || mediaObjects.isEmpty() || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The player is null after releasePlayer; this rebuilds it, together with a new
        // PlayerView.
        if (player == null) {
            initializePlayer(activity);
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // With 5 items and the end of the list reached, the target is 4. Otherwise it is the first
        // fully visible item; if no item fits fully, for example one taller than the screen, the
        // result is NO_POSITION (-1).
        int target = isEndOfList ? mediaObjects.size() - 1 : manager.findFirstCompletelyVisibleItemPosition();
        if (target == NO_POSITION) {
            target = manager.findFirstVisibleItemPosition();
        }
        // Skips out-of-range or null entries, and an item whose video is already attached, so a
        // settle on the same item doesn't restart playback.
        if (target < 0 || target >= mediaObjects.size() || mediaObjects.get(target) == null
                || (target == playPosition && playerView.getParent() != null)) {
            return;
        }
        // The holder is null if that position isn't laid out, and it may be of another view type;
        // either way nothing changes, and playPosition keeps its old value.
        ViewHolder holder = findViewHolderForAdapterPosition(target);
        if (!(holder instanceof VideoPlayerAdapter.VideoHolder)) {
            return;
        }
        playPosition = target;
        // A View can have only one parent; addView on a view that still has a parent throws, so it
        // is detached first.
        if (playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        ((VideoPlayerAdapter.VideoHolder) holder).mediaContainer.addView(playerView);
        // setMediaItem replaces whatever was loaded before; prepare then starts buffering, and
        // playback begins once ready.
        player.setMediaItem(MediaItem.fromUri(mediaObjects.get(target).getHighlightURL()));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Keeps activity and playerView, so a later playVideo can start again; resetting playPosition
     * forces a fresh attach.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (playerView != null && playerView.getParent() != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        playPosition = -1;
    }
}
