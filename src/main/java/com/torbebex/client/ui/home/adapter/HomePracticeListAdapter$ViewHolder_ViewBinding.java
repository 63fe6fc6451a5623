/*
 * Binds the icon, label and text views of a HomePracticeListAdapter row to the holder's fields by
 * id, and clears them on unbind.
 */
package com.torbebex.client.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class HomePracticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomePracticeListAdapter.ViewHolder target;

    @UiThread
    public HomePracticeListAdapter$ViewHolder_ViewBinding(HomePracticeListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Fails if the practice row layout lacks any of these ids, or if one of these views has
        // another type.
        target.ic = Utils.findRequiredViewAsType(source,R.id.ic,"field 'ic'", ImageView.class);
        target.tv_label = Utils.findRequiredViewAsType(source,R.id.tv_label,"field 'tv_label'", TextView.class);
        target.tv_tx = Utils.findRequiredViewAsType(source,R.id.tv_tx,"field 'tv_tx'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePracticeListAdapter.ViewHolder target = this.target;
        // Unbinding a second time throws, because the target is already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ic = null;
        target.tv_label = null;
        target.tv_tx = null;
    }
}
