package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Fills all three holder fields from the row view. Each id must exist with the declared view type,
 * or binding throws.
 */
public class HearBlankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HearBlankAdapter.ViewHolder target;

  @UiThread
  public HearBlankAdapter$ViewHolder_ViewBinding(HearBlankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.item_blank_pic_num, "field 'tvNum'", TextView.class);
    target.itemBlankPicAfter = Utils.findRequiredViewAsType(source, R.id.item_blank_pic_after, "field 'itemBlankPicAfter'", TextView.class);
    target.etBlank = Utils.findRequiredViewAsType(source, R.id.item_blank_pic_et, "field 'etBlank'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearBlankAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.itemBlankPicAfter = null;
    target.etBlank = null;
  }
}
