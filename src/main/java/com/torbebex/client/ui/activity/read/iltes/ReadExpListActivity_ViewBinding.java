/*
 * Binds the activity's annotated view fields and sends clicks from the right icon and the four tab
 * buttons to the activity's onViewClicked. The constructor looks up each view under source, casts
 * it to the field's type and writes it straight into the activity's field. A missing view, or one
 * of the wrong type, fails at bind time with the given description rather than later as a null.
 * unbind reverses this: it clears every bound field and removes the click listeners, and it may
 * only be called once.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class ReadExpListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null target marks the bindings as already released.
   */
  private ReadExpListActivity target;

  /**
   * Views that got a click listener, kept so unbind can remove each listener again.
   */
  private View ivRightView;
  private View forecastRb1View;
  private View forecastRb2View;
  private View forecastRb3View;
  private View forecastRb4View;

  @UiThread
  public ReadExpListActivity_ViewBinding(final ReadExpListActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the handler, so a lookup error shows every binding
    // that depends on this view.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Every clickable view forwards to the same activity method, which tells the views apart by
    // id. The debouncing listener lets one click through and ignores clicks that arrive before it
    // is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forecast_rb1, "field 'forecastRb1' and method 'onViewClicked'");
    target.forecastRb1 = Utils.castView(view, R.id.forecast_rb1, "field 'forecastRb1'", RadioButton.class);
    forecastRb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forecast_rb2, "field 'forecastRb2' and method 'onViewClicked'");
    target.forecastRb2 = Utils.castView(view, R.id.forecast_rb2, "field 'forecastRb2'", RadioButton.class);
    forecastRb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forecast_rb3, "field 'forecastRb3' and method 'onViewClicked'");
    target.forecastRb3 = Utils.castView(view, R.id.forecast_rb3, "field 'forecastRb3'", RadioButton.class);
    forecastRb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forecast_rb4, "field 'forecastRb4' and method 'onViewClicked'");
    target.forecastRb4 = Utils.castView(view, R.id.forecast_rb4, "field 'forecastRb4'", RadioButton.class);
    forecastRb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views get no click listener here. The back icon gets its listener in the activity's
    // initData.
    target.radioGp = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'radioGp'", RadioGroup.class);
    target.forecastRv = Utils.findRequiredViewAsType(source, R.id.forecast_rv, "field 'forecastRv'", OptimumRecyclerView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.hearHeadIntr = Utils.findRequiredViewAsType(source, R.id.hear_head_intr, "field 'hearHeadIntr'", TextView.class);
    target.hearHeadCl = Utils.findRequiredViewAsType(source, R.id.hear_head_cl, "field 'hearHeadCl'", TextView.class);
    target.hearHeadNum = Utils.findRequiredViewAsType(source, R.id.hear_head_num, "field 'hearHeadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadExpListActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null. Its network callbacks check forecastRv for
    // null before they use it.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.forecastRb1 = null;
    target.forecastRb2 = null;
    target.forecastRb3 = null;
    target.forecastRb4 = null;
    target.radioGp = null;
    target.forecastRv = null;
    target.headAll = null;
    target.hearHeadIntr = null;
    target.hearHeadCl = null;
    target.hearHeadNum = null;

    // Removes the listeners so the views no longer reference the activity through them.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    forecastRb1View.setOnClickListener(null);
    forecastRb1View = null;
    forecastRb2View.setOnClickListener(null);
    forecastRb2View = null;
    forecastRb3View.setOnClickListener(null);
    forecastRb3View = null;
    forecastRb4View.setOnClickListener(null);
    forecastRb4View = null;
  }
}
