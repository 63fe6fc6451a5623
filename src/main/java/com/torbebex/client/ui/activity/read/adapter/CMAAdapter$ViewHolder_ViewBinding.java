/*
 * Finds tv_choose in an item view and stores it in the holder's tvChoose field. unbind clears that
 * field and the target, and throws if it is called again. CMAAdapter.ViewHolder triggers this
 * binding through ButterKnife.bind in its constructor.
 */
package com.torbebex.client.ui.activity.read.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CMAAdapter$ViewHolder_ViewBinding<T extends CMAAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CMAAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvChoose = null;

    this.target = null;
  }
}
