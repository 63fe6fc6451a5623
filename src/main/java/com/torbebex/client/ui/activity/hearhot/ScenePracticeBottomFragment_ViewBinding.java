/*
 * Binds the three views of ScenePracticeBottomFragment by id from the inflated root, and fails if
 * any of them is missing or has another type; unbind clears them again.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class ScenePracticeBottomFragment_ViewBinding implements Unbinder {
  private ScenePracticeBottomFragment target;

  @UiThread
  public ScenePracticeBottomFragment_ViewBinding(ScenePracticeBottomFragment target, View source) {
    this.target = target;

    target.sceneVpRv = Utils.findRequiredViewAsType(source, R.id.scene_vp_rv, "field 'sceneVpRv'", OptimumRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.sceneBottomTv = Utils.findRequiredViewAsType(source, R.id.scene_bottom_tv, "field 'sceneBottomTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenePracticeBottomFragment target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneVpRv = null;
    target.noData = null;
    target.sceneBottomTv = null;
  }
}
