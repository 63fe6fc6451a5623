/*
 * Fills the two view fields of a Part1Adapter2.vViewHolder, the exam list and its container, from
 * an item view and nulls them on unbind.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.NestRecyclerView;

public class Part1Adapter2$vViewHolder_ViewBinding implements Unbinder {
  private Part1Adapter2.vViewHolder target;

  @UiThread
  public Part1Adapter2$vViewHolder_ViewBinding(Part1Adapter2.vViewHolder target, View source) {
    this.target = target;

    // examed_rv must be a NestRecyclerView in the layout, or this lookup throws.
    target.examedRv = Utils.findRequiredViewAsType(source, R.id.examed_rv, "field 'examedRv'", NestRecyclerView.class);
    target.rlSpeakExam = Utils.findRequiredViewAsType(source, R.id.rl_speak_exam, "field 'rlSpeakExam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Part1Adapter2.vViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examedRv = null;
    target.rlSpeakExam = null;
  }
}
