/*
 * Holds app-wide file paths and mutable static values. Paths under external storage are built once
 * at class load from the app folder name. ensureApkDir and ensureImageDir create their folder on
 * demand and return its path. The advertisement fields and the pending values are plain mutable
 * statics shared across the process.
 */
package com.torbebex.client.common;

import android.os.Environment;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.AppUtils;

import java.io.File;

public class Constants {

    public static class AppConfig {
    }


    /**
     * 广告
     */
    static public class FestivalAD {
        static public String adId = "";
        static public String adTitle = "";
        static public String adImageUrl = "";
        static public String adTargetUrl = "";
        static public int adShownCount = 0;
    }

    static public class VideoImageParam {
    }


    /**
     * 本地文件相关
     */
    public static final String apkPath = AppUtils.getStorageDir() + "ytClient.apk";
    public static final String webContractPath = AppUtils.getStorageDir() + "WebContract.png";

    /**
     * Separators on both sides make every directory below end in one, e.g. external root +
     * "/com.torbebex.client/image/".
     */
    public static String appDirName = File.separator + "com.torbebex.client" + File.separator;

    /**
     * Evaluated once when Constants loads, so a later change to the non-final appDirName updates
     * neither externalRoot nor the folders built from it.
     */
    public static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + appDirName;

    public static String imageDir = externalRoot + "image" + File.separator;
    public static String avatarDir = externalRoot + "avatar" + File.separator;
    public static final String voiceDir = externalRoot + "voice" + File.separator;
    public static final String apkDir = externalRoot + "apk" + File.separator;
    public static final String logDir = externalRoot + "log" + File.separator;
    public static final String richDir = externalRoot + "rich" + File.separator;


    public static String ensureApkDir() {
        String tempPath = apkDir;
        File f = new File(tempPath);
        if (!f.exists()) {
            // mkdirs also creates any missing parent folders, such as externalRoot itself.
            f.mkdirs();
        }
        return tempPath;
    }

    /**
     * Where the speech engine keeps the recordings it scores (its default, the app's files folder
     * plus "record"); the speaking screens empty it when they leave a question.
     */
    public static String getRecordDir() {
        // Built on each call instead of stored, so it needs BaseApplication's context to be
        // available whenever it is called.
        return BaseApplication.getContext().getFilesDir() + File.separator + "record" + File.separator;
    }

    public static String ensureImageDir() {
        String tempPath = imageDir;
        File f = new File(tempPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return tempPath;
    }


    /**
     * These start at zero and an empty string; no method here changes them.
     */
    public static int pendingCount = 0;
    public static String pendingText = "";
}
