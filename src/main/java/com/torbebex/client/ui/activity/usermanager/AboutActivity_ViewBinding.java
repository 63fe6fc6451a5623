/*
 * Fills AboutActivity's eleven view fields by id from the source view. Four views, iv_left,
 * user_update, rl_ys and rl_fuwu, also get a debouncing click listener that forwards to
 * onViewClicked. Those four views are kept in fields so that unbind can remove their listeners.
 * unbind clears every field and listener and throws if called a second time.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These view fields exist only so unbind can detach the click listeners. Fields without a click
   * handler need no such reference.
   */
  private View ivLeftView;

  private View userUpdateView;

  private View rlYsView;

  private View rlFuwuView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are called separately because the uncast view is also needed
    // to attach the listener and to store for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops taps that arrive while a previous tap is still being handled,
    // then passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These six fields are bound by type only. No listener is attached, so they need nothing
    // beyond being set to null on unbind.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_update, "field 'userUpdate' and method 'onViewClicked'");
    target.userUpdate = Utils.castView(view, R.id.user_update, "field 'userUpdate'", LinearLayout.class);
    userUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // versonCode is filled here and receives the version text in initData.
    target.versonCode = Utils.findRequiredViewAsType(source, R.id.verson_code, "field 'versonCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ys, "field 'rlYs' and method 'onViewClicked'");
    target.rlYs = Utils.castView(view, R.id.rl_ys, "field 'rlYs'", LinearLayout.class);
    rlYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fuwu, "field 'rlFuwu' and method 'onViewClicked'");
    target.rlFuwu = Utils.castView(view, R.id.rl_fuwu, "field 'rlFuwu'", LinearLayout.class);
    rlFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbind.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llWeFreeMode = null;
    target.headAll = null;
    target.userUpdate = null;
    target.versonCode = null;
    target.rlYs = null;
    target.rlFuwu = null;

    // Removing each listener first matters because the listeners capture target and call
    // onViewClicked on it. Without this, a later tap could reach the activity after unbind.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    userUpdateView.setOnClickListener(null);
    userUpdateView = null;
    rlYsView.setOnClickListener(null);
    rlYsView = null;
    rlFuwuView.setOnClickListener(null);
    rlFuwuView = null;
  }
}
