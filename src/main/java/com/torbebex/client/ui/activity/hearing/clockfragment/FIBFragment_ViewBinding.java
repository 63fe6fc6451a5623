/*
 * Binds a fragment's views to its fields and sends taps on five of them to its onViewClicked
 * method. The constructor finds each view by id under the fragment's root and stores all twelve on
 * the target. It also keeps the five clickable ones privately so unbind can detach their
 * listeners; unbind then nulls every field and may run only once per binding.
 */
package com.torbebex.client.ui.activity.hearing.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fillbank.FillBlankView;

public class FIBFragment_ViewBinding<T extends FIBFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as on the target, so unbind can still clear their
   * listeners after the target's fields are nulled.
   */
  private View viewIvPlay;

  private View viewIvLast;

  private View viewIvPattern;

  private View viewTvAnswer;

  private View viewIvNext;

  @UiThread
  public FIBFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // This lookup fails at once if the layout has no such id, naming the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // Each listener hands the view to the one shared handler, which branches on view id; the
    // debouncing base class suppresses repeated taps that arrive before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pattern, "field 'ivPattern' and method 'onViewClicked'");
    target.ivPattern = Utils.castView(view, R.id.iv_pattern, "field 'ivPattern'", ImageView.class);
    viewIvPattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The question view is looked up with its own widget type, so a view of another type under
    // this id fails here.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", FillBlankView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    viewTvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the target is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sbProgress = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.ivPlay = null;
    target.ivLast = null;
    target.ivPattern = null;
    target.tvQuestion = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;

    // Detaching the listeners stops the views from holding the anonymous classes that capture the
    // fragment.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvPattern.setOnClickListener(null);
    viewIvPattern = null;
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
