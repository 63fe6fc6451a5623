/*
 * ButterKnife binding for the VertiacalViewHolder that createPicViewHolder builds for view types 0
 * and 3. The constructor fetches dy_pic_vertical into ivVertical, and unbind drops that reference.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class DynamicDetailAdpater$VertiacalViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdpater.VertiacalViewHolder target;

  @UiThread
  public DynamicDetailAdpater$VertiacalViewHolder_ViewBinding(DynamicDetailAdpater.VertiacalViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if either vertical layout lacks an ImageView with id dy_pic_vertical, so
    // the holder cannot be built without it.
    target.ivVertical = Utils.findRequiredViewAsType(source, R.id.dy_pic_vertical, "field 'ivVertical'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdpater.VertiacalViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and calling it again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVertical = null;
  }
}
