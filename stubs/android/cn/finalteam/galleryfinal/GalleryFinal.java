// Stand-in for GalleryFinal: no device gallery or camera here, so the "gallery" hands back the newest files of the
// shared Pictures folder (and Movies, where videos may be chosen) and the camera reports that it is not available.
package cn.finalteam.galleryfinal;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, maxSize, callback, false);
    }

    /** The app's addition: showChoiceVideo lets videos be chosen besides photos. */
    public static void openGalleryMuti(final int requestCode, int maxSize, final OnHanlderResultCallback callback,
                                       boolean showChoiceVideo) {
        // Picks without any screen: the newest matching files, up to maxSize, are taken at once,
        // whereas GalleryFinal lets the user choose on its own selection screen. A maxSize of 0 or
        // less leaves the result empty and gives the failure callback.
        List<File> files = new ArrayList<>(listFiles(Environment.DIRECTORY_PICTURES, "image/"));
        if (showChoiceVideo) {
            files.addAll(listFiles(Environment.DIRECTORY_MOVIES, "video/"));
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        final List<PhotoInfo> result = new ArrayList<>();
        for (File file : files) {
            if (result.size() >= maxSize) {
                break;
            }
            result.add(photoInfo(file));
        }
        post(() -> {
            if (result.isEmpty()) {
                callback.onHanlderFailure(requestCode, "相册中没有可选的文件");
            } else {
                callback.onHanlderSuccess(requestCode, result);
            }
        });
    }

    public static void openCamera(final int requestCode, final OnHanlderResultCallback callback) {
        post(() -> callback.onHanlderFailure(requestCode, "相机不可用"));
    }

    private static List<File> listFiles(String type, String mimePrefix) {
        List<File> out = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(type).listFiles();
        if (files != null) {
            for (File f : Arrays.asList(files)) {
                String mime = mimeType(f);
                if (f.isFile() && mime != null && mime.startsWith(mimePrefix)) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    private static String mimeType(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
    }

    private static PhotoInfo photoInfo(File file) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        info.setMineType(mimeType(file));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        info.setWidth(Math.max(options.outWidth, 0));
        info.setHeight(Math.max(options.outHeight, 0));
        return info;
    }

    /** Results come back later, as they would from the picker screen. */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
