/*
 * Fills the four view fields of a TabItemRvListAdapter list row from the inflated row view and
 * empties them on unbind. Compared with the head row, the extra field is the difficulty label.
 * Construction comes first, and unbind may be called a single time.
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

public class TabItemRvListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TabItemRvListAdapter.ViewHolder target;

  @UiThread
  public TabItemRvListAdapter$ViewHolder_ViewBinding(TabItemRvListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.readTag1 = Utils.findRequiredViewAsType(source, R.id.read_tag1, "field 'readTag1'", TextView.class);
    target.readCollectIv = Utils.findRequiredViewAsType(source, R.id.read_collect_iv, "field 'readCollectIv'", ImageView.class);
    target.readPracticeTitle = Utils.findRequiredViewAsType(source, R.id.read_practice_title, "field 'readPracticeTitle'", TextView.class);
    // The row layout must contain tv_diff as a TextView, or the lookup throws before the holder
    // can be used.
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemRvListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of repeating
    // silently.
    this.target = null;

    target.readTag1 = null;
    target.readCollectIv = null;
    target.readPracticeTitle = null;
    // Nulling the fields drops the holder's references to the row's views.
    target.tvDiff = null;
  }
}
