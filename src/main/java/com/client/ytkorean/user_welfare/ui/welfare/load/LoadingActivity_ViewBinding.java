/*
 * Binds LoadingActivity's four views from its root view: the percentage text, an image, a text
 * view and a shadowed bottom container. unbind clears those fields and the target.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class LoadingActivity_ViewBinding implements Unbinder {

    private LoadingActivity target;

    @UiThread
    public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view's class differs.
        target.mPercentage = Utils.findRequiredViewAsType(source, R.id.mPercentage, "field 'mPercentage'", TextView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
        target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.mBottom, "field 'mBottom'", ShadowRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingActivity target = this.target;
        // unbind may run once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPercentage = null;
        target.mRight = null;
        target.mCl1 = null;
        target.mBottom = null;
    }
}
