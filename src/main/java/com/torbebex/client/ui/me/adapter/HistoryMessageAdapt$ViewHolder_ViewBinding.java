/*
 * Links the six views of a message row to the fields of HistoryMessageAdapt.ViewHolder. The
 * constructor looks up each view by id in the inflated row and assigns it to the matching field.
 * unbind sets those fields and the stored target to null, and a second call throws because the
 * target is already gone.
 */
package com.torbebex.client.ui.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HistoryMessageAdapt$ViewHolder_ViewBinding implements Unbinder {
  private HistoryMessageAdapt.ViewHolder target;

  @UiThread
  public HistoryMessageAdapt$ViewHolder_ViewBinding(HistoryMessageAdapt.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // of another type.
    target.meMsgTv = Utils.findRequiredViewAsType(source, R.id.me_msg_tv, "field 'meMsgTv'", TextView.class);
    target.meMsgContent = Utils.findRequiredViewAsType(source, R.id.me_msg_content, "field 'meMsgContent'", TextView.class);
    target.meMsgIcon = Utils.findRequiredViewAsType(source, R.id.me_msg_icon, "field 'meMsgIcon'", RoundedImageView.class);
    target.meMsgRed = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'meMsgRed'", RoundedImageView.class);
    target.meMsgName = Utils.findRequiredViewAsType(source, R.id.me_msg_name, "field 'meMsgName'", TextView.class);
    target.meMsgTime = Utils.findRequiredViewAsType(source, R.id.me_msg_time, "field 'meMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMessageAdapt.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meMsgTv = null;
    target.meMsgContent = null;
    target.meMsgIcon = null;
    target.meMsgRed = null;
    target.meMsgName = null;
    target.meMsgTime = null;
  }
}
