/*
 * Connects an RLFragment's layout views to its fields and its click handlers, then disconnects
 * them on unbind. In the constructor, each id is resolved within source, and a missing id or a
 * view of the wrong class raises an IllegalStateException that names the field. That makes every
 * listed id a hard requirement of the layout. Seven views get debounced click listeners: six
 * forward to onViewClicked with the clicked view and the record button calls recordClick. Those
 * seven views are also held privately so unbind can strip their listeners after nulling the
 * fragment's fields. Calling unbind twice throws.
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

/**
 * T may be RLFragment or a subclass. target is non-null only between construction and unbind.
 */
public class RLFragment_ViewBinding<T extends RLFragment> implements Unbinder {
  protected T target;

  /**
   * These seven fields mirror the clickable views assigned into target and exist only so unbind
   * can still reach them after the target's fields are nulled.
   */
  private View viewIvAudioPlay;

  private View viewIvAnswer;

  private View viewRlShare;

  private View viewIvNext;

  private View viewIvRecord;

  private View viewIvLast;

  private View viewRlReview;

  /**
   * @param target Target class for view binding.
   * @param source View on which IDs will be searched for.
   */
  @UiThread
  public RLFragment_ViewBinding(final T target, View source) {
    // target is stored before any lookup. If a lookup then throws, the constructor fails and no
    // binding object exists to unbind.
    this.target = target;

    View view;
    // findRequiredView returns a plain View so one lookup can serve the typed field, the private
    // copy and the listener. The description mentions both field and handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    viewIvAudioPlay = view;
    // Six views share onViewClicked, so the handler must branch on the view it receives. The
    // debouncing listener suppresses a second click that lands before its reset runs, so a double
    // tap on play or next acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Display-only views get no listener and no private copy. findRequiredViewAsType finds and
    // casts in one step, failing with the field name if sb_progress is not a SeekBar.
    target.sbProgress = Utils.findRequiredViewAsType(source,R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source,R.id.tv_start, "field 'tvStart'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source,R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source,R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
    target.ivAnswer = Utils.castView(view,R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    viewIvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rlOverallL = Utils.findRequiredViewAsType(source,R.id.rl_overall_l, "field 'rlOverallL'", LinearLayout.class);
    target.rlOverall = Utils.findRequiredViewAsType(source,R.id.rl_overall, "field 'rlOverall'", TextView.class);
    target.rlFluel = Utils.findRequiredViewAsType(source,R.id.rl_fluel, "field 'rlFluel'", LinearLayout.class);
    target.rlFlue = Utils.findRequiredViewAsType(source,R.id.rl_flue, "field 'rlFlue'", TextView.class);
    view = Utils.findRequiredView(source,R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view,R.id.rl_share, "field 'rlShare'", TextView.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvRecordTime = Utils.findRequiredViewAsType(source,R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source,R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    view = Utils.findRequiredView(source,R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view,R.id.iv_next, "field 'ivNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source,R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The record button is the one view routed to recordClick, which takes no view. The cast
    // requires iv_record to be a FabButton.
    view = Utils.findRequiredView(source,R.id.iv_record, "field 'ivRecord' and method 'recordClick'");
    target.ivRecord = Utils.castView(view,R.id.iv_record, "field 'ivRecord'", FabButton.class);
    viewIvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.recordClick();
      }
    });
    view = Utils.findRequiredView(source,R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view,R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvSurType = Utils.findRequiredViewAsType(source,R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source,R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    view = Utils.findRequiredView(source,R.id.rl_review, "field 'rlReview' and method 'onViewClicked'");
    target.rlReview = Utils.castView(view,R.id.rl_review, "field 'rlReview'", TextView.class);
    viewRlReview = view;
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
    // A null target means unbind already ran, and the exception makes that misuse visible instead
    // of silently repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.rlOverallL = null;
    target.rlOverall = null;
    target.rlFluel = null;
    target.rlFlue = null;
    target.rlShare = null;
    target.tvRecordTime = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivLast = null;
    target.tvSurType = null;
    target.tvSurTime = null;
    target.rlReview = null;

    // Each listener captured target, so leaving it set would let the view keep the fragment alive.
    // Listeners are removed through the private copies because the target's fields were nulled
    // just above.
    viewIvAudioPlay.setOnClickListener(null);
    viewIvAudioPlay = null;
    viewIvAnswer.setOnClickListener(null);
    viewIvAnswer = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewRlReview.setOnClickListener(null);
    viewRlReview = null;

    // Set last so the null check at the top rejects any later call.
    this.target = null;
  }
}
