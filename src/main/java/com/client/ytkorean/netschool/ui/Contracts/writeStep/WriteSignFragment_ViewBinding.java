/*
 * Fills nine fields of the signing fragment from the root passed to the constructor: two
 * RelativeLayout containers, five TextViews and two SignatureViews. unbind drops its own target
 * reference and then nulls the same nine fields. Construction and unbind form a pair, and a second
 * unbind throws IllegalStateException.
 */
package com.client.ytkorean.netschool.ui.Contracts.writeStep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.SignatureView;
import com.client.ytkorean.netschool.R;

/**
 * Binds WriteSignFragment's views from its root; unbind clears them.
 */
public class WriteSignFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; its null state is what marks the
   * binding as cleared.
   */
  private WriteSignFragment target;

  @UiThread
  public WriteSignFragment_ViewBinding(WriteSignFragment target, View source) {
    this.target = target;

    // Each lookup is required, so findRequiredViewAsType fails if the id is absent from the root
    // or the view cannot be cast to the given class. The layout must therefore contain all nine
    // ids.
    target.rlAudioSign = Utils.findRequiredViewAsType(source, R.id.rlAudioSign, "field 'rlAudioSign'", RelativeLayout.class);
    target.rlSign = Utils.findRequiredViewAsType(source, R.id.rlSign, "field 'rlSign'", RelativeLayout.class);
    target.mAudioClear = Utils.findRequiredViewAsType(source, R.id.mAudioClear, "field 'mAudioClear'", TextView.class);
    target.mAudioClick = Utils.findRequiredViewAsType(source, R.id.mAudioClick, "field 'mAudioClick'", TextView.class);
    target.mAudioSignature = Utils.findRequiredViewAsType(source, R.id.mAudioSignature, "field 'mAudioSignature'", SignatureView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.mClear, "field 'mClear'", TextView.class);
    target.mClick = Utils.findRequiredViewAsType(source, R.id.mClick, "field 'mClick'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.mSignature, "field 'mSignature'", SignatureView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields means the guard above rejects any later unbind.
    this.target = null;

    target.rlAudioSign = null;
    target.rlSign = null;
    target.mAudioClear = null;
    target.mAudioClick = null;
    target.mAudioSignature = null;
    target.mClear = null;
    target.mClick = null;
    target.mSignature = null;
    target.mCl = null;
  }
}
