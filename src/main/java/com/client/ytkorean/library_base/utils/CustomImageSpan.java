/*
 * Image span that places its drawable at a chosen height against the text line and widens the span
 * by left and right margins. getSize grows the line metrics so the drawable's height fits around
 * the center of the text. draw moves the canvas so the drawable's center lands on the top, the
 * middle or the descent line of the text, depending on selectMode.
 */
package com.client.ytkorean.library_base.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.Log;

import androidx.annotation.NonNull;

public class CustomImageSpan extends ImageSpan {

    public static final int CENTER = 0;
    public static final int TOP = 1;
    public static final int BOTTOM = 2;

    /**
     * Expects CENTER, TOP or BOTTOM; BOTTOM and any other value go to the switch default.
     */
    private int selectMode = CENTER;
    private final int marginLeft;
    private final int marginRight;

    private String TAG = "CustomImageSpan";


    public CustomImageSpan(Drawable drawable) {
        this(drawable, 0, 0);
    }

    /**
     * The margins are zero here, and the mode is set after chaining because the three-argument
     * constructor has no mode parameter.
     */
    public CustomImageSpan(Drawable drawable, int selectMode) {
        this(drawable, 0, 0);
        this.selectMode = selectMode;
    }

    /**
     * @param drawable    the drawable to span
     * @param marginRight the space between the drawable and the text
     * @param marginLeft  the space between the drawable and the text
     */
    public CustomImageSpan(@NonNull Drawable drawable, int marginLeft, int marginRight) {
        super(drawable);
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float dx = marginLeft + x;
        int transY;

        // Example with ascent -28, descent 7, baseline y 100 and a drawable 40 pixels tall: CENTER
        // gives transY = 107 - 17 = 90, and transRealY = 90 - 20 = 70, so the drawable covers 70
        // to 110.
        switch (selectMode) {
            case TOP:
                // This works out to y + ascent, the top of the text, and the drawable's center is
                // placed there.
                transY = y + fm.descent - (fm.descent - fm.ascent);
                break;
            default:
                transY = y + fm.descent;
                break;
            case CENTER:
                // 将图片居中放置
                transY = (y + fm.descent) - (fm.descent - fm.ascent) / 2;
                break;
        }

        int transRealY = transY - (b.getBounds().bottom - b.getBounds().top) / 2;

        canvas.translate(dx, transRealY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        //调整文字的行高，确保文字和图片能居中显示不被压缩
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // Runs only when the caller asks for metrics; the width is returned in either case. With
        // ascent -28, descent 7 and a 40-pixel drawable, centerY is -11, so ascent becomes -31 and
        // descent becomes 9.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;

            Log.i(TAG, "getSize top: " + fm.top);
            Log.i(TAG, "getSize bottom: " + fm.bottom);
        }
        return marginLeft + rect.right + marginRight;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }
}
