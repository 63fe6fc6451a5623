/*
 * Fills the eight view fields of a CWordAdapter.ViewHolder from an inflated item view and nulls
 * them again on unbind, which can succeed only once per binding instance.
 */
package com.torbebex.client.ui.activity.main.collectadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private CWordAdapter.ViewHolder target;

  @UiThread
  public CWordAdapter$ViewHolder_ViewBinding(CWordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist in source and the view to match the given class. Otherwise
    // ButterKnife throws, naming the quoted field in the message.
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvPhoneticEn = Utils.findRequiredViewAsType(source, R.id.tv_phonetic_en, "field 'tvPhoneticEn'", TextView.class);
    target.ivPlayEn = Utils.findRequiredViewAsType(source, R.id.iv_play_en, "field 'ivPlayEn'", ImageView.class);
    target.tvPhoneticCa = Utils.findRequiredViewAsType(source, R.id.tv_phonetic_ca, "field 'tvPhoneticCa'", TextView.class);
    target.ivPlayCa = Utils.findRequiredViewAsType(source, R.id.iv_play_ca, "field 'ivPlayCa'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvShowTran = Utils.findRequiredViewAsType(source, R.id.tv_show_tran, "field 'tvShowTran'", TextView.class);
    target.tvWordTrans = Utils.findRequiredViewAsType(source, R.id.tv_word_trans, "field 'tvWordTrans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CWordAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and throws instead of silently running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.tvWord = null;
    target.tvPhoneticEn = null;
    target.ivPlayEn = null;
    target.tvPhoneticCa = null;
    target.ivPlayCa = null;
    target.ivCollect = null;
    target.tvShowTran = null;
    target.tvWordTrans = null;
  }
}
