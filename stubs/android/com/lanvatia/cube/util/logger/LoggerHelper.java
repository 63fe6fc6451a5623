// Stand-in for the lanvatia speech-scoring SDK's LoggerHelper: its log lines go to android.util.Log.
package com.lanvatia.cube.util.logger;

import android.util.Log;

public class LoggerHelper {
    private static final String TAG = "lanvatia";

    public static void info(Throwable error, String message) {
        Log.i(TAG, message, error);
    }

    public static void debug(Throwable error, String message) {
        Log.d(TAG, message, error);
    }

    public static void error(Throwable error, String message) {
        Log.e(TAG, message, error);
    }
}
