package com.client.ytkorean.library_base.utils;

/**
 * Lets a tap through unless it comes too soon after the last one let through.
 */
public class DoubleClickUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     * True, and this tap remembered, when the last tap let through was at least interval ms ago;
     * false for a tap that comes sooner.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
