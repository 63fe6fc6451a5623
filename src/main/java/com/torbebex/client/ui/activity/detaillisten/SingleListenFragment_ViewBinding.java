/*
 * Wires the views of a SingleListenFragment's layout into its fields and tears them down again.
 * The constructor looks up each required view by id under source and casts it to the field's
 * declared type. Two image views also get debounced click listeners, and both of them call
 * target.onViewClicked. The unbind method reverses all of this. It must run after construction and
 * only once, because a non-null target is what marks the binding as live.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class SingleListenFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SingleListenFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view; the fragment's own field is
   * nulled separately.
   */
  private View ivShowContentView;

  private View ivSinglePlayView;

  @UiThread
  public SingleListenFragment_ViewBinding(final SingleListenFragment target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener, so one lookup serves
    // the cast and the listener.
    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent under
    // source or the view has another type. A layout change that drops or retypes one of these ids
    // therefore fails at binding time rather than leaving a null field.
    target.singleLineTv = Utils.findRequiredViewAsType(source, R.id.singleLine_tv, "field 'singleLineTv'", TextView.class);
    target.singleLineTrans = Utils.findRequiredViewAsType(source, R.id.singleLine_trans, "field 'singleLineTrans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_content, "field 'ivShowContent' and method 'onViewClicked'");
    target.ivShowContent = Utils.castView(view, R.id.iv_show_content, "field 'ivShowContent'", ImageView.class);
    ivShowContentView = view;
    // Both clickable views share target.onViewClicked, so the fragment must tell them apart by the
    // clicked view's id. The debouncing listener ignores further clicks until the current one has
    // been handled and the main thread runs again, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_singleplay, "field 'ivSingleplay' and method 'onViewClicked'");
    target.ivSingleplay = Utils.castView(view, R.id.iv_singleplay, "field 'ivSingleplay'", ImageView.class);
    ivSinglePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDisplayMessage = Utils.findRequiredViewAsType(source, R.id.iv_display_message, "field 'ivDisplayMessage'", ImageView.class);
    target.tvPronunciation0 = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation0, "field 'tvPronunciation0'", TextView.class);
    target.tvOverall = Utils.findRequiredViewAsType(source, R.id.tv_overall, "field 'tvOverall'", TextView.class);
    target.barOverall = Utils.findRequiredViewAsType(source, R.id.bar_overall, "field 'barOverall'", ProgressBar.class);
    target.tvOverallScore = Utils.findRequiredViewAsType(source, R.id.tv_overall_score, "field 'tvOverallScore'", TextView.class);
    target.rlOverall = Utils.findRequiredViewAsType(source, R.id.rl_overall, "field 'rlOverall'", RelativeLayout.class);
    target.tvPronunciation1 = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation1, "field 'tvPronunciation1'", TextView.class);
    target.tvFluency = Utils.findRequiredViewAsType(source, R.id.tv_fluency, "field 'tvFluency'", TextView.class);
    target.barFluency = Utils.findRequiredViewAsType(source, R.id.bar_fluency, "field 'barFluency'", ProgressBar.class);
    target.tvFluencyScore = Utils.findRequiredViewAsType(source, R.id.tv_fluency_score, "field 'tvFluencyScore'", TextView.class);
    target.rlFluency = Utils.findRequiredViewAsType(source, R.id.rl_fluency, "field 'rlFluency'", RelativeLayout.class);
    target.tvPronunciation = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation, "field 'tvPronunciation'", TextView.class);
    target.barPronunciation = Utils.findRequiredViewAsType(source, R.id.bar_pronunciation, "field 'barPronunciation'", ProgressBar.class);
    target.tvPronunciationScore = Utils.findRequiredViewAsType(source, R.id.tv_pronunciation_score, "field 'tvPronunciationScore'", TextView.class);
    target.rlPronunciation = Utils.findRequiredViewAsType(source, R.id.rl_pronunciation, "field 'rlPronunciation'", RelativeLayout.class);
    target.ivRecordAgain = Utils.findRequiredViewAsType(source, R.id.iv_record_again, "field 'ivRecordAgain'", ImageView.class);
    target.ivUserplay = Utils.findRequiredViewAsType(source, R.id.iv_userplay, "field 'ivUserplay'", ImageView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    target.qRecord = Utils.findRequiredViewAsType(source, R.id.q_record, "field 'qRecord'", LinearLayout.class);
    target.ivRecordPlaymsg = Utils.findRequiredViewAsType(source, R.id.iv_record_playmsg, "field 'ivRecordPlaymsg'", ImageView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.tvMyRecord = Utils.findRequiredViewAsType(source, R.id.tv_my_record, "field 'tvMyRecord'", TextView.class);
    target.tvChangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_change_record, "field 'tvChangeRecord'", TextView.class);
    target.ivRecordLoad = Utils.findRequiredViewAsType(source, R.id.iv_record_load, "field 'ivRecordLoad'", ImageView.class);
    target.rlDetailRecord = Utils.findRequiredViewAsType(source, R.id.rl_detail_record, "field 'rlDetailRecord'", RelativeLayout.class);
    // rlHideforrecord is bound as a TextView here, so the fragment field must accept that type.
    target.rlHideforrecord = Utils.findRequiredViewAsType(source, R.id.rl_hideforrecord, "field 'rlHideforrecord'", TextView.class);
    target.ivRecordAgain1 = Utils.findRequiredViewAsType(source, R.id.iv_record_again1, "field 'ivRecordAgain1'", RoundedImageView.class);
    target.rlSingleAll = Utils.findRequiredViewAsType(source, R.id.rl_single_all, "field 'rlSingleAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleListenFragment target = this.target;
    // A second unbind throws rather than passing silently. this.target is cleared before the
    // fields, so the check holds from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its view tree, so the views can be
    // collected once nothing else holds them.
    target.singleLineTv = null;
    target.singleLineTrans = null;
    target.ivShowContent = null;
    target.ivSingleplay = null;
    target.ivDisplayMessage = null;
    target.tvPronunciation0 = null;
    target.tvOverall = null;
    target.barOverall = null;
    target.tvOverallScore = null;
    target.rlOverall = null;
    target.tvPronunciation1 = null;
    target.tvFluency = null;
    target.barFluency = null;
    target.tvFluencyScore = null;
    target.rlFluency = null;
    target.tvPronunciation = null;
    target.barPronunciation = null;
    target.tvPronunciationScore = null;
    target.rlPronunciation = null;
    target.ivRecordAgain = null;
    target.ivUserplay = null;
    target.ivRecord = null;
    target.qRecord = null;
    target.ivRecordPlaymsg = null;
    target.rlRecord = null;
    target.tvMyRecord = null;
    target.tvChangeRecord = null;
    target.ivRecordLoad = null;
    target.rlDetailRecord = null;
    target.rlHideforrecord = null;
    target.ivRecordAgain1 = null;
    target.rlSingleAll = null;

    // Listeners are removed from the stored views because the anonymous listeners capture target,
    // and the views would otherwise keep the fragment reachable.
    ivShowContentView.setOnClickListener(null);
    ivShowContentView = null;
    ivSinglePlayView.setOnClickListener(null);
    ivSinglePlayView = null;
  }
}
