/*
 * Binds the title text, nested sentence list and container of a FrameGuideContentAdapter sentence
 * row to its SentViewHolder fields, and clears them on unbind. Each view is found by id in the
 * row's root view and cast to the field's declared type.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class FrameGuideContentAdapter$SentViewHolder_ViewBinding implements Unbinder {
  private FrameGuideContentAdapter.SentViewHolder target;

  @UiThread
  public FrameGuideContentAdapter$SentViewHolder_ViewBinding(FrameGuideContentAdapter.SentViewHolder target,
      View source) {
    this.target = target;

    target.tvFrameGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_frame_guide_title, "field 'tvFrameGuideTitle'", TextView.class);
    // The nested RecyclerView is looked up here; the outer adapter later gives it a layout manager
    // and adapter on every bind.
    target.rvFrameGuideContentSent = Utils.findRequiredViewAsType(source, R.id.rv_frame_guide_content_sent, "field 'rvFrameGuideContentSent'", RecyclerView.class);
    target.rlFrameGuideContentSent = Utils.findRequiredViewAsType(source, R.id.rl_frame_guide_content_sent, "field 'rlFrameGuideContentSent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameGuideContentAdapter.SentViewHolder target = this.target;
    // Once target has been nulled, a repeat unbind fails here rather than touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrameGuideTitle = null;
    target.rvFrameGuideContentSent = null;
    target.rlFrameGuideContentSent = null;
  }
}
