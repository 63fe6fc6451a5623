/*
 * Keeps the activity as target while bound. The constructor looks up each listed id in the source
 * view, casts the view to the field's type and stores it in the activity. Twelve of these views
 * also get a click listener that forwards to target.onViewClicked. unbind() must run once, after
 * the constructor: it nulls every activity field set here, detaches the twelve listeners and drops
 * this object's own view references. A second call throws.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds MyStudyPlanActivity's views from the source view onto its fields and routes their clicks,
 * and undoes that in unbind().
 */
public class MyStudyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it. unbind checks it to refuse a second
   * call.
   */
  private MyStudyPlanActivity target;

  /**
   * Each of these twelve fields holds a view that got a click listener. They let unbind remove the
   * listeners after it has already nulled the matching activity fields, which it clears first.
   */
  private View rlLastTestScoreView;

  private View rlScoreGroupView;

  private View tvTargetAdressView;

  private View tvTargetCountryView;

  private View tvWeakView;

  private View tvGoodView;

  private View ivLeftView;

  private View dayAllView;

  private View rbJoinNoView;

  private View rbJoinYesView;

  private View tvPlanShareView;

  private View tvPlanCommitView;

  /**
   * Touches views and sets listeners, so it must be called on the UI thread. The source must
   * contain every id listed below with the expected view type; otherwise the lookup fails with an
   * exception whose message uses the quoted field description.
   */
  @UiThread
  public MyStudyPlanActivity_ViewBinding(final MyStudyPlanActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in a single call and only assigned to the
    // activity's field.
    target.headAll = Utils.findRequiredViewAsType(source, R.id.headAll, "field 'headAll'", LinearLayout.class);
    target.ivStudyAd = Utils.findRequiredViewAsType(source, R.id.iv_study_ad, "field 'ivStudyAd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views take several steps: find the untyped view, cast it for the activity field,
    // keep it in the matching View field, then attach the listener. The description names both the
    // field and onViewClicked, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rl_last_test_score, "field 'rlLastTestScore' and method 'onViewClicked'");
    target.rlLastTestScore = Utils.castView(view, R.id.rl_last_test_score, "field 'rlLastTestScore'", LinearLayout.class);
    rlLastTestScoreView = view;
    // A debouncing listener drops a click that follows another too closely, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onViewClicked with the tapped view, so the activity
        // tells them apart by view id. A new clickable view added here needs its id handled there.
        target.onViewClicked(p0);
      }
    });
    target.rlLastTestScoreTitle = Utils.findRequiredViewAsType(source, R.id.rl_last_test_score_title, "field 'rlLastTestScoreTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_score_group, "field 'rlScoreGroup' and method 'onViewClicked'");
    target.rlScoreGroup = Utils.castView(view, R.id.rl_score_group, "field 'rlScoreGroup'", LinearLayout.class);
    rlScoreGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studycenterLine = Utils.findRequiredViewAsType(source, R.id.studycenterLine, "field 'studycenterLine'", TextView.class);
    target.scoreAll = Utils.findRequiredViewAsType(source, R.id.score_all, "field 'scoreAll'", TextView.class);
    target.scoreSpeak = Utils.findRequiredViewAsType(source, R.id.score_speak, "field 'scoreSpeak'", TextView.class);
    target.scoreWrite = Utils.findRequiredViewAsType(source, R.id.score_write, "field 'scoreWrite'", TextView.class);
    target.scoreListen = Utils.findRequiredViewAsType(source, R.id.score_listen, "field 'scoreListen'", TextView.class);
    target.scoreRead = Utils.findRequiredViewAsType(source, R.id.score_read, "field 'scoreRead'", TextView.class);
    target.scoreAllLast = Utils.findRequiredViewAsType(source, R.id.score_all_last, "field 'scoreAllLast'", TextView.class);
    target.scoreSpeakLast = Utils.findRequiredViewAsType(source, R.id.score_speak_last, "field 'scoreSpeakLast'", TextView.class);
    target.scoreWriteLast = Utils.findRequiredViewAsType(source, R.id.score_write_last, "field 'scoreWriteLast'", TextView.class);
    target.scoreListenLast = Utils.findRequiredViewAsType(source, R.id.score_listen_last, "field 'scoreListenLast'", TextView.class);
    target.scoreReadLast = Utils.findRequiredViewAsType(source, R.id.score_read_last, "field 'scoreReadLast'", TextView.class);
    // The three target buttons and their group get no listener here. Any reaction to a change in
    // this selection has to be wired up by the activity itself.
    target.rbTarget1 = Utils.findRequiredViewAsType(source, R.id.rb_target_1, "field 'rbTarget1'", RadioButton.class);
    target.rbTarget2 = Utils.findRequiredViewAsType(source, R.id.rb_target_2, "field 'rbTarget2'", RadioButton.class);
    target.rbTarget3 = Utils.findRequiredViewAsType(source, R.id.rb_target_3, "field 'rbTarget3'", RadioButton.class);
    target.rgTarget = Utils.findRequiredViewAsType(source, R.id.rg_target, "field 'rgTarget'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_target_adress, "field 'tvTargetAdress' and method 'onViewClicked'");
    target.tvTargetAdress = Utils.castView(view, R.id.tv_target_adress, "field 'tvTargetAdress'", TextView.class);
    tvTargetAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target_country, "field 'tvTargetCountry' and method 'onViewClicked'");
    target.tvTargetCountry = Utils.castView(view, R.id.tv_target_country, "field 'tvTargetCountry'", TextView.class);
    tvTargetCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTargetAdressCl = Utils.findRequiredViewAsType(source, R.id.tv_target_adress_cl, "field 'tvTargetAdressCl'", TextView.class);
    target.tvTargetCountryCl = Utils.findRequiredViewAsType(source, R.id.tv_target_country_cl, "field 'tvTargetCountryCl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weak, "field 'tvWeak' and method 'onViewClicked'");
    target.tvWeak = Utils.castView(view, R.id.tv_weak, "field 'tvWeak'", TextView.class);
    tvWeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onViewClicked'");
    target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    tvGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRight is only bound, unlike ivLeft above, so tapping it does not reach onViewClicked.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tvHeadback'", TextView.class);
    target.lineDays = Utils.findRequiredViewAsType(source, R.id.line_days, "field 'lineDays'", TextView.class);
    target.lineYear = Utils.findRequiredViewAsType(source, R.id.line_year, "field 'lineYear'", TextView.class);
    target.lineMonth = Utils.findRequiredViewAsType(source, R.id.line_Month, "field 'lineMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.day_all, "field 'dayAll' and method 'onViewClicked'");
    target.dayAll = Utils.castView(view, R.id.day_all, "field 'dayAll'", LinearLayout.class);
    dayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // None of the four groups or the time and day buttons below gets a listener. Of all the radio
    // buttons, only rbJoinNo and rbJoinYes forward taps.
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    target.rgDay = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rgDay'", RadioGroup.class);
    target.rgJoin = Utils.findRequiredViewAsType(source, R.id.rg_join, "field 'rgJoin'", RadioGroup.class);
    target.rgTrain = Utils.findRequiredViewAsType(source, R.id.rg_train, "field 'rgTrain'", RadioGroup.class);
    target.rbTime1 = Utils.findRequiredViewAsType(source, R.id.rb_time_1, "field 'rbTime1'", RadioButton.class);
    target.rbTime2 = Utils.findRequiredViewAsType(source, R.id.rb_time_2, "field 'rbTime2'", RadioButton.class);
    target.rbTime3 = Utils.findRequiredViewAsType(source, R.id.rb_time_3, "field 'rbTime3'", RadioButton.class);
    target.rbTime4 = Utils.findRequiredViewAsType(source, R.id.rb_time_4, "field 'rbTime4'", RadioButton.class);
    target.rbDay1 = Utils.findRequiredViewAsType(source, R.id.rb_day_1, "field 'rbDay1'", RadioButton.class);
    target.rbDay2 = Utils.findRequiredViewAsType(source, R.id.rb_day_2, "field 'rbDay2'", RadioButton.class);
    target.rbDay3 = Utils.findRequiredViewAsType(source, R.id.rb_day_3, "field 'rbDay3'", RadioButton.class);
    target.rbDay4 = Utils.findRequiredViewAsType(source, R.id.rb_day_4, "field 'rbDay4'", RadioButton.class);
    // The two join buttons forward their clicks to onViewClicked, which can react to that choice
    // at the moment it is tapped.
    view = Utils.findRequiredView(source, R.id.rb_join_no, "field 'rbJoinNo' and method 'onViewClicked'");
    target.rbJoinNo = Utils.castView(view, R.id.rb_join_no, "field 'rbJoinNo'", RadioButton.class);
    rbJoinNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_join_yes, "field 'rbJoinYes' and method 'onViewClicked'");
    target.rbJoinYes = Utils.castView(view, R.id.rb_join_yes, "field 'rbJoinYes'", RadioButton.class);
    rbJoinYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbTrainYes = Utils.findRequiredViewAsType(source, R.id.rb_train_yes, "field 'rbTrainYes'", RadioButton.class);
    target.rbTrainNo = Utils.findRequiredViewAsType(source, R.id.rb_train_no, "field 'rbTrainNo'", RadioButton.class);
    // TagFlowLayout comes from the flowlayout library. It is bound only by type here; its tags and
    // adapter are set up elsewhere in the activity.
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_share, "field 'tvPlanShare' and method 'onViewClicked'");
    target.tvPlanShare = Utils.castView(view, R.id.tv_plan_share, "field 'tvPlanShare'", TextView.class);
    tvPlanShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plan_commit, "field 'tvPlanCommit' and method 'onViewClicked'");
    target.tvPlanCommit = Utils.castView(view, R.id.tv_plan_commit, "field 'tvPlanCommit'", TextView.class);
    tvPlanCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three fields are plain lookups, and after them the activity is fully bound. Each
    // field assigned here has a matching null assignment in unbind.
    target.setlearnDay = Utils.findRequiredViewAsType(source, R.id.setlearn_day, "field 'setlearnDay'", TextView.class);
    target.setlearnMonth = Utils.findRequiredViewAsType(source, R.id.setlearn_month, "field 'setlearnMonth'", TextView.class);
    target.setlearnYear = Utils.findRequiredViewAsType(source, R.id.setlearn_year, "field 'setlearnYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyPlanActivity target = this.target;
    // Throws on a second call, so unbind must pair with exactly one construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeated call stops at the check above. The
    // local copy lets the rest of the method still reach the activity.
    this.target = null;

    // Every field assigned in the constructor is nulled, so after unbind the activity no longer
    // refers to these views.
    target.headAll = null;
    target.ivStudyAd = null;
    target.tvTitle = null;
    target.rlLastTestScore = null;
    target.rlLastTestScoreTitle = null;
    target.rlScoreGroup = null;
    target.studycenterLine = null;
    target.scoreAll = null;
    target.scoreSpeak = null;
    target.scoreWrite = null;
    target.scoreListen = null;
    target.scoreRead = null;
    target.scoreAllLast = null;
    target.scoreSpeakLast = null;
    target.scoreWriteLast = null;
    target.scoreListenLast = null;
    target.scoreReadLast = null;
    target.rbTarget1 = null;
    target.rbTarget2 = null;
    target.rbTarget3 = null;
    target.rgTarget = null;
    target.tvTargetAdress = null;
    target.tvTargetCountry = null;
    target.tvTargetAdressCl = null;
    target.tvTargetCountryCl = null;
    target.tvWeak = null;
    target.tvGood = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvHeadback = null;
    target.lineDays = null;
    target.lineYear = null;
    target.lineMonth = null;
    target.dayAll = null;
    target.rgTime = null;
    target.rgDay = null;
    target.rgJoin = null;
    target.rgTrain = null;
    target.rbTime1 = null;
    target.rbTime2 = null;
    target.rbTime3 = null;
    target.rbTime4 = null;
    target.rbDay1 = null;
    target.rbDay2 = null;
    target.rbDay3 = null;
    target.rbDay4 = null;
    target.rbJoinNo = null;
    target.rbJoinYes = null;
    target.rbTrainYes = null;
    target.rbTrainNo = null;
    target.tagList = null;
    target.tvPlanShare = null;
    target.tvPlanCommit = null;
    target.setlearnDay = null;
    target.setlearnMonth = null;
    target.setlearnYear = null;

    // Each listener captured the final target parameter, so a view left with its listener would
    // still keep the activity reachable. Removing a listener and then dropping the view reference
    // releases both links.
    rlLastTestScoreView.setOnClickListener(null);
    rlLastTestScoreView = null;
    rlScoreGroupView.setOnClickListener(null);
    rlScoreGroupView = null;
    tvTargetAdressView.setOnClickListener(null);
    tvTargetAdressView = null;
    tvTargetCountryView.setOnClickListener(null);
    tvTargetCountryView = null;
    tvWeakView.setOnClickListener(null);
    tvWeakView = null;
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    dayAllView.setOnClickListener(null);
    dayAllView = null;
    rbJoinNoView.setOnClickListener(null);
    rbJoinNoView = null;
    rbJoinYesView.setOnClickListener(null);
    rbJoinYesView = null;
    tvPlanShareView.setOnClickListener(null);
    tvPlanShareView = null;
    tvPlanCommitView.setOnClickListener(null);
    tvPlanCommitView = null;
  }
}
