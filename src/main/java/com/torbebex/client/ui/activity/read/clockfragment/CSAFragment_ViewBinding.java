/*
 * Connects CSAFragment to its inflated layout: it finds each annotated view by id, fills the
 * fragment's fields, and sends clicks on the answer and next views to onViewClicked. unbind undoes
 * all of this and may be called only once.
 */
package com.torbebex.client.ui.activity.read.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CSAFragment_ViewBinding<T extends CSAFragment> implements Unbinder {
  /**
   * The bound fragment; it is cleared in unbind, so calling unbind a second time throws.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it attached to this view.
   */
  private View answerView;

  private View nextView;

  @UiThread
  public CSAFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails at bind time.
    target.tvPassageMatter = Utils.findRequiredViewAsType(source, R.id.tv_passage_matter, "field 'tvPassageMatter'", TextView.class);
    target.tvPassageTopic = Utils.findRequiredViewAsType(source, R.id.tv_passage_topic, "field 'tvPassageTopic'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // The view is found once and then serves both the tvAnswer field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    answerView = view;
    // The debouncing listener folds rapid repeated taps into one onViewClicked call.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The fields are nulled before the listeners are removed; they stay null until the fragment
    // binds again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPassageMatter = null;
    target.tvPassageTopic = null;
    target.rvList = null;
    target.tvCurTime = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;

    answerView.setOnClickListener(null);
    answerView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
