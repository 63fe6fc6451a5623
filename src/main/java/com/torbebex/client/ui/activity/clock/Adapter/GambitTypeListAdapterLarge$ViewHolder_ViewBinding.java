/*
 * Finds the tv_gambit_type TextView in the item view of a GambitTypeListAdapterLarge.ViewHolder,
 * stores it on the holder, and nulls that field again on unbind.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class GambitTypeListAdapterLarge$ViewHolder_ViewBinding implements Unbinder {
  private GambitTypeListAdapterLarge.ViewHolder target;

  @UiThread
  public GambitTypeListAdapterLarge$ViewHolder_ViewBinding(
      GambitTypeListAdapterLarge.ViewHolder target, View view) {
    this.target = target;

    // Throws if the inflated layout has no view with this id or that view is not a TextView.
    target.tvGambitType = Utils.findRequiredViewAsType(view, R.id.tv_gambit_type, "field 'tvGambitType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GambitTypeListAdapterLarge.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGambitType = null;
  }
}
