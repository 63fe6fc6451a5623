/*
 * Thin wrappers over android.util.Log, plus printJson, which indents JSON text before logging it
 * at debug level.
 */
package com.client.ytkorean.library_base.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logging to logcat.
 */
public class LogUtil {

    public static void d(String msg) {
        d("LogUtil", msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Logs a JSON text indented, after a header line; other text as it is.
     */
    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            // Only the first character chooses object or array parsing; text that starts like JSON
            // but fails to parse is logged unchanged through the catch.
            if (msg.startsWith("{")) {
                // toString(4) indents each nesting level by four spaces.
                message = new JSONObject(msg).toString(4);
            } else if (msg.startsWith("[")) {
                message = new JSONArray(msg).toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        Log.d(tag, headString + "\n" + message);
    }
}
