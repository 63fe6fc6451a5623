/*
 * Connects a NewMeFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id in the given root, checks its type and stores it
 * on the fragment. For the clickable views it also keeps the view in a private field and installs
 * a debounced listener that forwards to the fragment's single onViewClicked method. unbind must
 * then be called at most once: it clears the fragment's view fields, then removes every stored
 * listener, so the fragment holds no views after its layout is gone.
 */
package com.torbebex.client.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its views are
 * destroyed; the fragment fields are assigned directly from here, so none of them can be private.
 */
public class NewMeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private NewMeFragment target;

  /**
   * Each view* field keeps a view that received a click listener, so unbind can detach that
   * listener even after the matching fragment field has been nulled.
   */
  private View viewIvAvatar;

  private View viewUsername;

  private View viewEditNameIv;

  private View viewIvUserinfo;

  private View viewUserMsg;

  private View viewTvMystudyCollect;

  private View viewTvHelp;

  private View viewTvMystudyPlan;

  private View viewUserWx;

  private View viewRlKnowCircle;

  private View viewUserFeedback;

  private View viewRlAbout;

  private View viewIvMeAdPlan;

  private View viewIvAdClose;

  private View viewRlTarget;

  private View viewLlInvite;

  private View viewWebClass;

  /**
   * Must run on the main thread because it touches views and sets listeners. Each id must exist in
   * source with the expected type, or an exception is thrown, so the layout and the fragment's
   * fields have to change together.
   */
  @UiThread
  public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is not found,
    // naming the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // castView checks the found view against the declared class and throws an exception naming the
    // field if it does not match.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    viewIvAvatar = view;
    // The debouncing listener suppresses further clicks on any debounced view until a reset posted
    // to the main thread runs, so a fast double tap calls onViewClicked once; every clickable view
    // forwards to that same method, which has to branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    viewUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name_iv, "field 'editNameIv' and method 'onViewClicked'");
    target.editNameIv = Utils.castView(view, R.id.edit_name_iv, "field 'editNameIv'", ImageView.class);
    viewEditNameIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed, not clicked, use findRequiredViewAsType, which does the
    // lookup and type check in one call and keeps no private reference.
    target.learnDay = Utils.findRequiredViewAsType(source, R.id.learn_day, "field 'learnDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_userinfo, "field 'ivUserinfo' and method 'onViewClicked'");
    target.ivUserinfo = Utils.castView(view, R.id.iv_userinfo, "field 'ivUserinfo'", ImageView.class);
    viewIvUserinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTodayMinCl = Utils.findRequiredViewAsType(source, R.id.tv_today_min_cl, "field 'tvTodayMinCl'", TextView.class);
    target.tvTodayMin = Utils.findRequiredViewAsType(source, R.id.tv_today_min, "field 'tvTodayMin'", TextView.class);
    target.tvTargetDayCl = Utils.findRequiredViewAsType(source, R.id.tv_target_day_cl, "field 'tvTargetDayCl'", TextView.class);
    target.tvTargetDay = Utils.findRequiredViewAsType(source, R.id.tv_target_day, "field 'tvTargetDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_msg, "field 'userMsg' and method 'onViewClicked'");
    target.userMsg = Utils.castView(view, R.id.user_msg, "field 'userMsg'", ImageView.class);
    viewUserMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userMsgNum = Utils.findRequiredViewAsType(source, R.id.user_msg_num, "field 'userMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mystudy_collect, "field 'tvMystudyCollect' and method 'onViewClicked'");
    target.tvMystudyCollect = Utils.castView(view, R.id.tv_mystudy_collect, "field 'tvMystudyCollect'", TextView.class);
    viewTvMystudyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mystudy_plan, "field 'tvMystudyPlan' and method 'onViewClicked'");
    target.tvMystudyPlan = Utils.castView(view, R.id.tv_mystudy_plan, "field 'tvMystudyPlan'", TextView.class);
    viewTvMystudyPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_wx, "field 'userWx' and method 'onViewClicked'");
    target.userWx = Utils.castView(view, R.id.user_wx, "field 'userWx'", TextView.class);
    viewUserWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKnowCircle = Utils.findRequiredViewAsType(source, R.id.tv_know_circle, "field 'tvKnowCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_know_circle, "field 'rlKnowCircle' and method 'onViewClicked'");
    // The field type here is LinearLayout, so the layout's rl_know_circle element must be a
    // LinearLayout or a subclass of it.
    target.rlKnowCircle = Utils.castView(view, R.id.rl_know_circle, "field 'rlKnowCircle'", LinearLayout.class);
    viewRlKnowCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feedback, "field 'userFeedback' and method 'onViewClicked'");
    target.userFeedback = Utils.castView(view, R.id.user_feedback, "field 'userFeedback'", TextView.class);
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", TextView.class);
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineCenter = Utils.findRequiredViewAsType(source, R.id.line_center, "field 'lineCenter'", TextView.class);
    target.learnMin = Utils.findRequiredViewAsType(source, R.id.learn_min, "field 'learnMin'", TextView.class);
    target.userRed = Utils.findRequiredViewAsType(source, R.id.user_red, "field 'userRed'", ImageView.class);
    // The ad image and its close button both go through onViewClicked, which can only tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.iv_me_ad_plan, "field 'ivMeAdPlan' and method 'onViewClicked'");
    target.ivMeAdPlan = Utils.castView(view, R.id.iv_me_ad_plan, "field 'ivMeAdPlan'", ImageView.class);
    viewIvMeAdPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'ivAdClose' and method 'onViewClicked'");
    target.ivAdClose = Utils.castView(view, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
    viewIvAdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_target, "field 'rlTarget' and method 'onViewClicked'");
    // Requires the rl_target element to be a ShadowLinearLayout from the shadow layout library.
    target.rlTarget = Utils.castView(view, R.id.rl_target, "field 'rlTarget'", ShadowLinearLayout.class);
    viewRlTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ViewPager gets only the field assignment here, with no listener or adapter.
    target.vipViewPager = Utils.findRequiredViewAsType(source, R.id.vipViewPager, "field 'vipViewPager'", ViewPager.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMeAd = Utils.findRequiredViewAsType(source, R.id.rl_me_ad, "field 'rlMeAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.web_class, "field 'webClass' and method 'onViewClicked'");
    target.webClass = Utils.castView(view, R.id.web_class, "field 'webClass'", TextView.class);
    viewWebClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last; like every other lookup, a missing sv_root throws after the earlier fields have
    // already been assigned, leaving the fragment partly bound.
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMeFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so the binder drops its fragment reference, while the local copy
    // is still used for the nulling below.
    this.target = null;

    // Nulling these fields lets the fragment outlive its view hierarchy without keeping the
    // detached views alive; fragment code that runs after this must expect null fields.
    target.ivAvatar = null;
    target.username = null;
    target.editNameIv = null;
    target.learnDay = null;
    target.ivUserinfo = null;
    target.tvTodayMinCl = null;
    target.tvTodayMin = null;
    target.tvTargetDayCl = null;
    target.tvTargetDay = null;
    target.userMsg = null;
    target.userMsgNum = null;
    target.tvMystudyCollect = null;
    target.tvHelp = null;
    target.tvMystudyPlan = null;
    target.userWx = null;
    target.tvKnowCircle = null;
    target.rlKnowCircle = null;
    target.userFeedback = null;
    target.rlAbout = null;
    target.lineCenter = null;
    target.learnMin = null;
    target.userRed = null;
    target.ivMeAdPlan = null;
    target.ivAdClose = null;
    target.rlTarget = null;
    target.vipViewPager = null;
    target.ivInvite = null;
    target.llInvite = null;
    target.rlMeAd = null;
    target.webClass = null;
    target.sv_root = null;

    // Removing each listener breaks the link from the view to the fragment through the anonymous
    // listener, which captured target; the field is then cleared so the view itself is released.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewUsername.setOnClickListener(null);
    viewUsername = null;
    viewEditNameIv.setOnClickListener(null);
    viewEditNameIv = null;
    viewIvUserinfo.setOnClickListener(null);
    viewIvUserinfo = null;
    viewUserMsg.setOnClickListener(null);
    viewUserMsg = null;
    viewTvMystudyCollect.setOnClickListener(null);
    viewTvMystudyCollect = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvMystudyPlan.setOnClickListener(null);
    viewTvMystudyPlan = null;
    viewUserWx.setOnClickListener(null);
    viewUserWx = null;
    viewRlKnowCircle.setOnClickListener(null);
    viewRlKnowCircle = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewIvMeAdPlan.setOnClickListener(null);
    viewIvMeAdPlan = null;
    viewIvAdClose.setOnClickListener(null);
    viewIvAdClose = null;
    viewRlTarget.setOnClickListener(null);
    viewRlTarget = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
    viewWebClass.setOnClickListener(null);
    viewWebClass = null;
  }
}
