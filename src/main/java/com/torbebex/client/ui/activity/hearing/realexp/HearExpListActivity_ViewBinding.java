/*
 * Binds the list activity's header, pager, drawer and list views to its fields, and routes clicks
 * on the left and right icons to target.onViewClicked through debounced listeners. Each id is
 * looked up under the source view and cast to the field's type; a missing id fails the lookup. The
 * two clickable views are kept so unbind can remove their listeners after nulling all ten bound
 * fields. unbind throws if called a second time.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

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

public class HearExpListActivity_ViewBinding implements Unbinder {
  private HearExpListActivity target;

  /**
   * Held only for unbind, which must clear the listener set on the left icon.
   */
  private View leftClickView;

  private View rightClickView;

  @UiThread
  public HearExpListActivity_ViewBinding(final HearExpListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one lookup feeds both the
    // ivLeft field and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
    // Clicks are debounced and handed to the activity's onViewClicked, which picks the action by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SegmentTabLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.hearExpTabvp = Utils.findRequiredViewAsType(source, R.id.hear_exp_tabvp, "field 'hearExpTabvp'", CustomViewPager.class);
    target.detailListenLeftList = Utils.findRequiredViewAsType(source, R.id.detailListenLeftList, "field 'detailListenLeftList'", OptimumRecyclerView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightClickView = view;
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
    HearExpListActivity target = this.target;
    // Clearing target before the fields makes it the marker that this binding is spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tablayout = null;
    target.tvRight = null;
    target.hearExpTabvp = null;
    target.detailListenLeftList = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.ivRight = null;
    target.tvTitle = null;

    // Detaching the listeners removes their hold on the activity, along with the cleared field
    // references.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
