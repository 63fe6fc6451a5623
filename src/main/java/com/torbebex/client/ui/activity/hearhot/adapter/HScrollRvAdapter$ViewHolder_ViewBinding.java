/*
 * Connects an HScrollRvAdapter.ViewHolder to its single ImageView. The constructor finds rv_icon
 * in the item view and stores it on the holder. unbind nulls the field again so the holder keeps
 * no reference to the view.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class HScrollRvAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HScrollRvAdapter.ViewHolder target;

    @UiThread
    public HScrollRvAdapter$ViewHolder_ViewBinding(HScrollRvAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HScrollRvAdapter.ViewHolder target = this.target;
        // After the first unbind target is null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvIcon = null;
    }
}
