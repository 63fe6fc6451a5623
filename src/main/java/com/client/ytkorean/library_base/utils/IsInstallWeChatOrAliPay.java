/*
 * Checks for an installed app by asking the package manager about each candidate package name in
 * turn; finding any one of them is enough.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether WeChat, QQ or Alipay is installed on the device.
 */
public class IsInstallWeChatOrAliPay {

    private static boolean isInstalled(Context context, String... packageNames) {
        PackageManager manager = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so reaching
                // the return means this name is installed; an empty name list falls through to
                // false.
                manager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next name
            }
        }
        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        // Any one of these three package names counts as available.
        return isInstalled(context, "com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.tim");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }
}
