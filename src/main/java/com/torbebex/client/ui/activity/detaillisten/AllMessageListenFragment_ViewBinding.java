/*
 * Looks up a RecyclerView and a NestedScrollView in the fragment's layout and stores them in its
 * fields; both lookups are required, so a missing id or a view of another class throws while
 * binding.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Binds the views of AllMessageListenFragment.
 */
public class AllMessageListenFragment_ViewBinding implements Unbinder {
  private AllMessageListenFragment target;

  @UiThread
  public AllMessageListenFragment_ViewBinding(AllMessageListenFragment target, View source) {
    this.target = target;

    target.allmessageRv = Utils.findRequiredViewAsType(source, R.id.allmessage_rv, "field 'allmessageRv'", RecyclerView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMessageListenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so a second unbind() meets the null check above and
    // throws.
    this.target = null;

    target.allmessageRv = null;
    target.nestScroll = null;
  }
}
