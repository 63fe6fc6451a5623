/*
 * Binds the fragment's four annotated view fields to views in the inflated layout by id, and
 * clears them again on unbind. Each lookup fails when its view is missing or has the wrong type.
 * After unbind the fragment's callbacks see rvRecord as null and drop late replies.
 */
package com.torbebex.client.ui.activity.newspeak;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class UserRecordListFragment_ViewBinding implements Unbinder {
  private UserRecordListFragment target;

  @UiThread
  public UserRecordListFragment_ViewBinding(UserRecordListFragment target, View source) {
    this.target = target;

    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", OptimumRecyclerView.class);
    target.rlRecordNum = Utils.findRequiredViewAsType(source, R.id.rl_record_num, "field 'rlRecordNum'", LinearLayout.class);
    target.tvNumLine = Utils.findRequiredViewAsType(source, R.id.tv_num_line, "field 'tvNumLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordListFragment target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordNum = null;
    target.rvRecord = null;
    target.rlRecordNum = null;
    target.tvNumLine = null;
  }
}
