/*
 * Fills the name TextView and the check-mark ImageView of an IELTSAdapter grid holder, and clears
 * them on unbind.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class IELTSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IELTSAdapter.ViewHolder target;

  @UiThread
  public IELTSAdapter$ViewHolder_ViewBinding(IELTSAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if an id is missing or refers to another view
    // type.
    target.tvIELTSName = Utils.findRequiredViewAsType(source, R.id.tv_IELTS_name, "field 'tvIELTSName'", TextView.class);
    target.ivIsChecked = Utils.findRequiredViewAsType(source, R.id.iv_isChecked, "field 'ivIsChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IELTSAdapter.ViewHolder target = this.target;
    // target is nulled first, so unbinding twice throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIELTSName = null;
    target.ivIsChecked = null;
  }
}
