/*
 * Copies the four views of a speak-type row into the matching fields of a
 * SpeakTypeListAdapter.ViewHolder, looking each one up by resource id in the row view. Each lookup
 * goes through ButterKnife's required-view check, so a row layout lacking one of these ids, or
 * holding a view of another type, fails at construction. unbind clears the fields again and may
 * run only once per binding.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SpeakTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeakTypeListAdapter.ViewHolder target;

  @UiThread
  public SpeakTypeListAdapter$ViewHolder_ViewBinding(SpeakTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rlCheckedAll = Utils.findRequiredViewAsType(source, R.id.rl_checked_all, "field 'rlCheckedAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakTypeListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently. The target reference is dropped before
    // the fields are cleared, so this binding holds nothing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeTitle = null;
    target.ivType = null;
    target.tvType = null;
    target.rlCheckedAll = null;
  }
}
