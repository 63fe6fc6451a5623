/*
 * Binds ScenePracticeFragment's list, title, frame list and explanation layout by id, and routes
 * taps on the title to onViewClicked through a debouncing listener. The title view is also kept in
 * titleView, so that unbind can remove that listener as well as null every bound field. Calling
 * unbind twice throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class ScenePracticeFragment_ViewBinding implements Unbinder {
  private ScenePracticeFragment target;

  private View titleView;

  @UiThread
  public ScenePracticeFragment_ViewBinding(final ScenePracticeFragment target, View source) {
    this.target = target;

    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", OptimumRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onViewClicked'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    // Kept here because unbind nulls the fragment's own tvTitle1 field but still has to detach the
    // listener from this view.
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rvSpeakhotFrame = Utils.findRequiredViewAsType(source, R.id.rv_speakhot_frame, "field 'rvSpeakhotFrame'", RecyclerView.class);
    target.rlSpeakhotExp = Utils.findRequiredViewAsType(source, R.id.rl_speakhot_exp, "field 'rlSpeakhotExp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenePracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScene = null;
    target.tvTitle1 = null;
    target.rvSpeakhotFrame = null;
    target.rlSpeakhotExp = null;

    // Detaching the listener drops the reference to the fragment that the anonymous listener
    // captured.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
