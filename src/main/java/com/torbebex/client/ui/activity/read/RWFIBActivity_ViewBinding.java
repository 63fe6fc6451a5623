/*
 * Attaches RWFIBActivity's view fields to views found by id in source and sends clicks on the
 * answer text and the left, right and next icons to onViewClicked. Each listener is a
 * DebouncingOnClickListener, which drops a click that follows too closely on another. unbind
 * undoes all of this and clears the target. A second call to unbind throws.
 */
package com.torbebex.client.ui.activity.read;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fillbank.FillSelectBlankView;

public class RWFIBActivity_ViewBinding<T extends RWFIBActivity> implements Unbinder {
  protected T target;

  /**
   * These references let unbind detach listeners from the icons, which have no field in the
   * activity.
   */
  private View viewTvAnswer;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewIvNext;

  @UiThread
  public RWFIBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fsbView = Utils.findRequiredViewAsType(source, R.id.fsb_view, "field 'fsbView'", FillSelectBlankView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // tv_answer is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    viewTvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    viewIvNext = view;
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
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.fsbView = null;
    target.tvCurTime = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the finished activity.
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;

    this.target = null;
  }
}
