/*
 * Binds the views of WelfrareActivity's layout to its fields through ButterKnife, and clears them
 * again. The constructor runs once on the UI thread after the layout is inflated, and unbind runs
 * once when the screen is torn down.
 */
package com.torbebex.client.ui.activity.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.torbebex.client.R;

public class WelfrareActivity_ViewBinding implements Unbinder {
  private WelfrareActivity target;

  @UiThread
  public WelfrareActivity_ViewBinding(WelfrareActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type. If the id is
    // missing, the lookup fails, and the quoted field name goes into the error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.mQuestion, "field 'mQuestion'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field 'mNext'", TextView.class);
    target.loadingBtn = Utils.findRequiredViewAsType(source, R.id.loading_btn, "field 'loadingBtn'", LoadingButton.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfrareActivity target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mQuestion = null;
    target.mRecyclerView = null;
    target.mNext = null;
    target.loadingBtn = null;
    target.mCl = null;
  }
}
