package com.client.ytkorean.library_base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.client.ytkorean.library_base.net.BaseApiFactory;

/**
 * The install channel (the store the app came from), read from the manifest's UMENG_CHANNEL
 * meta-data, and its upload as the user's source.
 */
public class MateDataUtils {

    /**
     * The channel, or "" when the manifest names none.
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("MateDataUtils", "no package info");
        }
        return "";
    }

    /**
     * Stores the channel on the server as the logged-in user's source (sourceBazaar).
     */
    @SuppressLint("CheckResult")
    public static void uploadUserChannel(Context context) {
        BaseApiFactory.getUser(getChannelCode(context)).subscribe(
                data -> LogUtil.d("MateDataUtils", "channel uploaded: " + data.getMsg()),
                throwable -> LogUtil.e("MateDataUtils", "channel upload: " + throwable.getMessage()));
    }
}
