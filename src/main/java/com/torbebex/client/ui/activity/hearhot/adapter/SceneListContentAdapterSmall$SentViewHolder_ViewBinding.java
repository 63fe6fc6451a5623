/*
 * Attaches a SentViewHolder's nine view fields to views found by id inside the given item view,
 * and later detaches them. The constructor runs on the UI thread, looks up each id under source
 * and casts the view to the field's declared type. unbind then clears the stored target and every
 * field, so the holder no longer keeps the views. The calls must come in that order, and unbind
 * works only once per binding.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SceneListContentAdapterSmall$SentViewHolder_ViewBinding implements Unbinder {
  private SceneListContentAdapterSmall.SentViewHolder target;

  @UiThread
  public SceneListContentAdapterSmall$SentViewHolder_ViewBinding(
      SceneListContentAdapterSmall.SentViewHolder target, View source) {
    // The holder is kept so that unbind can reach the same fields later. It is the only state this
    // binder holds.
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout or the view has another class.
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_card_content, "field 'tvCardContent'", TextView.class);
    target.tvXiyuChange = Utils.findRequiredViewAsType(source, R.id.tv_xiyu_change, "field 'tvXiyuChange'", TextView.class);
    target.labelList = Utils.findRequiredViewAsType(source, R.id.labelList, "field 'labelList'", TagFlowLayout.class);
    target.tvSignThreeMore = Utils.findRequiredViewAsType(source, R.id.tv_sign_three_more, "field 'tvSignThreeMore'", TextView.class);
    target.tvGendu = Utils.findRequiredViewAsType(source, R.id.tv_gendu, "field 'tvGendu'", TextView.class);
    target.rvMyRecord = Utils.findRequiredViewAsType(source, R.id.rv_my_record, "field 'rvMyRecord'", RecyclerView.class);
    target.tvNoperson = Utils.findRequiredViewAsType(source, R.id.tv_noperson, "field 'tvNoperson'", TextView.class);
    target.vpRecordList = Utils.findRequiredViewAsType(source, R.id.vp_record_list, "field 'vpRecordList'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListContentAdapterSmall.SentViewHolder target = this.target;
    // A second unbind finds target already null and fails here, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardTitle = null;
    target.tvCardContent = null;
    target.tvXiyuChange = null;
    target.labelList = null;
    target.tvSignThreeMore = null;
    target.tvGendu = null;
    target.rvMyRecord = null;
    target.tvNoperson = null;
    target.vpRecordList = null;
  }
}
