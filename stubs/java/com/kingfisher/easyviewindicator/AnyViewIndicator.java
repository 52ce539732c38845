// Stand-in for easyviewindicator's AnyViewIndicator: one dot per item along its longer side, the current one highlighted.
package com.kingfisher.easyviewindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AnyViewIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount;
    private int currentPosition;

    public AnyViewIndicator(Context context) {
        super(context);
    }

    public AnyViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int count) {
        itemCount = count;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemCount <= 0) return;
        boolean vertical = getHeight() > getWidth();
        float cell = (vertical ? getHeight() : getWidth()) / (float) itemCount;
        float across = vertical ? getWidth() : getHeight();
        float r = Math.min(cell, across) * 0.3f;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == currentPosition ? Color.DKGRAY : Color.LTGRAY);
            float along = cell * (i + 0.5f);
            canvas.drawCircle(vertical ? across / 2 : along, vertical ? along : across / 2, r, paint);
        }
    }
}
