/*
 * Fills the single icon field of a PracticeHScrollRvAdapter.ViewHolder from its item view and
 * clears it on unbind; the adapter's bindIcon loads an image into that field.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class PracticeHScrollRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeHScrollRvAdapter.ViewHolder target;

  @UiThread
  public PracticeHScrollRvAdapter$ViewHolder_ViewBinding(PracticeHScrollRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming rvIcon, if the item view has no rv_icon ImageView.
    target.rvIcon = Utils.findRequiredViewAsType(source, R.id.rv_icon, "field 'rvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeHScrollRvAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIcon = null;
  }
}
