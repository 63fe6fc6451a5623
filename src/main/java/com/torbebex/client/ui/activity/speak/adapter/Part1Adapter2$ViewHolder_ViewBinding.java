/*
 * Looks up the twelve views of a Part1Adapter2.ViewHolder inside its inflated item view and stores
 * them in the holder's fields, then clears those fields again on unbind. ButterKnife.bind(holder,
 * itemView) runs this constructor for that holder type, so each field annotated with @BindView in
 * the holder needs a matching lookup here.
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

public class Part1Adapter2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private Part1Adapter2.ViewHolder target;

  @UiThread
  public Part1Adapter2$ViewHolder_ViewBinding(Part1Adapter2.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id; the quoted text names the
    // field in that error.
    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.qSound = Utils.findRequiredViewAsType(source, R.id.q_sound, "field 'qSound'", RecyclerView.class);
    target.qTag = Utils.findRequiredViewAsType(source, R.id.q_tag, "field 'qTag'", TextView.class);
    target.qTv = Utils.findRequiredViewAsType(source, R.id.q_tv, "field 'qTv'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    target.qRecord = Utils.findRequiredViewAsType(source, R.id.q_record, "field 'qRecord'", LinearLayout.class);
    target.qSign = Utils.findRequiredViewAsType(source, R.id.q_sign, "field 'qSign'", TextView.class);
    // The id uicon fills the field usericon; in this row it is typed as a plain ImageView.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.uicon, "field 'usericon'", ImageView.class);
    target.userSound = Utils.findRequiredViewAsType(source, R.id.user_sound, "field 'userSound'", RecyclerView.class);
    target.tvSpeakAnswer = Utils.findRequiredViewAsType(source, R.id.tv_speak_answer, "field 'tvSpeakAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Part1Adapter2.ViewHolder target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the item's views.
    target.tvQ = null;
    target.icon = null;
    target.ivFinish = null;
    target.qSound = null;
    target.qTag = null;
    target.qTv = null;
    target.ivRecord = null;
    target.qRecord = null;
    target.qSign = null;
    target.usericon = null;
    target.userSound = null;
    target.tvSpeakAnswer = null;
  }
}
