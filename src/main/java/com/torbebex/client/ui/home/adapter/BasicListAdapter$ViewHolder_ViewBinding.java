/*
 * Looks up the image view of a BasicListAdapter row by its id and stores it in the holder, then
 * clears that reference again on unbind.
 */
package com.torbebex.client.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class BasicListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BasicListAdapter.ViewHolder target;

    @UiThread
    public BasicListAdapter$ViewHolder_ViewBinding(BasicListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Fails when the layout has no view with this id or that view is not an ImageView.
        target.ivImg = Utils.findRequiredViewAsType(source,R.id.iv_img,"field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicListAdapter.ViewHolder target = this.target;
        // A second unbind call throws, because the target was already set to null by the first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivImg = null;
    }
}
