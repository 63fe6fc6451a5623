/*
 * Loads images from URLs into ImageViews with Glide, using request options that set either a
 * placeholder and an error image or only an error image. The activity and fragment variants add a
 * listener that sends message code 813 to the host's handler once the image is ready, so the host
 * can react after display. Every path does nothing when the view is null.
 */
package com.torbebex.client.utils;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.torbebex.client.R;

public class GlideUtil {

    private static void loadUrlToReqBuilder(String url, ImageView view, RequestOptions options) {
        if (view != null)
            Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    /**
     * The listener returns false in both callbacks, so Glide still sets the image or error
     * drawable on the view itself.
     */
    private static void loadUrlToReqBuilder(String url, ImageView view, RequestOptions options, MvpBaseActivity activity) {
        if (view != null)
            Glide.with(view.getContext()).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The message is posted to activity.handler, so the host's handling of what
                    // 813 runs on that handler's thread, not inside Glide's callback.
                    Message.obtain(activity.handler, 813).sendToTarget();
                    return false;
                }
            }).apply(options).into(view);
    }

    /**
     * Unlike the activity variant, no RequestOptions are applied, so there is no placeholder or
     * error image.
     */
    private static void loadUrlToReqBuilder(String url, ImageView view, MvpBaseFragment fragment) {
        if (view != null)
            Glide.with(view.getContext()).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Message.obtain(fragment.handler, 813).sendToTarget();
                    return false;
                }
            }).into(view);
    }

    /**
     * The placeholder shows while loading, and loading_fail shows if the load fails.
     */
    private static RequestOptions getDefaultOpteion() {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.loading_pic)
                .error(R.drawable.loading_fail);
        return options;
    }

    private static RequestOptions getNoPlaceholderOptions() {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.loading_fail);
        return options;
    }

    /**
     * flag true skips the placeholder and false keeps it; for example, loadUrl(url, view, true)
     * matches loadUrlWithoutPlaceholder(url, view).
     */
    public static void loadUrl(String url, ImageView view, boolean flag) {
        if (flag)
            loadUrlToReqBuilder(url, view, getNoPlaceholderOptions());
        else
            loadUrlToReqBuilder(url, view, getDefaultOpteion());
    }

    public static void loadUrl(String url, ImageView view) {
        loadUrlToReqBuilder(url, view, getDefaultOpteion());
    }

    /**
     * Uses the options without a placeholder and notifies the activity's handler once the image is
     * ready.
     */
    public static void loadUrl(String url, ImageView view, MvpBaseActivity activity, int i) {
        loadUrlToReqBuilder(url, view, getNoPlaceholderOptions(), activity);
    }

    public static void loadUrl(String url, ImageView view, MvpBaseFragment fragment) {
        loadUrlToReqBuilder(url, view, fragment);
    }

    public static void loadUrlWithoutPlaceholder(String url, ImageView view) {
        loadUrlToReqBuilder(url, view, getNoPlaceholderOptions());
    }

    /**
     * The same drawable serves as both placeholder and error image.
     */
    public static void loadUrl(String url, ImageView view, @DrawableRes int img) {
        RequestOptions options = new RequestOptions().placeholder(img)
                .error(img);
        loadUrlToReqBuilder(url, view, options);
    }
}
