package com.client.ytkorean.library_base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files and folders: sizes, deleting, copying in picked files, saving pictures to the gallery.
 */
public class FileUtils {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Makes the folder (and its parents) and returns it.
     */
    public static File creatSDDir(String dir) {
        File file = new File(dir);
        file.mkdirs();
        return file;
    }

    /**
     * Makes the empty file name in dir; null if it cannot be made.
     */
    public static File newFile(Context context, String dir, String name) {
        File file = new File(creatSDDir(dir), name);
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            LogUtil.e("FileUtils", "cannot make " + file);
            return null;
        }
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFile(File file) {
        deleteFile(file, true);
    }

    /**
     * Deletes a file or a folder's contents; the folder itself only when deleteSelf.
     */
    public static void deleteFile(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child, true);
            }
        }
        if (deleteSelf || file.isFile()) {
            file.delete();
        }
    }

    /**
     * The size in bytes of a file, or of everything in a folder.
     */
    public static long getFileSizes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    public static long getFileSize(File file) {
        return getFileSizes(file);
    }

    /**
     * A byte count for display, e.g. 1536 as "1.50KB".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The file path behind a picked file's uri (file:// or a media uri with a data column), or null
     * when the provider gives none.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            LogUtil.e("FileUtils", "no path for " + uri);
        }
        return null;
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        return getFilePathByUri(context, uri);
    }

    /**
     * Copies the file at filePath into saveDir; returns the copy's path, or "" on failure.
     */
    public static String saveFile(String saveDir, String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            return copy(in, new File(creatSDDir(saveDir), getFileName(filePath)));
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Copies a picked file's content into saveDir under its display name; returns the copy's path,
     * or "" on failure.
     */
    public static String saveFile(String saveDir, Uri uri) {
        Context context = BaseApplication.getContext();
        String name = "file_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = getFileName(cursor.getString(0));
            }
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? "" : copy(in, new File(creatSDDir(saveDir), name));
        } catch (IOException e) {
            return "";
        }
    }

    private static String copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        }
        return target.getAbsolutePath();
    }

    /**
     * Saves a picture into the gallery (Pictures); the caller tells the user.
     */
    public static void saveBitmapToAlbum(Context context, Bitmap bitmap) {
        ScreenUtils.saveImageToGallery(context, bitmap);
    }
}
