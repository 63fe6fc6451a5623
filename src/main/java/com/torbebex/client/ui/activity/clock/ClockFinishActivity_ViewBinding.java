/*
 * Connects ClockFinishActivity's fields to the views in its inflated layout and routes six
 * clickable views to its onViewClicked method. The constructor looks up each view by id and casts
 * it to the field's type. For each clickable one it also keeps the view in a private field and
 * attaches a debounced listener. unbind runs the reverse: it clears the activity's fields, then
 * detaches each listener it attached. The constructor must run after the layout exists, because
 * required lookups fail when an id is absent.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class ClockFinishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private ClockFinishActivity target;

  /**
   * These six references exist only so unbind can detach the listeners it attached.
   */
  private View ivLeftView;

  private View ivCopyView;

  private View btnCardContentView;

  private View btnCardDayView;

  private View btnCardInviteView;

  private View btnCardAchivementView;

  @UiThread
  public ClockFinishActivity_ViewBinding(final ClockFinishActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows one pattern: find it, cast it into the activity field, keep it,
    // and attach a debounced listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.cardContent = Utils.findRequiredViewAsType(source, R.id.card_content, "field 'cardContent'", CustomViewPager.class);
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tvBottomHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_content, "field 'btnCardContent' and method 'onViewClicked'");
    target.btnCardContent = Utils.castView(view, R.id.btn_card_content, "field 'btnCardContent'", RadioButton.class);
    btnCardContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_day, "field 'btnCardDay' and method 'onViewClicked'");
    target.btnCardDay = Utils.castView(view, R.id.btn_card_day, "field 'btnCardDay'", RadioButton.class);
    btnCardDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_invite, "field 'btnCardInvite' and method 'onViewClicked'");
    target.btnCardInvite = Utils.castView(view, R.id.btn_card_invite, "field 'btnCardInvite'", RadioButton.class);
    btnCardInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_achivement, "field 'btnCardAchivement' and method 'onViewClicked'");
    target.btnCardAchivement = Utils.castView(view, R.id.btn_card_achivement, "field 'btnCardAchivement'", RadioButton.class);
    btnCardAchivementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clockFinishBottom = Utils.findRequiredViewAsType(source, R.id.clock_finish_bottom, "field 'clockFinishBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockFinishActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call hits the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.cardContent = null;
    target.tvBottomHint = null;
    target.ivCopy = null;
    target.btnCardContent = null;
    target.btnCardDay = null;
    target.btnCardInvite = null;
    target.btnCardAchivement = null;
    target.clockFinishBottom = null;

    // Detaching listeners stops the views from calling back into the activity after its fields are
    // gone.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    btnCardContentView.setOnClickListener(null);
    btnCardContentView = null;
    btnCardDayView.setOnClickListener(null);
    btnCardDayView = null;
    btnCardInviteView.setOnClickListener(null);
    btnCardInviteView = null;
    btnCardAchivementView.setOnClickListener(null);
    btnCardAchivementView = null;
  }
}
