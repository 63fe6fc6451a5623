/*
 * Connects EditUserInfoActivity's annotated fields to the views under a given root and routes taps
 * on its nine clickable rows to onViewClicked. The constructor looks up each id and casts it to
 * the field's type. For each clickable view it also keeps the view in a private field, so unbind
 * can later detach its listener. unbind clears every field on the activity and every listener; a
 * second call fails because the target reference is cleared first.
 */
package com.torbebex.client.ui.activity.me;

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

import com.torbebex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private EditUserInfoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other view fields below serve
   * the same purpose.
   */
  private View viewIvLeft;

  private View viewEditUserName;

  private View viewEditUserIcon;

  private View viewUserGood;

  private View viewUserFrend;

  private View viewStudyRemind;

  private View viewUserClean;

  private View viewUserExit;

  private View viewUserClear;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is missing under
    // source, so a layout without the view stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already handled,
    // then calls doClick, which passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_icon, "field 'editUserIcon' and method 'onViewClicked'");
    target.editUserIcon = Utils.castView(view, R.id.edit_user_icon, "field 'editUserIcon'", RelativeLayout.class);
    viewEditUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_name, "field 'editUserName' and method 'onViewClicked'");
    target.editUserName = Utils.castView(view, R.id.edit_user_name, "field 'editUserName'", RelativeLayout.class);
    viewEditUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipCl = Utils.findRequiredViewAsType(source, R.id.vip_cl, "field 'vipCl'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.editUserSex = Utils.findRequiredViewAsType(source, R.id.edit_user_sex, "field 'editUserSex'", RelativeLayout.class);
    target.wxNum = Utils.findRequiredViewAsType(source, R.id.wx_num, "field 'wxNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_good, "field 'userGood' and method 'onViewClicked'");
    target.userGood = Utils.castView(view, R.id.user_good, "field 'userGood'", LinearLayout.class);
    viewUserGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_frend, "field 'userFrend' and method 'onViewClicked'");
    target.userFrend = Utils.castView(view, R.id.user_frend, "field 'userFrend'", LinearLayout.class);
    viewUserFrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_remind, "field 'studyRemind' and method 'onViewClicked'");
    target.studyRemind = Utils.castView(view, R.id.study_remind, "field 'studyRemind'", LinearLayout.class);
    viewStudyRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text field; initData sets its value and message 1420 changes it.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_clean, "field 'userClean' and method 'onViewClicked'");
    target.userClean = Utils.castView(view, R.id.user_clean, "field 'userClean'", LinearLayout.class);
    viewUserClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_exit, "field 'userExit' and method 'onViewClicked'");
    target.userExit = Utils.castView(view, R.id.user_exit, "field 'userExit'", ShadowRelativeLayout.class);
    viewUserExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; its listener leads to the account-removal confirmation in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.user_clear, "field 'userClear' and method 'onViewClicked'");
    target.userClear = Utils.castView(view, R.id.user_clear, "field 'userClear'", TextView.class);
    viewUserClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs at most once per binding: the target is read and then cleared before anything else, so a
   * second call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views and is what the username and usericon null
    // checks in handleMessage guard against.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llWeFreeMode = null;
    target.headAll = null;
    target.usericon = null;
    target.editUserIcon = null;
    target.username = null;
    target.editUserName = null;
    target.vipCl = null;
    target.tvSex = null;
    target.ivSex = null;
    target.editUserSex = null;
    target.wxNum = null;
    target.userGood = null;
    target.userFrend = null;
    target.studyRemind = null;
    target.cacheSize = null;
    target.userClean = null;
    target.userExit = null;
    target.userClear = null;

    // Each stored clickable view loses its listener, which reached the activity through target,
    // and then the stored reference is dropped.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewEditUserIcon.setOnClickListener(null);
    viewEditUserIcon = null;
    viewEditUserName.setOnClickListener(null);
    viewEditUserName = null;
    viewUserGood.setOnClickListener(null);
    viewUserGood = null;
    viewUserFrend.setOnClickListener(null);
    viewUserFrend = null;
    viewStudyRemind.setOnClickListener(null);
    viewStudyRemind = null;
    viewUserClean.setOnClickListener(null);
    viewUserClean = null;
    viewUserExit.setOnClickListener(null);
    viewUserExit = null;
    viewUserClear.setOnClickListener(null);
    viewUserClear = null;
  }
}
