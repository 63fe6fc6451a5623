/*
 * Butter Knife binding for SocialFragment: the constructor assigns eighteen view fields and
 * attaches a DebouncingOnClickListener to five of them. Each listener forwards the clicked view to
 * target.onViewClicked, so that single handler receives the view it needs to tell the five apart.
 * The clickable views are also kept in private fields, so unbind can detach their listeners after
 * it has nulled the target's fields.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  /**
   * Kept only so unbind can remove the click listener; the four similar View fields below serve
   * the same purpose for their views.
   */
  private View ivMessageView;

  private View wechatClubView;

  private View llMoreTopicView;

  private View ivPutSocialView;

  private View ivZiliaoView;

  @UiThread
  public SocialFragment_ViewBinding(final SocialFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    // For clickable views the lookup and the cast are split: findRequiredView gets the raw view,
    // castView assigns the typed field, and the raw view receives the listener. The description
    // names both the field and the method, so a missing view is reported for both.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userMsgNum1 = Utils.findRequiredViewAsType(source, R.id.user_msg_num1, "field 'userMsgNum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_club, "field 'wechatClub' and method 'onViewClicked'");
    target.wechatClub = Utils.castView(view, R.id.wechat_club, "field 'wechatClub'", ImageView.class);
    wechatClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvWeekBottomLine = Utils.findRequiredViewAsType(source, R.id.tv_week_bottom_line, "field 'tvWeekBottomLine'", TextView.class);
    target.tvMoreTopic = Utils.findRequiredViewAsType(source, R.id.tv_moreTopic, "field 'tvMoreTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_moreTopic, "field 'llMoreTopic' and method 'onViewClicked'");
    target.llMoreTopic = Utils.castView(view, R.id.ll_moreTopic, "field 'llMoreTopic'", LinearLayout.class);
    llMoreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGambitType = Utils.findRequiredViewAsType(source, R.id.rl_gambit_type, "field 'rlGambitType'", LinearLayout.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", TagFlowLayout.class);
    target.rlGambitTypeAll = Utils.findRequiredViewAsType(source, R.id.rl_gambit_type_all, "field 'rlGambitTypeAll'", RelativeLayout.class);
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.clockDetailRv = Utils.findRequiredViewAsType(source, R.id.clock_detail_rv, "field 'clockDetailRv'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_put_social, "field 'ivPutSocial' and method 'onViewClicked'");
    target.ivPutSocial = Utils.castView(view, R.id.iv_put_social, "field 'ivPutSocial'", ImageView.class);
    ivPutSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clockDetailAll = Utils.findRequiredViewAsType(source, R.id.clock_detail_all, "field 'clockDetailAll'", RelativeLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ziliao, "field 'ivZiliao' and method 'onViewClicked'");
    target.ivZiliao = Utils.castView(view, R.id.iv_ziliao, "field 'ivZiliao'", ImageView.class);
    ivZiliaoView = view;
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
    SocialFragment target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRecord = null;
    target.ivMessage = null;
    target.userMsgNum1 = null;
    target.wechatClub = null;
    target.rlHead = null;
    target.tvWeekBottomLine = null;
    target.tvMoreTopic = null;
    target.llMoreTopic = null;
    target.rlGambitType = null;
    target.tabList = null;
    target.rlGambitTypeAll = null;
    target.appbar21 = null;
    target.clockDetailRv = null;
    target.ivPutSocial = null;
    target.clockDetailAll = null;
    target.ptrframe = null;
    target.ivZiliao = null;

    // Listeners are removed after the fields are nulled. The anonymous listeners hold target, so
    // clearing them drops the views' references to the fragment.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    wechatClubView.setOnClickListener(null);
    wechatClubView = null;
    llMoreTopicView.setOnClickListener(null);
    llMoreTopicView = null;
    ivPutSocialView.setOnClickListener(null);
    ivPutSocialView = null;
    ivZiliaoView.setOnClickListener(null);
    ivZiliaoView = null;
  }
}
