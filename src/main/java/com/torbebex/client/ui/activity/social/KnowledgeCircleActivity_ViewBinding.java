/*
 * Connects the KnowledgeCircleActivity screen's views to the activity's @BindView fields. It also
 * makes the back icon call the activity's no-argument onViewClicked, which closes the screen. Only
 * the back icon gets a listener, so unbind detaches just that one after nulling every field.
 */
package com.torbebex.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class KnowledgeCircleActivity_ViewBinding implements Unbinder {
  /**
   * A null value here after unbind makes a second unbind throw.
   */
  private KnowledgeCircleActivity target;

  /**
   * This copy of the back icon lets unbind remove its listener after target.ivLeft is nulled.
   */
  private View ivLeftView;

  @UiThread
  public KnowledgeCircleActivity_ViewBinding(final KnowledgeCircleActivity target,
      View source) {
    this.target = target;

    View viewL;
    viewL = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(viewL, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = viewL;
    viewL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.tvKnowIntr = Utils.findRequiredViewAsType(source, R.id.tv_know_intr, "field 'tvKnowIntr'", TextView.class);
    // The grid's list view is bound here only; its item clicks are handled by the activity itself.
    target.rvKnowDetail = Utils.findRequiredViewAsType(source, R.id.rv_know_detail, "field 'rvKnowDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeCircleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binder is marked as released before the views are cleared.
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.headAll = null;
    target.tvKnowIntr = null;
    target.rvKnowDetail = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
