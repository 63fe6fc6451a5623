/*
 * Binds ClockQuestionActivity's title bar, pager, seek bar and problem-number views and its back
 * click, and undoes this in unbind. Only the left image is clickable: its debouncing listener
 * calls the target's no-argument onViewClicked, so that handler gets no view and needs no id
 * switch. The left view is kept in viewIvLeft so unbind can detach its listener after the target's
 * fields are nulled, and unbind throws if called a second time.
 */
package com.torbebex.client.ui.activity.clock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class ClockQuestionActivity_ViewBinding<T extends ClockQuestionActivity> implements Unbinder {
  protected T target;

  private View viewIvLeft;

  @UiThread
  public ClockQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvRight and the views after it are only looked up, with no listener attached.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.clockQuetsVp = Utils.findRequiredViewAsType(source, R.id.clock_quets_vp, "field 'clockQuetsVp'", CustomViewPager.class);
    target.clockSeekbar = Utils.findRequiredViewAsType(source, R.id.clock_seekbar, "field 'clockSeekbar'", SeekBar.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.clockQuetsVp = null;
    target.clockSeekbar = null;
    target.tvProblemNum = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;

    this.target = null;
  }
}
