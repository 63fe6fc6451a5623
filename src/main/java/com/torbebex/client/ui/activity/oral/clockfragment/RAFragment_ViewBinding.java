/*
 * Wires the views of an RAFragment layout into the fragment's fields, routes their clicks back to
 * it, and later undoes that wiring. The constructor looks up each id inside source with Butter
 * Knife's Utils. Utils throws an IllegalStateException naming the field when a required id is
 * absent or the found view has the wrong class, so the layout must contain every id listed here.
 * The five clickable views are also kept in private fields so unbind can detach their listeners.
 * unbind may run only once, and afterwards the fragment holds no view references from this
 * binding.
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

/**
 * Generic over T so a subclass of RAFragment can use the same binding. target stays non-null from
 * construction until unbind clears it, and that is how a second unbind is detected.
 */
public class RAFragment_ViewBinding<T extends RAFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these five holds the same object that is also assigned to a target field. They are
   * kept here because unbind nulls the target's fields before it removes the listeners.
   */
  private View viewRaWordShare;

  private View viewIvNext;

  private View viewIvRecord;

  private View viewIvLast;

  private View viewRaWordReview;

  @UiThread
  public RAFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message, when the id is missing or the
    // view is not of the given class.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.raOverallL = Utils.findRequiredViewAsType(source, R.id.ra_overall_l, "field 'raOverallL'", LinearLayout.class);
    target.raOverall = Utils.findRequiredViewAsType(source, R.id.ra_overall, "field 'raOverall'", TextView.class);
    target.raFlueL = Utils.findRequiredViewAsType(source, R.id.ra_flue_l, "field 'raFlueL'", LinearLayout.class);
    target.raFlue = Utils.findRequiredViewAsType(source, R.id.ra_flue, "field 'raFlue'", TextView.class);
    target.raPronL = Utils.findRequiredViewAsType(source, R.id.ra_pron_l, "field 'raPronL'", LinearLayout.class);
    target.raPron = Utils.findRequiredViewAsType(source, R.id.ra_pron, "field 'raPron'", TextView.class);
    // Clickable views are first found as a plain View. The same object is then cast into the
    // field, stored for unbind and given a listener. The description names both the field and its
    // handler so the error points at both.
    view = Utils.findRequiredView(source, R.id.ra_word_share, "field 'raWordShare' and method 'onViewClicked'");
    target.raWordShare = Utils.castView(view, R.id.ra_word_share, "field 'raWordShare'", TextView.class);
    viewRaWordShare = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its reset runs, so a fast
    // double tap reaches onViewClicked once. Four views share that handler, and it must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The record button calls recordClick with no argument, and its field is typed FabButton, so
    // the view at iv_record must be that widget or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvCurType = Utils.findRequiredViewAsType(source, R.id.tv_cur_type, "field 'tvCurType'", TextView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ra_word_review, "field 'raWordReview' and method 'onViewClicked'");
    target.raWordReview = Utils.castView(view, R.id.ra_word_review, "field 'raWordReview'", TextView.class);
    viewRaWordReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestion = null;
    target.rvList = null;
    target.raOverallL = null;
    target.raOverall = null;
    target.raFlueL = null;
    target.raFlue = null;
    target.raPronL = null;
    target.raPron = null;
    target.raWordShare = null;
    target.tvRecordTime = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivLast = null;
    target.tvCurType = null;
    target.tvCurTime = null;
    target.raWordReview = null;

    // Removing each listener drops its hold on the fragment, which it captures through the final
    // target parameter. After that the views no longer keep the fragment reachable.
    viewRaWordShare.setOnClickListener(null);
    viewRaWordShare = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewRaWordReview.setOnClickListener(null);
    viewRaWordReview = null;

    // Clearing target marks the binding as spent, so the check above rejects any later unbind.
    this.target = null;
  }
}
