/*
 * Connects a TestTestActivity to its layout. The constructor finds seven required views by id
 * under the given root and stores them in the activity's fields. It also attaches a debounced
 * click listener to each of the two header icons, forwarding the clicked view to onViewClicked.
 * unbind may be called once; it clears those fields and removes the two listeners so the icons no
 * longer reference the activity.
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
import com.torbebex.client.widgets.MyProgressBar;

public class TestTestActivity_ViewBinding implements Unbinder {
  private TestTestActivity target;

  /**
   * Kept only so unbind can detach their listeners; the other five views need no tracking here.
   */
  private View viewIvLeft;

  private View viewIvRight;

  @UiThread
  public TestTestActivity_ViewBinding(TestTestActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws at bind time with the quoted text naming
    // the field.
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
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    // The layout must define sb as a MyProgressBar, or the typed lookup throws.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", MyProgressBar.class);
    target.tvContentWeb = Utils.findRequiredViewAsType(source, R.id.tv_content_web, "field 'tvContentWeb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTestActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.sb = null;
    target.tvContentWeb = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
