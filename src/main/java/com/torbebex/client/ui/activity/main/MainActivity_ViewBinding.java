/*
 * Wires MainActivity to its layout. The constructor fills the activity's view fields by id and
 * attaches click handlers to the five bottom containers, and unbind undoes both. Every handler
 * forwards the clicked view to the single onViewClicked method, so the activity tells the tabs
 * apart by the view it receives. The container views are also held here so unbind can remove their
 * listeners after the activity's fields are cleared. The constructor must run before the fields
 * are read, and unbind may run only once.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can detach the listener set on this container; the four fields below do
   * the same for their containers.
   */
  private View homepageClickView;

  private View experienceClickView;

  private View socialClickView;

  private View practiceClickView;

  private View meClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view is of a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.homepageIv = Utils.findRequiredViewAsType(source, R.id.homepage_iv, "field 'homepageIv'", ImageView.class);
    target.homepageTv = Utils.findRequiredViewAsType(source, R.id.homepage_tv, "field 'homepageTv'", TextView.class);
    target.experienceIv = Utils.findRequiredViewAsType(source, R.id.experience_iv, "field 'experienceIv'", ImageView.class);
    target.experienceTv = Utils.findRequiredViewAsType(source, R.id.experience_tv, "field 'experienceTv'", TextView.class);
    target.socialIv = Utils.findRequiredViewAsType(source, R.id.social_iv, "field 'socialIv'", ImageView.class);
    target.socialTv = Utils.findRequiredViewAsType(source, R.id.social_tv, "field 'socialTv'", TextView.class);
    target.practiceIv = Utils.findRequiredViewAsType(source, R.id.practice_iv, "field 'practiceIv'", ImageView.class);
    target.practiceTv = Utils.findRequiredViewAsType(source, R.id.practice_tv, "field 'practiceTv'", TextView.class);
    target.meIv = Utils.findRequiredViewAsType(source, R.id.me_iv, "field 'meIv'", ImageView.class);
    target.meTv = Utils.findRequiredViewAsType(source, R.id.me_tv, "field 'meTv'", TextView.class);
    target.meRed = Utils.findRequiredViewAsType(source, R.id.me_red, "field 'meRed'", TextView.class);
    View view;
    // The same view serves as a field and as a click source, so it is found once untyped, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.homepage_ll, "field 'homepageLl' and method 'onViewClicked'");
    target.homepageLl = Utils.castView(view, R.id.homepage_ll, "field 'homepageLl'", LinearLayout.class);
    homepageClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in very quick succession, then calls
    // doClick, which hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.experience_ll, "field 'experienceLl' and method 'onViewClicked'");
    target.experienceLl = Utils.castView(view, R.id.experience_ll, "field 'experienceLl'", LinearLayout.class);
    experienceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_ll, "field 'socialLl' and method 'onViewClicked'");
    target.socialLl = Utils.castView(view, R.id.social_ll, "field 'socialLl'", LinearLayout.class);
    socialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_ll, "field 'practiceLl' and method 'onViewClicked'");
    target.practiceLl = Utils.castView(view, R.id.practice_ll, "field 'practiceLl'", LinearLayout.class);
    practiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_ll, "field 'meLl' and method 'onViewClicked'");
    target.meLl = Utils.castView(view, R.id.me_ll, "field 'meLl'", LinearLayout.class);
    meClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two are plain fields with no click handler, so no listener reference is kept for them.
    target.llMainAll = Utils.findRequiredViewAsType(source, R.id.ll_main_all, "field 'llMainAll'", LinearLayout.class);
    target.socialRed = Utils.findRequiredViewAsType(source, R.id.social_red, "field 'socialRed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A cleared binding throws here, so a second unbind fails instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.homepageIv = null;
    target.homepageTv = null;
    target.experienceIv = null;
    target.experienceTv = null;
    target.socialIv = null;
    target.socialTv = null;
    target.practiceIv = null;
    target.practiceTv = null;
    target.meIv = null;
    target.meTv = null;
    target.meRed = null;
    target.homepageLl = null;
    target.experienceLl = null;
    target.socialLl = null;
    target.practiceLl = null;
    target.meLl = null;
    target.llMainAll = null;
    target.socialRed = null;

    // Removing the listeners drops their references to the activity; the click fields are then
    // nulled so this binding holds no views.
    homepageClickView.setOnClickListener(null);
    homepageClickView = null;
    experienceClickView.setOnClickListener(null);
    experienceClickView = null;
    socialClickView.setOnClickListener(null);
    socialClickView = null;
    practiceClickView.setOnClickListener(null);
    practiceClickView = null;
    meClickView.setOnClickListener(null);
    meClickView = null;
  }
}
