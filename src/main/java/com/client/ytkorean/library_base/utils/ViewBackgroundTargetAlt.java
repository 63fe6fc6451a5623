/*
 * Glide target that sets a loaded drawable as a view's background. view must be set before the
 * load, and the resource is cast to Drawable, so any other resource type throws
 * ClassCastException.
 */
package com.client.ytkorean.library_base.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class ViewBackgroundTargetAlt extends SimpleTarget {
    View view;
    @Override
    public void onResourceReady(Object resource, Transition transition) {
        applyBackground((Drawable) resource, transition);
    }

    public void applyBackground(Drawable resource,
                                 Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }
}
