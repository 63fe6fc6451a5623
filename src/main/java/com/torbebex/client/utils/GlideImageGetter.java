/*
 * Supplies images for Html text. getDrawable returns an empty placeholder at once and loads the
 * bitmap with Glide on a new thread. When the bitmap arrives, it becomes the placeholder's inner
 * drawable and both get the bitmap's size as bounds. The TextView's text is then set again on its
 * UI thread so the image is drawn.
 */
package com.torbebex.client.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;

public class GlideImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public GlideImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {

        LevelDrawable drawable = new LevelDrawable();

        // One thread is started per image, and submit().get() blocks that thread rather than the
        // caller. On failure only the stack trace is printed, and the placeholder stays empty with
        // zero bounds.
        new Thread(() -> {
            try {
                Bitmap bitmap = Glide.with(BaseApplication.getContext())
                        .asBitmap()
                        .load(source).submit().get();
                Drawable drawable1 = new BitmapDrawable(BaseApplication.getContext().getResources(), bitmap);
                drawable1.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setDrawable(drawable1);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                // The text is laid out again, so the span takes the image's size and draws it.
                textView.post(() -> textView.setText(textView.getText()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

        return drawable;
    }

    /**
     * Draws only the wrapped drawable, so nothing appears until setDrawable has been called.
     */
    public static class LevelDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
