/*
 * Fills the four view fields of OriginalListAdapter.ViewHolder from a row view when constructed,
 * and clears them again in unbind so the holder no longer references the row's views.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class OriginalListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which clears it; a second unbind call
     * then throws.
     */
    private OriginalListAdapter.ViewHolder viewHolder;

    @UiThread
    public OriginalListAdapter$ViewHolder_ViewBinding(OriginalListAdapter.ViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        // Each lookup throws if the id is absent from the row or the view has another type, and
        // the quoted field name appears in that error.
        viewHolder.originalTv = Utils.findRequiredViewAsType(source, R.id.original_tv, "field 'originalTv'", TextView.class);
        viewHolder.fanyiTv = Utils.findRequiredViewAsType(source, R.id.fanyi_tv, "field 'fanyiTv'", TextView.class);
        viewHolder.originalSign = Utils.findRequiredViewAsType(source, R.id.original_sign, "field 'originalSign'", ImageView.class);
        viewHolder.originalAll = Utils.findRequiredViewAsType(source, R.id.original_all, "field 'originalAll'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalListAdapter.ViewHolder holder = this.viewHolder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.viewHolder = null;

        // Only the holder's fields are nulled; the views themselves are not touched.
        holder.originalTv = null;
        holder.fanyiTv = null;
        holder.originalSign = null;
        holder.originalAll = null;
    }
}
