/*
 * Connects a ClockDetailDayFragment to the views in its layout and releases them later. Each view
 * is looked up by id in source, cast to the declared type and stored in the fragment's field. The
 * four clickable text views also get a debounced listener that forwards to the fragment's
 * onViewClicked. Those four views are kept here so unbind can remove their listeners.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ClockDetailDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind call throw.
   */
  private ClockDetailDayFragment target;

  /**
   * Lets unbind reach tvLoadMore after the fragment's own field is nulled; viewTvNow, viewTvUp and
   * viewTvOld play the same role for their views.
   */
  private View viewTvLoadMore;

  private View viewTvNow;

  private View viewTvUp;

  private View viewTvOld;

  @UiThread
  public ClockDetailDayFragment_ViewBinding(final ClockDetailDayFragment target, View source) {
    this.target = target;

    View view;
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.voiceRv = Utils.findRequiredViewAsType(source, R.id.voice_rv, "field 'voiceRv'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Throws with this description if the layout lacks tv_load_more. The listener set here can be
    // replaced by any later setOnClickListener on the same view.
    view = Utils.findRequiredView(source, R.id.tv_load_more, "field 'tvLoadMore' and method 'onViewClicked'");
    target.tvLoadMore = Utils.castView(view, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    viewTvLoadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tvUp' and method 'onViewClicked'");
    target.tvUp = Utils.castView(view, R.id.tv_up, "field 'tvUp'", TextView.class);
    viewTvUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_old, "field 'tvOld' and method 'onViewClicked'");
    target.tvOld = Utils.castView(view, R.id.tv_old, "field 'tvOld'", TextView.class);
    viewTvOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onViewClicked'");
    target.tvNow = Utils.castView(view, R.id.tv_now, "field 'tvNow'", TextView.class);
    viewTvNow = view;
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
    ClockDetailDayFragment target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-nulled
    // listener-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvTime = null;
    target.ivIcon = null;
    target.voiceRv = null;
    target.tvContent = null;
    target.tvLoadMore = null;
    target.tvUp = null;
    target.tvOld = null;
    target.tvNow = null;

    // Removing the listeners releases the anonymous objects that capture the fragment, so the
    // views no longer keep it reachable.
    viewTvLoadMore.setOnClickListener(null);
    viewTvLoadMore = null;
    viewTvUp.setOnClickListener(null);
    viewTvUp = null;
    viewTvOld.setOnClickListener(null);
    viewTvOld = null;
    viewTvNow.setOnClickListener(null);
    viewTvNow = null;
  }
}
