/*
 * Cannot be instantiated, since its constructor throws AssertionError. clear wipes preferences
 * through SharedPreferenceUtil, and preferenceFileName is a public, mutable static.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;

public class PreferencesUtil {
    public static String preferenceFileName = "YtEdu";

    private PreferencesUtil() {
        throw new AssertionError();
    }

    /** Clears the user's preferences, which SharedPreferenceUtil keeps. */
    public static void clear(Context context) {
        SharedPreferenceUtil.clear(context);
    }
}
