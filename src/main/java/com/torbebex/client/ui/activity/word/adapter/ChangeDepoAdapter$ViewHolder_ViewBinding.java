/*
 * Connects the four views of a ChangeDepoAdapter.ViewHolder to its fields when it is constructed
 * from an inflated row, and drops those references on unbind. The target field is the only state,
 * and unbind clears it first, so calling unbind twice throws.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChangeDepoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChangeDepoAdapter.ViewHolder target;

    /**
     * Every id must exist in source, because a required lookup that finds nothing throws rather
     * than leaving the field null. Unlike SignViewHolder, this holder has no depot tag view.
     */
    @UiThread
    public ChangeDepoAdapter$ViewHolder_ViewBinding(ChangeDepoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivAreaPic = Utils.findRequiredViewAsType(source, R.id.iv_area_pic, "field 'ivAreaPic'", RoundedImageView.class);
        target.tvDepoName = Utils.findRequiredViewAsType(source, R.id.tv_depo_name, "field 'tvDepoName'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeDepoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAreaPic = null;
        target.tvDepoName = null;
        target.tvTotalCount = null;
        target.ivTag = null;
    }
}
