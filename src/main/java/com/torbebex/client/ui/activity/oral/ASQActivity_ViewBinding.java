/*
 * Connects an ASQActivity's view fields to the views of a layout, wires its clickable views to the
 * activity's handlers, and undoes all of it on request. The constructor looks up each view by
 * resource id inside source, casts it and stores it straight into the target's field. Each
 * clickable view also gets a debouncing listener and is kept in a private field. unbind reverses
 * this: it nulls every target field, removes each stored listener and drops the target, so it can
 * run once per binding and only after the constructor has finished.
 */
package com.torbebex.client.ui.activity.oral;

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
import com.torbebex.client.widgets.fabbutton.FabButton;

/**
 * Typed on a parameter bounded by ASQActivity so one binding also serves subclasses; fields are
 * written directly, so the target's bound fields must be visible from this package.
 */
public class ASQActivity_ViewBinding<T extends com.torbebex.client.ui.activity.oral.ASQActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind; a null here is what marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Each private View field holds a view that was given a click listener, kept only so unbind can
   * detach it; views without listeners need no such field.
   */
  private View recordView;

  private View audioPlayView;

  private View answerView;

  private View shareView;

  private View nextView;

  private View lastView;

  private View leftView;

  private View rightView;

  private View reviewView;

  @UiThread
  public ASQActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description, when the id is
    // absent from source or the view has another type, so a layout without tv_title fails here
    // rather than later through a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // Reused for each clickable view: findRequiredView fetches it once, castView types it for the
    // field, and the same untyped reference is stored for unbind and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    recordView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after the previous one, and that flag is shared by all such listeners, so a quick tap on
    // record followed by share runs only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // recordClick takes no argument; the record button is the only view here routed away from
        // onViewClicked.
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that one activity method can serve all eight views that
        // use it in this binding.
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.iv_answer, "field 'tvAnswer'", ImageView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.asqWordTv = Utils.findRequiredViewAsType(source, R.id.asq_word_tv, "field 'asqWordTv'", TextView.class);
    target.asqWordScore = Utils.findRequiredViewAsType(source, R.id.asq_word_score, "field 'asqWordScore'", TextView.class);
    target.asqWordCl = Utils.findRequiredViewAsType(source, R.id.asq_word_cl, "field 'asqWordCl'", TextView.class);
    target.asqWordYb = Utils.findRequiredViewAsType(source, R.id.asq_word_yb, "field 'asqWordYb'", TextView.class);
    target.asqWordContent = Utils.findRequiredViewAsType(source, R.id.asq_word_content, "field 'asqWordContent'", TextView.class);
    target.asqWordWyb = Utils.findRequiredViewAsType(source, R.id.asq_word_wyb, "field 'asqWordWyb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
    target.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
    shareView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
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
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
    target.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.asqWordBcl = Utils.findRequiredViewAsType(source, R.id.asq_word_bcl, "field 'asqWordBcl'", TextView.class);
    target.asqWordByb = Utils.findRequiredViewAsType(source, R.id.asq_word_byb, "field 'asqWordByb'", TextView.class);
    // Any field added to this constructor also needs a matching null in unbind, or the view
    // outlives the binding.
    target.asqWordLine = Utils.findRequiredViewAsType(source, R.id.asq_word_line, "field 'asqWordLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of quietly succeeding, because this.target is set to null only
    // at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the views, and through them the layout, be collected while the
    // activity object itself may still be referenced.
    target.tvTitle = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.ivRecord = null;
    target.ivAudioPlay = null;
    target.rvList = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.tvRecordTime = null;
    target.asqWordTv = null;
    target.asqWordScore = null;
    target.asqWordCl = null;
    target.asqWordYb = null;
    target.asqWordContent = null;
    target.asqWordWyb = null;
    target.asqShare = null;
    target.ivNext = null;
    target.ivLast = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.testVipCount = null;
    target.isVip = null;
    target.asqReview = null;
    target.asqWordBcl = null;
    target.asqWordByb = null;
    target.asqWordLine = null;

    // Listeners capture the constructor's target parameter, not this.target, so each must be
    // removed here or its view would keep the activity reachable; this relies on every private
    // view field having been set by a completed constructor.
    recordView.setOnClickListener(null);
    recordView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;

    // Cleared last, so if anything above throws, the binding still counts as live.
    this.target = null;
  }
}
