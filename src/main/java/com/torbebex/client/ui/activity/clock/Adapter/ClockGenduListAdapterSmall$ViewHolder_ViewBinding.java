/*
 * Wires the views of one compact read-aloud row into a ClockGenduListAdapterSmall.ViewHolder and
 * later releases them. The constructor looks up five views by id inside the row and assigns them
 * to the holder's fields. unbind nulls its own reference before those fields, so it works once and
 * throws on any later call.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ClockGenduListAdapterSmall$ViewHolder_ViewBinding implements Unbinder {
  private ClockGenduListAdapterSmall.ViewHolder target;

  @UiThread
  public ClockGenduListAdapterSmall$ViewHolder_ViewBinding(ClockGenduListAdapterSmall.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGenduMessage = Utils.findRequiredViewAsType(source, R.id.tv_gendu_message, "field 'tvGenduMessage'", TextView.class);
    target.tvGenduScore = Utils.findRequiredViewAsType(source, R.id.tv_gendu_score, "field 'tvGenduScore'", TextView.class);
    // The field named rvGenquSound is filled from id rl_genqu_sound, and that view has to be a
    // RecyclerView or the lookup fails.
    target.rvGenquSound = Utils.findRequiredViewAsType(source, R.id.rl_genqu_sound, "field 'rvGenquSound'", RecyclerView.class);
    target.rlUserRecord = Utils.findRequiredViewAsType(source, R.id.rl_user_record, "field 'rlUserRecord'", LinearLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUserIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockGenduListAdapterSmall.ViewHolder target = this.target;
    // A repeat call ends here, because the first successful call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGenduMessage = null;
    target.tvGenduScore = null;
    target.rvGenquSound = null;
    target.rlUserRecord = null;
    target.ivUserIcon = null;
  }
}
