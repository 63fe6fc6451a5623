/*
 * Connects PublicClassesActivity's fields to views in its layout: the constructor finds each
 * required view by id, checks its type and assigns it, and for the three clickable views installs
 * a debouncing listener that forwards to onViewClicked. It keeps those three views so unbind can
 * remove their listeners, and unbind also clears every bound field on the activity. The view tree
 * must exist when the constructor runs, and unbind may run only once.
 */
package com.torbebex.client.ui.activity.webview;

import android.view.View;
import android.widget.ImageView;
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
import com.torbebex.client.widgets.StickyNestedScrollLayout;

public class PublicClassesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private PublicClassesActivity target;

  private View tvWxDialogView;

  private View ivRightView;

  private View ivLeftView;

  @UiThread
  public PublicClassesActivity_ViewBinding(final PublicClassesActivity target, View source) {
    this.target = target;

    View view;
    // If an id is absent or its view has another type, the lookup throws with an error naming the
    // field, so a layout change fails at bind time instead of leaving a null field.
    target.nicePlayer = Utils.findRequiredViewAsType(source, R.id.nice_player, "field 'nicePlayer'", NormalGSYVideoPlayer.class);
    target.rlVideoPlay = Utils.findRequiredViewAsType(source, R.id.rl_video_play, "field 'rlVideoPlay'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.mTag, "field 'mTag'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.mMore, "field 'mMore'", TextView.class);
    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.mVideoList, "field 'mVideoList'", RecyclerView.class);
    target.rlVideoList = Utils.findRequiredViewAsType(source, R.id.rl_video_list, "field 'rlVideoList'", RelativeLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.mView, "field 'mView'", TextView.class);
    // R.id.mWebView is bound here as a RecyclerView, the list hosting the WebView header; the
    // WebView inside that header is found separately by the activity.
    target.mWebList = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebList'", RecyclerView.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wx_dialog, "field 'tvWxDialog' and method 'onViewClicked'");
    target.tvWxDialog = Utils.castView(view, R.id.tv_wx_dialog, "field 'tvWxDialog'", TextView.class);
    tvWxDialogView = view;
    // The debouncing listener drops a click that comes before the previous one has finished, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVipStatus = Utils.findRequiredViewAsType(source, R.id.mVipStatus, "field 'mVipStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassesActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicePlayer = null;
    target.rlVideoPlay = null;
    target.mTitle = null;
    target.mTag = null;
    target.mMore = null;
    target.mVideoList = null;
    target.rlVideoList = null;
    target.mView = null;
    target.mWebList = null;
    target.mStickyNestedScrollLayout = null;
    target.tvWxDialog = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.mVipStatus = null;

    // Listeners are removed so these views no longer reach the activity through the anonymous
    // listener classes.
    tvWxDialogView.setOnClickListener(null);
    tvWxDialogView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
