/*
 * Wires PrivilegeCenterActivity's views. The constructor looks up each required view in source,
 * casts it to its field's type and assigns it. For the six clickable ids it also attaches a
 * debouncing listener that forwards clicks to target.onClick. References to those clickable views
 * are kept in fields so unbind can detach their listeners. unbind clears every view field and
 * listener and can run only once.
 */
package com.torbebex.client.ui.activity.vip;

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

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PrivilegeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private PrivilegeCenterActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View ivLeftView;

  private View ivCourseAuthView;

  private View tvVipOpenView;

  private View rlCommitView;

  private View welfareView;

  private View vipGetView;

  @UiThread
  public PrivilegeCenterActivity_ViewBinding(final PrivilegeCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has processed the
    // previous one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_auth, "field 'ivCourseAuth' and method 'onClick'");
    target.ivCourseAuth = Utils.castView(view, R.id.iv_course_auth, "field 'ivCourseAuth'", TextView.class);
    ivCourseAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that are not clickable use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_open, "field 'tvVipOpen' and method 'onClick'");
    target.tvVipOpen = Utils.castView(view, R.id.tv_vip_open, "field 'tvVipOpen'", TextView.class);
    tvVipOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivCard1 = Utils.findRequiredViewAsType(source, R.id.iv_card_1, "field 'ivCard1'", ImageView.class);
    // target.view is a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivCard2 = Utils.findRequiredViewAsType(source, R.id.iv_card_2, "field 'ivCard2'", ImageView.class);
    target.tvVipDesc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tvVipDesc'", TextView.class);
    target.ivAnimView = Utils.findRequiredViewAsType(source, R.id.iv_anim_view, "field 'ivAnimView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onClick'");
    target.rlCommit = Utils.castView(view, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    rlCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tvVipContent'", TextView.class);
    // rl_welfare and iv_vip_get get listeners but no fields; the activity sees them only through
    // the view id passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_welfare, "method 'onClick'");
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_get, "method 'onClick'");
    vipGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeCenterActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivCourseAuth = null;
    target.ivHead = null;
    target.ivVipIcon = null;
    target.tvVipTime = null;
    target.tvVipOpen = null;
    target.ivCard1 = null;
    target.view = null;
    target.ivCard2 = null;
    target.tvVipDesc = null;
    target.ivAnimView = null;
    target.rlCommit = null;
    target.mRecyclerView = null;
    target.tvVipContent = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listener classes.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCourseAuthView.setOnClickListener(null);
    ivCourseAuthView = null;
    tvVipOpenView.setOnClickListener(null);
    tvVipOpenView = null;
    rlCommitView.setOnClickListener(null);
    rlCommitView = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
    vipGetView.setOnClickListener(null);
    vipGetView = null;
  }
}
