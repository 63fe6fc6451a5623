/*
 * Wraps Glide requests bound to the Context given at creation. load shows any URL in an ImageView
 * and uses a listener to make animated GIFs loop without end. loadRounded center-crops the image,
 * rounds its corners and fades it in.
 */
package com.client.ytkorean.user_welfare.manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoader {
    private Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance, so nothing is cached or shared between loaders.
     */
    public static ImageLoader create(Context context) {
        return new ImageLoader(context);
    }

    public void load(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                        // Returning false lets Glide carry on with its default failure handling,
                        // such as showing an error placeholder if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object o, Target target, DataSource dataSource, boolean b) {
                        // The raw listener type passes an Object, so it is cast to Drawable here;
                        // load(String) builds a Drawable request by default.
                        return handleResourceReady((Drawable) resource, o, target, dataSource, b);
                    }

                    public boolean handleResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            // Setting LOOP_FOREVER makes an animated GIF loop forever instead of using its
                            // encoded loop count.
                            drawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                        }
                        // Returning false means Glide still sets the resource on the target
                        // itself, so the GIF is shown after its loop count has been changed.
                        return false;
                    }
                })
                .into(imageView);
    }

    // 居中裁剪+圆角图片
    public void loadRounded(ImageView imageView, String url, int pxRadius) {
        // The order matters: the crop fills the view first, and then corners of pxRadius pixels
        // are cut from the cropped bitmap; swapping them would round the uncropped image.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(pxRadius));
        Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }
}
