/*
 * Wires the play-progress image, the play container and the total-time text of an AudioAdapter3
 * row into its ViewHolder, and clears them on unbind. Lookups go by id in the row's root view,
 * with a cast to each field's type.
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

public class AudioAdapter3$ViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter3.ViewHolder target;

  @UiThread
  public AudioAdapter3$ViewHolder_ViewBinding(AudioAdapter3.ViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view has another type.
    target.ivAudioPlayProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_progress, "field 'ivAudioPlayProgress'", ImageView.class);
    target.rlAudioPlay = Utils.findRequiredViewAsType(source, R.id.rl_audio_play, "field 'rlAudioPlay'", RelativeLayout.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter3.ViewHolder target = this.target;
    // Guards against a second unbind; target is nulled first, so repeat calls always hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudioPlayProgress = null;
    target.rlAudioPlay = null;
    target.tvAllTime = null;
  }
}
