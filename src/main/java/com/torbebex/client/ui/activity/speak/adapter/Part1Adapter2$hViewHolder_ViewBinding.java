/*
 * Fills the four view fields of a Part1Adapter2.hViewHolder from an item view and nulls them again
 * on unbind; Part1Adapter2.bindView reads these fields to show or hide the exam-count section.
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

public class Part1Adapter2$hViewHolder_ViewBinding implements Unbinder {
  private Part1Adapter2.hViewHolder target;

  @UiThread
  public Part1Adapter2$hViewHolder_ViewBinding(Part1Adapter2.hViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or holds a view of another type
    // there.
    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.hrv_Hot = Utils.findRequiredViewAsType(source, R.id.hrv_hot, "field 'hrv_Hot'", ImageView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
    target.rlSpeakHrv = Utils.findRequiredViewAsType(source, R.id.rl_speak_hrv, "field 'rlSpeakHrv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Part1Adapter2.hViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeNum = null;
    target.hrv_Hot = null;
    target.asqHrv = null;
    target.rlSpeakHrv = null;
  }
}
