/*
 * Butter Knife view binding for SocialFragment1: the constructor looks up each of the thirteen
 * annotated views in the inflated layout and assigns it to the matching field, and unbind clears
 * those fields again. findRequiredView and findRequiredViewAsType throw IllegalStateException when
 * an id is absent or the view has the wrong type, and the field name from the description string
 * appears in that message.
 */
package com.torbebex.client.ui.fragment.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class SocialFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on the null value to detect a second
   * call.
   */
  private SocialFragment1 target;

  @UiThread
  public SocialFragment1_ViewBinding(SocialFragment1 target, View source) {
    this.target = target;

    target.tvTabHot = Utils.findRequiredViewAsType(source, R.id.tv_tab_hot, "field 'tvTabHot'", TextView.class);
    // Plain View fields use findRequiredView because no cast is needed.
    target.viewHotLine = Utils.findRequiredView(source, R.id.view_hot_line, "field 'viewHotLine'");
    target.rlTabHot = Utils.findRequiredViewAsType(source, R.id.rl_tab_hot, "field 'rlTabHot'", RelativeLayout.class);
    target.tvTabNew = Utils.findRequiredViewAsType(source, R.id.tv_tab_new, "field 'tvTabNew'", TextView.class);
    target.viewNewUnread = Utils.findRequiredView(source, R.id.view_new_unread, "field 'viewNewUnread'");
    target.viewNewLine = Utils.findRequiredView(source, R.id.view_new_line, "field 'viewNewLine'");
    target.rlTabNew = Utils.findRequiredViewAsType(source, R.id.rl_tab_new, "field 'rlTabNew'", RelativeLayout.class);
    target.llInfoCircle = Utils.findRequiredViewAsType(source, R.id.ll_info_circle, "field 'llInfoCircle'", LinearLayout.class);
    target.llPrepareGroup = Utils.findRequiredViewAsType(source, R.id.ll_prepare_group, "field 'llPrepareGroup'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", LinearLayout.class);
    target.mUpload = Utils.findRequiredViewAsType(source, R.id.mUpload, "field 'mUpload'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialFragment1 target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they are not held after
    // unbinding.
    target.tvTabHot = null;
    target.viewHotLine = null;
    target.rlTabHot = null;
    target.tvTabNew = null;
    target.viewNewUnread = null;
    target.viewNewLine = null;
    target.rlTabNew = null;
    target.llInfoCircle = null;
    target.llPrepareGroup = null;
    target.mViewPager = null;
    target.rlUpload = null;
    target.mUpload = null;
    target.ll_top = null;
  }
}
