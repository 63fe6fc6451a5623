/*
 * Draws a soft white glow behind the text. onDraw first paints the text with a blur mask filter at
 * the first line's position and baseline, then lets the normal TextView draw its semi-transparent
 * text on top.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BlurTextView extends AppCompatTextView {
    public final Paint paint = new Paint();
    public float blurRadius = 10.0f;

    public BlurTextView(Context context) {
        super(context);
        initPaint();
    }

    public BlurTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        // 设置半透明的白色
        setTextColor(Color.argb(200, 255, 255, 255));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Color is set to white on every draw, and size and typeface are copied so the glow lines
        // up with the glyphs. The whole string is drawn on one row, even for multi-line text.
        paint.setColor(Color.WHITE);
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        // The blurred copy is drawn at the first line's start, after padding and gravity.
        float x = getCompoundPaddingLeft() + (getLayout() != null ? getLayout().getLineLeft(0) : 0);
        canvas.drawText(getText().toString(), x, getBaseline(), paint);
        super.onDraw(canvas);
    }

    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
        // A new filter is needed because a BlurMaskFilter's radius cannot be changed after it is
        // created.
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        invalidate();
    }
}
