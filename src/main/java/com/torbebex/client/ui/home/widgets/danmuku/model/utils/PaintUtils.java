/*
 * Lazily builds one TextPaint with anti-aliasing, bitmap filtering and a 3.5 stroke width, then
 * returns that same instance on later calls.
 */
package com.torbebex.client.ui.home.widgets.danmuku.model.utils;

import android.graphics.Paint;
import android.text.TextPaint;

public class PaintUtils {
    public static TextPaint paint;

    public static TextPaint getPaint(){
        if (paint == null) {
            paint = new TextPaint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

            paint.setStrokeWidth(3.5f);
        }
        return paint;
    }
}
