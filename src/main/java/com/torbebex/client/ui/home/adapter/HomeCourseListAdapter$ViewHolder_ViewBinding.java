/*
 * Binds the four views of a HomeCourseListAdapter row to the holder's fields by id: the cover,
 * view count, name and description. unbind sets them back to null, so the holder keeps no view
 * references.
 */
package com.torbebex.client.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCourseListAdapter.ViewHolder target;

    @UiThread
    public HomeCourseListAdapter$ViewHolder_ViewBinding(HomeCourseListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing from the layout or the view has a different type,
        // so the row layout must contain all four views.
        target.iv_cover = Utils.findRequiredViewAsType(source,R.id.iv_cover,"field 'iv_cover'", RoundedImageView.class);
        target.tv_view_num = Utils.findRequiredViewAsType(source,R.id.tv_view_num,"field 'tv_view_num'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tv_name'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source,R.id.tv_desc,"field 'tv_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseListAdapter.ViewHolder target = this.target;
        // Throws if unbind runs a second time, since the target is already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_cover = null;
        target.tv_view_num = null;
        target.tv_name = null;
        target.tv_desc = null;
    }
}
