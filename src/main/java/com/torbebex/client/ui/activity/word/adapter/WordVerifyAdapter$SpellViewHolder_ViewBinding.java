/*
 * Fills the eight view fields of a spell-mode row, which shows the correct word, the user's
 * answer, the translation, a play icon and the cut label. Each lookup throws if the id is missing
 * or the view has a different type. The unbind method clears every field and the target, and a
 * second call throws. ButterKnife.bind in SpellViewHolder's constructor reaches this class through
 * its name.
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

public class WordVerifyAdapter$SpellViewHolder_ViewBinding implements Unbinder {
  private WordVerifyAdapter.SpellViewHolder target;

  @UiThread
  public WordVerifyAdapter$SpellViewHolder_ViewBinding(WordVerifyAdapter.SpellViewHolder target,
      View source) {
    this.target = target;

    // tvRightCl and tvMyCl are looked up and held, but WordVerifyAdapter's bindView never writes
    // to them.
    target.tvRightCl = Utils.findRequiredViewAsType(source, R.id.tv_right_cl, "field 'tvRightCl'", TextView.class);
    target.tvRightWord = Utils.findRequiredViewAsType(source, R.id.tv_right_word, "field 'tvRightWord'", TextView.class);
    target.tvMyCl = Utils.findRequiredViewAsType(source, R.id.tv_my_cl, "field 'tvMyCl'", TextView.class);
    target.tvMyWord = Utils.findRequiredViewAsType(source, R.id.tv_my_word, "field 'tvMyWord'", TextView.class);
    target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
    target.ivWordPlay = Utils.findRequiredViewAsType(source, R.id.iv_word_play, "field 'ivWordPlay'", ImageView.class);
    target.tvWordIscut = Utils.findRequiredViewAsType(source, R.id.tv_word_iscut, "field 'tvWordIscut'", TextView.class);
    target.rlWordIscut = Utils.findRequiredViewAsType(source, R.id.rl_word_iscut, "field 'rlWordIscut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordVerifyAdapter.SpellViewHolder target = this.target;
    // Guard against double release; the target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightCl = null;
    target.tvRightWord = null;
    target.tvMyCl = null;
    target.tvMyWord = null;
    target.tvWordTrans = null;
    target.ivWordPlay = null;
    target.tvWordIscut = null;
    target.rlWordIscut = null;
  }
}
