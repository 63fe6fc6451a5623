/*
 * ButterKnife binding for the CommonViewHolder that createPicViewHolder builds for view types 2
 * and 5. The constructor finds the dy_pic_common ImageView in the row view and stores it in
 * ivCommon, and unbind nulls it again.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class DynamicDetailAdpater$CommonViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdpater.CommonViewHolder target;

  @UiThread
  public DynamicDetailAdpater$CommonViewHolder_ViewBinding(DynamicDetailAdpater.CommonViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no dy_pic_common view or that view is not an
    // ImageView, so both common layouts must contain it.
    target.ivCommon = Utils.findRequiredViewAsType(source, R.id.dy_pic_common, "field 'ivCommon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdpater.CommonViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null, so each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommon = null;
  }
}
