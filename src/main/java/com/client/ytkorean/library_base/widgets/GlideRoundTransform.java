/*
 * A Glide bitmap transformation that rounds the corners through TransformationUtils. equals,
 * hashCode and the disk cache key all depend on the radius, so Glide caches one result per radius
 * and reuses it for equal transforms.
 */
package com.client.ytkorean.library_base.widgets;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the image's corners by a radius in px.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.client.ytkorean.library_base.widgets.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored: the bitmap keeps its size and only its corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal radii give equal hashes.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is added after the class id as 4 big-endian bytes, so radius 8 and radius 16
        // get separate disk-cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
