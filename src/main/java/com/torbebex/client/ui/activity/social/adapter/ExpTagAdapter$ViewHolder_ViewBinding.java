/*
 * Fills the tvTag and tabList fields of an ExpTagAdapter.ViewHolder from the row view by resource
 * id, failing if either view is missing or has another type, and sets both back to null on unbind.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExpTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpTagAdapter.ViewHolder holder;

  @UiThread
  public ExpTagAdapter$ViewHolder_ViewBinding(ExpTagAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvTag = Utils.findRequiredViewAsType(source,R.id.tv_tag, "field 'tvTag'", TextView.class);
    holder.tabList = Utils.findRequiredViewAsType(source,R.id.tabList, "field 'tabList'", TagFlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ExpTagAdapter.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws, so the bindings are cleared at most
    // once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTag = null;
    holder.tabList = null;
  }
}
