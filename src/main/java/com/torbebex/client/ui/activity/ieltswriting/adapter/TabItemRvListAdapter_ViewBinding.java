/*
 * Wires three view fields of a TabItemRvListAdapter to views found by id under a given source view
 * and nulls them on unbind. It is built once with the adapter and the source, and unbind may be
 * called only once after that.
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

public class TabItemRvListAdapter_ViewBinding implements Unbinder {
  private TabItemRvListAdapter target;

  @UiThread
  public TabItemRvListAdapter_ViewBinding(TabItemRvListAdapter target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is of another class.
    target.readTag1 = Utils.findRequiredViewAsType(source, R.id.read_tag1, "field 'readTag1'", TextView.class);
    target.readCollectIv = Utils.findRequiredViewAsType(source, R.id.read_collect_iv, "field 'readCollectIv'", ImageView.class);
    target.readPracticeTitle = Utils.findRequiredViewAsType(source, R.id.read_practice_title, "field 'readPracticeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemRvListAdapter target = this.target;
    // A null target means unbind has already run, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readTag1 = null;
    target.readCollectIv = null;
    target.readPracticeTitle = null;
  }
}
