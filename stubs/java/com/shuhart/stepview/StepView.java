// Stand-in for shuhart's StepView: draws 7 numbered step circles on a line, those up to the current step filled.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepView extends View {
    /**
     * The step count is fixed at seven in this stub, while StepView takes it from its steps or
     * step-number settings.
     */
    private static final int STEPS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStep;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * animate is ignored here, and the new step is drawn at once.
     */
    public void go(int step, boolean animate) {
        if (step < 0 || step >= STEPS) return;
        currentStep = step;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) STEPS;
        float cy = getHeight() / 2f;
        float r = Math.min(cellW, getHeight()) * 0.35f;
        paint.setStrokeWidth(r / 4);
        paint.setTextSize(r);
        for (int i = 0; i < STEPS; i++) {
            float cx = cellW * (i + 0.5f);
            int color = i <= currentStep ? Color.parseColor("#3F51B5") : Color.LTGRAY;
            paint.setColor(color);
            if (i > 0) canvas.drawLine(cx - cellW + r, cy, cx - r, cy, paint);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy + r / 3, paint);
        }
    }
}
