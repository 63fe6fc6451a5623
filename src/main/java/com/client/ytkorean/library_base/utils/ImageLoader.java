/*
 * Loads a url into an ImageView through Glide with fixed placeholder and error drawables. from
 * makes a new loader bound to the given context on every call. Each load attaches
 * GifLoopRequestListener, so GIFs repeat endlessly.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.R;

public class ImageLoader {
    private Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader from(Context context) {
        return new ImageLoader(context);
    }


    public void loadImage(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_2)
                .error(R.drawable.default_1)
                .listener(new GifLoopRequestListener())
                .into(imageView);
    }

}
