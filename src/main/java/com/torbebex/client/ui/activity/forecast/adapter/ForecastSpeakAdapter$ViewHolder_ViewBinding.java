/*
 * Binds the eight view fields of a ForecastSpeakAdapter row holder to views looked up by id in the
 * row's source view, and clears them again in unbind. The constructor does every lookup at once,
 * so the holder's fields are ready as soon as it returns. Each binding can be unbound only once:
 * unbind nulls its own target first, and a second call throws.
 */
package com.torbebex.client.ui.activity.forecast.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ForecastSpeakAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForecastSpeakAdapter.ViewHolder target;

  @UiThread
  public ForecastSpeakAdapter$ViewHolder_ViewBinding(ForecastSpeakAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain each of these ids with a view of
    // the given class; the quoted field name only labels the error for a missing or mismatched
    // view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.speakCollect = Utils.findRequiredViewAsType(source, R.id.speak_collect, "field 'speakCollect'", ImageView.class);
    target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastSpeakAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the null check
    // above instead of silently running again.
    this.target = null;

    target.title = null;
    target.tag2 = null;
    target.tag1 = null;
    target.speakCollect = null;
    target.tvQNum = null;
    target.ivFinish = null;
    target.tag3 = null;
    target.adress = null;
  }
}
