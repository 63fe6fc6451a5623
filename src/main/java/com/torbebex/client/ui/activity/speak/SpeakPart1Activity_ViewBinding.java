/*
 * Connects SpeakPart1Activity's sixteen view fields to their layout ids. Nine of the views also
 * get a debouncing click listener that forwards to the activity's single onViewClicked(View),
 * while the other seven are only assigned. unbind reverses both steps: it nulls every field and
 * detaches the nine listeners, and it can run only once.
 */
package com.torbebex.client.ui.activity.speak;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class SpeakPart1Activity_ViewBinding implements Unbinder {
  private SpeakPart1Activity target;

  /**
   * These copies of the nine clickable views let unbind detach their listeners without reading the
   * activity's fields, which it has already nulled by then.
   */
  private View ivLeftView;
  private View tvLastView;
  private View tvNextView;
  private View ivRight1View;
  private View postClockView;
  private View ivShareView;
  private View ivCollectView;
  private View tvShareSpeakView;
  private View rlAddQunView;

  /**
   * The source view must contain every id looked up below. The description strings name the field,
   * and the method where one applies, for ButterKnife's error when an id is missing or has the
   * wrong type.
   */
  @UiThread
  public SpeakPart1Activity_ViewBinding(SpeakPart1Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw view is looked up first so it can be kept for unbind
    // and given a listener, then cast for the typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener calls the same target method with the clicked view, so the activity tells the
    // nine buttons apart by the view it receives. DebouncingOnClickListener drops clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.part1Lv = Utils.findRequiredViewAsType(source, R.id.part1_lv, "field 'part1Lv'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    ivRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout's view must really be a LinearLayout. Otherwise the cast fails while the activity
    // is being bound, not later.
    target.rlSpeakBottom = Utils.findRequiredViewAsType(source, R.id.rl_speak_bottom, "field 'rlSpeakBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.post_clock, "field 'postClock' and method 'onViewClicked'");
    target.postClock = Utils.castView(view, R.id.post_clock, "field 'postClock'", TextView.class);
    postClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast as a RelativeLayout, unlike the LinearLayout bottom bars around it.
    target.rlClockBottom = Utils.findRequiredViewAsType(source, R.id.rl_clock_bottom, "field 'rlClockBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_speak, "field 'tvShareSpeak' and method 'onViewClicked'");
    target.tvShareSpeak = Utils.castView(view, R.id.tv_share_speak, "field 'tvShareSpeak'", TextView.class);
    tvShareSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A whole RelativeLayout container is made clickable here, not just a text or image view.
    view = Utils.findRequiredView(source, R.id.rl_add_qun, "field 'rlAddQun' and method 'onViewClicked'");
    target.rlAddQun = Utils.castView(view, R.id.rl_add_qun, "field 'rlAddQun'", RelativeLayout.class);
    rlAddQunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSpeakShareBottom = Utils.findRequiredViewAsType(source, R.id.rl_speak_share_bottom, "field 'rlSpeakShareBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before any other work, so a repeated unbind throws instead of nulling
    // things twice.
    SpeakPart1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled, including the seven that never had listeners.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.part1Lv = null;
    target.tvLast = null;
    target.tvNext = null;
    target.ivRight1 = null;
    target.rlSpeakBottom = null;
    target.postClock = null;
    target.rlClockBottom = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.tvShareSpeak = null;
    target.rlAddQun = null;
    target.rlSpeakShareBottom = null;

    // Removing each listener drops the view's link to the anonymous handler, which in turn refers
    // to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
    postClockView.setOnClickListener(null);
    postClockView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvShareSpeakView.setOnClickListener(null);
    tvShareSpeakView = null;
    rlAddQunView.setOnClickListener(null);
    rlAddQunView = null;
  }
}
