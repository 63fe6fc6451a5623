/*
 * Assigns ClockItemFragment's four view fields from the inflated layout and clears them again. The
 * constructor looks up each required view by id and casts it, and unbind nulls the fields and the
 * target and may run only once.
 */
package com.torbebex.client.ui.activity.clock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ClockItemFragment_ViewBinding<T extends ClockItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClockItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.detailItemImg = Utils.findRequiredViewAsType(source, R.id.detail_item_img, "field 'detailItemImg'", ImageView.class);
    target.detailItemTitle = Utils.findRequiredViewAsType(source, R.id.detail_item_title, "field 'detailItemTitle'", TextView.class);
    target.detailItemTime = Utils.findRequiredViewAsType(source, R.id.detail_item_time, "field 'detailItemTime'", TextView.class);
    target.detailItemType = Utils.findRequiredViewAsType(source, R.id.detail_item_type, "field 'detailItemType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailItemImg = null;
    target.detailItemTitle = null;
    target.detailItemTime = null;
    target.detailItemType = null;

    this.target = null;
  }
}
