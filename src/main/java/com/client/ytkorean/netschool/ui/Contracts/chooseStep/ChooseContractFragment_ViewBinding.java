/*
 * Finds the two option views by id under the fragment's root and casts them to TextView, failing
 * at once if either is missing or of another type. unbind drops the fragment reference and nulls
 * both fields, and a second call throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.Contracts.chooseStep;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

/**
 * Binds ChooseContractFragment's views from its root; unbind clears them.
 */
public class ChooseContractFragment_ViewBinding implements Unbinder {
  private ChooseContractFragment target;

  @UiThread
  public ChooseContractFragment_ViewBinding(ChooseContractFragment target, View source) {
    this.target = target;

    target.mAdult = Utils.findRequiredViewAsType(source, R.id.mAdult, "field 'mAdult'", TextView.class);
    target.mYoung = Utils.findRequiredViewAsType(source, R.id.mYoung, "field 'mYoung'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so the check above catches any later call.
    this.target = null;

    target.mAdult = null;
    target.mYoung = null;
  }
}
