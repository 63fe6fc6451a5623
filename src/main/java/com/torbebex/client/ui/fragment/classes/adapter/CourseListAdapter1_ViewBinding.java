/*
 * Binds thirteen views found in a given root view onto CourseListAdapter1's own @BindView fields,
 * and unbind sets those fields back to null. Unlike the header holder's binding, it does not look
 * up rl_top_sign. The constructor must run first. unbind clears the stored adapter reference
 * before the fields, so a second call throws IllegalStateException.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class CourseListAdapter1_ViewBinding implements Unbinder {
  /**
   * Adapter being bound; it becomes null once unbind has run.
   */
  private CourseListAdapter1 target;

  @UiThread
  public CourseListAdapter1_ViewBinding(CourseListAdapter1 target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source has no view with that id or the view has
    // a different class. source therefore has to contain all thirteen ids with matching view
    // classes.
    target.liveSign = Utils.findRequiredViewAsType(source, R.id.live_sign, "field 'liveSign'", TextView.class);
    target.vpTopbannner = Utils.findRequiredViewAsType(source, R.id.vp_topbannner, "field 'vpTopbannner'", CustomViewPager.class);
    target.courseSign = Utils.findRequiredViewAsType(source, R.id.course_sign, "field 'courseSign'", TextView.class);
    target.tvMidMore = Utils.findRequiredViewAsType(source, R.id.tv_mid_more, "field 'tvMidMore'", TextView.class);
    target.vpMidbannner = Utils.findRequiredViewAsType(source, R.id.vp_midbannner, "field 'vpMidbannner'", CustomViewPager.class);
    target.publicSign = Utils.findRequiredViewAsType(source, R.id.public_sign, "field 'publicSign'", TextView.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'ivSpeak'", ImageView.class);
    target.ivListen = Utils.findRequiredViewAsType(source, R.id.iv_listen, "field 'ivListen'", ImageView.class);
    target.rlPublic1 = Utils.findRequiredViewAsType(source, R.id.rl_public_1, "field 'rlPublic1'", LinearLayout.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    target.ivWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'ivWrite'", ImageView.class);
    target.rlPublic2 = Utils.findRequiredViewAsType(source, R.id.rl_public_2, "field 'rlPublic2'", LinearLayout.class);
    target.writenewSign = Utils.findRequiredViewAsType(source, R.id.writenew_sign, "field 'writenewSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the stored reference be cleared first while the old adapter's fields
    // can still be nulled.
    CourseListAdapter1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveSign = null;
    target.vpTopbannner = null;
    target.courseSign = null;
    target.tvMidMore = null;
    target.vpMidbannner = null;
    target.publicSign = null;
    target.ivSpeak = null;
    target.ivListen = null;
    target.rlPublic1 = null;
    target.ivRead = null;
    target.ivWrite = null;
    target.rlPublic2 = null;
    target.writenewSign = null;
  }
}
