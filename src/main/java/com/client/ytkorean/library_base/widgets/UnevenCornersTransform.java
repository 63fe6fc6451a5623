/*
 * A Glide transformation that clips an image to a rectangle with a separately sized radius at each
 * corner. The radii are given in dp and converted to pixels once using the display density.
 * transform paints the source through a shader into a rounded path on a new bitmap of the source's
 * size, and updateDiskCacheKey puts all four pixel radii into the cache key.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class UnevenCornersTransform extends BitmapTransformation {

    private final float topLeftRadius;
    private final float topRightRadius;
    private final float bottomLeftRadius;
    private final float bottomRightRadius;

    /**
     * Arguments run clockwise from top-left, unlike the field order; at density 3, 8dp becomes
     * 24px.
     */
    public UnevenCornersTransform(Context context, float topLeftDp, float topRightDp, float bottomRightDp, float bottomLeftDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.topLeftRadius = topLeftDp * density;
        this.topRightRadius = topRightDp * density;
        this.bottomRightRadius = bottomRightDp * density;
        this.bottomLeftRadius = bottomLeftDp * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used, and the bitmap is
        // allocated directly rather than taken from the pool. ARGB_8888 keeps the alpha needed for
        // transparent corners.
        Bitmap roundedBitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Path path = new Path();
        // Path.addRoundRect reads x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left.
        float[] radii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };

        RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        path.close();

        canvas.drawPath(path, paint);
        return roundedBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Different radii give different keys, so Glide caches each set of corners separately.
        String key = "UnevenCorners:" + topLeftRadius + "-" + topRightRadius + "-" + bottomRightRadius + "-" + bottomLeftRadius;
        messageDigest.update(key.getBytes());
    }
}
