/*
 * ButterKnife binding for the HorizontalViewHolder that createPicViewHolder builds for view types
 * 1 and 4. The constructor looks up dy_pic_horizontal and assigns it to ivHorizontal, and unbind
 * releases it.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class DynamicDetailAdpater$HorizontalViewHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdpater.HorizontalViewHolder target;

  @UiThread
  public DynamicDetailAdpater$HorizontalViewHolder_ViewBinding(DynamicDetailAdpater.HorizontalViewHolder target,
      View source) {
    this.target = target;

    // Both dy_pic_horizontal and dy_pic_horizontal1 layouts need an ImageView with this id,
    // otherwise findRequiredViewAsType throws while the holder is created.
    target.ivHorizontal = Utils.findRequiredViewAsType(source, R.id.dy_pic_horizontal, "field 'ivHorizontal'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdpater.HorizontalViewHolder target = this.target;
    // Nulling target before clearing the field makes a repeated unbind fail fast instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHorizontal = null;
  }
}
