/*
 * Binds the option text and icon views of a HearChooseAdapter row holder by view id, and clears
 * both again on unbind.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Each view is looked up once in the constructor, so the holder's fields are usable as soon as
 * this object exists.
 */
public class HearChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HearChooseAdapter.ViewHolder target;

  @UiThread
  public HearChooseAdapter$ViewHolder_ViewBinding(HearChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearChooseAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChoose = null;
    target.ivChoose = null;
  }
}
