/*
 * Connects a ClockDetailActivity to the views in its inflated layout and clears those links when
 * asked. The constructor looks up each view in source by resource id, casts it to the declared
 * type and stores it in the matching activity field. For the views that are clicked, it also
 * attaches a debounced listener that forwards to the activity's single onViewClicked method. It
 * keeps its own reference to each of those clicked views, so unbind can remove their listeners
 * after the activity fields are nulled. The constructor must run on the UI thread before any bound
 * field is read, and unbind may run only once.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomMeasureViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; unbind nulls it, and that null is how a
   * second unbind call is detected.
   */
  private ClockDetailActivity target;

  /**
   * Kept separately from the activity field so unbind can still reach this view to remove its
   * click listener after target.wechatClub is set to null; the other view fields below serve the
   * same purpose for their own clicked views.
   */
  private View viewWechatClub;

  private View viewInviteTv;

  private View viewIvRecord;

  private View viewClockIntr;

  private View viewLlMoreTopic;

  private View viewIvPutSocial;

  @UiThread
  public ClockDetailActivity_ViewBinding(final ClockDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is absent from source; the
    // description string names both the field and the method so that message points at the failing
    // binding.
    view = Utils.findRequiredView(source, R.id.wechat_club, "field 'wechatClub' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout's view types must match
    // the declared field types.
    target.wechatClub = Utils.castView(view, R.id.wechat_club, "field 'wechatClub'", TextView.class);
    viewWechatClub = view;
    // Each clicked view gets its own debounced listener, and all of them call the same
    // onViewClicked, so the activity must tell them apart by the view passed in; the debouncing
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv, "field 'inviteTv' and method 'onViewClicked'");
    target.inviteTv = Utils.castView(view, R.id.invite_tv, "field 'inviteTv'", ImageView.class);
    viewInviteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step; no extra reference is kept for them because there is no listener to detach.
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.weekCenter = Utils.findRequiredViewAsType(source, R.id.week_center, "field 'weekCenter'", ImageView.class);
    target.clockDayTv = Utils.findRequiredViewAsType(source, R.id.clock_day_tv, "field 'clockDayTv'", TextView.class);
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.clockDetailRv = Utils.findRequiredViewAsType(source, R.id.clock_detail_rv, "field 'clockDetailRv'", OptimumRecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.clockDetailAll = Utils.findRequiredViewAsType(source, R.id.clock_detail_all, "field 'clockDetailAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.clock_intr, "field 'clockIntr' and method 'onViewClicked'");
    target.clockIntr = Utils.castView(view, R.id.clock_intr, "field 'clockIntr'", TextView.class);
    viewClockIntr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoreTopic = Utils.findRequiredViewAsType(source, R.id.tv_moreTopic, "field 'tvMoreTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_moreTopic, "field 'llMoreTopic' and method 'onViewClicked'");
    target.llMoreTopic = Utils.castView(view, R.id.ll_moreTopic, "field 'llMoreTopic'", LinearLayout.class);
    viewLlMoreTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGambitType = Utils.findRequiredViewAsType(source, R.id.rl_gambit_type, "field 'rlGambitType'", LinearLayout.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", TagFlowLayout.class);
    target.rlCardIntr = Utils.findRequiredViewAsType(source, R.id.rl_card_intr, "field 'rlCardIntr'", LinearLayout.class);
    target.rlWeekBottom = Utils.findRequiredViewAsType(source, R.id.rl_week_bottom, "field 'rlWeekBottom'", RelativeLayout.class);
    target.tvWeekBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_week_bottom_line, "field 'tvWeekBottomLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_put_social, "field 'ivPutSocial' and method 'onViewClicked'");
    target.ivPutSocial = Utils.castView(view, R.id.iv_put_social, "field 'ivPutSocial'", ImageView.class);
    viewIvPutSocial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpDay = Utils.findRequiredViewAsType(source, R.id.vp_day, "field 'vpDay'", CustomMeasureViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlGambitTypeAll = Utils.findRequiredViewAsType(source, R.id.rl_gambit_type_all, "field 'rlGambitTypeAll'", RelativeLayout.class);
    target.rlIntr = Utils.findRequiredViewAsType(source, R.id.rl_intr, "field 'rlIntr'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // below.
    ClockDetailActivity target = this.target;
    // A second unbind, or one after the bindings were already released, fails fast instead of
    // hitting the null listener-view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected once the layout is gone, even though
    // the activity object outlives them.
    target.wechatClub = null;
    target.inviteTv = null;
    target.rvWeek = null;
    target.weekCenter = null;
    target.clockDayTv = null;
    target.appbar21 = null;
    target.clockDetailRv = null;
    target.ivClose = null;
    target.ivRecord = null;
    target.tvPerson = null;
    target.tvCardTitle = null;
    target.rlHead = null;
    target.ptrframe = null;
    target.clockDetailAll = null;
    target.clockIntr = null;
    target.tvMoreTopic = null;
    target.llMoreTopic = null;
    target.rlGambitType = null;
    target.tabList = null;
    target.rlCardIntr = null;
    target.rlWeekBottom = null;
    target.tvWeekBottomLine = null;
    target.ivPutSocial = null;
    target.vpDay = null;
    target.tvTitle = null;
    target.rlGambitTypeAll = null;
    target.rlIntr = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable through their listeners.
    viewWechatClub.setOnClickListener(null);
    viewWechatClub = null;
    viewInviteTv.setOnClickListener(null);
    viewInviteTv = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewClockIntr.setOnClickListener(null);
    viewClockIntr = null;
    viewLlMoreTopic.setOnClickListener(null);
    viewLlMoreTopic = null;
    viewIvPutSocial.setOnClickListener(null);
    viewIvPutSocial = null;
  }
}
