/*
 * Runnable that downloads the image at url through Glide into a file and logs the file's path. It
 * blocks on future.get(), which Glide rejects on the main thread. context and url must be set
 * before run.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;

class GlideDownloadTask implements Runnable {
    Context context;
    String url;

    @Override
    public void run() {
        FutureTarget<File> future = null;
        try {
            future = Glide.with(context)
                    .asFile()
                    .load(GlideUtils.normalizeUrl(url))
                    .submit();
            final File imageFile = future.get();
            Log.d("logcat", "下载好的图片文件路径=" + imageFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The future is null only when submit threw; otherwise it is cleared on success or
            // failure to release Glide's request.
            if (future != null) {
                Glide.with(context).clear(future);
            }
        }
    }
}
