/*
 * Generated ButterKnife binding for RFIBFragment. It looks up the fragment's views by id in the
 * inflated root and assigns them to its fields, then sends taps on the answer and next views to
 * onViewClicked through debouncing listeners. unbind reverses all of this once.
 */
package com.torbebex.client.ui.activity.read.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.dragfillblank.DragTagFillBlankView;

public class RFIBFragment_ViewBinding<T extends RFIBFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so that unbind can detach their listeners.
   */
  private View viewTvAnswer;

  private View viewIvNext;

  @UiThread
  public RFIBFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // the message names the field it was meant for.
    target.dfbView = Utils.findRequiredViewAsType(source, R.id.dfb_view, "field 'dfbView'", DragTagFillBlankView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    viewTvAnswer = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks across debounced views before
    // calling onViewClicked.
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dfbView = null;
    target.tvCurTime = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;

    // Removing the listeners stops the views from calling back into the fragment after its views
    // are destroyed.
    viewTvAnswer.setOnClickListener(null);
    viewTvAnswer = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;

    this.target = null;
  }
}
