/*
 * Puts plain text on the system clipboard under the label "text", then shows a short toast with
 * either the given message or a fixed default one.
 */
package com.client.ytkorean.library_base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the clipboard and tells the user.
 */
public class CopyStringUtils {

    public static void CopyString(Context context, String text) {
        CopyString(context, text, "复制成功");
    }

    public static void CopyString(Context context, String text, String toast) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied and no toast appears.
        if (manager == null) {
            return;
        }
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToastShort(context, toast);
    }
}
