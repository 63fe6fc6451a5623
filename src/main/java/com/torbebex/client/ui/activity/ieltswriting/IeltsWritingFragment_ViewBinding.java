/*
 * Looks up the six view fields of IeltsWritingFragment by id in the given layout and sets them
 * back to null on unbind.
 */
package com.torbebex.client.ui.activity.ieltswriting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IeltsWritingFragment_ViewBinding implements Unbinder {
  private IeltsWritingFragment target;

  @UiThread
  public IeltsWritingFragment_ViewBinding(IeltsWritingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.writeScreenRv = Utils.findRequiredViewAsType(source, R.id.write_screen_rv, "field 'writeScreenRv'", RecyclerView.class);
    target.hearHeadIntr = Utils.findRequiredViewAsType(source, R.id.hear_head_intr, "field 'hearHeadIntr'", TextView.class);
    target.hearHeadCl = Utils.findRequiredViewAsType(source, R.id.hear_head_cl, "field 'hearHeadCl'", TextView.class);
    target.hearHeadNum = Utils.findRequiredViewAsType(source, R.id.hear_head_num, "field 'hearHeadNum'", TextView.class);
    target.writeRv = Utils.findRequiredViewAsType(source, R.id.write_rv, "field 'writeRv'", RecyclerView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IeltsWritingFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's delayed and network callbacks must check ptrframe
    // and hearHeadIntr before using them.
    target.writeScreenRv = null;
    target.hearHeadIntr = null;
    target.hearHeadCl = null;
    target.hearHeadNum = null;
    target.writeRv = null;
    target.ptrframe = null;
  }
}
