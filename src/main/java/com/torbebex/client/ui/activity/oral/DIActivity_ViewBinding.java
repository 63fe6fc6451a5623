/*
 * Binds a DIActivity's fields to views found by id in a given layout and routes taps on seven of
 * them to the activity, six through onViewClicked and the record button through recordClick. The
 * constructor stores each view in the target and, for clickable ones, also in a private field with
 * a debouncing listener. unbind later nulls those target fields, detaches the listeners and
 * forgets the target, and it throws if called again.
 */
package com.torbebex.client.ui.activity.oral;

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

/**
 * The type parameter lets subclasses of DIActivity reuse this binding; its fields are assigned
 * directly, so they cannot be private.
 */
public class DIActivity_ViewBinding<T extends com.torbebex.client.ui.activity.oral.DIActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that receive a listener are held here, solely so unbind can clear that listener.
   */
  private View nextView;

  private View recordView;

  private View leftView;

  private View shareView;

  private View lastView;

  private View rightView;

  private View reviewView;

  @UiThread
  public DIActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws IllegalStateException naming the field, so a layout
    // change breaks binding immediately instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    // The debouncing listener ignores a tap that comes before the main thread re-enables clicks
    // after the previous one, and that state is shared with every other such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other clickable views, record calls a handler that is not told which view was
        // tapped.
        target.recordClick();
      }
    });
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvCurType = Utils.findRequiredViewAsType(source, R.id.tv_cur_type, "field 'tvCurType'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The class passed to each lookup must match the layout's actual view, so a LinearLayout here
    // or a TextView below cannot be swapped without changing both places.
    target.diFluel = Utils.findRequiredViewAsType(source, R.id.di_fluel, "field 'diFluel'", LinearLayout.class);
    target.diFlue = Utils.findRequiredViewAsType(source, R.id.di_flue, "field 'diFlue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.di_share, "field 'diShare' and method 'onViewClicked'");
    target.diShare = Utils.castView(view, R.id.di_share, "field 'diShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
    target.diOverallL = Utils.findRequiredViewAsType(source, R.id.di_overall_l, "field 'diOverallL'", LinearLayout.class);
    target.diOverall = Utils.findRequiredViewAsType(source, R.id.di_overall, "field 'diOverall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.di_review, "field 'diReview' and method 'onViewClicked'");
    target.diReview = Utils.castView(view, R.id.di_review, "field 'diReview'", TextView.class);
    reviewView = view;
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
    T target = this.target;
    // Guards against a double release: this.target becomes null only at the end of a completed
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivQuestion = null;
    target.rvList = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.ivRecord = null;
    target.tvCurTime = null;
    target.tvCurType = null;
    target.tvRecordTime = null;
    target.ivLeft = null;
    target.diFluel = null;
    target.diFlue = null;
    target.diShare = null;
    target.ivLast = null;
    target.ivRight = null;
    target.testVipCount = null;
    target.isVip = null;
    target.diOverallL = null;
    target.diOverall = null;
    target.diReview = null;

    // Each listener holds the target captured in the constructor, so removing it is what stops the
    // views from keeping the activity alive.
    nextView.setOnClickListener(null);
    nextView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;

    // Marks the binding released; it is the last step so that a failed unbind leaves it still
    // usable for another try.
    this.target = null;
  }
}
