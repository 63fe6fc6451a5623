/*
 * Fills ReadPracticeActivity's view fields from a source view and sends taps on the left and right
 * header icons to its onViewClicked, then undoes both in unbind. The constructor must run on the
 * UI thread before the activity reads these fields. After unbind the fields are null again, and a
 * second unbind throws.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class ReadPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to refuse a second call.
   */
  private ReadPracticeActivity target;
  /**
   * Kept only so unbind can remove the click listener from the left icon.
   */
  private View viewIvLeft;
  private View viewIvRight;

  @UiThread
  public ReadPracticeActivity_ViewBinding(final ReadPracticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is of another type; the quoted
    // text only names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.hearHeadTab = Utils.findRequiredViewAsType(source, R.id.hear_head_tab, "field 'hearHeadTab'", SlidingTabLayout.class);
    target.hearHeadIntr = Utils.findRequiredViewAsType(source, R.id.hear_head_intr, "field 'hearHeadIntr'", TextView.class);
    target.hearHeadNum = Utils.findRequiredViewAsType(source, R.id.hear_head_num, "field 'hearHeadNum'", TextView.class);
    target.hearListVp = Utils.findRequiredViewAsType(source, R.id.hear_list_vp, "field 'hearListVp'", CustomViewPager.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    // Looked up as a plain View first, because the same view both fills ivLeft and takes the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Both icons share this handler, so onViewClicked must tell them apart by the view's id; the
    // debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.hearHeadTab = null;
    target.hearHeadIntr = null;
    target.hearHeadNum = null;
    target.hearListVp = null;
    target.ivRight1 = null;

    // The listeners capture target, so they are removed to stop the icons from keeping the
    // activity reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;

    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
