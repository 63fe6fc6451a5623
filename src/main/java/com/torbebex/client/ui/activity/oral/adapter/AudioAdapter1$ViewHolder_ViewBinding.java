/*
 * Looks up the rating-free row views of an AudioAdapter1.ViewHolder by id and assigns them to its
 * fields, then releases them on unbind. The holder's ButterKnife.bind call creates this object.
 */
package com.torbebex.client.ui.activity.oral.adapter;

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
  private AudioAdapter1.ViewHolder holder;

  @UiThread
  public AudioAdapter1$ViewHolder_ViewBinding(AudioAdapter1.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws unless item_audio1 holds a view with that id of the stated type.
    holder.ivAudioPlayProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_progress, "field 'ivAudioPlayProgress'", ImageView.class);
    holder.rlAudioPlay = Utils.findRequiredViewAsType(source, R.id.rl_audio_play, "field 'rlAudioPlay'", RelativeLayout.class);
    holder.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter1.ViewHolder holder = this.holder;
    // The binder forgets its holder before clearing fields, so calling unbind twice throws at this
    // check.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivAudioPlayProgress = null;
    holder.rlAudioPlay = null;
    holder.tvAllTime = null;
  }
}
