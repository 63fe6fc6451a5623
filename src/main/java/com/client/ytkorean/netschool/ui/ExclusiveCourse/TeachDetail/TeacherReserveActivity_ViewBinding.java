/*
 * Fills the reservation screen's eight view fields from the root given to the constructor: back
 * and avatar images, name and description texts, the day, slot and picked-slot lists, and the
 * submit text. The activity declares these with @BindView, and this class is the code that assigns
 * them. unbind, allowed once, nulls them again.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

/**
 * Links the fields of TeacherReserveActivity to the views of its layout, and clears them again on unbind.
 */
public class TeacherReserveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null after that signals that the bindings
   * are gone.
   */
  private TeacherReserveActivity target;

  @UiThread
  public TeacherReserveActivity_ViewBinding(TeacherReserveActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if its id is missing from the root or
    // holds another view type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.mWeekRecycle = Utils.findRequiredViewAsType(source, R.id.mWeekRecycle, "field 'mWeekRecycle'", RecyclerView.class);
    target.mTimeRecycle = Utils.findRequiredViewAsType(source, R.id.mTimeRecycle, "field 'mTimeRecycle'", RecyclerView.class);
    target.mSelectRecycle = Utils.findRequiredViewAsType(source, R.id.mSelectRecycle, "field 'mSelectRecycle'", RecyclerView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherReserveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.mIcon = null;
    target.mName = null;
    target.mDesc = null;
    target.mWeekRecycle = null;
    target.mTimeRecycle = null;
    target.mSelectRecycle = null;
    target.mSubmit = null;
  }
}
