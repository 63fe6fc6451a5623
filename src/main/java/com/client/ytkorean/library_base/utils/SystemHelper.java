/*
 * Gives two installed-app checks that need no caller context: each passes BaseApplication's
 * context on to the matching IsInstallWeChatOrAliPay check and returns its answer.
 */
package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Installed-app checks against the application context.
 */
public class SystemHelper {

    public static boolean isWeixinAvilible() {
        return IsInstallWeChatOrAliPay.isWeixinAvilible(BaseApplication.getContext());
    }

    public static boolean isAliPayInstalled() {
        return IsInstallWeChatOrAliPay.isAliPayInstalled(BaseApplication.getContext());
    }
}
