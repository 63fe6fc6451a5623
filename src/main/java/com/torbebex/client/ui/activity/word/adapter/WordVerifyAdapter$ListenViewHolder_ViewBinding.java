/*
 * Looks up the six views of a listen-mode row by id and stores them in the holder's fields;
 * findRequiredViewAsType fails if a view is missing or has another type. The unbind method nulls
 * those fields and drops the target, so the holder no longer references the views. The class name
 * matches the holder's binary name plus _ViewBinding, which lets ButterKnife.bind in the holder's
 * constructor create it.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.ToggleRadioButton;

public class WordVerifyAdapter$ListenViewHolder_ViewBinding implements Unbinder {
  private WordVerifyAdapter.ListenViewHolder target;

  @UiThread
  public WordVerifyAdapter$ListenViewHolder_ViewBinding(WordVerifyAdapter.ListenViewHolder target,
      View source) {
    this.target = target;

    target.tvMyWord = Utils.findRequiredViewAsType(source, R.id.tv_my_word, "field 'tvMyWord'", TextView.class);
    target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
    target.ivWordPlay = Utils.findRequiredViewAsType(source, R.id.iv_word_play, "field 'ivWordPlay'", ImageView.class);
    target.rbUncut = Utils.findRequiredViewAsType(source, R.id.rb_uncut, "field 'rbUncut'", ToggleRadioButton.class);
    target.rbCut = Utils.findRequiredViewAsType(source, R.id.rb_cut, "field 'rbCut'", ToggleRadioButton.class);
    target.rgCut = Utils.findRequiredViewAsType(source, R.id.rg_cut, "field 'rgCut'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordVerifyAdapter.ListenViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyWord = null;
    target.tvWordTrans = null;
    target.ivWordPlay = null;
    target.rbUncut = null;
    target.rbCut = null;
    target.rgCut = null;
  }
}
