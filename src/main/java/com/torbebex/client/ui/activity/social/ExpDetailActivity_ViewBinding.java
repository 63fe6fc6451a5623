/*
 * Connects the ExpDetailActivity screen's header views, its list view and its three action views
 * to the activity's fields. Clicks on the back icon, the send-message text, the second like icon
 * and the share icon all go to the same onViewClicked(View) method. The constructor stores each of
 * these four clickable views in its own field. unbind nulls the activity's fields and detaches the
 * four listeners, and it throws if it is called twice.
 */
package com.torbebex.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class ExpDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind; unbind uses a null value here to reject a
   * second call.
   */
  private ExpDetailActivity target;

  private View ivLeftView;

  private View tvSendMsgView;

  private View ivLikeSecondView;

  private View ivShareView;

  @UiThread
  public ExpDetailActivity_ViewBinding(ExpDetailActivity target, View source) {
    this.target = target;

    View viewL;
    // Each clickable view follows the same steps: required lookup, cast into the activity field,
    // save the view, then attach a debounced listener.
    viewL = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(viewL, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = viewL;
    viewL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    // The list view only gets bound to a field here; it gets no click listener.
    target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
    // viewL is overwritten for each clickable view, which is why each one is first copied into its
    // own field.
    viewL = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(viewL, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    tvSendMsgView = viewL;
    viewL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewL = Utils.findRequiredView(source, R.id.iv_like_second, "field 'ivLikeSecond' and method 'onViewClicked'");
    target.ivLikeSecond = Utils.castView(viewL, R.id.iv_like_second, "field 'ivLikeSecond'", ImageView.class);
    ivLikeSecondView = viewL;
    viewL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewL = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(viewL, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = viewL;
    viewL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view's id is what tells the shared handler which of the four actions was
        // tapped.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before any view is touched, so an exception later in this method still
    // leaves the binder marked as released.
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.optimumRv = null;
    target.tvSendMsg = null;
    target.ivLikeSecond = null;
    target.ivShare = null;

    // The listeners are removed through the saved views, because the activity's own references
    // were nulled just above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    ivLikeSecondView.setOnClickListener(null);
    ivLikeSecondView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
