/*
 * Wires a PracticeListActivity to its layout. The constructor finds each required view inside
 * source by id, casts it and stores it in the matching activity field. It also hooks the left and
 * right icons to the activity's onViewClicked through debounced click listeners. unbind reverses
 * this: it nulls every bound field and detaches both listeners. It works only once per binding,
 * because it clears target first.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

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

public class PracticeListActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PracticeListActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View ivLeftClickView;

  private View ivRightClickView;

  /**
   * Runs on the UI thread. Each lookup fails with the quoted field description if source has no
   * view with that id or the view has the wrong type.
   */
  @UiThread
  public PracticeListActivity_ViewBinding(PracticeListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.hearHeadNum = Utils.findRequiredViewAsType(source, R.id.hear_head_num, "field 'hearHeadNum'", TextView.class);
    target.hearHeadIntr = Utils.findRequiredViewAsType(source, R.id.hear_head_intr, "field 'hearHeadIntr'", TextView.class);
    target.hearListVp = Utils.findRequiredViewAsType(source, R.id.hear_list_vp, "field 'hearListVp'", CustomViewPager.class);
    target.hearHeadTab = Utils.findRequiredViewAsType(source, R.id.hear_head_tab, "field 'hearHeadTab'", SlidingTabLayout.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    // Fetched as a plain View first, so the same instance can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debounced listener drops a repeat tap that arrives before the previous click has been
    // handled. Both icons call the same onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeListActivity target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.hearHeadNum = null;
    target.hearHeadIntr = null;
    target.hearListVp = null;
    target.hearHeadTab = null;
    target.ivRight1 = null;
    target.ivLeft = null;
    target.ivRight = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so it is not
    // kept alive through its views.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;
  }
}
