package com.client.ytkorean.library_base.utils;

import android.content.Context;

/**
 * A WeChat id for the user to add: copied to the clipboard, then WeChat opens.
 */
public class WxUtil {

    public static void copyWxAndOpen(Context context, String wxId, String toast) {
        CopyStringUtils.CopyString(context, wxId, toast);
        WxShareUtil.openWx(context);
    }

    public static void copyWxAndOpen(Context context, String wxId) {
        copyWxAndOpen(context, wxId, "微信号已复制");
    }
}
