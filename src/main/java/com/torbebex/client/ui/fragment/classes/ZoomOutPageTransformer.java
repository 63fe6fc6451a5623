package com.torbebex.client.ui.fragment.classes;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Scales each page between 90% and 100% by its distance from the center. For example, position 0.5
 * gives scale 0.95 and translationX -1.9.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = 0.9f + (1 - Math.abs(position)) * (1 - 0.9f);
            view.setScaleX(scaleFactor);
            // At exactly 0 the translation is left unchanged.
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);

        }
    }
}
