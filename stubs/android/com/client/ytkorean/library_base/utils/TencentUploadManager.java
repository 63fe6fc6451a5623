// Stand-in for the app's Tencent COS upload (the COS SDK is not served): the file stays on the device and its file:// URL is reported as the uploaded address.
package com.client.ytkorean.library_base.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class TencentUploadManager {

    public interface UploadListener {
        default void onStart() {
        }

        void onFinish(String url);

        default void onError(String message) {
        }
    }

    /**
     * "Uploads" localPath under key/fileName; the listener hears on the main thread.
     */
    public static void upload(String localPath, String key, String fileName, UploadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart();
            File file = new File(localPath);
            if (!file.exists()) {
                listener.onError("上传失败：文件不存在");
                return;
            }
            listener.onFinish(Uri.fromFile(file).toString());
        });
    }

    /**
     * The same; the flag picks the storage bucket (true for recordings and videos, false for
     * documents), which on the device is one folder.
     */
    public static void upload(String localPath, String key, String fileName, UploadListener listener, boolean media) {
        upload(localPath, key, fileName, listener);
    }
}
