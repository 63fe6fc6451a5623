/*
 * Fills SpeakRealExpActivity's view fields by looking each id up in the source view and casting
 * it, and routes clicks on the left and right header icons to the activity's onViewClicked through
 * debouncing listeners. The two clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields and its own target reference.
 */
package com.torbebex.client.ui.activity.speak;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class SpeakRealExpActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private SpeakRealExpActivity target;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public SpeakRealExpActivity_ViewBinding(final SpeakRealExpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not finish or
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SegmentTabLayout.class);
    target.detailListenLeftList = Utils.findRequiredViewAsType(source, R.id.detailListenLeftList, "field 'detailListenLeftList'", OptimumRecyclerView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeakRealExpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvRight = null;
    target.tablayout = null;
    target.detailListenLeftList = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.ivRight = null;
    target.tvTitle = null;

    // Listeners are removed because each anonymous listener captures the activity as target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
