/*
 * Finds the tv_title text view in an item view and stores it in ROPAdapter.ViewHolder.tvTitle, and
 * unbind nulls the field again. A missing or wrongly typed view makes the lookup throw with
 * tvTitle in its message. A second unbind throws because target is already cleared.
 */
package com.torbebex.client.ui.activity.read.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ROPAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ROPAdapter.ViewHolder target;

  @UiThread
  public ROPAdapter$ViewHolder_ViewBinding(ROPAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ROPAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
