// Stand-in for Umeng's utilities (an outside statistics service): the channel is kept for the log.
package com.umeng.commonsdk.utils;

import android.content.Context;
import android.util.Log;

public class UMUtils {
    public static void setChannel(Context context, String channel) {
        Log.d("UMUtils", "channel " + channel);
    }
}
