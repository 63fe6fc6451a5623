package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.WebData;

import java.io.File;

/**
 * App-level actions: opening links, the store page, downloads, installing an update, starting a
 * screen, and facts about this app.
 */
public class AppUtils {

    /**
     * A web page keeps loading http(s) links itself; any other scheme (weixin://, alipays://, tel:,
     * the app's own links) is handed to the app that handles it.
     */
    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("AppUtils", "no app for " + url);
        }
        return true;
    }

    /**
     * Opens url in the app that handles it (the browser for web pages).
     */
    public static void openWeb(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("AppUtils", "no app for " + url);
        }
    }

    /**
     * Opens url in the app's own web page screen with title.
     */
    public static void jumpToPath(String url, String title) {
        SimpleUtils.onAvClick(new WebData(url, title));
    }

    /**
     * The store page of packageName, or its web page when no store app is there.
     */
    public static void goRate(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openWeb(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Downloads url into the public Download folder as fileName, through the system download
     * manager (with its notification).
     */
    public static void downLoad(String url, String fileName) {
        Context context = BaseApplication.getContext();
        String name = fileName.startsWith("/") ? fileName.substring(1) : fileName;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
            ToastUtil.showToastShort(context, "开始下载");
        }
    }

    /**
     * Not while the app store reviews the app: the server's course-hide switch is off.
     */
    public static boolean isNotAuditDate() {
        return Constants.AppConfig.courseHideStatus != 1;
    }

    public static boolean isQQClientAvailable(Context context) {
        return IsInstallWeChatOrAliPay.isQQClientAvailable(context);
    }

    public static boolean isWeixinInstalled(Context context) {
        return IsInstallWeChatOrAliPay.isWeixinAvilible(context);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(BaseApplication.getContext());
        return info == null ? "" : info.versionName;
    }

    /**
     * Where the app keeps its saved files (with a trailing separator).
     */
    public static String getStorageDir() {
        return Constants.getSaveDir();
    }

    /**
     * Hands the downloaded apk to the system installer.
     */
    public static void installationApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void installApk(Activity activity, File file) {
        installationApk(activity, file);
    }

    /**
     * Starts cls with extras from the screen on top (or as a new task from the application).
     */
    public static void readyGo(Class<?> cls, Bundle bundle) {
        Activity current = MyActivityManager.getInstance().getCurrentActivity();
        Context context = current != null ? current : BaseApplication.getContext();
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
