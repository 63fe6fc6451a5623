/*
 * Binds a DIFragment to its views and later releases them, as a ButterKnife Unbinder. The
 * constructor finds each view by id in source, casts it into target's field, and wires five
 * debouncing click listeners. The record button goes to target.recordClick, and the share, next,
 * last and review views go to target.onViewClicked with the tapped view. unbind nulls all sixteen
 * target fields, removes those five listeners and clears target, and may run only once.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fabbutton.FabButton;

public class DIFragment_ViewBinding<T extends DIFragment> implements Unbinder {
  /**
   * Set once here and nulled by unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * Saved clickable views, used only by unbind to remove their listeners.
   */
  private View diShareView;

  private View ivNextView;

  private View ivRecordView;

  private View ivLastView;

  private View diReviewView;

  /**
   * Must be called on the main thread with a source that holds every id below; a missing id or a
   * wrong widget class throws IllegalStateException at that lookup.
   */
  @UiThread
  public DIFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Score rows pair a LinearLayout id with a TextView id, each a separate required lookup.
    target.diOverallL = Utils.findRequiredViewAsType(source, R.id.di_overall_l, "field 'diOverallL'", LinearLayout.class);
    target.diOverall = Utils.findRequiredViewAsType(source, R.id.di_overall, "field 'diOverall'", TextView.class);
    target.diFluel = Utils.findRequiredViewAsType(source, R.id.di_fluel, "field 'diFluel'", LinearLayout.class);
    target.diFlue = Utils.findRequiredViewAsType(source, R.id.di_flue, "field 'diFlue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.di_share, "field 'diShare' and method 'onViewClicked'");
    target.diShare = Utils.castView(view, R.id.di_share, "field 'diShare'", TextView.class);
    diShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // iv_record must be a FabButton in the layout; its debounced click calls recordClick without
    // the view.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurType = Utils.findRequiredViewAsType(source, R.id.tv_cur_type, "field 'tvCurType'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.di_review, "field 'diReview' and method 'onViewClicked'");
    target.diReview = Utils.castView(view, R.id.di_review, "field 'diReview'", TextView.class);
    diReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run once and be reached through super in any override; a repeated call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any field added to the constructor has to be nulled here too, or the fragment keeps that
    // view after unbind.
    target.ivQuestion = null;
    target.rvList = null;
    target.diOverallL = null;
    target.diOverall = null;
    target.diFluel = null;
    target.diFlue = null;
    target.diShare = null;
    target.tvRecordTime = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivLast = null;
    target.tvCurType = null;
    target.tvCurTime = null;
    target.diReview = null;

    // Listeners hold target through the anonymous classes, so each is removed before its saved
    // view is dropped.
    diShareView.setOnClickListener(null);
    diShareView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    diReviewView.setOnClickListener(null);
    diReviewView = null;

    // Cleared last, marking the binding as released.
    this.target = null;
  }
}
