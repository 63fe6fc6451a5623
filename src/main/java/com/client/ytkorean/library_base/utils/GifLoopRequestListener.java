/*
 * Glide drawable listener, used by ImageLoader, that makes an animated GIF repeat without end;
 * other drawables pass through untouched. Both callbacks return false, so Glide still puts the
 * resource, or the error drawable, on the target itself.
 */
package com.client.ytkorean.library_base.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GifLoopRequestListener implements RequestListener<Drawable> {

    @Override
    // onResourceReady: 第一个参数是ImageView中设置的真实资源,例如这个真实资源可能是GifDrawable
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return handleResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    public boolean handleResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        //返回true表示由自身完成了处理请求，那么ImageView不会再设置这个drawable
        if (resource instanceof GifDrawable) {
            //改变gif循环播放的次数 -1是无限循环 1即不循环
            ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
        }
        // Still false after the loop count changes, so Glide sets the GifDrawable on the view as
        // usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // false leaves the error drawable to Glide.
        return false;
    }
}
