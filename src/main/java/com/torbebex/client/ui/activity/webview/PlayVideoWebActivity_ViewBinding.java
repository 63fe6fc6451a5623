/*
 * Fills nine view fields of PlayVideoWebActivity, among them the WebView, the progress bar and the
 * pull-to-refresh frame. Taps on the tvPostWechat text and on the left icon go to the activity's
 * single onViewClicked. Each lookup throws if the id is missing or the view is of another type, so
 * the layout must hold every id. unbind clears the fields and both listeners, and it can run only
 * once.
 */
package com.torbebex.client.ui.activity.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds PlayVideoWebActivity's views from the source view onto its fields and routes their clicks,
 * and undoes that in unbind().
 */
public class PlayVideoWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private PlayVideoWebActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View tvPostWechatView;

  private View ivLeftView;

  @UiThread
  public PlayVideoWebActivity_ViewBinding(final PlayVideoWebActivity target, View source) {
    this.target = target;

    View view;
    target.wvM = Utils.findRequiredViewAsType(source, R.id.wv_m, "field 'wvM'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Looked up as a plain View because it fills the field and also takes the listener; the
    // message names both for the error text.
    view = Utils.findRequiredView(source, R.id.tv_post_wechat, "field 'tvPostWechat' and method 'onViewClicked'");
    target.tvPostWechat = Utils.castView(view, R.id.tv_post_wechat, "field 'tvPostWechat'", TextView.class);
    tvPostWechatView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it;
    // the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Same handler as the text above, so onViewClicked must tell the two views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the guard above.
    this.target = null;

    target.wvM = null;
    target.progressBar = null;
    target.tvPostWechat = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.headAll = null;
    target.ptrframe = null;

    // Only these two views were given listeners, so only they are detached.
    tvPostWechatView.setOnClickListener(null);
    tvPostWechatView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
