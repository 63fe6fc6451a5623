/*
 * Copies the ten views of a question card from item_speakpart1 into the fields of a
 * WritePart1Adapter.ViewHolder, looking each one up by resource id through ButterKnife's
 * required-view check. A missing id or a view of the wrong type fails when the holder is created,
 * before any binding runs. unbind clears every field once and throws if it is called again.
 * Several field names differ from their ids, so a search by id should check this mapping.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.fabbutton.FabButton;

public class WritePart1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private WritePart1Adapter.ViewHolder target;

  @UiThread
  public WritePart1Adapter$ViewHolder_ViewBinding(WritePart1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.qSound = Utils.findRequiredViewAsType(source, R.id.q_sound, "field 'qSound'", RecyclerView.class);
    target.qTag = Utils.findRequiredViewAsType(source, R.id.q_tag, "field 'qTag'", TextView.class);
    target.qTv = Utils.findRequiredViewAsType(source, R.id.q_tv, "field 'qTv'", TextView.class);
    // The record button is the custom FabButton widget, and the holder registers itself as its
    // click listener.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    target.qRecord = Utils.findRequiredViewAsType(source, R.id.q_record, "field 'qRecord'", LinearLayout.class);
    target.qSign = Utils.findRequiredViewAsType(source, R.id.q_sign, "field 'qSign'", TextView.class);
    // The field usericon is bound to the id uicon.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.uicon, "field 'usericon'", ImageView.class);
    target.userSound = Utils.findRequiredViewAsType(source, R.id.user_sound, "field 'userSound'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePart1Adapter.ViewHolder target = this.target;
    // Clearing works only once; the target is detached before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQ = null;
    target.icon = null;
    target.qSound = null;
    target.qTag = null;
    target.qTv = null;
    target.ivRecord = null;
    target.qRecord = null;
    target.qSign = null;
    target.usericon = null;
    target.userSound = null;
  }
}
