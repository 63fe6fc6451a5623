/*
 * Looks up scroll_flow in a WriteExpFragment's root and stores it in the fragment's scrollFlowView
 * field, failing if the view is absent or not a ScrollFlowView. unbind nulls that field and the
 * target, and throws on a second call.
 */
package com.torbebex.client.ui.activity.written;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.ScrollFlowView;

public class WriteExpFragment_ViewBinding implements Unbinder {
  private WriteExpFragment target;

  @UiThread
  public WriteExpFragment_ViewBinding(WriteExpFragment target, View source) {
    this.target = target;

    target.scrollFlowView = Utils.findRequiredViewAsType(source, R.id.scroll_flow, "field 'scrollFlowView'", ScrollFlowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteExpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollFlowView = null;
  }
}
