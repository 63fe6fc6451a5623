/*
 * Butter Knife binding for NumIndexListAdapter: the constructor looks up three required TextViews
 * in source and stores them in the adapter's fields, and unbind clears them.
 */
package com.torbebex.client.ui.activity.writepoint.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class NumIndexListAdapter_ViewBinding implements Unbinder {
  private NumIndexListAdapter target;

  @UiThread
  public NumIndexListAdapter_ViewBinding(NumIndexListAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // message names the field.
    target.tvNumLine = Utils.findRequiredViewAsType(source, R.id.tv_num_line, "field 'tvNumLine'", TextView.class);
    target.tvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'tvNumTitle'", TextView.class);
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tvPractice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumIndexListAdapter target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumLine = null;
    target.tvNumTitle = null;
    target.tvPractice = null;
  }
}
