package com.torbebex.client.ui.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * setContext is package-private; ConfigurationUtil.init supplies the context.
 */
public class PixelUtil {
    @SuppressLint({"StaticFieldLeak"})
    private static Context context;

    public PixelUtil() {
    }

    static void setContext(Context context) {
        PixelUtil.context = context;
    }

}
