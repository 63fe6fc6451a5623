/*
 * Connects an ExperienceDetailActivity to its inflated layout. The constructor finds each view by
 * id, casts it and writes it into the activity's fields, and gives five views a debouncing
 * listener that forwards to onViewClicked. Views that carry listeners are also kept in fields
 * here, so unbind can detach those listeners again. unbind must run once after the constructor; a
 * second call throws.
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
 * Binds ExperienceDetailActivity's views from the source view onto its fields and routes their
 * clicks, and undoes that in unbind().
 */
public class ExperienceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the sign that the bindings are already cleared.
   */
  private ExperienceDetailActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View ivCollectView;

  private View tvSendMsgView;

  private View ivLikeSecondView;

  /**
   * iv_left and iv_share have no field in the activity, so these references are the only handle on
   * them.
   */
  private View viewIvLeft;

  private View viewIvShare;

  @UiThread
  public ExperienceDetailActivity_ViewBinding(final ExperienceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another type; the quoted description
    // names the field in that error.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a double tap
    // calls onViewClicked once. The activity tells the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like_second, "field 'ivLikeSecond' and method 'onViewClicked'");
    target.ivLikeSecond = Utils.castView(view, R.id.iv_like_second, "field 'ivLikeSecond'", ImageView.class);
    ivLikeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLikeNumSecond = Utils.findRequiredViewAsType(source, R.id.tv_like_num_second, "field 'tvLikeNumSecond'", TextView.class);
    // Only a click handler is attached here. No activity field is set, so the view is looked up
    // just to hang the listener on it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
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
    ExperienceDetailActivity target = this.target;
    // Because this.target is cleared right after this check, a repeated unbind fails here instead
    // of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they are not held past unbind.
    target.ivRight = null;
    target.ivCollect = null;
    target.tvTitle = null;
    target.mOptimumRecyclerView = null;
    target.tvSendMsg = null;
    target.ivLikeSecond = null;
    target.tvLikeNumSecond = null;

    // Detaching each listener removes the path from the view back to the activity through the
    // anonymous listener.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    ivLikeSecondView.setOnClickListener(null);
    ivLikeSecondView = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
