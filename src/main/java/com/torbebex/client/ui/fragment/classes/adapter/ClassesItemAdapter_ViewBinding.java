/*
 * Binds ClassesItemAdapter's five annotated view fields to the views under a source view with
 * ButterKnife, and clears them again on unbind. Each required view must exist with the expected
 * type, or construction throws.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ClassesItemAdapter_ViewBinding implements Unbinder {
  private ClassesItemAdapter target;

  @UiThread
  public ClassesItemAdapter_ViewBinding(ClassesItemAdapter target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks its class, so a layout whose id points to a
    // different widget type fails here and not later.
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.mVideoCover, "field 'mVideoCover'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.mTagView, "field 'mTagView'", RecyclerView.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.mPlay, "field 'mPlay'", TextView.class);
    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.mVideoList, "field 'mVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesItemAdapter target = this.target;
    // Only the first unbind succeeds; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCover = null;
    target.mTitle = null;
    target.mTagView = null;
    target.mPlay = null;
    target.mVideoList = null;
  }
}
