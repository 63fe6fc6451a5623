/*
 * Binds the title text, nested vocabulary list and container of a FrameGuideContentAdapter word
 * row to its WordViewHolder fields, and clears them on unbind. Each lookup is by id in the row's
 * root view and casts to the declared field type.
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

public class FrameGuideContentAdapter$WordViewHolder_ViewBinding implements Unbinder {
  private FrameGuideContentAdapter.WordViewHolder target;

  @UiThread
  public FrameGuideContentAdapter$WordViewHolder_ViewBinding(FrameGuideContentAdapter.WordViewHolder target,
      View source) {
    this.target = target;

    target.tvFrameGuideTitleWord = Utils.findRequiredViewAsType(source, R.id.tv_frame_guide_title_word, "field 'tvFrameGuideTitleWord'", TextView.class);
    // The outer adapter fills this list with the whole vocabularies list each time the row binds.
    target.rvFrameGuideContentWord = Utils.findRequiredViewAsType(source, R.id.rv_frame_guide_content_word, "field 'rvFrameGuideContentWord'", RecyclerView.class);
    target.rlFrameGuideContentWord = Utils.findRequiredViewAsType(source, R.id.rl_frame_guide_content_word, "field 'rlFrameGuideContentWord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameGuideContentAdapter.WordViewHolder target = this.target;
    // The reference is cleared before the fields, so only the first unbind call succeeds and later
    // ones throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFrameGuideTitleWord = null;
    target.rvFrameGuideContentWord = null;
    target.rlFrameGuideContentWord = null;
  }
}
