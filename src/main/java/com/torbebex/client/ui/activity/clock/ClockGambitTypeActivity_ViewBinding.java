/*
 * Connects ClockGambitTypeActivity's fields to its inflated views and routes three of them to
 * onViewClicked. The constructor finds each view by id and casts it to the field's type. For
 * ivClose, ivInDynamic and topright it also keeps the view and attaches a debounced listener.
 * unbind clears every field, then detaches and drops those three listeners.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClockGambitTypeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ClockGambitTypeActivity target;

  /**
   * Kept so unbind can remove the listener; the activity field ivClose is nulled separately.
   */
  private View ivCloseView;

  private View ivInDynamicView;

  /**
   * The field is named topRightView, but it holds the view bound to R.id.topright and the activity
   * field topright.
   */
  private View topRightView;

  @UiThread
  public ClockGambitTypeActivity_ViewBinding(final ClockGambitTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // Clickable views are found, cast and kept, and only then given a listener, so a missing id
    // fails before any listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_lookCount, "field 'tvLookCount'", TextView.class);
    target.tvDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamicCount, "field 'tvDynamicCount'", TextView.class);
    target.ivMyHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_myHeadImg, "field 'ivMyHeadImg'", RoundedImageView.class);
    target.tvMyNickName = Utils.findRequiredViewAsType(source, R.id.tv_myNickName, "field 'tvMyNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_inDynamic, "field 'ivInDynamic' and method 'onViewClicked'");
    target.ivInDynamic = Utils.castView(view, R.id.iv_inDynamic, "field 'ivInDynamic'", ImageView.class);
    ivInDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // Each remaining lookup must find a view of the stated class, or the binding fails.
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", OptimumRecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.topright, "field 'topright' and method 'onViewClicked'");
    target.topright = Utils.castView(view, R.id.topright, "field 'topright'", ImageView.class);
    topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockGambitTypeActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivClose = null;
    target.tvLookCount = null;
    target.tvDynamicCount = null;
    target.ivMyHeadImg = null;
    target.tvMyNickName = null;
    target.ivInDynamic = null;
    target.tvIntro = null;
    target.appbar21 = null;
    target.contentList = null;
    target.coordinatorLayout = null;
    target.topright = null;
    target.ivHeadBg = null;
    target.ptrframe = null;

    // Only the three views given listeners are detached here; the others only had their fields
    // cleared above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivInDynamicView.setOnClickListener(null);
    ivInDynamicView = null;
    topRightView.setOnClickListener(null);
    topRightView = null;
  }
}
