/*
 * Binds the three views of a TabItemRvListAdapter head row into the holder's fields and clears
 * them again on unbind. Each view is found by id under the row view. The constructor runs first,
 * and unbind is allowed only once.
 */
package com.torbebex.client.ui.activity.ieltswriting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class TabItemRvListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private TabItemRvListAdapter.HeadViewHolder target;

  @UiThread
  public TabItemRvListAdapter$HeadViewHolder_ViewBinding(TabItemRvListAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if no view with this id exists under source, or if the view is
    // not of the given class. The quoted text names the field in that error.
    target.readTag1 = Utils.findRequiredViewAsType(source, R.id.read_tag1, "field 'readTag1'", TextView.class);
    target.readCollectIv = Utils.findRequiredViewAsType(source, R.id.read_collect_iv, "field 'readCollectIv'", ImageView.class);
    target.readPracticeTitle = Utils.findRequiredViewAsType(source, R.id.read_practice_title, "field 'readPracticeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemRvListAdapter.HeadViewHolder target = this.target;
    // The target doubles as the bound flag, so a second unbind finds it already null and fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readTag1 = null;
    target.readCollectIv = null;
    target.readPracticeTitle = null;
  }
}
