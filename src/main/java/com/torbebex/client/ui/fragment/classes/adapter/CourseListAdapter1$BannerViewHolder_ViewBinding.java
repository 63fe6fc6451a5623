/*
 * Wires the views of a header row to the fields of CourseListAdapter1.BannerViewHolder and later
 * releases them, implementing ButterKnife's Unbinder. The constructor looks up fourteen views by
 * id inside the row's root view and stores each one in the matching holder field. unbind drops the
 * holder reference and then sets every one of those fields to null. Construction has to come
 * first, and unbind may run only once.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class CourseListAdapter1$BannerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private CourseListAdapter1.BannerViewHolder target;

  @UiThread
  public CourseListAdapter1$BannerViewHolder_ViewBinding(CourseListAdapter1.BannerViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when source has no view with this
    // id, or when the view is not of the given class. The quoted field name appears in that error
    // message. Every lookup below follows the same rule, so the layout must contain all fourteen
    // ids with the right view classes.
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
    target.rlTopSign = Utils.findRequiredViewAsType(source, R.id.rl_top_sign, "field 'rlTopSign'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter1.BannerViewHolder target = this.target;
    // Second unbind guard: the first call cleared the reference, so a repeat fails here instead of
    // touching fields again.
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
    target.rlTopSign = null;
  }
}
