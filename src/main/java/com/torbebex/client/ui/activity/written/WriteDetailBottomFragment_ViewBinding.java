/*
 * Butter Knife binding for WriteDetailBottomFragment: the constructor finds the required
 * tv_content TextView in source and stores it in tvContent, and unbind clears it.
 */
package com.torbebex.client.ui.activity.written;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WriteDetailBottomFragment_ViewBinding implements Unbinder {
  private WriteDetailBottomFragment target;

  @UiThread
  public WriteDetailBottomFragment_ViewBinding(WriteDetailBottomFragment target, View source) {
    this.target = target;

    // Throws if tv_content is missing or is not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteDetailBottomFragment target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
