/*
 * Binds an ASQFragment to the views in a source view and releases them again, as a ButterKnife
 * Unbinder. Each view is found in source by id and cast to the type of its field on target. Seven
 * of them also get a debouncing click listener: six call target.onViewClicked with the tapped
 * view, and the record button calls target.recordClick. The seven clickable views are saved in
 * private fields here, and unbind nulls every target field, detaches those listeners and clears
 * target.
 */
package com.torbebex.client.ui.activity.oral.clockfragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fabbutton.FabButton;

public class ASQFragment_ViewBinding<T extends ASQFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind ends; its null state is what makes a second unbind
   * fail.
   */
  protected T target;

  /**
   * Kept only so unbind can reach the wired views and remove their listeners.
   */
  private View ivAudioPlayView;

  private View ivAnswerView;

  private View asqShareView;

  private View ivNextView;

  private View ivRecordView;

  private View ivLastView;

  private View asqReviewView;

  /**
   * Main thread only, and source must contain every id used below. If an id is absent or has
   * another widget class, the lookup throws IllegalStateException and the binding is left half
   * done.
   */
  @UiThread
  public ASQFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The audio button is bound first; its listener passes the clicked view so onViewClicked can
    // branch on it, as with the answer, share, next, last and review views below.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    target.ivAnswer = Utils.castView(view, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    ivAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The word panel is six independent required TextViews here, plus three more (asqWordBcl,
    // asqWordByb, asqWordLine) bound at the end of the constructor; all nine must exist in source.
    target.asqWordTv = Utils.findRequiredViewAsType(source, R.id.asq_word_tv, "field 'asqWordTv'", TextView.class);
    target.asqWordScore = Utils.findRequiredViewAsType(source, R.id.asq_word_score, "field 'asqWordScore'", TextView.class);
    target.asqWordCl = Utils.findRequiredViewAsType(source, R.id.asq_word_cl, "field 'asqWordCl'", TextView.class);
    target.asqWordYb = Utils.findRequiredViewAsType(source, R.id.asq_word_yb, "field 'asqWordYb'", TextView.class);
    target.asqWordContent = Utils.findRequiredViewAsType(source, R.id.asq_word_content, "field 'asqWordContent'", TextView.class);
    target.asqWordWyb = Utils.findRequiredViewAsType(source, R.id.asq_word_wyb, "field 'asqWordWyb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asq_share, "field 'asqShare' and method 'onViewClicked'");
    target.asqShare = Utils.castView(view, R.id.asq_share, "field 'asqShare'", TextView.class);
    asqShareView = view;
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
    // The record button is a FabButton, so the view with id iv_record must be that class; its
    // click goes to recordClick with no argument, filtered by the same debouncing as the rest.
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
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.asq_review, "field 'asqReview' and method 'onViewClicked'");
    target.asqReview = Utils.castView(view, R.id.asq_review, "field 'asqReview'", TextView.class);
    asqReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.asqWordBcl = Utils.findRequiredViewAsType(source, R.id.asq_word_bcl, "field 'asqWordBcl'", TextView.class);
    target.asqWordByb = Utils.findRequiredViewAsType(source, R.id.asq_word_byb, "field 'asqWordByb'", TextView.class);
    target.asqWordLine = Utils.findRequiredViewAsType(source, R.id.asq_word_line, "field 'asqWordLine'", TextView.class);
  }

  /**
   * Single-use teardown that subclasses must call through super; calling it again throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added to the constructor must
    // also be added to this list or target keeps that view after unbind.
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.asqWordTv = null;
    target.asqWordScore = null;
    target.asqWordCl = null;
    target.asqWordYb = null;
    target.asqWordContent = null;
    target.asqWordWyb = null;
    target.asqShare = null;
    target.tvRecordTime = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivLast = null;
    target.tvSurType = null;
    target.tvSurTime = null;
    target.asqReview = null;
    target.asqWordBcl = null;
    target.asqWordByb = null;
    target.asqWordLine = null;

    // Detaching each listener is needed because the anonymous classes hold target; without it the
    // views would keep the fragment reachable.
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    ivAnswerView.setOnClickListener(null);
    ivAnswerView = null;
    asqShareView.setOnClickListener(null);
    asqShareView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    asqReviewView.setOnClickListener(null);
    asqReviewView = null;

    // Nulled after everything else, marking the binding as released.
    this.target = null;
  }
}
