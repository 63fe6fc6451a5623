/*
 * Finds the four views of a vertical video row in a source view, stores them in the adapter's
 * annotated fields, and nulls them on unbind. The fields belong to the adapter object, not to a
 * per-row holder, so they refer only to the one view passed in.
 */
package com.torbebex.client.ui.activity.webview.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VideoTypeListAdapter_ViewBinding implements Unbinder {
    private VideoTypeListAdapter target;

    @UiThread
    public VideoTypeListAdapter_ViewBinding(VideoTypeListAdapter target, View source) {
        this.target = target;

        target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", RoundedImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mPlaied = Utils.findRequiredViewAsType(source, R.id.mPlaied, "field 'mPlaied'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.mCount, "field 'mCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoTypeListAdapter target = this.target;
        // target is nulled on the first unbind, so a repeated call throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCover = null;
        target.mTitle = null;
        target.mPlaied = null;
        target.mCount = null;
    }
}
