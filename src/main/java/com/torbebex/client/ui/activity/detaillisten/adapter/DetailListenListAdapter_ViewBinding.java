/*
 * Binds the four ButterKnife fields of DetailListenListAdapter to views under source, matched by
 * id and type, and nulls them again in unbind.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class DetailListenListAdapter_ViewBinding implements Unbinder {
  private DetailListenListAdapter target;

  @UiThread
  public DetailListenListAdapter_ViewBinding(DetailListenListAdapter target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // layout edits surface at binding time instead of as null fields later.
    target.mLine = Utils.findRequiredViewAsType(source, R.id.mLine, "field 'mLine'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.mTag, "field 'mTag'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListenListAdapter target = this.target;
    // Unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mTitle = null;
    target.mTag = null;
    target.rlItem = null;
  }
}
