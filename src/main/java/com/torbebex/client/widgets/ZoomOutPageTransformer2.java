/*
 * Shrinks ViewPager pages linearly, from full size at the center to minScale at one page away,
 * with no translation.
 */
package com.torbebex.client.widgets;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer2 implements ViewPager.PageTransformer {
    public static float minScale = 0.93333334f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        } else if (position <= 0) {
            // At position -1 this gives 1 - 1/15 ≈ 0.9333, which equals minScale, so the scale
            // does not jump at the edge; at -0.5 it is about 0.967.
            float scale = position / 15 + 1;
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position <= 1) {
            float scale = 1 - position / 15;
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
