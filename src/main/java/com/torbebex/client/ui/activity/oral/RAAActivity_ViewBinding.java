/*
 * Ties an RAAActivity's fields to views looked up by id in source and hooks seven clickable views
 * to the activity, six to onViewClicked and the record button to recordClick. Lookups and
 * listeners are set in the constructor in layout order, with each clickable view kept in a private
 * field. unbind clears the target's fields, then the listeners through those private fields, and
 * finally the target, throwing if the binding was already released.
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
 * Bounded by RAAActivity so subclasses can share the binding; writing target fields directly
 * requires them to be accessible from this package.
 */
public class RAAActivity_ViewBinding<T extends com.torbebex.client.ui.activity.oral.RAAActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; its null state is the already-released
   * check.
   */
  protected T target;

  /**
   * Holds a view that has a listener, for unbind only; views bound purely as fields have no such
   * copy.
   */
  private View leftView;

  private View rightView;

  private View recordView;

  private View wordShareView;

  private View lastView;

  private View nextView;

  private View wordReviewView;

  @UiThread
  public RAAActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Declared before the first lookup because the first view bound, iv_left, is clickable and
    // goes through findRequiredView and castView rather than findRequiredViewAsType.
    View view;
    // The description string is what the thrown IllegalStateException reports when iv_left is
    // missing or castView finds a view that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    // Taps that arrive before the main thread has re-enabled the shared debounce flag are dropped,
    // so rapid taps across any of these views run just one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The record button alone calls a handler that receives no view argument.
        target.recordClick();
      }
    });
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvCurType = Utils.findRequiredViewAsType(source, R.id.tv_cur_type, "field 'tvCurType'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    // Each lookup fails fast if its id is absent or its view is not the class given, so the score
    // rows and the text views inside them must stay in the layout with these exact types.
    target.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
    target.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
    target.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
    target.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
    target.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
    target.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ra_word_share, "field 'raWordShare' and method 'onViewClicked'");
    target.raWordShare = Utils.castView(view, R.id.ra_word_share, "field 'raWordShare'", TextView.class);
    wordShareView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final two lookups are plain fields with no listener, so they have no private view field
    // and unbind only nulls them.
    target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ra_word_review, "field 'raWordReview' and method 'onViewClicked'");
    target.raWordReview = Utils.castView(view, R.id.ra_word_review, "field 'raWordReview'", TextView.class);
    wordReviewView = view;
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
    // Throws if the bindings were already cleared, since this.target is nulled only as the last
    // step.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be collected even if the activity object stays
    // reachable.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvQuestion = null;
    target.rvList = null;
    target.tvProblemNum = null;
    target.ivRecord = null;
    target.tvCurTime = null;
    target.tvCurType = null;
    target.tvRecordTime = null;
    target.raOverallL = null;
    target.raOverall = null;
    target.raPronL = null;
    target.raPron = null;
    target.raFlueL = null;
    target.raFlue = null;
    target.llBottom = null;
    target.raWordShare = null;
    target.ivLast = null;
    target.ivNext = null;
    target.testVipCount = null;
    target.isVip = null;
    target.raWordReview = null;

    // Detaching each listener matters because it captured the target in the constructor; without
    // this the views would still reference the activity after unbind.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    wordShareView.setOnClickListener(null);
    wordShareView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    wordReviewView.setOnClickListener(null);
    wordReviewView = null;

    // Done last, so the double-unbind check above only trips after a release that got all the way
    // through.
    this.target = null;
  }
}
