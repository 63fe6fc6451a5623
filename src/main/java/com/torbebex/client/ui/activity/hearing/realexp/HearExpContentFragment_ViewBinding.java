/*
 * Looks up the list view by id in the fragment's root and assigns it to the fragment's scontentLv
 * field, then clears that field on unbind. Unbind may run only once, because the stored target is
 * dropped first.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class HearExpContentFragment_ViewBinding implements Unbinder {
  private HearExpContentFragment target;

  @UiThread
  public HearExpContentFragment_ViewBinding(HearExpContentFragment target, View source) {
    this.target = target;

    // Throws when the layout has no scontent_lv or it is not an OptimumRecyclerView, so the
    // fragment's layout must provide it.
    target.scontentLv = Utils.findRequiredViewAsType(source, R.id.scontent_lv, "field 'scontentLv'", OptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearExpContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch scontentLv, which is why its callbacks test it for
    // null.
    target.scontentLv = null;
  }
}
