/*
 * Scales ViewPager pages by their distance from the center: the current page is full size, pages
 * one or more positions away shrink to 90%, and pages in between are nudged a few pixels toward
 * the center.
 */
package com.torbebex.client.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Linear from 1 at position 0 down to 0.9 at ±1; at 0.5 it gives 0.9 + 0.1 × 0.5 =
            // 0.95.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // Pages to the right shift left by twice the scale in pixels, about 2px, and pages
                // to the left shift right by the same amount.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
