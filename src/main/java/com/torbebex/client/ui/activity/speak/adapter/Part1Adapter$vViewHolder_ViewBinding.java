/*
 * Binds the two view fields of Part1Adapter.vViewHolder to views found by id in the row and nulls
 * them in unbind, which throws if it is run a second time.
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

public class Part1Adapter$vViewHolder_ViewBinding implements Unbinder {
  private Part1Adapter.vViewHolder target;

  @UiThread
  public Part1Adapter$vViewHolder_ViewBinding(Part1Adapter.vViewHolder target, View source) {
    this.target = target;

    // examedRv must be a NestRecyclerView in the layout, or the lookup throws.
    target.examedRv = Utils.findRequiredViewAsType(source, R.id.examed_rv, "field 'examedRv'", NestRecyclerView.class);
    target.rlSpeakExam = Utils.findRequiredViewAsType(source, R.id.rl_speak_exam, "field 'rlSpeakExam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Part1Adapter.vViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examedRv = null;
    target.rlSpeakExam = null;
  }
}
