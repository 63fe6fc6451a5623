package com.torbebex.client.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard, e.g. a WeChat id to paste into WeChat.
 */
public class ClipboardHelper {
    private final ClipboardManager clipboard;

    private ClipboardHelper(Context context) {
        clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper getInstance(Context context) {
        return new ClipboardHelper(context);
    }

    public void copyText(String label, String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
