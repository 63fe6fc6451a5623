/*
 * Downloads the image at a URL, fully decodes it into a Bitmap to read its width and height, and
 * returns them as a two-element array {width, height}. The stream is closed and the connection
 * disconnected in the finally block, whether decoding succeeds or throws.
 */
package com.client.ytkorean.library_base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetImageSizeUtil {

    public static int[] getImgWH(String netImgeUrl) throws IOException {
        URL url = new URL(netImgeUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        //获取输入流
        conn.setDoInput(true);
        InputStream is = null;
        try {
            conn.connect();
            is = conn.getInputStream();
            int[] wh = new int[2];
            //调用 BitmapFactory 的 decodeStream 方法，把 InputStream 转为 Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // decodeStream returns null when the bytes are not a decodable image, so that case
            // becomes an IOException instead of a null dereference below.
            if (bitmap == null) {
                throw new IOException("Unable to decode image: " + netImgeUrl);
            }
            //通过 Bitmap 获取网络图片的宽度和高度
            wh[0] = bitmap.getWidth();
            wh[1] = bitmap.getHeight();
            //回收 Bitmap
            bitmap.recycle();
            return wh;
        } finally {
            //关闭 InputStream
            if (is != null) {
                is.close();
            }
            //断开连接
            conn.disconnect();
        }
    }
}
