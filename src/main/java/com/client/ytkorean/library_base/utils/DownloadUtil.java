package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file over HTTP on a background thread; the listener is called on that thread.
 */
public class DownloadUtil {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Saves url as filePath, reporting progress in percent.
     */
    public static void download(String url, String filePath, DownloadListener listener) {
        listener.onStart();
        ThreadManager.executeOnNetWorkThread(() -> {
            File file = new File(filePath);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFail("下载失败：" + response.code());
                    return;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            listener.onProgress((int) (done * 100 / total));
                        }
                    }
                }
                listener.onFinish(file.getAbsolutePath());
                listener.onSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                file.delete();
                listener.onFail(e.getMessage() == null ? "下载失败" : e.getMessage());
            }
        });
    }

    /**
     * The net school's form (homework files): its flag changes nothing here.
     */
    public static void download(String url, String filePath, DownloadListener listener, boolean flag) {
        download(url, filePath, listener);
    }

    /**
     * Saves a picture into the app's save folder under a new name.
     */
    public static void downloadPicture(String url, DownloadListener listener) {
        download(url, Constants.getSaveDir() + "pic_" + System.currentTimeMillis() + ".jpg", listener);
    }

    /**
     * The net school's form: its flag (false where the order page saves a QR code) changes nothing here.
     */
    public static void downloadPicture(String url, DownloadListener listener, boolean flag) {
        downloadPicture(url, listener);
    }

    /**
     * Lets the gallery see a saved picture.
     */
    public static void updatePhotoMedia(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
