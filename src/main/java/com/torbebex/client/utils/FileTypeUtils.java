/*
 * Reports whether a URL names a video from its extension's MIME type; an unknown or missing
 * extension gives false.
 */
package com.torbebex.client.utils;

import android.webkit.MimeTypeMap;

public class FileTypeUtils {
    public static boolean isVideoFile(String url) {
        // 获取文件扩展名
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // 根据扩展名获取媒体类型
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && mimeType.contains("video");
    }

}
