/*
 * Looks up the four view fields of a KnowCircleAdapter.ViewHolder in the row view by resource id,
 * checking that each exists and has the stated type. On unbind it drops the stored holder and sets
 * all four fields to null.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class KnowCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KnowCircleAdapter.ViewHolder holder;

  @UiThread
  public KnowCircleAdapter$ViewHolder_ViewBinding(KnowCircleAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvKnowTitle = Utils.findRequiredViewAsType(source,R.id.tv_know_title, "field 'tvKnowTitle'", TextView.class);
    holder.tvKnowContent = Utils.findRequiredViewAsType(source,R.id.tv_know_content, "field 'tvKnowContent'", TextView.class);
    holder.tvKnowCommit = Utils.findRequiredViewAsType(source,R.id.tv_know_commit, "field 'tvKnowCommit'", TextView.class);
    holder.rlKnowItemAll = Utils.findRequiredViewAsType(source,R.id.rl_know_item_all, "field 'rlKnowItemAll'", ShadowLinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    KnowCircleAdapter.ViewHolder holder = this.holder;
    // Unbinding twice finds holder already null and throws; the holder reference is cleared before
    // the fields, so a later call fails instead of repeating the work.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvKnowTitle = null;
    holder.tvKnowContent = null;
    holder.tvKnowCommit = null;
    holder.rlKnowItemAll = null;
  }
}
