/*
 * ButterKnife-style binder that looks up every view the order detail screen uses in the given
 * source view and stores it in the matching field of the activity, then clears those fields again
 * on unbind. The constructor needs a source whose layout holds all these ids. Unbind may run only
 * once per binder, since the first call drops the target reference.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from source
   * or the view is not of the given class, and the quoted field name goes into that error message.
   * A layout change that drops or retypes one of these ids therefore fails here, during binding,
   * rather than later as a null field.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    target.mImageOrderStatus = Utils.findRequiredViewAsType(source, R.id.mImageOrderStatus, "field 'mImageOrderStatus'", ImageView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.mOrderStatus, "field 'mOrderStatus'", TextView.class);
    target.mOrderTop = Utils.findRequiredViewAsType(source, R.id.mOrderTop, "field 'mOrderTop'", RelativeLayout.class);
    // Rounded image view from the makeramen library; the layout must declare this id with that
    // class or the type check fails.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", RoundedImageView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.mOrderType, "field 'mOrderType'", TextView.class);
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.mOrderTitle, "field 'mOrderTitle'", TextView.class);
    target.mOrderTag = Utils.findRequiredViewAsType(source, R.id.mOrderTag, "field 'mOrderTag'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.mOrderPrice, "field 'mOrderPrice'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.mOrderCreateTime, "field 'mOrderCreateTime'", TextView.class);
    target.mOrderPayTime = Utils.findRequiredViewAsType(source, R.id.mOrderPayTime, "field 'mOrderPayTime'", TextView.class);
    target.mConnect = Utils.findRequiredViewAsType(source, R.id.mConnect, "field 'mConnect'", TextView.class);
    // Only the RecyclerView itself is bound; this class attaches no adapter or layout manager to
    // it.
    target.mStagingInfo = Utils.findRequiredViewAsType(source, R.id.mStagingInfo, "field 'mStagingInfo'", RecyclerView.class);
    target.mGoPay = Utils.findRequiredViewAsType(source, R.id.mGoPay, "field 'mGoPay'", TextView.class);
    target.mPayAll = Utils.findRequiredViewAsType(source, R.id.mPayAll, "field 'mPayAll'", TextView.class);
    target.rlStaging = Utils.findRequiredViewAsType(source, R.id.rl_staging, "field 'rlStaging'", RelativeLayout.class);
    target.mOrderNumCopy = Utils.findRequiredViewAsType(source, R.id.mOrderNumCopy, "field 'mOrderNumCopy'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.mTips, "field 'mTips'", TextView.class);
    target.mAddWechat = Utils.findRequiredViewAsType(source, R.id.mAddWechat, "field 'mAddWechat'", TextView.class);
    // rlBottom is a LinearLayout while the nearby rl_ ids are RelativeLayout or FrameLayout; the
    // class given here must match what the layout declares.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.mBottomStatus = Utils.findRequiredViewAsType(source, R.id.mBottomStatus, "field 'mBottomStatus'", RelativeLayout.class);
    target.mLookPay = Utils.findRequiredViewAsType(source, R.id.mLookPay, "field 'mLookPay'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mPayNow = Utils.findRequiredViewAsType(source, R.id.mPayNow, "field 'mPayNow'", TextView.class);
    target.mStatusDesc = Utils.findRequiredViewAsType(source, R.id.mStatusDesc, "field 'mStatusDesc'", TextView.class);
    // rlPayAdd and mStagPay are bound as FrameLayout, so the layout must use FrameLayout or a
    // subclass for these ids.
    target.rlPayAdd = Utils.findRequiredViewAsType(source, R.id.rl_pay_add, "field 'rlPayAdd'", FrameLayout.class);
    target.rlOrderTime = Utils.findRequiredViewAsType(source, R.id.rl_order_time, "field 'rlOrderTime'", RelativeLayout.class);
    // Pull-to-refresh container from the cube-views ptr library, checked against
    // PtrClassicFrameLayout.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.mNestedScroll, "field 'mNestedScroll'", NestedScrollView.class);
    target.mOrderPayNumCopy = Utils.findRequiredViewAsType(source, R.id.mOrderPayNumCopy, "field 'mOrderPayNumCopy'", TextView.class);
    target.mOrderBuyWay = Utils.findRequiredViewAsType(source, R.id.mOrderBuyWay, "field 'mOrderBuyWay'", TextView.class);
    target.mOrderPayNum = Utils.findRequiredViewAsType(source, R.id.mOrderPayNum, "field 'mOrderPayNum'", TextView.class);
    target.mStagPay = Utils.findRequiredViewAsType(source, R.id.mStagPay, "field 'mStagPay'", FrameLayout.class);
  }

  /**
   * Marked CallSuper so a subclass binder that overrides unbind must still run this body and clear
   * these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding shows up at once
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binder itself no longer keeps the activity reachable.
    this.target = null;

    // Nulling each field lets the views go with the activity's view tree; activity code that reads
    // these fields after unbind will see null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headContainer = null;
    target.mImageOrderStatus = null;
    target.mOrderStatus = null;
    target.mOrderTop = null;
    target.mCover = null;
    target.mOrderType = null;
    target.mOrderTitle = null;
    target.mOrderTag = null;
    target.mOrderPrice = null;
    target.mOrderNum = null;
    target.mOrderCreateTime = null;
    target.mOrderPayTime = null;
    target.mConnect = null;
    target.mStagingInfo = null;
    target.mGoPay = null;
    target.mPayAll = null;
    target.rlStaging = null;
    target.mOrderNumCopy = null;
    target.mTips = null;
    target.mAddWechat = null;
    target.rlBottom = null;
    target.mBottomStatus = null;
    target.mLookPay = null;
    target.mPrice = null;
    target.mPayNow = null;
    target.mStatusDesc = null;
    target.rlPayAdd = null;
    target.rlOrderTime = null;
    target.mPtrClassicFrameLayout = null;
    target.mNestedScroll = null;
    target.mOrderPayNumCopy = null;
    target.mOrderBuyWay = null;
    target.mOrderPayNum = null;
    target.mStagPay = null;
  }
}
