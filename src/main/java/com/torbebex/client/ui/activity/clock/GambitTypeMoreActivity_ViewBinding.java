/*
 * Connects the seven views of the tag selection screen to the matching fields of a
 * GambitTypeMoreActivity by looking up each id in the root view and checking its type. No click
 * listeners are set here, because the activity attaches its own back listener and tag listener in
 * initData. unbind clears these fields and throws if it is called again.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GambitTypeMoreActivity_ViewBinding implements Unbinder {
    private GambitTypeMoreActivity target;

    @UiThread
    public GambitTypeMoreActivity_ViewBinding(GambitTypeMoreActivity target, View source) {
        this.target = target;

        // Every view here is required, so a layout without one of these ids fails as soon as the
        // binding is created, before initData uses the fields.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.labelList = Utils.findRequiredViewAsType(source, R.id.labelList, "field 'labelList'", TagFlowLayout.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GambitTypeMoreActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.labelList = null;
        target.tvConfirm = null;
    }
}
