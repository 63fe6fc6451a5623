// Stand-in for zxy Tiny: compresses pictures to JPEG files with Bitmap.compress, off the main thread.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    // without isKeepSampling, pictures are scaled down until their longer side is at most this
    private static final int MAX_SIDE = 1280;

    /**
     * No init(Application) call is needed before compressing here, unlike the library, where Tiny
     * must be initialised with the application first.
     */
    public static Tiny getInstance() {
        return INSTANCE;
    }

    public BatchSource source(File[] files) {
        return new BatchSource(files);
    }

    public static class FileCompressOptions {
        public int quality = 76;
        public boolean isKeepSampling;
    }

    public static class BatchSource {
        private final File[] files;

        BatchSource(File[] files) {
            this.files = files;
        }

        public BatchFileCompress batchAsFile() {
            return new BatchFileCompress(files);
        }
    }

    public static class BatchFileCompress {
        private final File[] files;
        private FileCompressOptions options = new FileCompressOptions();

        BatchFileCompress(File[] files) {
            this.files = files;
        }

        public BatchFileCompress withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void batchCompress(final FileBatchCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String[] out = new String[files.length];
                boolean ok = true;
                for (int i = 0; i < files.length && ok; i++) {
                    out[i] = compress(files[i], options);
                    ok = out[i] != null;
                }
                final boolean success = ok;
                main.post(() -> callback.callback(success, success ? out : null));
            }, "tiny").start();
        }
    }

    private static String compress(File source, FileCompressOptions options) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), decode);
        int sample = 1;
        while (!options.isKeepSampling && Math.max(decode.outWidth, decode.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        decode.inJustDecodeBounds = false;
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), decode);
        if (bitmap == null) {
            return null;
        }
        try {
            File out = File.createTempFile("tiny-", ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
