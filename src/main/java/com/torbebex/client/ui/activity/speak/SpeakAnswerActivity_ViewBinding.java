/*
 * Looks up each view that SpeakAnswerActivity marks with @BindView inside the given root view and
 * stores it in the activity's field, then clears those fields again on unbind.
 */
package com.torbebex.client.ui.activity.speak;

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

public class SpeakAnswerActivity_ViewBinding implements Unbinder {
  private SpeakAnswerActivity target;

  @UiThread
  public SpeakAnswerActivity_ViewBinding(SpeakAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain all six views.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.rvSpeakAnswer = Utils.findRequiredViewAsType(source, R.id.rv_speak_answer, "field 'rvSpeakAnswer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakAnswerActivity target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.rvSpeakAnswer = null;
  }
}
