/*
 * Binds seven views of a CoordLayoutView by id from a source view and clears them again in unbind.
 * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when the id is
 * missing or the view has another type; detailImage, videoCoverImage and vipPlayImage are not
 * bound here. unbind may be called once: it drops the target first and nulls every bound field,
 * and a second call throws IllegalStateException.
 */
package com.torbebex.client.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;

public class CoordLayoutView_ViewBinding implements Unbinder {
  private CoordLayoutView target;

  @UiThread
  public CoordLayoutView_ViewBinding(CoordLayoutView target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nicePlayer = Utils.findRequiredViewAsType(source, R.id.nice_player, "field 'nicePlayer'", NormalGSYVideoPlayer.class);
    target.foldNavLayout = Utils.findRequiredViewAsType(source, R.id.fold_nav_layout, "field 'foldNavLayout'", RelativeLayout.class);
    target.foldTabLayout = Utils.findRequiredViewAsType(source, R.id.fold_tab_layout, "field 'foldTabLayout'", SlidingTabLayout.class);
    // Once foldContentLayout is set here, CoordLayoutView.bindData takes its reuse branch and
    // skips its own inflation and lookups, including those of the three image views.
    target.foldContentLayout = Utils.findRequiredViewAsType(source, R.id.fold_content_layout, "field 'foldContentLayout'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoordLayoutView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTag = null;
    target.tvContent = null;
    target.nicePlayer = null;
    target.foldNavLayout = null;
    target.foldTabLayout = null;
    target.foldContentLayout = null;
  }
}
