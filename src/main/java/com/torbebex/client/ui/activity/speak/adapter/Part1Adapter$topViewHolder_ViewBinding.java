/*
 * Binds the ten view fields of Part1Adapter.topViewHolder, the topic-card row, to views looked up
 * by id in source, and unbind sets all ten back to null. Each lookup throws if its view is missing
 * or is not of the stated class. Unlike the question row's binding, this one has no icon, qTag or
 * qSound view, and usericon must be a RoundedImageView.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class Part1Adapter$topViewHolder_ViewBinding implements Unbinder {
  private Part1Adapter.topViewHolder target;

  @UiThread
  public Part1Adapter$topViewHolder_ViewBinding(Part1Adapter.topViewHolder target, View source) {
    this.target = target;

    target.tvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.qTv = Utils.findRequiredViewAsType(source, R.id.q_tv, "field 'qTv'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.topicTv = Utils.findRequiredViewAsType(source, R.id.topic_tv, "field 'topicTv'", TextView.class);
    // The view with id uicon must be a RoundedImageView, because the lookup casts to that class; a
    // plain ImageView in the layout fails the lookup.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.uicon, "field 'usericon'", RoundedImageView.class);
    target.userSound = Utils.findRequiredViewAsType(source, R.id.user_sound, "field 'userSound'", RecyclerView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    target.qRecord = Utils.findRequiredViewAsType(source, R.id.q_record, "field 'qRecord'", LinearLayout.class);
    target.qSign = Utils.findRequiredViewAsType(source, R.id.q_sign, "field 'qSign'", TextView.class);
    target.tvSpeakAnswer = Utils.findRequiredViewAsType(source, R.id.tv_speak_answer, "field 'tvSpeakAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Part1Adapter.topViewHolder target = this.target;
    // unbind may run once; after that target is null and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQ = null;
    target.qTv = null;
    target.ivFinish = null;
    target.topicTv = null;
    target.usericon = null;
    target.userSound = null;
    target.ivRecord = null;
    target.qRecord = null;
    target.qSign = null;
    target.tvSpeakAnswer = null;
  }
}
