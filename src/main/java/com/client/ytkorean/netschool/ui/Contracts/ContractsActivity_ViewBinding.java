/*
 * Looks up eight views under the given root and stores each in a field of ContractsActivity, then
 * nulls the same fields on unbind. Each lookup finds the view by id and casts it in one step, so a
 * layout that lacks the id, or holds a different view type, fails at bind time rather than on
 * first use. Each binding allows one constructor call and at most one unbind.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.torbebex.client.widgets.CustomViewPager;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Binds ContractsActivity's views from its root; unbind clears them.
 */
public class ContractsActivity_ViewBinding implements Unbinder {
  private ContractsActivity target;

  @UiThread
  public ContractsActivity_ViewBinding(ContractsActivity target, View source) {
    this.target = target;

    target.mPermissible = Utils.findRequiredViewAsType(source, R.id.permissible, "field 'mPermissible'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", ImageView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    // The ids need not match the field names: rlBottom is read from R.id.bottom, so renaming
    // either one means updating this line.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'rlBottom'", RelativeLayout.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", ShadowRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractsActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding holds no activity once
    // unbind returns.
    this.target = null;

    target.mPermissible = null;
    target.mViewPager = null;
    target.mTitle = null;
    target.mLeft = null;
    target.mClose = null;
    target.rlBottom = null;
    target.mNext = null;
    target.rlAll = null;
  }
}
