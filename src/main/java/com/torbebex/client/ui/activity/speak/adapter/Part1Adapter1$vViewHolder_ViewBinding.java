/*
 * Binds the two views of the holder that has a nested list and its container, and nulls them again
 * on unbind.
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

public class Part1Adapter1$vViewHolder_ViewBinding implements Unbinder {
  private Part1Adapter1.vViewHolder target;

  @UiThread
  public Part1Adapter1$vViewHolder_ViewBinding(Part1Adapter1.vViewHolder target, View source) {
    this.target = target;

    // examed_rv must be a NestRecyclerView, not just any RecyclerView, or the typed lookup fails.
    target.examedRv = Utils.findRequiredViewAsType(source, R.id.examed_rv, "field 'examedRv'", NestRecyclerView.class);
    target.rlSpeakExam = Utils.findRequiredViewAsType(source, R.id.rl_speak_exam, "field 'rlSpeakExam'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw.
    Part1Adapter1.vViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examedRv = null;
    target.rlSpeakExam = null;
  }
}
