package com.torbebex.client.ui.activity.hearing.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Fills the holder's field from its row view. tv_choose must exist and be a TextView, or binding
 * throws.
 */
public class MCSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MCSAdapter.ViewHolder target;

  @UiThread
  public MCSAdapter$ViewHolder_ViewBinding(MCSAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCSAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
  }
}
