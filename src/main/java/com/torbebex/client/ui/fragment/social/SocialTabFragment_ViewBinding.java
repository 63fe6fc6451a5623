/*
 * Butter Knife binding for SocialTabFragment: nine view fields are looked up in the page layout,
 * and two of them, topright_Img and llMoreTopic, get DebouncingOnClickListeners that forward the
 * clicked view to target.onViewClicked. unbind nulls the fields, then detaches both listeners
 * through the views kept in toprightView and llMoreTopicView; calling it twice throws
 * IllegalStateException.
 */
package com.torbebex.client.ui.fragment.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SocialTabFragment_ViewBinding implements Unbinder {
  private SocialTabFragment target;

  /**
   * The raw views are kept only so that unbind can detach their listeners.
   */
  private View toprightView;

  private View llMoreTopicView;

  @UiThread
  public SocialTabFragment_ViewBinding(final SocialTabFragment target, View source) {
    this.target = target;

    View view;
    // The id is topright while the field is topright_Img. The description string names the field,
    // so a missing or mistyped view is reported under that name.
    view = Utils.findRequiredView(source, R.id.topright, "field 'topright_Img' and method 'onViewClicked'");
    target.topright_Img = Utils.castView(view, R.id.topright, "field 'topright_Img'", ImageView.class);
    toprightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoreTopic = Utils.findRequiredViewAsType(source, R.id.tv_moreTopic, "field 'tvMoreTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_moreTopic, "field 'llMoreTopic' and method 'onViewClicked'");
    target.llMoreTopic = Utils.castView(view, R.id.ll_moreTopic, "field 'llMoreTopic'", LinearLayout.class);
    llMoreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", OptimumRecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", TagFlowLayout.class);
    target.llHotTopic = Utils.findRequiredViewAsType(source, R.id.ll_hotTopic, "field 'llHotTopic'", LinearLayout.class);
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topright_Img = null;
    target.tvMoreTopic = null;
    target.llMoreTopic = null;
    target.contentList = null;
    target.layoutContent = null;
    target.tabList = null;
    target.llHotTopic = null;
    target.appbar21 = null;
    target.ptrframe = null;

    // Clearing the listeners releases the anonymous instances, each of which captures target.
    toprightView.setOnClickListener(null);
    toprightView = null;
    llMoreTopicView.setOnClickListener(null);
    llMoreTopicView = null;
  }
}
