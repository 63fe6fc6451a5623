/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again when the bindings are released. The constructor looks up each id and assigns
 * the matching field. unbind must be called once after the view is gone; a second call throws.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;
import com.shuyu.action.web.CustomActionWebView;

public class ReadExpDetailFragment_ViewBinding implements Unbinder {
  private ReadExpDetailFragment target;

  @UiThread
  public ReadExpDetailFragment_ViewBinding(ReadExpDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // text names the field in that error.
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
    target.wvLoad = Utils.findRequiredViewAsType(source, R.id.wv_load, "field 'wvLoad'", CustomActionWebView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.llAddDetail = Utils.findRequiredViewAsType(source, R.id.ll_add_detail, "field 'llAddDetail'", LinearLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadExpDetailFragment target = this.target;
    // Nulling target before clearing makes any second unbind fail here. Clearing each field lets
    // the old views be collected while the fragment object lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle0 = null;
    target.wvLoad = null;
    target.viewEmpty = null;
    target.tvShare = null;
    target.tvSendMessage = null;
    target.tvCollect = null;
    target.llAddDetail = null;
    target.vpB = null;
    target.tablayout = null;
  }
}
