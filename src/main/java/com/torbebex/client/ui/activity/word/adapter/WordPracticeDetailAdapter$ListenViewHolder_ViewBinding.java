/*
 * Fills each view field of a listen-mode holder with the child view found under its resource id in
 * the given source view, and sets those fields back to null on unbind. The lookups all happen in
 * the constructor, so the holder's fields are usable only after it returns. A binding object can
 * be unbound only once.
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

public class WordPracticeDetailAdapter$ListenViewHolder_ViewBinding implements Unbinder {
  /**
   * Refers to the bound holder until unbind runs and is null afterwards; that null is what marks
   * the binding as cleared.
   */
  private WordPracticeDetailAdapter.ListenViewHolder target;

  /**
   * Each lookup needs the id to exist under source and the found view to be of the given class.
   * Otherwise ButterKnife throws and names the field through the quoted description, so the layout
   * file and the holder's field types must agree.
   */
  @UiThread
  public WordPracticeDetailAdapter$ListenViewHolder_ViewBinding(
      WordPracticeDetailAdapter.ListenViewHolder target, View source) {
    this.target = target;

    // The class argument must match the declared field type in ListenViewHolder: ImageView for the
    // icons, TextView for the labels and LinearLayout for the rl rows.
    target.ivPlayChangepic = Utils.findRequiredViewAsType(source, R.id.iv_play_changepic, "field 'ivPlayChangepic'", ImageView.class);
    target.ivPlayAuto = Utils.findRequiredViewAsType(source, R.id.iv_play_auto, "field 'ivPlayAuto'", ImageView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic_uk, "field 'tvWordPhoneticUk'", TextView.class);
    target.ivWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.iv_word_phonetic_uk, "field 'ivWordPhoneticUk'", ImageView.class);
    target.rlWordPhoneticUk = Utils.findRequiredViewAsType(source, R.id.rl_word_phonetic_uk, "field 'rlWordPhoneticUk'", LinearLayout.class);
    target.tvWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_word_phonetic_us, "field 'tvWordPhoneticUs'", TextView.class);
    target.ivWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.iv_word_phonetic_us, "field 'ivWordPhoneticUs'", ImageView.class);
    target.rlWordPhoneticUs = Utils.findRequiredViewAsType(source, R.id.rl_word_phonetic_us, "field 'rlWordPhoneticUs'", LinearLayout.class);
    target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
    target.ivShowAnswer = Utils.findRequiredViewAsType(source, R.id.iv_show_answer, "field 'ivShowAnswer'", ImageView.class);
    target.tvShowAnswer = Utils.findRequiredViewAsType(source, R.id.tv_show_answer, "field 'tvShowAnswer'", TextView.class);
    target.rlChangeAnswer = Utils.findRequiredViewAsType(source, R.id.rl_change_answer, "field 'rlChangeAnswer'", LinearLayout.class);
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  /**
   * Drops the target reference first and then nulls every field the constructor set, so the holder
   * stops referencing the layout's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WordPracticeDetailAdapter.ListenViewHolder target = this.target;
    // A second call finds target already null and throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayChangepic = null;
    target.ivPlayAuto = null;
    target.tvWord = null;
    target.tvWordPhoneticUk = null;
    target.ivWordPhoneticUk = null;
    target.rlWordPhoneticUk = null;
    target.tvWordPhoneticUs = null;
    target.ivWordPhoneticUs = null;
    target.rlWordPhoneticUs = null;
    target.tvWordTrans = null;
    target.ivShowAnswer = null;
    target.tvShowAnswer = null;
    target.rlChangeAnswer = null;
    target.ivPlayStatus = null;
    target.tvNext = null;
  }
}
