package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Whether this build is a "马甲包": the same app published under another package name, which
 * leaves out WeChat login and the first-run guide.
 */
public class MajiaUtils {
    private static final String MAIN_PACKAGE = "com.torbebex.client";

    public static boolean isMajiabao() {
        return !MAIN_PACKAGE.equals(BaseApplication.getContext().getPackageName());
    }
}
