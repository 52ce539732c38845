// Stand-in for SwipeActionView: a FrameLayout that reports a horizontal swipe over it to its SwipeGestureListener.
package me.thanel.swipeactionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeActionView extends FrameLayout {
    private SwipeGestureListener listener;
    private float downX;

    public SwipeActionView(Context context) {
        super(context);
    }

    public SwipeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeGestureListener(SwipeGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dx = ev.getX() - downX;
            // The content never moves and no background is revealed in this stub, and only the net
            // shift from down to up counts, unlike the library's dragged swipe.
            if (Math.abs(dx) > Math.max(getWidth() / 4f, 50 * getResources().getDisplayMetrics().density)) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                if (dx > 0) listener.onSwipedRight(this);
                else listener.onSwipedLeft(this);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event) || listener != null;
    }
}
