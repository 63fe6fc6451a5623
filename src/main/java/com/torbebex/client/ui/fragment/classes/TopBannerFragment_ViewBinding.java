/*
 * Wires a TopBannerFragment to its layout using ButterKnife: the constructor looks up six views by
 * id, stores them in the fragment's fields, and attaches debounced click listeners to the three
 * clickable images. Those listeners all forward to the fragment's single onViewClicked method.
 * unbind reverses this by clearing the fragment fields and detaching the listeners. It may run
 * only once per instance.
 */
package com.torbebex.client.ui.fragment.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class TopBannerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind uses its null state to reject a
   * repeated call.
   */
  private TopBannerFragment target;

  /**
   * The clickable views are kept here so that unbind can detach the listeners from the same view
   * instances it attached them to.
   */
  private View topBannerView;

  private View signMoreView;

  private View postSignView;

  @UiThread
  public TopBannerFragment_ViewBinding(final TopBannerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the inflated layout must
    // contain every id bound here. The quoted text only appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_topbanner, "field 'ivTopbanner' and method 'onViewClicked'");
    target.ivTopbanner = Utils.castView(view, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
    topBannerView = view;
    // All three images share onViewClicked, so the fragment must tell them apart by the view it
    // receives. DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvStopSignCl = Utils.findRequiredViewAsType(source, R.id.tv_stop_sign_cl, "field 'tvStopSignCl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_more, "field 'ivSignMore' and method 'onViewClicked'");
    target.ivSignMore = Utils.castView(view, R.id.iv_sign_more, "field 'ivSignMore'", ImageView.class);
    signMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post_sign, "field 'ivPostSign' and method 'onViewClicked'");
    target.ivPostSign = Utils.castView(view, R.id.iv_post_sign, "field 'ivPostSign'", ImageView.class);
    postSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBannerFragment target = this.target;
    // A second unbind on the same binding fails here instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbanner = null;
    target.tvLiveTime = null;
    target.tvStopSignCl = null;
    target.ivSignMore = null;
    target.ivPostSign = null;
    target.tvStopTime = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // fragment through the anonymous listener objects.
    topBannerView.setOnClickListener(null);
    topBannerView = null;
    signMoreView.setOnClickListener(null);
    signMoreView = null;
    postSignView.setOnClickListener(null);
    postSignView = null;
  }
}
