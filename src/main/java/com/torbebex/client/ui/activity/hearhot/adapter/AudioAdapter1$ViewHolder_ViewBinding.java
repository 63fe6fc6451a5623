/*
 * Binds the progress image, play area and total-time text of an AudioAdapter1 row holder by id,
 * throwing if a view is missing or has another type. unbind nulls those fields and the stored
 * target, so a second unbind throws IllegalStateException.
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

public class AudioAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter1.ViewHolder target;

  @UiThread
  public AudioAdapter1$ViewHolder_ViewBinding(AudioAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.ivAudioPlayProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_progress, "field 'ivAudioPlayProgress'", ImageView.class);
    target.rlAudioPlay = Utils.findRequiredViewAsType(source, R.id.rl_audio_play, "field 'rlAudioPlay'", RelativeLayout.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what the null check above relies on to detect a repeated unbind.
    this.target = null;

    target.ivAudioPlayProgress = null;
    target.rlAudioPlay = null;
    target.tvAllTime = null;
  }
}
