package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Binds tvChoose by view id. unbind() clears it and may run only once.
 */
public class HearChooseHAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HearChooseHAdapter.ViewHolder target;

  @UiThread
  public HearChooseHAdapter$ViewHolder_ViewBinding(HearChooseHAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearChooseHAdapter.ViewHolder target = this.target;
    // A second unbind() throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
  }
}
