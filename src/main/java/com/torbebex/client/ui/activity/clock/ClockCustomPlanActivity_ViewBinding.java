/*
 * Connects ClockCustomPlanActivity's view fields and click handler to the inflated layout, and
 * undoes that connection. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the target. The seven clickable views are also kept in private
 * fields and given a debouncing listener that passes the clicked view to onViewClicked, whose
 * switch tells them apart by id. unbind may run once; afterwards the target's fields are null and
 * those listeners are removed.
 */
package com.torbebex.client.ui.activity.clock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class ClockCustomPlanActivity_ViewBinding<T extends ClockCustomPlanActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after it has nulled
   * the target's reference.
   */
  private View viewDetailBack;

  private View viewCustomRb1;

  private View viewCustomStart;

  private View viewCustomRb2;

  private View viewCustomRb3;

  private View viewCustomRb4;

  private View viewCustomVip;

  @UiThread
  public ClockCustomPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout change that drops or retypes a view shows up here at bind
    // time.
    target.customBg = Utils.findRequiredViewAsType(source, R.id.custom_bg, "field 'customBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    viewDetailBack = view;
    // The debouncing listener suppresses rapid repeat clicks. Each listener passes the view
    // itself, so the single onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // customRg, customViewpager and customType get no listener; they are only looked up.
    target.customRg = Utils.findRequiredViewAsType(source, R.id.custom_rg, "field 'customRg'", RadioGroup.class);
    target.customViewpager = Utils.findRequiredViewAsType(source, R.id.custom_viewpager, "field 'customViewpager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.custom_start, "field 'customStart' and method 'onViewClicked'");
    target.customStart = Utils.castView(view, R.id.custom_start, "field 'customStart'", TextView.class);
    viewCustomStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rb1, "field 'customRb1' and method 'onViewClicked'");
    target.customRb1 = Utils.castView(view, R.id.custom_rb1, "field 'customRb1'", RadioButton.class);
    viewCustomRb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rb2, "field 'customRb2' and method 'onViewClicked'");
    target.customRb2 = Utils.castView(view, R.id.custom_rb2, "field 'customRb2'", RadioButton.class);
    viewCustomRb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rb3, "field 'customRb3' and method 'onViewClicked'");
    target.customRb3 = Utils.castView(view, R.id.custom_rb3, "field 'customRb3'", RadioButton.class);
    viewCustomRb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_rb4, "field 'customRb4' and method 'onViewClicked'");
    target.customRb4 = Utils.castView(view, R.id.custom_rb4, "field 'customRb4'", RadioButton.class);
    viewCustomRb4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_vip, "field 'customVip' and method 'onViewClicked'");
    target.customVip = Utils.castView(view, R.id.custom_vip, "field 'customVip'", TextView.class);
    viewCustomVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.customType = Utils.findRequiredViewAsType(source, R.id.custom_type, "field 'customType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customBg = null;
    target.detailBack = null;
    target.customRg = null;
    target.customViewpager = null;
    target.customStart = null;
    target.customRb1 = null;
    target.customRb2 = null;
    target.customRb3 = null;
    target.customRb4 = null;
    target.customVip = null;
    target.customType = null;

    // Listeners are removed through the saved views because the target's fields were already
    // nulled above.
    viewDetailBack.setOnClickListener(null);
    viewDetailBack = null;
    viewCustomStart.setOnClickListener(null);
    viewCustomStart = null;
    viewCustomRb1.setOnClickListener(null);
    viewCustomRb1 = null;
    viewCustomRb2.setOnClickListener(null);
    viewCustomRb2 = null;
    viewCustomRb3.setOnClickListener(null);
    viewCustomRb3 = null;
    viewCustomRb4.setOnClickListener(null);
    viewCustomRb4 = null;
    viewCustomVip.setOnClickListener(null);
    viewCustomVip = null;

    // Nulling target last is what makes a later call fail the check at the top.
    this.target = null;
  }
}
