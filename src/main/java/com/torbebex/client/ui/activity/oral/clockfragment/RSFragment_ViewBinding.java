/*
 * Binds an RSFragment to the views of its layout and forwards taps on seven of them, and unbind
 * later reverses all of it. During construction every listed id must exist under source with the
 * expected class. Otherwise Butter Knife's Utils throws an IllegalStateException naming the field,
 * so adding or renaming an id here requires the layout to match. Clickable views are stored
 * privately as well as in the fragment, because unbind clears the fragment's fields first and
 * still needs the views to remove listeners. After unbind the fragment keeps none of these
 * references, and a second unbind throws.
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
 * T is RSFragment or a subclass, and target is the fragment whose fields are written. It is
 * non-null from construction until unbind.
 */
public class RSFragment_ViewBinding<T extends RSFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the seven clickable views. unbind uses them to clear listeners after the
   * matching target fields are already null.
   */
  private View viewIvAudioPlay;

  private View viewIvAnswer;

  private View viewRsShare;

  private View viewIvNext;

  private View viewIvRecord;

  private View viewIvLast;

  private View viewRsReview;

  /**
   * @param target Target class for view binding.
   * @param source View on which IDs will be searched for.
   */
  @UiThread
  public RSFragment_ViewBinding(final T target, View source) {
    // Stored first. Every field below assumes the target exists, and unbind later uses this same
    // field to detect double calls.
    this.target = target;

    View view;
    // A plain View lookup here lets one result be cast into ivAudioPlay, kept in viewIvAudioPlay
    // and given the listener. The description names both the field and onViewClicked for the
    // exception text.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    viewIvAudioPlay = view;
    // The debouncing listener lets one click through and ignores repeats until its posted reset
    // runs. onViewClicked receives the tapped view and is shared by six buttons, so it must
    // dispatch on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // No listener is attached to the progress bar here, so any seek handling must be set up by the
    // fragment itself. The lookup throws if sb_progress is missing or not a SeekBar.
    target.sbProgress = Utils.findRequiredViewAsType(source,R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source,R.id.tv_start, "field 'tvStart'", TextView.class);
    // rsContent is a plain TextView field with no click binding, and unbind nulls it like the
    // others.
    target.rsContent = Utils.findRequiredViewAsType(source,R.id.rs_content, "field 'rsContent'", TextView.class);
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
    // The field names rsOveralll, rsFluel and rsPronl match their ids as written. Renaming either
    // side without the other makes the lookup fail at runtime.
    target.rsOveralll = Utils.findRequiredViewAsType(source,R.id.rs_overalll, "field 'rsOveralll'", LinearLayout.class);
    target.rsOverall = Utils.findRequiredViewAsType(source,R.id.rs_overall, "field 'rsOverall'", TextView.class);
    target.rsFluel = Utils.findRequiredViewAsType(source,R.id.rs_fluel, "field 'rsFluel'", LinearLayout.class);
    target.rsFlue = Utils.findRequiredViewAsType(source,R.id.rs_flue, "field 'rsFlue'", TextView.class);
    target.rsPronl = Utils.findRequiredViewAsType(source,R.id.rs_pronl, "field 'rsPronl'", LinearLayout.class);
    target.rsPron = Utils.findRequiredViewAsType(source,R.id.rs_pron, "field 'rsPron'", TextView.class);
    view = Utils.findRequiredView(source,R.id.rs_share, "field 'rsShare' and method 'onViewClicked'");
    target.rsShare = Utils.castView(view,R.id.rs_share, "field 'rsShare'", TextView.class);
    viewRsShare = view;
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
    // Only the record button calls recordClick instead of onViewClicked, and the handler gets no
    // view argument. The cast demands that iv_record be a FabButton.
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
    // rsReview is the last clickable view bound. Like the others it is required, so the
    // constructor throws if rs_review is absent.
    view = Utils.findRequiredView(source,R.id.rs_review, "field 'rsReview' and method 'onViewClicked'");
    target.rsReview = Utils.castView(view,R.id.rs_review, "field 'rsReview'", TextView.class);
    viewRsReview = view;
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
    // Guards against running twice, because after the first call target is null and the view
    // copies are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.rsContent = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.rsOveralll = null;
    target.rsOverall = null;
    target.rsFluel = null;
    target.rsFlue = null;
    target.rsPronl = null;
    target.rsPron = null;
    target.rsShare = null;
    target.tvRecordTime = null;
    target.tvProblemNum = null;
    target.ivNext = null;
    target.llBottom = null;
    target.ivRecord = null;
    target.ivLast = null;
    target.tvSurType = null;
    target.tvSurTime = null;
    target.rsReview = null;

    // Each listener captured target, so detaching it prevents the still-attached views from
    // holding the fragment after unbind.
    viewIvAudioPlay.setOnClickListener(null);
    viewIvAudioPlay = null;
    viewIvAnswer.setOnClickListener(null);
    viewIvAnswer = null;
    viewRsShare.setOnClickListener(null);
    viewRsShare = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvRecord.setOnClickListener(null);
    viewIvRecord = null;
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewRsReview.setOnClickListener(null);
    viewRsReview = null;

    // Clearing target is what makes the guard above reject a repeat call.
    this.target = null;
  }
}
