/*
 * Binds the details block, the five text fields and the guardian block from the fragment's root.
 * Each view is found by id and cast in one step, so a missing id or a wrong view type fails during
 * binding. unbind drops the fragment reference and nulls all seven fields, and a second call
 * throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.Contracts.inputStep;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

/**
 * Binds YoungInputInfoFragment's views from its root; unbind clears them.
 */
public class YoungInputInfoFragment_ViewBinding implements Unbinder {
  private YoungInputInfoFragment target;

  @UiThread
  public YoungInputInfoFragment_ViewBinding(YoungInputInfoFragment target, View source) {
    this.target = target;

    // mInfo is the block drawn into TopInfo.png and mGuardian the block shown or hidden for a
    // guardian; both must be LinearLayouts in the layout.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.mInfo, "field 'mInfo'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.mEtIdCard, "field 'mEtIdCard'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
    target.mGuardian = Utils.findRequiredViewAsType(source, R.id.mGuardian, "field 'mGuardian'", LinearLayout.class);
    target.mEtGuardianName = Utils.findRequiredViewAsType(source, R.id.mEtGuardianName, "field 'mEtGuardianName'", EditText.class);
    target.mEtGuardianPhone = Utils.findRequiredViewAsType(source, R.id.mEtGuardianPhone, "field 'mEtGuardianPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungInputInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.mInfo = null;
    target.mEtName = null;
    target.mEtIdCard = null;
    target.mEtPhone = null;
    target.mGuardian = null;
    target.mEtGuardianName = null;
    target.mEtGuardianPhone = null;
  }
}
