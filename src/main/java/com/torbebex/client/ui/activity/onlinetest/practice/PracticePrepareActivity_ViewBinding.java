/*
 * ButterKnife view binding for PracticePrepareActivity: the constructor finds the close button,
 * countdown number, suggestion text and title by id and assigns them to the activity's fields,
 * failing if any required view is missing or has another type. unbind sets those fields back to
 * null and drops the target, and a second unbind throws IllegalStateException because the target
 * is already cleared.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class PracticePrepareActivity_ViewBinding implements Unbinder {
  private PracticePrepareActivity target;

  @UiThread
  public PracticePrepareActivity_ViewBinding(PracticePrepareActivity target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.mSuggest, "field 'mSuggest'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticePrepareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mNum = null;
    target.mSuggest = null;
    target.mTitle = null;
  }
}
