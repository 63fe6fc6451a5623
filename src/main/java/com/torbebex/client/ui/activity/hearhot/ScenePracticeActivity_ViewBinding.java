/*
 * Connects ScenePracticeActivity's 19 annotated fields to the views in a layout root. Taps on five
 * views (back icon, ivRight1, ivShowRight, tvGoGuidance and ivGoTrain) go to one
 * onViewClicked(View) method, which has to tell them apart by the clicked view. unbind nulls every
 * field, removes all five listeners and may run only once. iv_right is bound as a plain field with
 * no click handler, unlike iv_right1.
 */
package com.torbebex.client.ui.activity.hearhot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.fabbutton.FabButton;

public class ScenePracticeActivity_ViewBinding implements Unbinder {
  private ScenePracticeActivity target;

  /**
   * These five View fields exist only so unbind can remove the listeners it set. Each one holds
   * the same object as the matching target field.
   */
  private View ivLeftView;

  private View ivRight1View;

  private View ivShowRightView;

  private View tvGoGuidanceView;

  private View ivGoTrainView;

  @UiThread
  public ScenePracticeActivity_ViewBinding(final ScenePracticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast with a message naming the field and method if the layout has no
    // such id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Each clickable view gets its own debouncing listener, but all of them pass the tapped view
    // to the single onViewClicked(View) method. That method must therefore branch on the view, and
    // a new clickable id needs a case there as well as a binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    ivRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // iv_right is only looked up and cast here; a tap on it reaches no handler from this class.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_right, "field 'ivShowRight' and method 'onViewClicked'");
    target.ivShowRight = Utils.castView(view, R.id.iv_show_right, "field 'ivShowRight'", ImageView.class);
    ivShowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_guidance, "field 'tvGoGuidance' and method 'onViewClicked'");
    target.tvGoGuidance = Utils.castView(view, R.id.tv_go_guidance, "field 'tvGoGuidance'", TextView.class);
    tvGoGuidanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_train, "field 'ivGoTrain' and method 'onViewClicked'");
    target.ivGoTrain = Utils.castView(view, R.id.iv_go_train, "field 'ivGoTrain'", ImageView.class);
    ivGoTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlSceneBottom = Utils.findRequiredViewAsType(source, R.id.rl_scene_bottom, "field 'rlSceneBottom'", RelativeLayout.class);
    // The pager is bound as the app's CustomViewPager type; if the layout declares a different
    // class, the typed lookup throws during binding.
    target.vpScenepractice = Utils.findRequiredViewAsType(source, R.id.vp_scenepractice, "field 'vpScenepractice'", CustomViewPager.class);
    // ivRecord is bound by type only, so any touch handling for the record button has to be wired
    // in the activity itself.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", FabButton.class);
    target.qRecord = Utils.findRequiredViewAsType(source, R.id.q_record, "field 'qRecord'", LinearLayout.class);
    target.rightContent = Utils.findRequiredViewAsType(source, R.id.rightContent, "field 'rightContent'", RelativeLayout.class);
    target.rvRightTop = Utils.findRequiredViewAsType(source, R.id.rv_right_top, "field 'rvRightTop'", RecyclerView.class);
    // The left list uses the rvhelper OptimumRecyclerView type, while rvRightTop above is a plain
    // RecyclerView; each cast must match the layout's declared class.
    target.detailListenLeftList = Utils.findRequiredViewAsType(source, R.id.detailListenLeftList, "field 'detailListenLeftList'", OptimumRecyclerView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    // drawerLayout is bound with the rest of the fields, so the activity can open or close the
    // side panels as soon as this constructor returns.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenePracticeActivity target = this.target;
    // The guard makes a repeated unbind fail loudly instead of silently nulling an
    // already-detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, so that any later access from the activity
    // after unbinding shows up as a null field.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight1 = null;
    target.ivRight = null;
    target.ivShowRight = null;
    target.tvGoGuidance = null;
    target.ivGoTrain = null;
    target.rlSceneBottom = null;
    target.vpScenepractice = null;
    target.ivRecord = null;
    target.qRecord = null;
    target.rightContent = null;
    target.rvRightTop = null;
    target.detailListenLeftList = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.tvRight = null;
    target.rlRight = null;

    // Each stored view has its listener removed before its reference is dropped; otherwise the
    // listener would keep a reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
    ivShowRightView.setOnClickListener(null);
    ivShowRightView = null;
    tvGoGuidanceView.setOnClickListener(null);
    tvGoGuidanceView = null;
    ivGoTrainView.setOnClickListener(null);
    ivGoTrainView = null;
  }
}
