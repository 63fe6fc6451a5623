/*
 * Fills CustomPlanFragment's view fields from its layout and releases them again. The constructor
 * looks up each view by resource id under the given source view and stores it in the matching
 * field of the target. There are eight SeekBar and TextView pairs numbered 0 to 7, eight more
 * TextViews and one RelativeLayout. unbind nulls every one of those fields and then the stored
 * target, so it works once per binding; a second call throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.clock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CustomPlanFragment_ViewBinding<T extends CustomPlanFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled here; set by the constructor and cleared at the end of
   * unbind, and its null value is what marks the bindings as already released.
   */
  protected T target;

  /**
   * Runs on the UI thread. Each lookup is required, so a layout lacking one of these ids, or
   * holding a view of another class under it, makes construction fail instead of leaving a null
   * field. The quoted description names the field in that failure message.
   */
  @UiThread
  public CustomPlanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sbProgress0 = Utils.findRequiredViewAsType(source, R.id.sb_progress0, "field 'sbProgress0'", SeekBar.class);
    target.sbTv0 = Utils.findRequiredViewAsType(source, R.id.sb_tv0, "field 'sbTv0'", TextView.class);
    target.sbProgress1 = Utils.findRequiredViewAsType(source, R.id.sb_progress1, "field 'sbProgress1'", SeekBar.class);
    target.sbTv1 = Utils.findRequiredViewAsType(source, R.id.sb_tv1, "field 'sbTv1'", TextView.class);
    target.sbProgress2 = Utils.findRequiredViewAsType(source, R.id.sb_progress2, "field 'sbProgress2'", SeekBar.class);
    target.sbTv2 = Utils.findRequiredViewAsType(source, R.id.sb_tv2, "field 'sbTv2'", TextView.class);
    target.sbProgress3 = Utils.findRequiredViewAsType(source, R.id.sb_progress3, "field 'sbProgress3'", SeekBar.class);
    target.sbTv3 = Utils.findRequiredViewAsType(source, R.id.sb_tv3, "field 'sbTv3'", TextView.class);
    // The lookups are independent of each other, so seekRl sitting between pairs 3 and 4 has no
    // effect on the result.
    target.seekRl = Utils.findRequiredViewAsType(source, R.id.seek_rl, "field 'seekRl'", RelativeLayout.class);
    target.sbProgress4 = Utils.findRequiredViewAsType(source, R.id.sb_progress4, "field 'sbProgress4'", SeekBar.class);
    target.sbTv4 = Utils.findRequiredViewAsType(source, R.id.sb_tv4, "field 'sbTv4'", TextView.class);
    target.sbProgress5 = Utils.findRequiredViewAsType(source, R.id.sb_progress5, "field 'sbProgress5'", SeekBar.class);
    target.sbTv5 = Utils.findRequiredViewAsType(source, R.id.sb_tv5, "field 'sbTv5'", TextView.class);
    target.sbProgress6 = Utils.findRequiredViewAsType(source, R.id.sb_progress6, "field 'sbProgress6'", SeekBar.class);
    target.sbTv6 = Utils.findRequiredViewAsType(source, R.id.sb_tv6, "field 'sbTv6'", TextView.class);
    target.sbProgress7 = Utils.findRequiredViewAsType(source, R.id.sb_progress7, "field 'sbProgress7'", SeekBar.class);
    target.sbTv7 = Utils.findRequiredViewAsType(source, R.id.sb_tv7, "field 'sbTv7'", TextView.class);
    target.sbCl0 = Utils.findRequiredViewAsType(source, R.id.sb_cl0, "field 'sbCl0'", TextView.class);
    target.sbCl1 = Utils.findRequiredViewAsType(source, R.id.sb_cl1, "field 'sbCl1'", TextView.class);
    target.sbCl2 = Utils.findRequiredViewAsType(source, R.id.sb_cl2, "field 'sbCl2'", TextView.class);
    target.sbCl3 = Utils.findRequiredViewAsType(source, R.id.sb_cl3, "field 'sbCl3'", TextView.class);
    target.sbCl4 = Utils.findRequiredViewAsType(source, R.id.sb_cl4, "field 'sbCl4'", TextView.class);
    target.sbCl5 = Utils.findRequiredViewAsType(source, R.id.sb_cl5, "field 'sbCl5'", TextView.class);
    target.sbCl6 = Utils.findRequiredViewAsType(source, R.id.sb_cl6, "field 'sbCl6'", TextView.class);
    target.sbCl7 = Utils.findRequiredViewAsType(source, R.id.sb_cl7, "field 'sbCl7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the fragment no longer holds any of these views once unbind
    // returns.
    target.sbProgress0 = null;
    target.sbTv0 = null;
    target.sbProgress1 = null;
    target.sbTv1 = null;
    target.sbProgress2 = null;
    target.sbTv2 = null;
    target.sbProgress3 = null;
    target.sbTv3 = null;
    target.seekRl = null;
    target.sbProgress4 = null;
    target.sbTv4 = null;
    target.sbProgress5 = null;
    target.sbTv5 = null;
    target.sbProgress6 = null;
    target.sbTv6 = null;
    target.sbProgress7 = null;
    target.sbTv7 = null;
    target.sbCl0 = null;
    target.sbCl1 = null;
    target.sbCl2 = null;
    target.sbCl3 = null;
    target.sbCl4 = null;
    target.sbCl5 = null;
    target.sbCl6 = null;
    target.sbCl7 = null;

    // With target cleared, any later unbind call hits the exception above.
    this.target = null;
  }
}
