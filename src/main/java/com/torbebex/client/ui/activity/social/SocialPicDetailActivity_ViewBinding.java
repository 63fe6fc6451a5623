/*
 * Binds the slider, indicator, save and back views of a SocialPicDetailActivity to its fields and
 * sends debounced clicks on the save button to its no-argument onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.torbebex.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.torbebex.client.R;

public class SocialPicDetailActivity_ViewBinding implements Unbinder {
  private SocialPicDetailActivity target;

  /**
   * Kept so unbind can remove the save button's listener; it is the only view here given a
   * listener.
   */
  private View savaPhotoView;

  @UiThread
  public SocialPicDetailActivity_ViewBinding(final SocialPicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mCustomIndicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'mCustomIndicator'", PagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.sava_photo, "field 'savaPhoto' and method 'onViewClicked'");
    target.savaPhoto = Utils.castView(view, R.id.sava_photo, "field 'savaPhoto'", ImageView.class);
    savaPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialPicDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlider = null;
    target.mCustomIndicator = null;
    target.savaPhoto = null;
    target.ivBack = null;

    // Removing the listener drops its reference to the activity.
    savaPhotoView.setOnClickListener(null);
    savaPhotoView = null;
  }
}
