/*
 * Binds the title text and outer layout of a FrameGuideTabAdapter tab to its ViewHolder fields by
 * id, and nulls them on unbind. A missing id or a view of another type makes the constructor
 * throw.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class FrameGuideTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrameGuideTabAdapter.ViewHolder target;

  @UiThread
  public FrameGuideTabAdapter$ViewHolder_ViewBinding(FrameGuideTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This text view is what the adapter recolors and restyles to mark selection.
    target.tvFrameGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_frame_guide_title, "field 'tvFrameGuideTitle'", TextView.class);
    target.rlFrameGuideAll = Utils.findRequiredViewAsType(source, R.id.rl_frame_guide_all, "field 'rlFrameGuideAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameGuideTabAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrameGuideTitle = null;
    target.rlFrameGuideAll = null;
  }
}
