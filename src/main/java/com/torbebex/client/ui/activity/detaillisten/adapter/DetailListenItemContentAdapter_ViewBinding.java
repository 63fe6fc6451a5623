/*
 * Assigns the three ButterKnife fields of DetailListenItemContentAdapter from views found under
 * source, and clears them again in unbind.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class DetailListenItemContentAdapter_ViewBinding implements Unbinder {
  private DetailListenItemContentAdapter target;

  @UiThread
  public DetailListenItemContentAdapter_ViewBinding(DetailListenItemContentAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the stated type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRead = Utils.findRequiredViewAsType(source, R.id.mRead, "field 'mRead'", TextView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.mCollect, "field 'mCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailListenItemContentAdapter target = this.target;
    // Calling unbind twice throws, because the cleared target marks the binding as finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRead = null;
    target.mCollect = null;
  }
}
