/*
 * Wires the five views of a ChangeDepoAdapter.SignViewHolder to its fields and later releases
 * them. The constructor must run first, with the inflated row view as source, and unbind then
 * detaches the holder. The two calls share only the target reference, which unbind nulls, so a
 * second call fails.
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

public class ChangeDepoAdapter$SignViewHolder_ViewBinding implements Unbinder {
    private ChangeDepoAdapter.SignViewHolder target;

    /**
     * Each lookup searches source by id and casts to the stated type, and ButterKnife throws if a
     * required id is absent, so the header row layout must contain all five ids.
     */
    @UiThread
    public ChangeDepoAdapter$SignViewHolder_ViewBinding(ChangeDepoAdapter.SignViewHolder target, View source) {
        this.target = target;

        target.tvDepoTag = Utils.findRequiredViewAsType(source, R.id.tv_depo_tag, "field 'tvDepoTag'", TextView.class);
        target.ivAreaPic = Utils.findRequiredViewAsType(source, R.id.iv_area_pic, "field 'ivAreaPic'", RoundedImageView.class);
        target.tvDepoName = Utils.findRequiredViewAsType(source, R.id.tv_depo_name, "field 'tvDepoName'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeDepoAdapter.SignViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated release throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDepoTag = null;
        target.ivAreaPic = null;
        target.tvDepoName = null;
        target.tvTotalCount = null;
        target.ivTag = null;
    }
}
