package com.client.ytkorean.library_base.utils;

import android.content.Context;

/**
 * Sizes of the device's screen.
 */
public class ScreenUtil {

    /** Height of the display in pixels (the whole screen a full-height popup covers). */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
