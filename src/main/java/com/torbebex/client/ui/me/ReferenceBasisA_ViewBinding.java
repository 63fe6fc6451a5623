/*
 * Binds the header and form views of ReferenceBasisA and routes clicks on the back arrow and the
 * next button through debounced listeners to its onViewClicked. The constructor throws if any id
 * is missing or has another view type; unbind clears the activity's fields and both listeners, and
 * throws if called a second time.
 */
package com.torbebex.client.ui.me;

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
import com.torbebex.client.widgets.XRadioGroup;

public class ReferenceBasisA_ViewBinding implements Unbinder {
  private ReferenceBasisA target;

  /**
   * Kept only so unbind can remove the listeners set on these two views.
   */
  private View viewIvLeft;

  private View viewTvNext;

  @UiThread
  public ReferenceBasisA_ViewBinding(final ReferenceBasisA target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    // rg_ietls must be the project's XRadioGroup; its checked-change listener is set by the
    // activity, not here.
    target.rgIetls = Utils.findRequiredViewAsType(source, R.id.rg_ietls, "field 'rgIetls'", XRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // A view keeps only one click listener, so a later setOnClickListener on tvNext in the
    // activity replaces this one.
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
    ReferenceBasisA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.rgIetls = null;
    target.tvNext = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    // Clears whatever listener tvNext holds at this point, including one the activity installed
    // after binding.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
