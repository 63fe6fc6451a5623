/*
 * Binds an RSActivity to the views of its layout and later releases them, as a ButterKnife
 * Unbinder. The constructor finds each view in source by resource id, casts it to the widget type
 * of the target's field and stores it there. Nine of those views also get a debouncing click
 * listener that calls back into target. Those nine are kept again in private View fields so that
 * unbind can detach their listeners. Build it once the layout exists, and call unbind once when
 * the views are no longer used.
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

public class RSActivity_ViewBinding<T extends RSActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats null here as proof of a
   * second call.
   */
  protected T target;

  /**
   * Each private View field below holds a view that got a click listener and is used only by
   * unbind to remove it; it is the same object as the matching target field, kept untyped.
   */
  private View ivRecordView;

  private View ivAudioPlayView;

  private View tvAnswerView;

  private View ivLeftView;

  private View rsShareView;

  private View ivNextView;

  private View ivLastView;

  private View ivRightView;

  private View rsReviewView;

  /**
   * Must run on the main thread. Every lookup throws IllegalStateException when source lacks the
   * id or the view is of another class, quoting the description string in the message; fields set
   * before the failing lookup stay set on target.
   */
  @UiThread
  public RSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped, cast into the target
    // field, then given its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // For clickable views the lookup and the cast are split, so the uncast View can be saved and
    // wired; the description names both the field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    ivRecordView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // reaches recordClick once; unlike the other handlers, recordClick receives no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordClick();
      }
    });
    // This view and the seven clickable views after it all call target.onViewClicked with the
    // tapped view, so the target must tell them apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    // Field tvAnswer binds id iv_answer and is cast to ImageView, so the layout must keep that id
    // on an ImageView or this cast throws.
    target.tvAnswer = Utils.castView(view, R.id.iv_answer, "field 'tvAnswer'", ImageView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The score area is bound as separate lookups of LinearLayout and TextView ids; each is
    // required, so dropping any of these ids from the layout fails the whole binding.
    target.rsContent = Utils.findRequiredViewAsType(source, R.id.rs_content, "field 'rsContent'", TextView.class);
    target.rsOveralll = Utils.findRequiredViewAsType(source, R.id.rs_overalll, "field 'rsOveralll'", LinearLayout.class);
    target.rsOverall = Utils.findRequiredViewAsType(source, R.id.rs_overall, "field 'rsOverall'", TextView.class);
    target.rsFluel = Utils.findRequiredViewAsType(source, R.id.rs_fluel, "field 'rsFluel'", LinearLayout.class);
    target.rsFlue = Utils.findRequiredViewAsType(source, R.id.rs_flue, "field 'rsFlue'", TextView.class);
    target.rsPronl = Utils.findRequiredViewAsType(source, R.id.rs_pronl, "field 'rsPronl'", LinearLayout.class);
    target.rsPron = Utils.findRequiredViewAsType(source, R.id.rs_pron, "field 'rsPron'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rs_share, "field 'rsShare' and method 'onViewClicked'");
    target.rsShare = Utils.castView(view, R.id.rs_share, "field 'rsShare'", TextView.class);
    rsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.testVipCount = Utils.findRequiredViewAsType(source, R.id.test_vip_count, "field 'testVipCount'", TextView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.is_vip, "field 'isVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rs_review, "field 'rsReview' and method 'onViewClicked'");
    target.rsReview = Utils.castView(view, R.id.rs_review, "field 'rsReview'", TextView.class);
    rsReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets it drop the views of this layout; code in target that
    // reads them after unbind gets null.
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
    target.rsContent = null;
    target.rsOveralll = null;
    target.rsOverall = null;
    target.rsFluel = null;
    target.rsFlue = null;
    target.rsPronl = null;
    target.rsPron = null;
    target.rsShare = null;
    target.ivNext = null;
    target.ivLast = null;
    target.ivRight = null;
    target.testVipCount = null;
    target.isVip = null;
    target.rsReview = null;

    // Each anonymous listener captured target, so removing it breaks the
    // view-to-listener-to-target chain before the saved view is dropped.
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rsShareView.setOnClickListener(null);
    rsShareView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rsReviewView.setOnClickListener(null);
    rsReviewView = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
