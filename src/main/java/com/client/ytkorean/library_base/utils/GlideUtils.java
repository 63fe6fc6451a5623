/*
 * Holds two color resource ids and normalizeUrl. normalizeUrl returns its argument unchanged, so
 * null stays null.
 */
package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.R;

public class GlideUtils {
    private static String TAG = "GlideUtils";

    public static final int textColorHint = R.color.textColorHint;

    public static final int whiteColor = R.color.color_white;

    //如果url为null,后续执行的是error


    public static String normalizeUrl(String url){
        return url;
    }


}
