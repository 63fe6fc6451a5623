/*
 * Binds the views of a home-screen layout to fields of a NewHomeFragment and sends clicks on
 * thirteen of those views to the fragment's single onViewClicked method. The constructor looks up
 * each id in the source view, casts the result to the field's type and stores it in the fragment.
 * For each clickable view it also keeps a private reference, so the listener can be removed later.
 * unbind is meant to be called once after construction: it nulls every bound fragment field and
 * detaches each click listener, and a second call throws.
 */
package com.torbebex.client.ui.home;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.ui.home.banner3d.SensorLayout;
import com.torbebex.client.widgets.AutoViewPager;
import com.torbebex.client.widgets.DragToActionLayout;
import com.client.ytkorean.library_base.widgets.HomeBannerIndicatorView;
import com.torbebex.client.widgets.NumberAnimTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, so a null value here also marks the binding
   * as already cleared.
   */
  private NewHomeFragment target;

  /**
   * Each view* field keeps the raw View that received a click listener, so unbind can detach the
   * listener after the matching fragment field has been nulled.
   */
  private View viewBtnJyYuce;

  private View viewBtnJyH;

  private View viewBtnJyW;

  private View viewBtnJyR;

  private View viewHomeHappy;

  private View viewKouyu;

  private View viewJingting;

  private View viewWrite;

  private View viewClose;

  private View viewRlOnline;

  private View viewZhandanci;

  private View viewTopRl;

  /**
   * Unlike the other clickable views, this one has no fragment field, so this reference is the
   * only handle unbind has on it.
   */
  private View viewIntroductoryCourseMore;

  /**
   * Every lookup is required: with ButterKnife's Utils, a missing id or a view of the wrong class
   * throws an IllegalStateException whose message includes the quoted description. A throw part
   * way through leaves the fragment fields assigned before it set and the later ones untouched.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, between its lookup, its cast and its
    // listener registration.
    View view;
    // findRequiredViewAsType does lookup and cast in one step, which is enough for views that only
    // need a field and no click handling.
    target.learnTime = Utils.findRequiredViewAsType(source, R.id.learn_time, "field 'learnTime'", TextView.class);
    target.belowTime = Utils.findRequiredViewAsType(source, R.id.below_time, "field 'belowTime'", TextView.class);
    target.learnTimeBar = Utils.findRequiredViewAsType(source, R.id.learn_time_bar, "field 'learnTimeBar'", TextView.class);
    target.learnTimeBar0 = Utils.findRequiredViewAsType(source, R.id.learn_time_bar0, "field 'learnTimeBar0'", LinearLayout.class);
    target.centerIv = Utils.findRequiredViewAsType(source, R.id.center_iv, "field 'centerIv'", ImageView.class);
    target.targetDay = Utils.findRequiredViewAsType(source, R.id.target_day, "field 'targetDay'", TextView.class);
    target.tvNosetting = Utils.findRequiredViewAsType(source, R.id.tv_nosetting, "field 'tvNosetting'", TextView.class);
    target.clDay = Utils.findRequiredViewAsType(source, R.id.cl_day, "field 'clDay'", TextView.class);
    target.belowDay = Utils.findRequiredViewAsType(source, R.id.below_day, "field 'belowDay'", TextView.class);
    target.targetDayBar = Utils.findRequiredViewAsType(source, R.id.target_day_bar, "field 'targetDayBar'", TextView.class);
    target.targetDayBar0 = Utils.findRequiredViewAsType(source, R.id.target_day_bar0, "field 'targetDayBar0'", LinearLayout.class);
    target.targetAll = Utils.findRequiredViewAsType(source, R.id.target_all, "field 'targetAll'", TextView.class);
    target.targetSpeak = Utils.findRequiredViewAsType(source, R.id.target_speak, "field 'targetSpeak'", TextView.class);
    target.targetWrite = Utils.findRequiredViewAsType(source, R.id.target_write, "field 'targetWrite'", TextView.class);
    target.targetListen = Utils.findRequiredViewAsType(source, R.id.target_listen, "field 'targetListen'", TextView.class);
    target.targetRead = Utils.findRequiredViewAsType(source, R.id.target_read, "field 'targetRead'", TextView.class);
    target.targetSchool = Utils.findRequiredViewAsType(source, R.id.target_school, "field 'targetSchool'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    // Clickable views are looked up and cast in two steps, so the uncast View can be kept in
    // viewTopRl. The description names both the field and the method, so a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.top_rl, "field 'topRl' and method 'onViewClicked'");
    target.topRl = Utils.castView(view, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    viewTopRl = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the fragment until unbind clears the listener. DebouncingOnClickListener ignores a click
    // that arrives while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards only the clicked View, so onViewClicked must tell the thirteen
        // sources apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Field names do not always match ids: mIvBackGround2 comes from iv_background2 and
    // mBannerForeground from bvp_foreground. The quoted string gives the field name used in error
    // messages.
    target.mIvBackGround2 = Utils.findRequiredViewAsType(source, R.id.iv_background2, "field 'mIvBackGround2'", ImageView.class);
    target.mIvBackGround = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackGround'", ImageView.class);
    target.mBannerForeground = Utils.findRequiredViewAsType(source, R.id.bvp_foreground, "field 'mBannerForeground'", AutoViewPager.class);
    target.mSensorLayout = Utils.findRequiredViewAsType(source, R.id.sensor_layout, "field 'mSensorLayout'", SensorLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", HomeBannerIndicatorView.class);
    target.zhenjingSign = Utils.findRequiredViewAsType(source, R.id.zhenjing_sign, "field 'zhenjingSign'", TextView.class);
    target.homeUpdataNum = Utils.findRequiredViewAsType(source, R.id.home_updata_num, "field 'homeUpdataNum'", TextView.class);
    target.jianyaSign = Utils.findRequiredViewAsType(source, R.id.jianya_sign, "field 'jianyaSign'", TextView.class);
    // The btn_jy_h, btn_jy_r and btn_jy_w views are cast to RelativeLayout. The layout must
    // therefore declare them as RelativeLayout or a subclass of it, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_jy_h, "field 'btnJyH' and method 'onViewClicked'");
    target.btnJyH = Utils.castView(view, R.id.btn_jy_h, "field 'btnJyH'", RelativeLayout.class);
    viewBtnJyH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jy_r, "field 'btnJyR' and method 'onViewClicked'");
    target.btnJyR = Utils.castView(view, R.id.btn_jy_r, "field 'btnJyR'", RelativeLayout.class);
    viewBtnJyR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jy_w, "field 'btnJyW' and method 'onViewClicked'");
    target.btnJyW = Utils.castView(view, R.id.btn_jy_w, "field 'btnJyW'", RelativeLayout.class);
    viewBtnJyW = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSword = Utils.findRequiredViewAsType(source, R.id.rl_sword, "field 'rlSword'", LinearLayout.class);
    target.skillSign = Utils.findRequiredViewAsType(source, R.id.skill_sign, "field 'skillSign'", TextView.class);
    // The jingting, zhandanci and kouyu tiles are cast to ShadowRelativeLayout, so the layout must
    // use that class or a subclass for these ids.
    view = Utils.findRequiredView(source, R.id.jingting, "field 'jingting' and method 'onViewClicked'");
    target.jingting = Utils.castView(view, R.id.jingting, "field 'jingting'", ShadowRelativeLayout.class);
    viewJingting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhandanci, "field 'zhandanci' and method 'onViewClicked'");
    target.zhandanci = Utils.castView(view, R.id.zhandanci, "field 'zhandanci'", ShadowRelativeLayout.class);
    viewZhandanci = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kouyu, "field 'kouyu' and method 'onViewClicked'");
    target.kouyu = Utils.castView(view, R.id.kouyu, "field 'kouyu'", ShadowRelativeLayout.class);
    viewKouyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSkill = Utils.findRequiredViewAsType(source, R.id.rl_skill, "field 'rlSkill'", LinearLayout.class);
    // rl_online is clickable, while tv_people_num and tv_online_cl, bound just after it, are bound
    // only as fields.
    view = Utils.findRequiredView(source, R.id.rl_online, "field 'rlOnline' and method 'onViewClicked'");
    target.rlOnline = Utils.castView(view, R.id.rl_online, "field 'rlOnline'", ShadowRelativeLayout.class);
    viewRlOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.forcastSign = Utils.findRequiredViewAsType(source, R.id.forcast_sign, "field 'forcastSign'", TextView.class);
    target.tvYuceCl = Utils.findRequiredViewAsType(source, R.id.tv_yuce_cl, "field 'tvYuceCl'", TextView.class);
    // Here the field comes from btn_jy_yuce but is stored in viewBtnJyYuce. Keep this pairing when
    // renaming, because unbind clears listeners through these private fields.
    view = Utils.findRequiredView(source, R.id.btn_jy_yuce, "field 'btnJyYuce' and method 'onViewClicked'");
    target.btnJyYuce = Utils.castView(view, R.id.btn_jy_yuce, "field 'btnJyYuce'", ShadowRelativeLayout.class);
    viewBtnJyYuce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardSign = Utils.findRequiredViewAsType(source, R.id.card_sign, "field 'cardSign'", TextView.class);
    // homeRv, introductory_course_rv and practice_rv are bound as plain RecyclerView instances.
    // Adapters and layout managers are left for the fragment to set.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);
    // The ptrframe and refresh_widget containers are bound separately, and both can exist in the
    // same layout.
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", NumberAnimTextView.class);
    target.tvOnlineCl = Utils.findRequiredViewAsType(source, R.id.tv_online_cl, "field 'tvOnlineCl'", TextView.class);
    target.tvWriteTitle = Utils.findRequiredViewAsType(source, R.id.tv_write_title, "field 'tvWriteTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.write, "field 'write' and method 'onViewClicked'");
    target.write = Utils.castView(view, R.id.write, "field 'write'", ShadowRelativeLayout.class);
    viewWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_happy, "field 'homeHappy' and method 'onViewClicked'");
    target.homeHappy = Utils.castView(view, R.id.home_happy, "field 'homeHappy'", ImageView.class);
    viewHomeHappy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is literally mClose, with the same casing as the field. Renaming the resource means
    // changing this lookup and the cast's id argument together.
    view = Utils.findRequiredView(source, R.id.mClose, "field 'mClose' and method 'onViewClicked'");
    target.mClose = Utils.castView(view, R.id.mClose, "field 'mClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHappy = Utils.findRequiredViewAsType(source, R.id.rl_happy, "field 'rlHappy'", FrameLayout.class);
    target.introductory_course_rv = Utils.findRequiredViewAsType(source, R.id.introductory_course_rv, "field 'introductory_course_rv'", RecyclerView.class);
    // The field mRefreshLayout is filled from the id refresh_widget and cast to
    // DragToActionLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_widget, "field 'mRefreshLayout'", DragToActionLayout.class);
    target.practice_rv = Utils.findRequiredViewAsType(source, R.id.practice_rv, "field 'practice_rv'", RecyclerView.class);
    // The description names only the method, because no fragment field receives this view; a
    // failure message points to onViewClicked alone.
    view = Utils.findRequiredView(source, R.id.bt_introductory_course_more, "method 'onViewClicked'");
    viewIntroductoryCourseMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    NewHomeFragment target = this.target;
    // A second call sees a null target and throws, so a repeated unbind cannot pass without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a throw later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views, so the fragment can
    // outlive its view hierarchy without keeping that hierarchy reachable.
    target.learnTime = null;
    target.belowTime = null;
    target.learnTimeBar = null;
    target.learnTimeBar0 = null;
    target.centerIv = null;
    target.targetDay = null;
    target.tvNosetting = null;
    target.clDay = null;
    target.belowDay = null;
    target.targetDayBar = null;
    target.targetDayBar0 = null;
    target.targetAll = null;
    target.targetSpeak = null;
    target.targetWrite = null;
    target.targetListen = null;
    target.targetRead = null;
    target.targetSchool = null;
    target.rightIv = null;
    target.topRl = null;
    target.mIvBackGround2 = null;
    target.mIvBackGround = null;
    target.mBannerForeground = null;
    target.mSensorLayout = null;
    target.mIndicatorView = null;
    target.zhenjingSign = null;
    target.homeUpdataNum = null;
    target.jianyaSign = null;
    target.btnJyH = null;
    target.btnJyR = null;
    target.btnJyW = null;
    target.rlSword = null;
    target.skillSign = null;
    target.jingting = null;
    target.zhandanci = null;
    target.kouyu = null;
    target.rlSkill = null;
    target.rlOnline = null;
    target.forcastSign = null;
    target.tvYuceCl = null;
    target.btnJyYuce = null;
    target.cardSign = null;
    target.homeRv = null;
    target.nestScroll = null;
    target.ptrframe = null;
    target.tvPeopleNum = null;
    target.tvOnlineCl = null;
    target.tvWriteTitle = null;
    target.write = null;
    target.homeHappy = null;
    target.mClose = null;
    target.rlHappy = null;
    target.introductory_course_rv = null;
    target.mRefreshLayout = null;
    target.practice_rv = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous listener.
    // These calls assume the constructor finished, because each view* field must be non-null here.
    viewTopRl.setOnClickListener(null);
    viewTopRl = null;
    viewBtnJyH.setOnClickListener(null);
    viewBtnJyH = null;
    viewBtnJyR.setOnClickListener(null);
    viewBtnJyR = null;
    viewBtnJyW.setOnClickListener(null);
    viewBtnJyW = null;
    viewJingting.setOnClickListener(null);
    viewJingting = null;
    viewZhandanci.setOnClickListener(null);
    viewZhandanci = null;
    viewKouyu.setOnClickListener(null);
    viewKouyu = null;
    viewRlOnline.setOnClickListener(null);
    viewRlOnline = null;
    viewBtnJyYuce.setOnClickListener(null);
    viewBtnJyYuce = null;
    viewWrite.setOnClickListener(null);
    viewWrite = null;
    viewHomeHappy.setOnClickListener(null);
    viewHomeHappy = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    // This view has no fragment field to null, so clearing its listener and its private reference
    // is all that unbind does for it.
    viewIntroductoryCourseMore.setOnClickListener(null);
    viewIntroductoryCourseMore = null;
  }
}
