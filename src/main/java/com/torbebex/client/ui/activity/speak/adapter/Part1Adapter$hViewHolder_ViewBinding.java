/*
 * Wires the five view fields of Part1Adapter.hViewHolder, the horizontal-strip row, to views found
 * by id in source, and unbind nulls them again. Each lookup fails with an exception naming the
 * field if its view is absent or has another class.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class Part1Adapter$hViewHolder_ViewBinding implements Unbinder {
  private Part1Adapter.hViewHolder target;

  @UiThread
  public Part1Adapter$hViewHolder_ViewBinding(Part1Adapter.hViewHolder target, View source) {
    this.target = target;

    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.hrv_Hot = Utils.findRequiredViewAsType(source, R.id.hrv_hot, "field 'hrv_Hot'", ImageView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
    target.rlSpeakHrv = Utils.findRequiredViewAsType(source, R.id.rl_speak_hrv, "field 'rlSpeakHrv'", LinearLayout.class);
    // rlHot is read from the id rl_hrv_hot, whose name differs from the field's name.
    target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hrv_hot, "field 'rlHot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Part1Adapter.hViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind throw IllegalStateException.
    this.target = null;

    target.completeNum = null;
    target.hrv_Hot = null;
    target.asqHrv = null;
    target.rlSpeakHrv = null;
    target.rlHot = null;
  }
}
