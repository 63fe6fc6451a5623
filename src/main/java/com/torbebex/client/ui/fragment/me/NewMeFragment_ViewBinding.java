package com.torbebex.client.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torbebex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * Binds NewMeFragment's views from the source view onto its fields and routes their clicks, and
 * undoes that in unbind().
 */
public class NewMeFragment_ViewBinding implements Unbinder {
  private NewMeFragment target;

  private View ivUserinfoView;

  private View ivAvatarView;

  private View usernameView;

  private View editNameIvView;

  private View userMsgView;

  private View userWxView;

  private View userFeedbackView;

  private View llInviteView;

  private View rlTargetView;

  private View tvMystudyPlanView;

  private View tvMystudyCollectView;

  private View tvHelpView;

  private View rlKnowCircleView;

  private View ivAdCloseView;

  private View ivMeAdPlanView;

  private View viewWebClass;

  @UiThread
  public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_userinfo, "field 'ivUserinfo' and method 'onViewClicked'");
    target.ivUserinfo = Utils.castView(view, R.id.iv_userinfo, "field 'ivUserinfo'", ImageView.class);
    ivUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name_iv, "field 'editNameIv' and method 'onViewClicked'");
    target.editNameIv = Utils.castView(view, R.id.edit_name_iv, "field 'editNameIv'", ImageView.class);
    editNameIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_msg, "field 'userMsg' and method 'onViewClicked'");
    target.userMsg = Utils.castView(view, R.id.user_msg, "field 'userMsg'", ImageView.class);
    userMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userRed = Utils.findRequiredViewAsType(source, R.id.user_red, "field 'userRed'", ImageView.class);
    target.userMsgNum = Utils.findRequiredViewAsType(source, R.id.user_msg_num, "field 'userMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_wx, "field 'userWx' and method 'onViewClicked'");
    target.userWx = Utils.castView(view, R.id.user_wx, "field 'userWx'", TextView.class);
    userWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onViewClicked'");
    target.userFeedback = Utils.castView(view, R.id.user_feedback, "field 'userFeedback'", TextView.class);
    userFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_target, "field 'rlTarget' and method 'onViewClicked'");
    target.rlTarget = Utils.castView(view, R.id.rl_target, "field 'rlTarget'", ShadowLinearLayout.class);
    rlTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTargetDay = Utils.findRequiredViewAsType(source, R.id.tv_target_day, "field 'tvTargetDay'", TextView.class);
    target.tvTargetDayCl = Utils.findRequiredViewAsType(source, R.id.tv_target_day_cl, "field 'tvTargetDayCl'", TextView.class);
    target.tvTodayMin = Utils.findRequiredViewAsType(source, R.id.tv_today_min, "field 'tvTodayMin'", TextView.class);
    target.tvTodayMinCl = Utils.findRequiredViewAsType(source, R.id.tv_today_min_cl, "field 'tvTodayMinCl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mystudy_plan, "field 'tvMystudyPlan' and method 'onViewClicked'");
    target.tvMystudyPlan = Utils.castView(view, R.id.tv_mystudy_plan, "field 'tvMystudyPlan'", TextView.class);
    tvMystudyPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mystudy_collect, "field 'tvMystudyCollect' and method 'onViewClicked'");
    target.tvMystudyCollect = Utils.castView(view, R.id.tv_mystudy_collect, "field 'tvMystudyCollect'", TextView.class);
    tvMystudyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKnowCircle = Utils.findRequiredViewAsType(source, R.id.tv_know_circle, "field 'tvKnowCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_know_circle, "field 'rlKnowCircle' and method 'onViewClicked'");
    target.rlKnowCircle = Utils.castView(view, R.id.rl_know_circle, "field 'rlKnowCircle'", LinearLayout.class);
    rlKnowCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.learnDay = Utils.findRequiredViewAsType(source, R.id.text, "field 'learnDay'", TextView.class);
    target.learnMin = Utils.findRequiredViewAsType(source, R.id.text1, "field 'learnMin'", TextView.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", TextView.class);
    target.rlMeAd = Utils.findRequiredViewAsType(source, R.id.rl_me_ad, "field 'rlMeAd'", RelativeLayout.class);
    target.lineCenter = Utils.findRequiredViewAsType(source, R.id.line_center, "field 'lineCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'ivAdClose' and method 'onViewClicked'");
    target.ivAdClose = Utils.castView(view, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
    ivAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_ad_plan, "field 'ivMeAdPlan' and method 'onViewClicked'");
    target.ivMeAdPlan = Utils.castView(view, R.id.iv_me_ad_plan, "field 'ivMeAdPlan'", ImageView.class);
    ivMeAdPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipViewPager = Utils.findRequiredViewAsType(source, R.id.vip_viewPager, "field 'vipViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.web_class, "method 'onViewClicked'");
    viewWebClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserinfo = null;
    target.ivAvatar = null;
    target.username = null;
    target.editNameIv = null;
    target.userMsg = null;
    target.userRed = null;
    target.userMsgNum = null;
    target.userWx = null;
    target.userFeedback = null;
    target.llInvite = null;
    target.ivInvite = null;
    target.rlTarget = null;
    target.tvTargetDay = null;
    target.tvTargetDayCl = null;
    target.tvTodayMin = null;
    target.tvTodayMinCl = null;
    target.tvMystudyPlan = null;
    target.tvMystudyCollect = null;
    target.tvHelp = null;
    target.tvKnowCircle = null;
    target.rlKnowCircle = null;
    target.learnDay = null;
    target.learnMin = null;
    target.rlAbout = null;
    target.rlMeAd = null;
    target.lineCenter = null;
    target.ivAdClose = null;
    target.ivMeAdPlan = null;
    target.vipViewPager = null;

    ivUserinfoView.setOnClickListener(null);
    ivUserinfoView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    editNameIvView.setOnClickListener(null);
    editNameIvView = null;
    userMsgView.setOnClickListener(null);
    userMsgView = null;
    userWxView.setOnClickListener(null);
    userWxView = null;
    userFeedbackView.setOnClickListener(null);
    userFeedbackView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    rlTargetView.setOnClickListener(null);
    rlTargetView = null;
    tvMystudyPlanView.setOnClickListener(null);
    tvMystudyPlanView = null;
    tvMystudyCollectView.setOnClickListener(null);
    tvMystudyCollectView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    rlKnowCircleView.setOnClickListener(null);
    rlKnowCircleView = null;
    ivAdCloseView.setOnClickListener(null);
    ivAdCloseView = null;
    ivMeAdPlanView.setOnClickListener(null);
    ivMeAdPlanView = null;
    viewWebClass.setOnClickListener(null);
    viewWebClass = null;
  }
}
