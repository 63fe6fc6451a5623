/*
 * Looks up the three views of OnlineTestIndexActivity by id in the constructor and stores them in
 * the activity's fields. unbind nulls those fields, and it may run only once.
 */
package com.torbebex.client.ui.activity.onlinetest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class OnlineTestIndexActivity_ViewBinding implements Unbinder {
  private OnlineTestIndexActivity target;

  @UiThread
  public OnlineTestIndexActivity_ViewBinding(OnlineTestIndexActivity target, View source) {
    this.target = target;

    // The lookup is required and typed, so a missing id or a view of another type fails here; the
    // quoted field name appears in that error.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvMyResult = Utils.findRequiredViewAsType(source, R.id.tv_my_result, "field 'tvMyResult'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OnlineTestIndexActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvMyResult = null;
    target.tvStart = null;
  }
}
