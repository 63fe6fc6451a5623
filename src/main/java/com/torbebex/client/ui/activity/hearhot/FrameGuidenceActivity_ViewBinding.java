/*
 * Binds the eight header and list view fields of FrameGuidenceActivity to views looked up by id in
 * a source view, and clears them in unbind. The constructor fills every field at once, and unbind
 * nulls its own target first, so calling it a second time throws instead of running again.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class FrameGuidenceActivity_ViewBinding implements Unbinder {
  private FrameGuidenceActivity target;

  @UiThread
  public FrameGuidenceActivity_ViewBinding(FrameGuidenceActivity target, View source) {
    this.target = target;

    // Each lookup is required, so the activity layout must contain every one of these ids with a
    // view of the given class; the quoted field name only labels the error for a missing or
    // mismatched view.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.rvFrameTable = Utils.findRequiredViewAsType(source, R.id.rv_frame_table, "field 'rvFrameTable'", RecyclerView.class);
    target.rvFrameContent = Utils.findRequiredViewAsType(source, R.id.rv_frame_content, "field 'rvFrameContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameGuidenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above reject a repeated
    // unbind.
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tvTabTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.rvFrameTable = null;
    target.rvFrameContent = null;
  }
}
