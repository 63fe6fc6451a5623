/*
 * Loads images into views through Glide, binding each request to the application context from
 * BaseApplication rather than to a screen. Each method builds one request from a model (a URL, a
 * file or a resource id) plus options such as an error drawable, a crop and corner transform, a
 * cache strategy or a listener, and hands it to into() for a view or a target. Many public methods
 * only forward to another loader method under a different name. GIF loop counts are set by a
 * RequestListener that changes the GifDrawable once it is ready and returns false, so Glide still
 * puts it on the view. One shared instance is reached through getInstance.
 */
package com.client.ytkorean.library_base.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.GlideRoundTransform;
import com.client.ytkorean.library_base.widgets.UnevenCornersTransform;

import java.io.File;

/** glide 加载图片工具类单例 不依赖context  */
public class ImageLoader {

    /**
     * Created by getInstance on first use and reused afterwards.
     */
    protected static  ImageLoader instance;

    private ImageLoader() {
    }
    /** 非线程安全 */
    public static ImageLoader getInstance() {
        // The first call creates the instance; every later call returns that same object.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }
    /** 显示图片 */
    public void loadImage(ImageView imageView, String url) {
        // No placeholder while loading; default_hejinei is shown only if the load fails.
        Glide.with(BaseApplication.getContext()).load(url).error(R.drawable.default_hejinei).into(imageView);
    }

    /**  显示图片，GIF 无限循环播放 */
    public void loadGifImage(ImageView imageView, String url) {
        Glide.with(BaseApplication.getContext()).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; no error drawable is set on
                // this request.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return loopGifForever(resource, model, target, dataSource, isFirstResource);
            }

            public boolean loopGifForever(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only an animated GIF result is a GifDrawable, so static images pass through
                // unchanged. Returning false lets Glide still set the drawable on the view.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(GifDrawable.LOOP_FOREVER);
                }
                return false;
            }
        }).into(imageView);

    }

    public void loadResourceImage(int rooId, ImageView imageView) {
        // rooId is a drawable resource id, passed straight to Glide with no options.
        Glide.with(BaseApplication.getContext()).load(rooId).into(imageView);

    }

    public void loadRoundedImage(ImageView imageView, String url, int RadiusSize) {

        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image
        // that fills the view; Glide's RoundedCorners takes its radius in pixels. dontAnimate
        // drops the default fade, and DiskCacheStrategy.ALL caches both the source and the
        // transformed image.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .dontAnimate()
                .error(R.drawable.default_hejinei)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new RoundedCorners(RadiusSize));
        Glide.with(BaseApplication.getContext()).load(url).apply(options).into(imageView);

    }

    public void loadCrossFadeImage(ImageView imageView, String url, int RadiusSize) {

        // The same crop and rounding as loadRoundedImage, but with no error drawable and the
        // default cache strategy, plus a cross-fade from the previous drawable.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(RadiusSize));
        Glide.with(BaseApplication.getContext()).load(url)
                .skipMemoryCache(false) //允许使用内存缓存
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade())//渐变
                .into(imageView);
    }

    public void loadRoundTransformImage(ImageView imageView, String url,int RadiusSize) {

        // Rounding comes from GlideRoundTransform instead of Glide's own crop and corners, with
        // high priority and full disk caching.
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(RadiusSize));
        Glide.with(BaseApplication.getContext()).load(url).apply(options).into(imageView);

    }

    public void loadCircleImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // CircleCrop cuts the image to a circle fitting its smaller side; default_hejinei is shown
        // if the load fails.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.default_hejinei);

        Glide.with(BaseApplication.getContext()).load(url).apply(requestOptions).into(imageView);

    }

    /** 显示图片，加载中与失败时各显示一张默认图 */
    public void loadImage(ImageView imageView, String url, int placeholder, int error) {
        // Both drawables are resource ids: placeholder shows while loading, and error replaces it
        // if the load fails.
        Glide.with(BaseApplication.getContext()).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public void displayImage(ImageView imageView, String url) {
        // Same result as loadImage with only a URL.
        loadImage(imageView, url);
    }

    public void displayImage(ImageView imageView, String url, int placeholder, int error) {
        // Forwards to the four-argument loadImage, as the three methods after it also do.
        loadImage(imageView, url, placeholder, error);
    }

    public void displayImageWithPlaceholder(ImageView imageView, String url, int placeholder, int error) {
        loadImage(imageView, url, placeholder, error);
    }

    public void loadWithPlaceholder(ImageView imageView, String url, int placeholder, int error) {
        loadImage(imageView, url, placeholder, error);
    }

    public void loadImageWithDefaults(ImageView imageView, String url, int placeholder, int error) {
        loadImage(imageView, url, placeholder, error);
    }

    /**
     * model is a URL, a file or a resource id.
     */
    public void load(ImageView imageView, Object model) {
        // Glide chooses how to fetch from the runtime type of model.
        Glide.with(BaseApplication.getContext()).load(model).into(imageView);
    }

    public void load(int resId, ImageView imageView) {
        // Takes the resource id first, then the view, unlike load(ImageView, Object).
        loadResourceImage(resId, imageView);
    }

    public void loadImageFile(ImageView imageView, File file) {
        Glide.with(BaseApplication.getContext()).load(file).into(imageView);
    }

    /** 头像：圆形 */
    public void loadAvatar(ImageView imageView, String url) {
        loadCircleImage(imageView, url);
    }

    public void loadRoundImage(ImageView imageView, String url, int radiusSize) {
        loadRoundedImage(imageView, url, radiusSize);
    }

    public void loadRoundImage(ImageView imageView, String url, int radiusSize, int placeholder, int error) {
        // Like loadRoundedImage but with the caller's placeholder and error drawables and Glide's
        // default priority and caching.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error)
                .transform(new CenterCrop(), new RoundedCorners(radiusSize));
        Glide.with(BaseApplication.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * Each corner rounded by its own radius in dp: top left, top right, bottom right, bottom left.
     */
    public void loadRoundCornerImage(ImageView imageView, String url, float topLeft, float topRight,
                                     float bottomRight, float bottomLeft) {
        // CenterCrop runs first, so the four corner radii are applied to the cropped image.
        Glide.with(BaseApplication.getContext()).load(url)
                .transform(new CenterCrop(), new UnevenCornersTransform(BaseApplication.getContext(),
                        topLeft, topRight, bottomRight, bottomLeft))
                .into(imageView);
    }

    /** 显示GIF，播放 loopCount 次 */
    public void loadGif(int resId, ImageView imageView, int loopCount) {
        // loopCount only affects a GIF result; any other drawable is shown as is.
        Glide.with(BaseApplication.getContext()).load(resId).listener(new GifLoopCount(loopCount)).into(imageView);
    }

    public void loadBitmap(String url, Target<Bitmap> target) {
        // asBitmap decodes to a Bitmap that goes to the caller's target instead of a view.
        Glide.with(BaseApplication.getContext()).asBitmap().load(url).into(target);
    }

    public void loadBitmap(ImageView imageView, String url, RequestListener<Bitmap> listener) {
        // The listener sees the bitmap first; under Glide's RequestListener contract, returning
        // true from it stops Glide from setting the bitmap on the view.
        Glide.with(BaseApplication.getContext()).asBitmap().load(url).listener(listener).into(imageView);
    }

    /**
     * Sets how many times a GIF result plays; other results pass through.
     */
    private static class GifLoopCount implements RequestListener<Drawable> {
        /**
         * Passed to GifDrawable.setLoopCount for each GIF result.
         */
        private final int loopCount;

        GifLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // false leaves failure handling to Glide.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (resource instanceof GifDrawable) {
                ((GifDrawable) resource).setLoopCount(loopCount);
            }
            return false;
        }
    }

    /**
     * Sets a loaded drawable as a view's background instead of an image content; view has to be
     * assigned before the resource arrives.
     */
    static class BackgroundTarget extends SimpleTarget<Drawable> {
        View view;

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            applyBackground(resource, transition);
        }

        public void applyBackground(Drawable resource, Transition<? super Drawable> transition) {
            view.setBackground(resource);
        }
    }
}
