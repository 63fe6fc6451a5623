/*
 * Binds the study-reminder screen's views to StudyRemindActivity fields with ButterKnife helpers,
 * and sends clicks on the back image and the repeat row to the activity's onViewClicked. The
 * constructor runs on the UI thread after the layout has been inflated into source. Later, unbind
 * nulls every field and detaches both click listeners. unbind may be called only once.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.torbebex.client.R;

public class StudyRemindActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind, which marks this
   * binding as released.
   */
  private StudyRemindActivity target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View ivLeftClickView;

  private View rlRepeatClickView;

  @UiThread
  public StudyRemindActivity_ViewBinding(final StudyRemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is missing from
    // source, so a layout without it breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // calls onViewClicked once.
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
    target.switchRemind = Utils.findRequiredViewAsType(source, R.id.switch_remind, "field 'switchRemind'", Switch.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.rl_repeat, "field 'rlRepeat' and method 'onViewClicked'");
    target.rlRepeat = Utils.castView(view, R.id.rl_repeat, "field 'rlRepeat'", LinearLayout.class);
    rlRepeatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRepeatTime = Utils.findRequiredViewAsType(source, R.id.tv_repeat_time, "field 'tvRepeatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRemindActivity target = this.target;
    // A second unbind call ends here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.switchRemind = null;
    target.hour = null;
    target.minute = null;
    target.rlRepeat = null;
    target.tvRepeatTime = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // keep it reachable.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    rlRepeatClickView.setOnClickListener(null);
    rlRepeatClickView = null;
  }
}
