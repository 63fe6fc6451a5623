/*
 * Connects IeltsWritingActivity's annotated fields to the views in its layout and clears them
 * again. The constructor finds each required view by id, casts it to the field's type and stores
 * it on the activity. Only iv_left also gets a click handler, which forwards to onViewClicked and
 * closes the screen. unbind must follow the constructor and run once: it nulls every field and
 * removes the handler.
 */
package com.torbebex.client.ui.activity.ieltswriting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class IeltsWritingActivity_ViewBinding implements Unbinder {
  private IeltsWritingActivity target;

  /**
   * Kept here so unbind can still detach the listener after the activity's own field has been
   * cleared.
   */
  private View ivLeftView;

  @UiThread
  public IeltsWritingActivity_ViewBinding(final IeltsWritingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a quick
    // double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SegmentTabLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IeltsWritingActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tablayout = null;
    target.tvRight = null;
    target.ivRight = null;
    target.viewPager = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
