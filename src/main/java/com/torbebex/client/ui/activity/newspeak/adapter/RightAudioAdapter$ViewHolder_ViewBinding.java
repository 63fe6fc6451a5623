/*
 * Connects the four view fields of a RightAudioAdapter.ViewHolder to the row's children by id
 * through Butter Knife's required lookup, and nulls them on unbind, which throws if called a
 * second time.
 */
package com.torbebex.client.ui.activity.newspeak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class RightAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightAudioAdapter.ViewHolder target;

  @UiThread
  public RightAudioAdapter$ViewHolder_ViewBinding(RightAudioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All four lookups are required, so each of the three row layouts RightAudioAdapter may
    // inflate must contain every one of these ids, tv_record_name included.
    target.ivAudioPlayProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_progress, "field 'ivAudioPlayProgress'", ImageView.class);
    target.rlAudioPlay = Utils.findRequiredViewAsType(source, R.id.rl_audio_play, "field 'rlAudioPlay'", RelativeLayout.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvRecordName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightAudioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail the check above.
    this.target = null;

    target.ivAudioPlayProgress = null;
    target.rlAudioPlay = null;
    target.tvAllTime = null;
    target.tvRecordName = null;
  }
}
