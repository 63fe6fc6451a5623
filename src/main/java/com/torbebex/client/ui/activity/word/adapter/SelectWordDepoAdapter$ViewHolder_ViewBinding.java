/*
 * Puts the three views of one SelectWordDepoAdapter row into its ViewHolder and clears them again.
 * The constructor looks up each view by id in the row's root and stores it in the holder's field,
 * and unbind nulls those fields and the stored target.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SelectWordDepoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectWordDepoAdapter.ViewHolder target;

  @UiThread
  public SelectWordDepoAdapter$ViewHolder_ViewBinding(SelectWordDepoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name only appears in that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWordDepoAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvNum = null;
    target.rlSelectAll = null;
  }
}
