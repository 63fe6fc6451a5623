/*
 * Fills the two text views of an address list row into the holder's fields, and clears them on
 * unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class AdressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdressAdapter.ViewHolder target;

  @UiThread
  public AdressAdapter$ViewHolder_ViewBinding(AdressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or is not a TextView, so a layout mismatch fails
    // when the row is built.
    target.speakAdress = Utils.findRequiredViewAsType(source, R.id.speak_adress, "field 'speakAdress'", TextView.class);
    target.speakDate = Utils.findRequiredViewAsType(source, R.id.speak_date, "field 'speakDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.speakAdress = null;
    target.speakDate = null;
  }
}
