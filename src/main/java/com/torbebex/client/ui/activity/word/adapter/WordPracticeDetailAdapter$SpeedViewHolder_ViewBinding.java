/*
 * Looks up the views of a speed-mode holder by resource id inside one source view and writes them
 * into the holder's fields; unbind nulls the same fields. The fields hold null until the
 * constructor has run. A second unbind throws instead of clearing again.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WordPracticeDetailAdapter$SpeedViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which then treats null as already unbound.
   */
  private WordPracticeDetailAdapter.SpeedViewHolder target;

  /**
   * A missing id or a view of a different class makes ButterKnife throw, using the quoted field
   * description in its message. The speed layout therefore has to contain all sixteen ids with
   * these types.
   */
  @UiThread
  public WordPracticeDetailAdapter$SpeedViewHolder_ViewBinding(
      WordPracticeDetailAdapter.SpeedViewHolder target, View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic_uk, "field 'tvWordPhoneticUk'", TextView.class);
    target.ivWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.iv_word_phonetic_uk, "field 'ivWordPhoneticUk'", ImageView.class);
    target.rlWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.rl_word_phonetic_uk, "field 'rlWordPhoneticUk'", LinearLayout.class);
    target.tvWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic_us, "field 'tvWordPhoneticUs'", TextView.class);
    target.ivWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.iv_word_phonetic_us, "field 'ivWordPhoneticUs'", ImageView.class);
    target.rlWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.rl_word_phonetic_us, "field 'rlWordPhoneticUs'", LinearLayout.class);
    // rlWordTop is looked up as a LinearLayout. The adapter reads its layout params as
    // RelativeLayout.LayoutParams, which depends on the layout of its parent rather than on this
    // type.
    target.rlWordTop = Utils.findRequiredViewAsType(source, R.id.rl_word_top, "field 'rlWordTop'", LinearLayout.class);
    target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
    target.tvEg = Utils.findRequiredViewAsType(source, R.id.tv_eg, "field 'tvEg'", TextView.class);
    target.tvEgTrans = Utils.findRequiredViewAsType(source, R.id.tv_eg_trans, "field 'tvEgTrans'", TextView.class);
    target.rlWordDetail = Utils.findRequiredViewAsType(source, R.id.rl_word_detail, "field 'rlWordDetail'", LinearLayout.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tvCut'", TextView.class);
    target.tvRusty = Utils.findRequiredViewAsType(source, R.id.tv_rusty, "field 'tvRusty'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvEgSentCl = Utils.findRequiredViewAsType(source, R.id.tv_eg_sent_cl, "field 'tvEgSentCl'", TextView.class);
  }

  /**
   * Resets target first and then the sixteen fields set above, leaving the holder without
   * references to the layout's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WordPracticeDetailAdapter.SpeedViewHolder target = this.target;
    // Only the first call passes this check; later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvWordPhoneticUk = null;
    target.ivWordPhoneticUk = null;
    target.rlWordPhoneticUk = null;
    target.tvWordPhoneticUs = null;
    target.ivWordPhoneticUs = null;
    target.rlWordPhoneticUs = null;
    target.rlWordTop = null;
    target.tvWordTrans = null;
    target.tvEg = null;
    target.tvEgTrans = null;
    target.rlWordDetail = null;
    target.tvCut = null;
    target.tvRusty = null;
    target.tvNext = null;
    target.tvEgSentCl = null;
  }
}
