/*
 * Glide listener for bitmaps that never takes over a result: both callbacks return false. So Glide
 * still puts the bitmap, or its error drawable, on the target.
 */
package com.client.ytkorean.library_base.utils;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class BitmapRequestListener implements RequestListener<Bitmap> {
    @Override
    public boolean onResourceReady(Bitmap o, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return handleResourceReady(o, model, target, dataSource, isFirstResource);
    }

    /**
     * onResourceReady delegates here, so a subclass can react to the bitmap and keep false to let
     * Glide set it.
     */
    public boolean handleResourceReady(Bitmap o, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        //返回true表示由自身完成了处理请求，那么ImageView不会再设置这个drawable
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // false leaves error handling to Glide.
        return false;
    }
}
