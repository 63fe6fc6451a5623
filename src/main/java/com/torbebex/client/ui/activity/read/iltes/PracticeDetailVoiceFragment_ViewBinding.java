/*
 * ButterKnife view binding for PracticeDetailVoiceFragment: the constructor finds voice_rv and
 * no_data in the source view and assigns them to the fragment's fields, failing if either is
 * missing or of another type.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class PracticeDetailVoiceFragment_ViewBinding implements Unbinder {
  private PracticeDetailVoiceFragment target;

  @UiThread
  public PracticeDetailVoiceFragment_ViewBinding(PracticeDetailVoiceFragment target, View source) {
    this.target = target;

    target.voiceRv = Utils.findRequiredViewAsType(source, R.id.voice_rv, "field 'voiceRv'", OptimumRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailVoiceFragment target = this.target;
    // unbind nulls both fields and drops the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceRv = null;
    target.noData = null;
  }
}
