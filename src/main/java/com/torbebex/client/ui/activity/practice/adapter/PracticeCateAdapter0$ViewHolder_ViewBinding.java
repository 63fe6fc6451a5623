/*
 * Fills the two TextViews and the ImageView tag of PracticeCateAdapter0.ViewHolder from a row
 * view, and sets them back to null on unbind.
 */
package com.torbebex.client.ui.activity.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class PracticeCateAdapter0$ViewHolder_ViewBinding implements Unbinder {
  private PracticeCateAdapter0.ViewHolder target;

  @UiThread
  public PracticeCateAdapter0$ViewHolder_ViewBinding(PracticeCateAdapter0.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    // Throws if iv_tag is missing or is not an ImageView, just as the TextView lookups above throw
    // for their ids.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCateAdapter0.ViewHolder target = this.target;
    // A second unbind throws. Clearing target first makes each binding single-use, and subclasses
    // overriding unbind must call this version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCate = null;
    target.tvCateName = null;
    target.ivTag = null;
  }
}
