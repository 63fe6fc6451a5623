package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps a picture the app made (a share card, a screen shot) as a file the gallery shows.
 */
public class ScreenShotUtils {
    /**
     * Log tag for this class, holding only the class name.
     */
    private static String TAG="ScreenShotUtils";

    /**
     * Saves the bitmap to the gallery and returns the file's path (what a QQ share names as its
     * local image), or null when it could not be written.
     */
    public static String saveImageToGallerygetPath(Context context, Bitmap bitmap) {
        return ScreenUtils.saveImageToGallery(context, bitmap);
    }
}
