/*
 * Connects the activity's view fields to views in the inflated layout and sends clicks on the five
 * clickable icons to onViewClicked. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. It keeps the clickable views in its own fields
 * so unbind can detach their listeners. unbind can run only once: it clears target first and
 * throws on a second call.
 */
package com.torbebex.client.ui.activity.read.iltes;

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
import com.torbebex.client.widgets.CustomViewPager;

public class ReadExpDetailActivity_ViewBinding implements Unbinder {
  private ReadExpDetailActivity target;

  /**
   * The clickable views are kept here because unbind nulls the target's fields before it removes
   * their listeners.
   */
  private View leftView;

  private View rightView;

  private View lastView;

  private View collectView;

  private View nextView;

  @UiThread
  public ReadExpDetailActivity_ViewBinding(ReadExpDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only serves the error message raised when the id is not found in the
    // source view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    // The debouncing listener drops a click that follows another before the main thread has
    // handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jijingVp = Utils.findRequiredViewAsType(source, R.id.jijing_vp, "field 'jijingVp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goPrac = Utils.findRequiredViewAsType(source, R.id.go_prac, "field 'goPrac'", ImageView.class);
    target.goPracL = Utils.findRequiredViewAsType(source, R.id.go_prac_l, "field 'goPracL'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    nextView = view;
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
    ReadExpDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.jijingVp = null;
    target.ivLast = null;
    target.ivCollect = null;
    target.goPrac = null;
    target.goPracL = null;
    target.ivShare = null;
    target.ivNext = null;

    // Removing listeners stops the click handlers from holding the activity after unbinding.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
