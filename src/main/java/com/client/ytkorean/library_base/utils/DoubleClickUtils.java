package com.client.ytkorean.library_base.utils;

/**
 * Tells a tap that comes too soon after the last one.
 */
public class DoubleClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     * True when the last tap was less than interval ms ago; otherwise this tap is remembered.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
