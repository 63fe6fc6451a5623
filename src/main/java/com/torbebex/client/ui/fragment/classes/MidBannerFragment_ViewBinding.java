/*
 * Fills MidBannerFragment's four @BindView fields from the inflated layout by id, and sets them
 * back to null in unbind. findRequiredViewAsType throws when a view is missing or has another
 * type. unbind clears the target before the fields, so a second call finds it null and throws
 * IllegalStateException instead of clearing anything twice.
 */
package com.torbebex.client.ui.fragment.classes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class MidBannerFragment_ViewBinding implements Unbinder {
  private MidBannerFragment target;

  @UiThread
  public MidBannerFragment_ViewBinding(MidBannerFragment target, View source) {
    this.target = target;

    target.ivTopbanner = Utils.findRequiredViewAsType(source, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.rlPeopleCount = Utils.findRequiredViewAsType(source, R.id.rl_people_count, "field 'rlPeopleCount'", LinearLayout.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MidBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbanner = null;
    target.tvPeopleCount = null;
    target.rlPeopleCount = null;
    target.ivPeople = null;
  }
}
