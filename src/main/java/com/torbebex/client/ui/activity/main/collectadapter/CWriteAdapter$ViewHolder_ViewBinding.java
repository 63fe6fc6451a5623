/*
 * Looks up the six views of a CWriteAdapter.ViewHolder by id in an inflated item view. On unbind
 * it nulls them and the stored target, so a binding can be released only once.
 */
package com.torbebex.client.ui.activity.main.collectadapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CWriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a later unbind sees that and throws.
   */
  private CWriteAdapter.ViewHolder target;

  @UiThread
  public CWriteAdapter$ViewHolder_ViewBinding(CWriteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view at iv_content_type must be a RoundedImageView, or the typed lookup throws.
    target.ivContentType = Utils.findRequiredViewAsType(source, R.id.iv_content_type, "field 'ivContentType'", RoundedImageView.class);
    target.tvWriteType = Utils.findRequiredViewAsType(source, R.id.tv_write_type, "field 'tvWriteType'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CWriteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeated call fails at the null check above.
    this.target = null;

    target.title = null;
    target.ivContentType = null;
    target.tvWriteType = null;
    target.tag1 = null;
    target.tag2 = null;
    target.adress = null;
  }
}
