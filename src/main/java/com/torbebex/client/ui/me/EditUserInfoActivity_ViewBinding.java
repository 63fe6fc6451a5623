/*
 * Connects the 23 annotated view fields of EditUserInfoActivity to views found under the given
 * root. For the nine ids in the activity's @OnClick list, it also installs listeners that forward
 * to onViewClicked. The constructor needs the inflated layout, because every lookup is required
 * and fails on a missing id or a wrong type. It keeps the target and the nine clickable views so
 * that unbind can clear every field and listener. unbind may run only once, and the activity's
 * views are null after it, which is why the activity's message handler checks them before use.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a second unbind is detected.
   */
  private EditUserInfoActivity target;

  /**
   * The nine View fields hold only the clickable views, so that unbind can remove their listeners;
   * views without a click handler are not kept here.
   */
  private View ivLeftView;

  private View editUserIconView;

  private View editUserNameView;

  private View userGoodView;

  private View userFrendView;

  private View studyRemindView;

  private View userCleanView;

  private View userExitView;

  private View userClearView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found as a plain View, cast into the target
    // field, saved, and then given a listener.
    View view;
    // The description string goes into the exception message if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // step posted after the last click, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one step, and no reference to them is
    // kept here.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_icon, "field 'editUserIcon' and method 'onViewClicked'");
    target.editUserIcon = Utils.castView(view, R.id.edit_user_icon, "field 'editUserIcon'", RelativeLayout.class);
    editUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_name, "field 'editUserName' and method 'onViewClicked'");
    target.editUserName = Utils.castView(view, R.id.edit_user_name, "field 'editUserName'", RelativeLayout.class);
    editUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipCl = Utils.findRequiredViewAsType(source, R.id.vip_cl, "field 'vipCl'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.editUserSex = Utils.findRequiredViewAsType(source, R.id.edit_user_sex, "field 'editUserSex'", RelativeLayout.class);
    target.wxNum = Utils.findRequiredViewAsType(source, R.id.wx_num, "field 'wxNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_good, "field 'userGood' and method 'onViewClicked'");
    target.userGood = Utils.castView(view, R.id.user_good, "field 'userGood'", LinearLayout.class);
    userGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_frend, "field 'userFrend' and method 'onViewClicked'");
    target.userFrend = Utils.castView(view, R.id.user_frend, "field 'userFrend'", LinearLayout.class);
    userFrendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_remind, "field 'studyRemind' and method 'onViewClicked'");
    target.studyRemind = Utils.castView(view, R.id.study_remind, "field 'studyRemind'", LinearLayout.class);
    studyRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_clean, "field 'userClean' and method 'onViewClicked'");
    target.userClean = Utils.castView(view, R.id.user_clean, "field 'userClean'", LinearLayout.class);
    userCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_exit, "field 'userExit' and method 'onViewClicked'");
    target.userExit = Utils.castView(view, R.id.user_exit, "field 'userExit'", ShadowRelativeLayout.class);
    userExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_clear, "field 'userClear' and method 'onViewClicked'");
    target.userClear = Utils.castView(view, R.id.user_clear, "field 'userClear'", TextView.class);
    userClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the last of the nine listeners, one for each id in the @OnClick list.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so code that runs later, such as a
    // delayed handler message, must check them.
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

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listener classes hold.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    editUserIconView.setOnClickListener(null);
    editUserIconView = null;
    editUserNameView.setOnClickListener(null);
    editUserNameView = null;
    userGoodView.setOnClickListener(null);
    userGoodView = null;
    userFrendView.setOnClickListener(null);
    userFrendView = null;
    studyRemindView.setOnClickListener(null);
    studyRemindView = null;
    userCleanView.setOnClickListener(null);
    userCleanView = null;
    userExitView.setOnClickListener(null);
    userExitView = null;
    userClearView.setOnClickListener(null);
    userClearView = null;
  }
}
