package com.client.ytkorean.library_base.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    /**
     * Log tag for this class, holding only the class name.
     */
    private static final String TAG = "AnimationUtil";

    /**
     * Slides a view from its place into the right edge (by its own width) and keeps it there.
     */
    public static Animation moveToViewRightIn() {
        return slide(0f, 1f);
    }

    /**
     * Slides a view back from the right edge to its place.
     */
    public static Animation moveToViewRightOut() {
        return slide(1f, 0f);
    }

    /**
     * Slides a view from its place down by its own height.
     */
    public static Animation moveToViewBottom() {
        return slideVertically(0f, 1f);
    }

    /**
     * Slides a view up from below (by its own height) to its place.
     */
    public static Animation moveToViewLocation() {
        return slideVertically(1f, 0f);
    }

    public static Animation alphaToViewHide() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        return animation;
    }

    public static Animation alphaToViewShow() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        return animation;
    }

    private static Animation slideVertically(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    private static Animation slide(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        return animation;
    }
}
