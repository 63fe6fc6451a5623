/*
 * Looks up the text and the container of a TypeListAdapter row by id and stores them in the
 * holder, then drops both references on unbind. The binding must exist before unbind, which works
 * a single time.
 */
package com.torbebex.client.ui.activity.ieltswriting.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class TypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeListAdapter.ViewHolder target;

  @UiThread
  public TypeListAdapter$ViewHolder_ViewBinding(TypeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_type_content, "field 'tvTypeContent'", TextView.class);
    // rl_type must be a LinearLayout to match the rlType field, or the lookup throws.
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.tvTypeContent = null;
    target.rlType = null;
  }
}
