/*
 * Connects IeltsWritingDetailActivity's annotated fields to the views in its layout and clears
 * them again. The constructor finds each required view by id and stores it, typed, on the
 * activity. iv_right, detail_img and tv_answer also get a debounced click handler that calls
 * onViewClicked with the tapped view, whose id then picks favourite, enlarge or answer. iv_left is
 * bound only as a field because initData installs its click itself. unbind may run once: it nulls
 * all eight fields and removes the three handlers.
 */
package com.torbebex.client.ui.activity.ieltswriting;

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
import com.makeramen.roundedimageview.RoundedImageView;

public class IeltsWritingDetailActivity_ViewBinding implements Unbinder {
  private IeltsWritingDetailActivity target;

  /**
   * The three clickable views are kept separately so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View ivRightView;

  private View detailImgView;

  private View tvAnswerView;

  @UiThread
  public IeltsWritingDetailActivity_ViewBinding(final IeltsWritingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws an exception naming the field and method when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because one method serves all three clicks and switches on
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onViewClicked'");
    target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", RoundedImageView.class);
    detailImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IeltsWritingDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.detailContent = null;
    target.detailImg = null;
    target.tvAnswer = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    detailImgView.setOnClickListener(null);
    detailImgView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
  }
}
