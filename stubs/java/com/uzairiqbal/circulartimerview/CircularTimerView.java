// Stand-in for CircularTimerView: a ring that empties over the set time (CountDownTimer), with prefix+text+suffix inside.
package com.uzairiqbal.circulartimerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

public class CircularTimerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CircularTimerListener listener;
    private CountDownTimer timer;
    private long totalMs;
    private long intervalMs;
    private float fraction = 1f;
    private String prefix = "";
    private String suffix = "";
    private String text = "";

    public CircularTimerView(Context context) {
        this(context, null);
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCircularTimerListener(CircularTimerListener listener, long time, TimeFormatEnum format, long interval) {
        this.listener = listener;
        // format is ignored in this stub, so time is always taken as seconds, while the library
        // reads it in the unit given.
        totalMs = time * 1000;
        intervalMs = Math.max(1, interval);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void startTimer() {
        if (timer != null) timer.cancel();
        fraction = 1f;
        timer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                fraction = totalMs > 0 ? millisUntilFinished / (float) totalMs : 0f;
                if (listener != null) text = listener.updateDataOnTick(millisUntilFinished);
                invalidate();
            }

            @Override
            public void onFinish() {
                fraction = 0f;
                invalidate();
                if (listener != null) listener.onTimerFinished();
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        oval.set((getWidth() - size) / 2 + stroke, (getHeight() - size) / 2 + stroke,
                (getWidth() + size) / 2 - stroke, (getHeight() + size) / 2 - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3F51B5"));
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size / 4);
        canvas.drawText(prefix + text + suffix, getWidth() / 2f, getHeight() / 2f + size / 12, paint);
    }
}
