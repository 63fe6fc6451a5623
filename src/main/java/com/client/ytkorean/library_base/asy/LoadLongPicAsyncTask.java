/*
 * Downloads one image from the first URL it is given, cuts it into horizontal strips of under 2000
 * pixels each on a background thread, and posts the strips on EventBus as a LoadLongPicEvent once
 * back on the main thread. Any failure while connecting or decoding is printed, and the strips
 * made before it are still posted, which may be an empty list.
 */
package com.client.ytkorean.library_base.asy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.client.ytkorean.library_base.event.LoadLongPicEvent;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LoadLongPicAsyncTask extends AsyncTask<String, Integer, ArrayList<Bitmap>> {
    @Override
    protected ArrayList<Bitmap> doInBackground(String... params) {
        ArrayList<Bitmap> bitmapArrayList = splitLongPic(params);
        return bitmapArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> result) {
        postLongPicEvent(result);
    }

    protected ArrayList<Bitmap> splitLongPic(String... paths) {
        int i;
        ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
        // At least one path must be passed, and only the first is used; a null or empty one
        // returns an empty list without touching the network.
        if (TextUtils.isEmpty(paths[0])) return bitmapArrayList;
        try {
            URL url = new URL(paths[0]);
            URLConnection conn = url.openConnection();
            conn.connect();//链接网络
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap b;
            try (InputStream in = conn.getInputStream()) {
                b = BitmapFactory.decodeStream(in, null, opts);
            }

            if (b != null) {
                int pieceHeight = 2000; // 每段的最大高度
                int bitmapHeight = b.getHeight(); // 原图的高度
                int piece;
                if (bitmapHeight < pieceHeight) {
                    piece = 1;

                } else {
                    // For a 4500 px image this gives 4500 / 2000 + 1 = 3 pieces of 1500 px; the +1
                    // keeps every strip under 2000 px.
                    piece = b.getHeight() / pieceHeight + 1;
                }

                for (i = 0; i < piece; i++) {
                    Bitmap bitmap = b;
                    // With 4500 px and 3 pieces, strip 0 spans 0–1500 and strip 1 spans 1500–3000.
                    // The last strip always ends at the full height, so rounding in the division
                    // never drops rows.
                    int top = (int)((double) b.getHeight() / piece * i);
                    int bottom = i == piece - 1 ? b.getHeight() : (int)((double) b.getHeight() / piece * (i + 1));
                    bitmap = Bitmap.createBitmap(bitmap, 0, top, b.getWidth(), bottom - top);

                    bitmapArrayList.add(bitmap);
                }
                /*图片回收*/
                if (!bitmapArrayList.contains(b)) b.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapArrayList;

    }

    protected void postLongPicEvent(ArrayList<Bitmap> bitmapArrayList) {
        // Subscribers to LoadLongPicEvent get the same list that doInBackground returned, in
        // top-to-bottom order.
        super.onPostExecute(bitmapArrayList);
        EventBus.getDefault().post(new LoadLongPicEvent(bitmapArrayList));
    }
}
