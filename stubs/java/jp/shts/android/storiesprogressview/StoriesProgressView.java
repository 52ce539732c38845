// Stand-in for StoriesProgressView: a row of progress bars, one per story, timed with a Handler.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    private static final int MAX = 1000;
    private static final long TICK_MS = 30;

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private final List<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private StoriesListener listener;
    private long duration = 2000;
    private int current = -1;
    private long elapsed;
    private long lastTick;
    private boolean running;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        bars.clear();
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(gap, 0, gap, 0);
            addView(bar, lp);
            bars.add(bar);
        }
    }

    /**
     * One duration is kept for all stories, so this can be called before or after setStoriesCount.
     * The library sets the duration on the bars that already exist, so there it only affects bars
     * created by an earlier setStoriesCount.
     */
    public void setStoryDuration(long duration) {
        this.duration = Math.max(1, duration);
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories(int from) {
        if (from < 0 || from >= bars.size()) return;
        for (int i = 0; i < bars.size(); i++) bars.get(i).setProgress(i < from ? MAX : 0);
        current = from;
        elapsed = 0;
        running = true;
        lastTick = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void skip() {
        if (current < 0 || current >= bars.size()) return;
        elapsed = duration;
        finishCurrent();
    }

    public void reverse() {
        if (current < 0 || current >= bars.size()) return;
        bars.get(current).setProgress(0);
        if (current > 0) bars.get(--current).setProgress(0);
        elapsed = 0;
        lastTick = SystemClock.uptimeMillis();
        if (listener != null) listener.onPrev();
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!running) return;
        lastTick = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    public void destroy() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (!running || current < 0 || current >= bars.size()) return;
        long now = SystemClock.uptimeMillis();
        elapsed += now - lastTick;
        lastTick = now;
        if (elapsed >= duration) {
            finishCurrent();
        } else {
            bars.get(current).setProgress((int) (elapsed * MAX / duration));
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void finishCurrent() {
        bars.get(current).setProgress(MAX);
        if (current + 1 < bars.size()) {
            current++;
            elapsed = 0;
            lastTick = SystemClock.uptimeMillis();
            if (running) {
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, TICK_MS);
            }
            if (listener != null) listener.onNext();
        } else {
            running = false;
            current = -1;
            handler.removeCallbacks(tick);
            if (listener != null) listener.onComplete();
        }
    }
}
