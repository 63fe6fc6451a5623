/*
 * Connects MCMActivity to its layout. The constructor looks up each view by id, stores twelve of
 * them in the activity's fields, and routes clicks on seven views to onViewClicked through
 * debouncing listeners. unbind reverses this: it nulls the activity fields, detaches every click
 * listener and drops the target, and a second call throws IllegalStateException. The source view
 * must already contain every id, since each lookup is required.
 */
package com.torbebex.client.ui.activity.hearing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * T lets the binding serve MCMActivity or any subclass of it.
 */
public class MCMActivity_ViewBinding<T extends MCMActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Click targets kept so unbind can remove their listeners; left, right, last and next have no
   * activity field, so this is their only reference.
   */
  private View viewPlay;
  private View viewAnswer;
  private View viewPattern;
  private View viewLeft;
  private View viewRight;
  private View viewLast;
  private View viewNext;

  @UiThread
  public MCMActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so layout mismatches surface at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    // Play, answer and pattern are both stored and clickable, so each view is found once, cast for
    // the field, and reused for the listener.
    View viewPlay = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(viewPlay, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    this.viewPlay = viewPlay;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // doesn't run onViewClicked twice in a row.
    viewPlay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View viewAnswer = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(viewAnswer, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    this.viewAnswer = viewAnswer;
    viewAnswer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewPattern = Utils.findRequiredView(source, R.id.iv_pattern, "field 'ivPattern' and method 'onViewClicked'");
    target.ivPattern = Utils.castView(viewPattern, R.id.iv_pattern, "field 'ivPattern'", ImageView.class);
    this.viewPattern = viewPattern;
    viewPattern.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Left, right, last and next only need listeners, so they are neither cast nor stored in the
    // activity.
    View viewLeft = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    this.viewLeft = viewLeft;
    viewLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewRight = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    this.viewRight = viewRight;
    viewRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewLast = Utils.findRequiredView(source, R.id.iv_last, "method 'onViewClicked'");
    this.viewLast = viewLast;
    viewLast.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View viewNext = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    this.viewNext = viewNext;
    viewNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so the state check and all the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.ivPlay = null;
    target.tvQuestion = null;
    target.rvList = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivPattern = null;

    // Listeners are detached before the view references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewPattern.setOnClickListener(null);
    viewPattern = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    // Cleared last, marking the binding as used up.
    this.target = null;
  }
}
