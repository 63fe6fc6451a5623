/*
 * Connects a PracticeDetailActivity to its inflated layout. Five views are written into the
 * activity's fields. Seven views get a debouncing listener that forwards every click to
 * onViewClicked, which tells them apart by the clicked view's id. Each view with a listener is
 * kept here, so unbind can detach the listener even when the activity has no field for that view.
 * The constructor binds and unbind reverses it exactly once; calling unbind again throws
 * IllegalStateException.
 */
package com.torbebex.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

/**
 * Binds PracticeDetailActivity's views from the source view onto its fields and routes their
 * clicks, and undoes that in unbind().
 */
public class PracticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is the check against clearing twice.
   */
  private PracticeDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvConfirmUseView;

  private View ivRightView;

  private View tvReadStatusView;

  /**
   * These four views (back, help, speak, next) exist here only for their listeners; the activity
   * holds no field for them.
   */
  private View viewIvLeft;

  private View viewTvHelp;

  private View viewTvSpeak;

  private View viewTvNext;

  @UiThread
  public PracticeDetailActivity_ViewBinding(final PracticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws at bind time with the quoted field
    // description, rather than failing later on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.mOptimumRecyclerView, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    // Looked up once and then used twice: cast into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_use, "field 'tvConfirmUse' and method 'onViewClicked'");
    target.tvConfirmUse = Utils.castView(view, R.id.tv_confirm_use, "field 'tvConfirmUse'", TextView.class);
    tvConfirmUseView = view;
    // Debouncing drops a second click that arrives too soon, so a fast double tap on confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_status, "field 'tvReadStatus' and method 'onViewClicked'");
    target.tvReadStatus = Utils.castView(view, R.id.tv_read_status, "field 'tvReadStatus'", TextView.class);
    tvReadStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is assigned; only the click is routed.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speak, "method 'onViewClicked'");
    viewTvSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; the next button shares the same onViewClicked entry as all others.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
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
    PracticeDetailActivity target = this.target;
    // this.target is nulled right after this check, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the layout's views.
    target.tvTitle = null;
    target.mOptimumRecyclerView = null;
    target.tvConfirmUse = null;
    target.ivRight = null;
    target.tvReadStatus = null;

    // Detaching listeners first, then dropping the view references, removes the link from each
    // view back to the activity.
    tvConfirmUseView.setOnClickListener(null);
    tvConfirmUseView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvReadStatusView.setOnClickListener(null);
    tvReadStatusView = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvSpeak.setOnClickListener(null);
    viewTvSpeak = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
