package com.client.ytkorean.library_base.utils;

public class AnimationUtil {
    /**
     * Log tag for this class, holding only the class name.
     */
    private static final String TAG = "AnimationUtil";
}
