/*
 * Converts lengths in dp to whole pixels; ConfigurationUtil.init hands it the application context.
 */
package com.torbebex.client.ui.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

public class PixelUtil {
    @SuppressLint({"StaticFieldLeak"})
    private static Context context;

    public PixelUtil() {
    }

    static void setContext(Context context) {
        PixelUtil.context = context;
    }

    /**
     * Pixels for a length in dp at the screen's density.
     */
    public static int dp2px(float dp) {
        // Uses the system Resources' density. Adding 0.5 before the int cast rounds positive
        // values to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
