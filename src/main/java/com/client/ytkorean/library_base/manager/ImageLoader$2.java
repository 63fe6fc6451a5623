package com.client.ytkorean.library_base.manager;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Sets the drawable as the view's background instead of an image source; view must be set before
 * the load finishes.
 */
class ImageLoader$2 extends SimpleTarget<Drawable> {
    View view;

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        applyBackground(resource, transition);
    }

    /**
     * The transition is ignored, so the background changes at once.
     */
    public void applyBackground(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }
}
