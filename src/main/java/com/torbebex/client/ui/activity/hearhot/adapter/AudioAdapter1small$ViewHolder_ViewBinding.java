/*
 * Wires the three views of an AudioAdapter1small row into its ViewHolder fields and later clears
 * them. The constructor looks each view up by id in the row's root view and casts it to the
 * field's type. unbind() drops the holder reference before nulling the fields, so it can succeed
 * only once per binding.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class AudioAdapter1small$ViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter1small.ViewHolder target;

  @UiThread
  public AudioAdapter1small$ViewHolder_ViewBinding(AudioAdapter1small.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view has a
    // different type.
    target.ivAudioPlayProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_progress, "field 'ivAudioPlayProgress'", ImageView.class);
    target.rlAudioPlay = Utils.findRequiredViewAsType(source, R.id.rl_audio_play, "field 'rlAudioPlay'", RelativeLayout.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter1small.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudioPlayProgress = null;
    target.rlAudioPlay = null;
    target.tvAllTime = null;
  }
}
