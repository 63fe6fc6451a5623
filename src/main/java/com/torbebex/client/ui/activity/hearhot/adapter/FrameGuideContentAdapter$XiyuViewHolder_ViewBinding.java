/*
 * Binds the three text views of a FrameGuideContentAdapter idiom row to its XiyuViewHolder fields
 * by id, and nulls them on unbind. A missing id or wrong view type makes construction throw.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class FrameGuideContentAdapter$XiyuViewHolder_ViewBinding implements Unbinder {
  private FrameGuideContentAdapter.XiyuViewHolder target;

  @UiThread
  public FrameGuideContentAdapter$XiyuViewHolder_ViewBinding(FrameGuideContentAdapter.XiyuViewHolder target,
      View source) {
    this.target = target;

    target.tvXiyuTitle = Utils.findRequiredViewAsType(source, R.id.tv_xiyu_title, "field 'tvXiyuTitle'", TextView.class);
    // These text views receive the idiom's explain and demo strings from the outer adapter's
    // bindView.
    target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tvExample'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameGuideContentAdapter.XiyuViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXiyuTitle = null;
    target.tvExplanation = null;
    target.tvExample = null;
  }
}
