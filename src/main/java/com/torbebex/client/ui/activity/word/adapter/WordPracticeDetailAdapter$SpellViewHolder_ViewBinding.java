/*
 * Binds the views of a spell-mode holder by looking up each resource id in the source view, with
 * the type the holder field declares, and releases them again on unbind. No field can be used
 * before the constructor has filled it. Unbinding works once and a repeat call throws.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.MyEditView;

public class WordPracticeDetailAdapter$SpellViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, or null once unbind has run; unbind checks this value to refuse a second
   * call.
   */
  private WordPracticeDetailAdapter.SpellViewHolder target;

  /**
   * If an id is absent from source or the view there has a different class, ButterKnife throws
   * with the quoted field name. The spell layout and SpellViewHolder must keep matching ids and
   * types.
   */
  @UiThread
  public WordPracticeDetailAdapter$SpellViewHolder_ViewBinding(
      WordPracticeDetailAdapter.SpellViewHolder target, View source) {
    this.target = target;

    // etWord is the app's MyEditView, not a framework EditText. It is the field the adapter reads
    // and edits for the typed answer.
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", MyEditView.class);
    target.ivPlayTop = Utils.findRequiredViewAsType(source, R.id.iv_play_top, "field 'ivPlayTop'", ImageView.class);
    target.tvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tvBad'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic_uk, "field 'tvWordPhoneticUk'", TextView.class);
    target.ivWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.iv_word_phonetic_uk, "field 'ivWordPhoneticUk'", ImageView.class);
    target.rlWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.rl_word_phonetic_uk, "field 'rlWordPhoneticUk'", LinearLayout.class);
    target.tvWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic_us, "field 'tvWordPhoneticUs'", TextView.class);
    target.ivWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.iv_word_phonetic_us, "field 'ivWordPhoneticUs'", ImageView.class);
    target.rlWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.rl_word_phonetic_us, "field 'rlWordPhoneticUs'", LinearLayout.class);
    target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
    target.cbCut = Utils.findRequiredViewAsType(source, R.id.cb_cut, "field 'cbCut'", CheckBox.class);
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.rlWordCutBottom = Utils.findRequiredViewAsType(source, R.id.rl_word_cut_bottom, "field 'rlWordCutBottom'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.rlWordDetail = Utils.findRequiredViewAsType(source, R.id.rl_word_detail, "field 'rlWordDetail'", LinearLayout.class);
  }

  /**
   * Nulls target before the fields, so the binding counts as cleared even if a later line fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    WordPracticeDetailAdapter.SpellViewHolder target = this.target;
    // A repeat call stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the seventeen fields set in the constructor is released here.
    target.etWord = null;
    target.ivPlayTop = null;
    target.tvBad = null;
    target.tvGood = null;
    target.tvWord = null;
    target.tvWordPhoneticUk = null;
    target.ivWordPhoneticUk = null;
    target.rlWordPhoneticUk = null;
    target.tvWordPhoneticUs = null;
    target.ivWordPhoneticUs = null;
    target.rlWordPhoneticUs = null;
    target.tvWordTrans = null;
    target.cbCut = null;
    target.ivPlayStatus = null;
    target.rlWordCutBottom = null;
    target.tvNext = null;
    target.rlWordDetail = null;
  }
}
