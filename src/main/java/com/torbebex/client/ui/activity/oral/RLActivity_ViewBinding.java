/*
 * Connects RLActivity's 23 view fields and its two click handlers to the views in its layout. The
 * constructor finds each required id in the source view, checks its type and assigns it. Nine of
 * those views also get debouncing click listeners: the record button calls recordClick, and the
 * other eight call onViewClicked with the clicked view. unbind clears the activity reference,
 * every field and every listener, and may run only once.
 */
package com.torbebex.client.ui.activity.oral;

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

public class RLActivity_ViewBinding<T extends RLActivity> implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call sees null and throws.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener without reading the
   * activity's fields, which it has already nulled by then.
   */
  private View viewIvRecord;

  private View viewIvAudioPlay;

  private View viewIvLeft;

  private View viewIvAnswer;

  private View viewIvNext;

  private View viewIvLast;

  private View viewIvRight;

  private View viewRlShare;

  private View viewRlReview;

  @UiThread
  public RLActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and type-checked in one call; findRequiredViewAsType throws if the id
    // is absent or the view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // For clickable views, lookup and cast are separate steps because the found view is also kept
    // for unbind; the quoted text names both the field and the method in the error for a missing
    // id.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    viewIvRecord = view;
    // The record button's listener calls recordClick with no argument, unlike the other eight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    viewIvAudioPlay = view;
    // Debouncing listeners ignore a click that follows too quickly after another bound click, then
    // pass the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // The id iv_answer is bound to the field tvAnswer and cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.iv_answer, "field 'tvAnswer'", ImageView.class);
    viewIvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlFluel is cast to LinearLayout and rlFlue to TextView; rlOverallL and rlOverall further
    // down follow the same pairing.
    target.rlFluel = Utils.findRequiredViewAsType(source, R.id.rl_fluel, "field 'rlFluel'", LinearLayout.class);
    target.rlFlue = Utils.findRequiredViewAsType(source, R.id.rl_flue, "field 'rlFlue'", TextView.class);
    // rl_share and rl_review are TextView fields that also forward their clicks to onViewClicked
    // with the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", TextView.class);
    viewRlShare = view;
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
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // testVipCount and isVip get no listener and are only assigned.
    target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
    target.rlOverallL = Utils.findRequiredViewAsType(source, R.id.rl_overall_l, "field 'rlOverallL'", LinearLayout.class);
    target.rlOverall = Utils.findRequiredViewAsType(source, R.id.rl_overall, "field 'rlOverall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_review, "field 'rlReview' and method 'onViewClicked'");
    target.rlReview = Utils.castView(view, R.id.rl_review, "field 'rlReview'", TextView.class);
    viewRlReview = view;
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
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; removal uses the views kept in this class,
    // so it does not depend on the fields just cleared.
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
    target.ivLeft = null;
    target.rlFluel = null;
    target.rlFlue = null;
    target.rlShare = null;
    target.ivNext = null;
    target.ivLast = null;
    target.ivRight = null;
    target.testVipCount = null;
    target.isVip = null;
    target.rlOverallL = null;
    target.rlOverall = null;
    target.rlReview = null;

    // Removing the listeners stops clicks from reaching the released activity.
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvAudioPlay.setOnClickListener(null);
    viewIvAudioPlay = null;
    viewIvAnswer.setOnClickListener(null);
    viewIvAnswer = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewRlReview.setOnClickListener(null);
    viewRlReview = null;
  }
}
