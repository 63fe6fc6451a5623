/*
 * Attaches the title label, read badge and collect icon of a regular section row to the holder's
 * fields when the holder is built, and clears them on unbind. The target is held only between
 * construction and the first unbind, and a repeated unbind throws instead of passing.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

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
  public TabItemRvListAdapter$ViewHolder_ViewBinding(TabItemRvListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when an id is absent or the view has the wrong class, so the regular row
    // layout must define read_tag1, read_collect_iv and read_practice_title.
    target.readTag1 = Utils.findRequiredViewAsType(source, R.id.read_tag1, "field 'readTag1'", TextView.class);
    target.readCollectIv = Utils.findRequiredViewAsType(source, R.id.read_collect_iv, "field 'readCollectIv'", ImageView.class);
    target.readPracticeTitle = Utils.findRequiredViewAsType(source, R.id.read_practice_title, "field 'readPracticeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemRvListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the IllegalStateException above catches any
    // later call.
    this.target = null;

    target.readTag1 = null;
    target.readCollectIv = null;
    target.readPracticeTitle = null;
  }
}
