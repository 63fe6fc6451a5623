/*
 * Connects CutWordFinishActivity's annotated fields to views in the inflated layout and routes
 * clicks on the back and share buttons to its onViewClicked. The constructor looks up each id in
 * source and fails if a view is missing or has the wrong type. unbind then clears every field and
 * both click listeners, so the views no longer reach the activity. unbind may run only once for
 * each binding.
 */
package com.torbebex.client.ui.activity.word;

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

import com.hookedonplay.decoviewlib.DecoView;
import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CutWordFinishActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private CutWordFinishActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View tvWordBackView;
  private View tvWordShareView;

  /**
   * Must run on the UI thread, because it reads views and sets listeners on them.
   */
  @UiThread
  public CutWordFinishActivity_ViewBinding(final CutWordFinishActivity target, View source) {
    this.target = target;

    // Reused for both clickable views, since each needs the raw view as well as the typed field.
    View view;
    // The description string appears only in the exception message, when the id is missing or the
    // view is not an ImageView.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.tvFinishDay = Utils.findRequiredViewAsType(source, R.id.tv_finish_day, "field 'tvFinishDay'", TextView.class);
    target.tvFinishType = Utils.findRequiredViewAsType(source, R.id.tv_finish_type, "field 'tvFinishType'", TextView.class);
    target.tvMasterNum = Utils.findRequiredViewAsType(source, R.id.tv_master_num, "field 'tvMasterNum'", TextView.class);
    target.tvStrangeNum = Utils.findRequiredViewAsType(source, R.id.tv_strange_num, "field 'tvStrangeNum'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.rlStudyData = Utils.findRequiredViewAsType(source, R.id.rl_study_data, "field 'rlStudyData'", LinearLayout.class);
    target.tvMasterCl = Utils.findRequiredViewAsType(source, R.id.tv_master_cl, "field 'tvMasterCl'", TextView.class);
    target.tvStrangeCl = Utils.findRequiredViewAsType(source, R.id.tv_strange_cl, "field 'tvStrangeCl'", TextView.class);
    target.tvStudyTimeCl = Utils.findRequiredViewAsType(source, R.id.tv_study_time_cl, "field 'tvStudyTimeCl'", TextView.class);
    target.rlStudyCl = Utils.findRequiredViewAsType(source, R.id.rl_study_cl, "field 'rlStudyCl'", LinearLayout.class);
    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUsericon'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.rlUserData = Utils.findRequiredViewAsType(source, R.id.rl_user_data, "field 'rlUserData'", RelativeLayout.class);
    target.ivAreaPic = Utils.findRequiredViewAsType(source, R.id.iv_area_pic, "field 'ivAreaPic'", RoundedImageView.class);
    target.tvDepoName = Utils.findRequiredViewAsType(source, R.id.tv_depo_name, "field 'tvDepoName'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.rlWordDepositoryPic = Utils.findRequiredViewAsType(source, R.id.rl_word_depository_pic, "field 'rlWordDepositoryPic'", RelativeLayout.class);
    // The clickable view is fetched untyped first because the same object also gets a listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_word_back, "field 'tvWordBack' and method 'onViewClicked'");
    target.tvWordBack = Utils.castView(view, R.id.tv_word_back, "field 'tvWordBack'", TextView.class);
    tvWordBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread
    // re-enables it after a click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_share, "field 'tvWordShare' and method 'onViewClicked'");
    target.tvWordShare = Utils.castView(view, R.id.tv_word_share, "field 'tvWordShare'", TextView.class);
    tvWordShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sbFinish = Utils.findRequiredViewAsType(source, R.id.sb_finish, "field 'sbFinish'", DecoView.class);
    target.sbFinish1 = Utils.findRequiredViewAsType(source, R.id.sb_finish1, "field 'sbFinish1'", DecoView.class);
    target.tvMysignCl = Utils.findRequiredViewAsType(source, R.id.tv_mysign_cl, "field 'tvMysignCl'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
    target.rlSbFinish = Utils.findRequiredViewAsType(source, R.id.rl_sb_finish, "field 'rlSbFinish'", RelativeLayout.class);
    target.rlShareBottom = Utils.findRequiredViewAsType(source, R.id.rl_share_bottom, "field 'rlShareBottom'", LinearLayout.class);
    target.rlIndexBottom = Utils.findRequiredViewAsType(source, R.id.rl_index_bottom, "field 'rlIndexBottom'", LinearLayout.class);
    target.rlShareAll = Utils.findRequiredViewAsType(source, R.id.rl_share_all, "field 'rlShareAll'", RelativeLayout.class);
    // Any view the activity's layout lacks makes construction throw here, so the layout must
    // contain every bound id.
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutWordFinishActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding no longer refers to the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.tvFinishDay = null;
    target.tvFinishType = null;
    target.tvMasterNum = null;
    target.tvStrangeNum = null;
    target.tvStudyTime = null;
    target.rlStudyData = null;
    target.tvMasterCl = null;
    target.tvStrangeCl = null;
    target.tvStudyTimeCl = null;
    target.rlStudyCl = null;
    target.ivUsericon = null;
    target.tvUsername = null;
    target.rlUserData = null;
    target.ivAreaPic = null;
    target.tvDepoName = null;
    target.tvPersonNum = null;
    target.rlWordDepositoryPic = null;
    target.tvWordBack = null;
    target.tvWordShare = null;
    target.sbFinish = null;
    target.sbFinish1 = null;
    target.tvMysignCl = null;
    target.tvAllCount = null;
    target.rlSbFinish = null;
    target.rlShareBottom = null;
    target.rlIndexBottom = null;
    target.rlShareAll = null;
    target.tvPercentage = null;

    // Removing the listeners breaks the path from the views back to the activity, which the
    // anonymous listeners hold; the saved views are dropped afterwards.
    tvWordBackView.setOnClickListener(null);
    tvWordBackView = null;
    tvWordShareView.setOnClickListener(null);
    tvWordShareView = null;
  }
}
