/*
 * Connects WelfareActivity's view fields to a layout. The constructor looks up each of the 23
 * views by id in source, casts it to the field's type and assigns it to target. ButterKnife's
 * findRequiredViewAsType reports the quoted field description if a view is missing or of another
 * type. unbind reverses this by clearing target and then setting every one of those fields back to
 * null. Code in the activity that runs later, such as the delayed ivSign hide, must cope with null
 * views. loadingDialog and the non-view fields are never touched here.
 */
package com.torbebex.client.ui.me;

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
import com.torbebex.client.widgets.marqueeview.MarqueeView;

public class WelfareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker that bindings are still
   * live.
   */
  private WelfareActivity target;

  @UiThread
  public WelfareActivity_ViewBinding(WelfareActivity target, View source) {
    this.target = target;

    // Each lookup uses the same id as the matching @BindView annotation. Renaming an id in one
    // place without the other breaks the lookup at construction.
    target.ivDayBg = Utils.findRequiredViewAsType(source, R.id.iv_day_bg, "field 'ivDayBg'", ImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvFrendAll = Utils.findRequiredViewAsType(source, R.id.tv_frend_all, "field 'tvFrendAll'", TextView.class);
    target.tvFrend = Utils.findRequiredViewAsType(source, R.id.tv_frend, "field 'tvFrend'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeView.class);
    target.rlDay = Utils.findRequiredViewAsType(source, R.id.rl_day, "field 'rlDay'", RelativeLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.tvBottomSign = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sign, "field 'tvBottomSign'", TextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields drops this object's link to the activity
    // even though the local copy is still used below.
    this.target = null;

    // Every field bound in the constructor is reset, so no view outlives the binding through the
    // activity.
    target.ivDayBg = null;
    target.tvDay = null;
    target.tvLine = null;
    target.tvFrendAll = null;
    target.tvFrend = null;
    target.tvSign = null;
    target.notice = null;
    target.rlDay = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llWeFreeMode = null;
    target.headAll = null;
    target.tvBottomSign = null;
    target.tvCircle = null;
    target.tvWechat = null;
    target.tvCopy = null;
    target.ivSign = null;
  }
}
