/*
 * Draws a grey arc track and a blue arc over part of it whose sweep is progress divided by max;
 * setMax and setProgress store the value and invalidate, so onDraw repaints with it.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc showing today's learnt words against the daily goal.
 */
public class SeekArc extends View {
    /**
     * Degrees clockwise from three o'clock: starting at 135 and sweeping 270 ends at 45, leaving
     * the 90-degree gap at the bottom open.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke width so the stroke, centred on the path, is not cut
        // off at the view edges.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
        // Fraction kept within 0 to 1, and 0 when max is zero or below so nothing divides by it;
        // e.g. 30 of 50 gives 0.6, a sweep of 162 degrees.
        float fraction = max <= 0 ? 0 : Math.max(0f, Math.min(1f, (float) progress / max));
        paint.setColor(Color.parseColor("#0080FF"));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * fraction, false, paint);
    }
}
