/*
 * Attaches the net school hub's forty views to MyCourseFragment. These are the header with its
 * background, avatar and name, the study counts, and the setting, feedback and order entries. They
 * also include the class, 1-to-1 and recommendation lists with their "all" buttons, the contract
 * list, the pull-to-refresh frame, the important-notice bar and the installment-order card. The
 * constructor assigns every field in one pass from the given source view. unbind nulls the same
 * fields in the same order, so a field added to one list must also be added to the other.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Binds the hub's views on the target. unbind clears them, and a second unbind throws.
 */
public class MyCourseFragment_ViewBinding implements Unbinder {
  /**
   * This is held only between construction and the first unbind; a null value afterwards marks the
   * bindings as cleared.
   */
  private MyCourseFragment target;

  /**
   * Must run on the main thread, as its annotation states. source must be the inflated hub layout
   * that holds every id below, since a single missing id aborts the whole binding.
   */
  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    // Throws if a view is missing or has a different type.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_my_course_remaining_courses = Utils.findRequiredViewAsType(source, R.id.tv_my_course_remaining_courses, "field 'tv_my_course_remaining_courses'", TextView.class);
    target.tv_my_course_study_days = Utils.findRequiredViewAsType(source, R.id.tv_my_course_study_days, "field 'tv_my_course_study_days'", TextView.class);
    target.tv_my_course_learn_today = Utils.findRequiredViewAsType(source, R.id.tv_my_course_learn_today, "field 'tv_my_course_learn_today'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    // btSetting, btFeedback and btOrder must be LinearLayouts, while btPre just below must be a
    // TextView.
    target.btSetting = Utils.findRequiredViewAsType(source, R.id.bt_setting, "field 'btSetting'", LinearLayout.class);
    target.btFeedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btFeedback'", LinearLayout.class);
    target.btOrder = Utils.findRequiredViewAsType(source, R.id.bt_order, "field 'btOrder'", LinearLayout.class);
    target.btPre = Utils.findRequiredViewAsType(source, R.id.bt_pre, "field 'btPre'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // mRedPoint is bound without a type, so any view under this id is accepted.
    target.mRedPoint = Utils.findRequiredView(source, R.id.mRedPoint, "field 'mRedPoint'");
    target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
    target.bt_all_classes = Utils.findRequiredViewAsType(source, R.id.bt_all_classes, "field 'bt_all_classes'", TextView.class);
    target.llMyClass = Utils.findRequiredViewAsType(source, R.id.ll_my_class, "field 'llMyClass'", LinearLayout.class);
    target.rv_my_1v1 = Utils.findRequiredViewAsType(source, R.id.rv_my_1v1, "field 'rv_my_1v1'", RecyclerView.class);
    target.bt_all_1v1 = Utils.findRequiredViewAsType(source, R.id.bt_all_1v1, "field 'bt_all_1v1'", TextView.class);
    target.rlMy1v1 = Utils.findRequiredViewAsType(source, R.id.rl_my_1v1, "field 'rlMy1v1'", RelativeLayout.class);
    target.llMy1v1 = Utils.findRequiredViewAsType(source, R.id.ll_my_1v1, "field 'llMy1v1'", LinearLayout.class);
    // v_empty also accepts a view of any class.
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
    // The recommendation list must be the library's NestedRecyclerView, not a plain RecyclerView,
    // or the type check fails.
    target.rv_course_recommendation = Utils.findRequiredViewAsType(source, R.id.rv_course_recommendation, "field 'rv_course_recommendation'", NestedRecyclerView.class);
    target.llCourseRecommendation = Utils.findRequiredViewAsType(source, R.id.ll_course_recommendation, "field 'llCourseRecommendation'", LinearLayout.class);
    target.btCourseCenter = Utils.findRequiredViewAsType(source, R.id.bt_course_center, "field 'btCourseCenter'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mContractList = Utils.findRequiredViewAsType(source, R.id.mContractList, "field 'mContractList'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // rlContainer must be a ShadowRelativeLayout from the shadow layout library.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", ShadowRelativeLayout.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    // The avatar must be a RoundedImageView; a plain ImageView under this id would throw.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.bt_close = Utils.findRequiredViewAsType(source, R.id.bt_close, "field 'bt_close'", LinearLayout.class);
    target.llImportantNotice = Utils.findRequiredViewAsType(source, R.id.ll_important_notice, "field 'llImportantNotice'", LinearLayout.class);
    target.rlStagOrder = Utils.findRequiredViewAsType(source, R.id.rlStagOrder, "field 'rlStagOrder'", RelativeLayout.class);
    target.mStagCl = Utils.findRequiredViewAsType(source, R.id.mStagCl, "field 'mStagCl'", ImageView.class);
    target.mStagClose = Utils.findRequiredViewAsType(source, R.id.mStagClose, "field 'mStagClose'", ImageView.class);
    target.mStagTitle = Utils.findRequiredViewAsType(source, R.id.mStagTitle, "field 'mStagTitle'", TextView.class);
    target.mStagMoney = Utils.findRequiredViewAsType(source, R.id.mStagMoney, "field 'mStagMoney'", TextView.class);
    target.mStagTime = Utils.findRequiredViewAsType(source, R.id.mStagTime, "field 'mStagTime'", TextView.class);
    target.mStagPay = Utils.findRequiredViewAsType(source, R.id.mStagPay, "field 'mStagPay'", TextView.class);
    target.orderTips = Utils.findRequiredViewAsType(source, R.id.orderTips, "field 'orderTips'", LinearLayout.class);
  }

  /**
   * CallSuper asks any subclass that overrides unbind to call this one, so that these forty fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the field can be nulled before the clearing starts.
    MyCourseFragment target = this.target;
    // A null value here means unbind already ran, so the call fails loudly rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing lets the fragment outlive its view without holding the destroyed view tree through
    // these fields.
    target.iv_bg = null;
    target.ll_top = null;
    target.tv_my_course_remaining_courses = null;
    target.tv_my_course_study_days = null;
    target.tv_my_course_learn_today = null;
    target.sv_root = null;
    target.btSetting = null;
    target.btFeedback = null;
    target.btOrder = null;
    target.btPre = null;
    target.ivIcon = null;
    target.mRedPoint = null;
    target.rv_my_class = null;
    target.bt_all_classes = null;
    target.llMyClass = null;
    target.rv_my_1v1 = null;
    target.bt_all_1v1 = null;
    target.rlMy1v1 = null;
    target.llMy1v1 = null;
    target.v_empty = null;
    target.rv_course_recommendation = null;
    target.llCourseRecommendation = null;
    target.btCourseCenter = null;
    target.rlRoot = null;
    target.mContractList = null;
    target.mPtrClassicFrameLayout = null;
    target.rlContainer = null;
    target.rlOrder = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.bt_close = null;
    target.llImportantNotice = null;
    target.rlStagOrder = null;
    target.mStagCl = null;
    target.mStagClose = null;
    target.mStagTitle = null;
    target.mStagMoney = null;
    target.mStagTime = null;
    target.mStagPay = null;
    // After this line the fragment holds none of the forty bound views, and this binding holds no
    // fragment.
    target.orderTips = null;
  }
}
