/*
 * Each draw paints a grey full ring, then a blue arc of progress / maxProgress of 360 degrees
 * starting at the top, then the rounded percentage centred inside. The setters only store a value
 * and invalidate, so all the arithmetic happens in onDraw. The stroke is 6 dp and the text 14 dp,
 * set once from the display density.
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
 * A ring that fills clockwise from the top as the progress grows, with the percentage in the
 * middle.
 */
public class CircularProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(6 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width plus the
        // padding keeps the whole ring inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half + getPaddingLeft(), half + getPaddingTop(),
                getWidth() - half - getPaddingRight(), getHeight() - half - getPaddingBottom());
        ringPaint.setColor(Color.parseColor("#E6E6E6"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // The fraction is capped at 1 and is 0 when maxProgress is zero or negative. For example
        // 30 of 120 gives 0.25, a 90-degree sweep and the text 25%.
        float fraction = maxProgress <= 0 ? 0 : Math.min(1f, (float) progress / maxProgress);
        ringPaint.setColor(Color.parseColor("#0080FF"));
        // Canvas angles run clockwise from three o'clock, so -90 starts the arc at twelve o'clock.
        canvas.drawArc(oval, -90, 360 * fraction, false, ringPaint);
        // Ascent is negative, so subtracting the mean of descent and ascent lowers the baseline
        // until the glyphs are centred vertically on the oval.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(Math.round(fraction * 100) + "%", oval.centerX(), baseline, textPaint);
    }
}
