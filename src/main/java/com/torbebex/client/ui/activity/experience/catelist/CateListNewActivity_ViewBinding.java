/*
 * Wires CateListNewActivity's layout views into its fields and routes clicks on six of them to
 * onViewClicked. The constructor looks up and casts each view; for the clickable ones it also
 * keeps the View in a private field and installs a debouncing click listener. unbind nulls the
 * activity's fields, removes those six listeners and clears the target, so it works once; a second
 * call throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.experience.catelist;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class CateListNewActivity_ViewBinding<T extends CateListNewActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewCvAll;

  private View viewCvUnread;

  private View viewCvRecent;

  private View viewCvHot;

  /**
   * target is final because the anonymous click listeners capture it. Each clickable view is
   * looked up once and used both for the field and for the listener, and its description names
   * both, so a missing or mistyped view fails construction with a message pointing at either use.
   */
  @UiThread
  public CateListNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener collapses rapid repeated taps, so one quick burst calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_all, "field 'cvAll' and method 'onViewClicked'");
    target.cvAll = Utils.castView(view, R.id.cv_all, "field 'cvAll'", CardView.class);
    viewCvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_unread, "field 'cvUnread' and method 'onViewClicked'");
    target.cvUnread = Utils.castView(view, R.id.cv_unread, "field 'cvUnread'", CardView.class);
    viewCvUnread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_recent, "field 'cvRecent' and method 'onViewClicked'");
    target.cvRecent = Utils.castView(view, R.id.cv_recent, "field 'cvRecent'", CardView.class);
    viewCvRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_hot, "field 'cvHot' and method 'onViewClicked'");
    target.cvHot = Utils.castView(view, R.id.cv_hot, "field 'cvHot'", CardView.class);
    viewCvHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound as a field only; it has no click handling here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  /**
   * Subclasses must call this when overriding it. The null check reads a local copy of target, so
   * both the check and the clearing use the same reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvCate = null;
    target.tvCateName = null;
    target.tvNum = null;
    target.tvAll = null;
    target.cvAll = null;
    target.tvUnread = null;
    target.cvUnread = null;
    target.tvRecent = null;
    target.cvRecent = null;
    target.tvHot = null;
    target.cvHot = null;
    target.mViewPager = null;

    // The saved views are used because the target fields are already null. Removing each listener
    // also drops its captured reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewCvAll.setOnClickListener(null);
    viewCvAll = null;
    viewCvUnread.setOnClickListener(null);
    viewCvUnread = null;
    viewCvRecent.setOnClickListener(null);
    viewCvRecent = null;
    viewCvHot.setOnClickListener(null);
    viewCvHot = null;

    // From here on a second unbind throws instead of clearing again.
    this.target = null;
  }
}
