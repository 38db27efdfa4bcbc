/*
 * Draws a progress ring whose stroke width scales with the view's width; setProgressNormal stores
 * the value and requests a redraw.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with the progress (0 to 100). */
public class CustomCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFD54F"));
    }

    public void setProgressNormal(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width and the oval is inset by one stroke, so a 120 px
        // view gets a 10 px stroke on an oval from 10 to 110.
        float stroke = getWidth() / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // 3.6 degrees per unit, so progress 25 sweeps 90 degrees from the top to the right.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
