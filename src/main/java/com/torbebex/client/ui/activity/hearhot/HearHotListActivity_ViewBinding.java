/*
 * Connects HearHotListActivity's annotated fields to the views in a given layout root and routes
 * taps on the back icon to onViewClicked. The constructor must run before the activity touches
 * those fields. unbind clears every field and the listener, and may be called only once.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.torbebex.client.R;

public class HearHotListActivity_ViewBinding implements Unbinder {
  private HearHotListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View ivLeftView;

  @UiThread
  public HearHotListActivity_ViewBinding(final HearHotListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks iv_left; the description string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap on the back icon
    // calls finish through onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // Each lookup also checks the view's type, so a layout whose view has a different class fails
    // here instead of at first use.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.rlSpeakVideo = Utils.findRequiredViewAsType(source, R.id.rl_speak_video, "field 'rlSpeakVideo'", RelativeLayout.class);
    target.rvSpeakList = Utils.findRequiredViewAsType(source, R.id.rv_speak_list, "field 'rvSpeakList'", RecyclerView.class);
    target.nicePlayer = Utils.findRequiredViewAsType(source, R.id.nice_player, "field 'nicePlayer'", NormalGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearHotListActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.rlSpeakVideo = null;
    target.rvSpeakList = null;
    target.nicePlayer = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the finished page alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
