/*
 * Assigns the three ClockFinishFragment views it binds from a root view, and resets them in
 * unbind, which throws if called twice.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.MyImageView;

public class ClockFinishFragment_ViewBinding implements Unbinder {
  private ClockFinishFragment target;

  @UiThread
  public ClockFinishFragment_ViewBinding(ClockFinishFragment target, View source) {
    this.target = target;

    // Lookups fail if any of these ids is missing from the fragment's layout.
    target.tvFinishSava = Utils.findRequiredViewAsType(source, R.id.tv_finish_sava, "field 'tvFinishSava'", TextView.class);
    target.tvFinishCommit = Utils.findRequiredViewAsType(source, R.id.tv_finish_commit, "field 'tvFinishCommit'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockFinishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of clearing again.
    this.target = null;

    target.tvFinishSava = null;
    target.tvFinishCommit = null;
    target.ivCard = null;
  }
}
