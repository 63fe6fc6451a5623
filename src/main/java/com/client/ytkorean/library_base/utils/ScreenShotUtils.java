package com.client.ytkorean.library_base.utils;

public class ScreenShotUtils {
    /**
     * Log tag for this class, holding only the class name.
     */
    private static String TAG="ScreenShotUtils";
}
