/*
 * Looks up the load-more image of the list's footer row by id and stores it in
 * BottomViewHolder.ivLoadMore. unbind clears that field and the holder reference, and throws
 * IllegalStateException if it is called a second time.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CourseListAdapter1$BottomViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter1.BottomViewHolder target;

  @UiThread
  public CourseListAdapter1$BottomViewHolder_ViewBinding(CourseListAdapter1.BottomViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the row has no iv_loadmore view or that view is not an
    // ImageView.
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.iv_loadmore, "field 'ivLoadMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter1.BottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoadMore = null;
  }
}
