package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard text once the window is drawn (newer Android hands the clipboard only to the
 * focused window) and passes it on; "" when the clipboard holds no text.
 */
public class ClipboardUtils {

    public interface ClipboardCallback {
        void onText(String text);
    }

    public static void getClipboardText(Activity activity, ClipboardCallback callback) {
        activity.getWindow().getDecorView().post(() -> {
            String text = "";
            ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null && manager.hasPrimaryClip()) {
                ClipData clip = manager.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                    text = clip.getItemAt(0).getText().toString();
                }
            }
            callback.onText(text);
        });
    }
}
