/*
 * Connects a FrentWordAdapter.ViewHolder to its two text views. The constructor looks each view up
 * by id in the item view and stores it on the holder. unbind later clears both fields so the
 * holder no longer refers to them.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class FrentWordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FrentWordAdapter.ViewHolder target;

    @UiThread
    public FrentWordAdapter$ViewHolder_ViewBinding(FrentWordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvFrentword = Utils.findRequiredViewAsType(source, R.id.tv_frentword, "field 'tvFrentword'", TextView.class);
        target.tvFrentwordTrans = Utils.findRequiredViewAsType(source, R.id.tv_frentword_trans, "field 'tvFrentwordTrans'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrentWordAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws
        // IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFrentword = null;
        target.tvFrentwordTrans = null;
    }
}
