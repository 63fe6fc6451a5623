/*
 * Fills the five view fields of a speed-mode row from the row's layout, throwing if any id is
 * absent or of another type. The unbind method clears the fields and the target so the views can
 * be collected. ButterKnife.bind in SpeedViewHolder's constructor creates this class through its
 * name.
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

public class WordVerifyAdapter$SpeedViewHolder_ViewBinding implements Unbinder {
  private WordVerifyAdapter.SpeedViewHolder target;

  @UiThread
  public WordVerifyAdapter$SpeedViewHolder_ViewBinding(WordVerifyAdapter.SpeedViewHolder target,
      View source) {
    this.target = target;

    target.tvMyWord = Utils.findRequiredViewAsType(source, R.id.tv_my_word, "field 'tvMyWord'", TextView.class);
    target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
    target.ivWordPlay = Utils.findRequiredViewAsType(source, R.id.iv_word_play, "field 'ivWordPlay'", ImageView.class);
    target.tvWordIscut = Utils.findRequiredViewAsType(source, R.id.tv_word_iscut, "field 'tvWordIscut'", TextView.class);
    target.rlWordIscut = Utils.findRequiredViewAsType(source, R.id.rl_word_iscut, "field 'rlWordIscut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordVerifyAdapter.SpeedViewHolder target = this.target;
    // Calling unbind twice fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyWord = null;
    target.tvWordTrans = null;
    target.ivWordPlay = null;
    target.tvWordIscut = null;
    target.rlWordIscut = null;
  }
}
