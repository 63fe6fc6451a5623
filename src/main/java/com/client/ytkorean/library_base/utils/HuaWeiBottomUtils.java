package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

/**
 * The on-screen navigation bar (the button bar at the bottom, which some phones such as Huawei
 * can hide): whether it shows and how tall it is.
 */
public class HuaWeiBottomUtils {

    public interface OnNavigationStateListener {
        void onNavigationState(boolean hasBar);
    }

    /**
     * Tells listener whether the bar shows, once the window is laid out.
     */
    public static void hasBar(Context context, OnNavigationStateListener listener) {
        if (context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            decor.post(() -> listener.onNavigationState(isNavigationBarShown(context)));
        } else {
            listener.onNavigationState(isNavigationBarShown(context));
        }
    }

    /**
     * The bar's height in pixels, 0 when it is hidden.
     */
    public static int getNavigationBarHeight(Context context) {
        if (!isNavigationBarShown(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static boolean isNavigationBarShown(Context context) {
        if (context instanceof Activity) {
            WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getSystemWindowInsetBottom() > 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
