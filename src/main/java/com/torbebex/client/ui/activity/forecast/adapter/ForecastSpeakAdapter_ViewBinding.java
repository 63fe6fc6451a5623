/*
 * Binds eight view fields of a ForecastSpeakAdapter target to views found by id under a source
 * view, and clears them again later. The constructor fills every field, and unbind() nulls the
 * same fields and then drops the target, so each binding can be released only once.
 */
package com.torbebex.client.ui.activity.forecast.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.ShanXinView;

/**
 * Generic over T so the binding also works for subclasses of ForecastSpeakAdapter. The fields it
 * writes must be visible from this package, not private.
 */
public class ForecastSpeakAdapter_ViewBinding<T extends ForecastSpeakAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public ForecastSpeakAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted field name is used only in that error message.
        target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
        target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.speakCollect = Utils.findRequiredViewAsType(source, R.id.speak_collect, "field 'speakCollect'", ImageView.class);
        target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
        target.ivPresent = Utils.findRequiredViewAsType(source, R.id.iv_present, "field 'ivPresent'", ImageView.class);
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
        target.shanxin = Utils.findRequiredViewAsType(source, R.id.shanxin, "field 'shanxin'", ShanXinView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tag1 = null;
        target.tag2 = null;
        target.title = null;
        target.speakCollect = null;
        target.adress = null;
        target.ivPresent = null;
        target.ivHot = null;
        target.shanxin = null;

        // Dropping the target last lets the null check above detect a repeated unbind.
        this.target = null;
    }
}
