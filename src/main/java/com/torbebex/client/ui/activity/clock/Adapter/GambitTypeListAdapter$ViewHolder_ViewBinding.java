/*
 * Looks up the single tv_gambit_type TextView for a GambitTypeListAdapter.ViewHolder, assigns it
 * to the holder, and nulls it again on unbind.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class GambitTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GambitTypeListAdapter.ViewHolder target;

  @UiThread
  public GambitTypeListAdapter$ViewHolder_ViewBinding(GambitTypeListAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.tvGambitType = Utils.findRequiredViewAsType(view, R.id.tv_gambit_type, "field 'tvGambitType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GambitTypeListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGambitType = null;
  }
}
