/*
 * Glide drawable listener that leaves all handling to Glide. Both callbacks return false, so the
 * loaded drawable or the error drawable is still applied to the target.
 */
package com.client.ytkorean.library_base.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GlideRequestListener implements RequestListener<Drawable>
{

    @Override
    // onResourceReady: 第一个参数是ImageView中设置的真实资源,例如这个真实资源可能是GifDrawable
    public boolean onResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return handleResourceReady(o,model, target, dataSource, isFirstResource);
    }

    /**
     * onResourceReady delegates here, so a subclass can react to the drawable and keep false to
     * let Glide set it.
     */
    public boolean handleResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        return false;
    }
}
