/*
 * Fills the view fields of a SentViewHolder from its inflated card layout, and clears them again
 * on unbind. The constructor looks up each id under source and casts the view to the field's type.
 * unbind later nulls every field the constructor set. A binding can be cleared only once.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Writes straight into the holder's fields, so those fields must be visible from this package
 * rather than private.
 */
public class SceneListContentAdapter$SentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private SceneListContentAdapter.SentViewHolder target;

  /**
   * Runs when ButterKnife.bind is called on the holder. findRequiredViewAsType fails if an id is
   * missing under source or its view is of another type, and the quoted field description goes
   * into that error, so every id here must exist in the card layout.
   */
  @UiThread
  public SceneListContentAdapter$SentViewHolder_ViewBinding(
      SceneListContentAdapter.SentViewHolder target, View source) {
    this.target = target;

    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvCardContent = Utils.findRequiredViewAsType(source, R.id.tv_card_content, "field 'tvCardContent'", TextView.class);
    target.rlTopCard = Utils.findRequiredViewAsType(source, R.id.rl_top_card, "field 'rlTopCard'", ShadowRelativeLayout.class);
    target.tvXiyuChange = Utils.findRequiredViewAsType(source, R.id.tv_xiyu_change, "field 'tvXiyuChange'", TextView.class);
    target.labelList = Utils.findRequiredViewAsType(source, R.id.labelList, "field 'labelList'", TagFlowLayout.class);
    target.tvSignThreeMore = Utils.findRequiredViewAsType(source, R.id.tv_sign_three_more, "field 'tvSignThreeMore'", TextView.class);
    target.tvGendu = Utils.findRequiredViewAsType(source, R.id.tv_gendu, "field 'tvGendu'", TextView.class);
    target.rvMyRecord = Utils.findRequiredViewAsType(source, R.id.rv_my_record, "field 'rvMyRecord'", RecyclerView.class);
    target.tvNoperson = Utils.findRequiredViewAsType(source, R.id.tv_noperson, "field 'tvNoperson'", TextView.class);
    target.tvNumLine = Utils.findRequiredViewAsType(source, R.id.tv_num_line, "field 'tvNumLine'", TextView.class);
    target.tvRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tvRecordNum'", TextView.class);
    target.tvMyRecordCl = Utils.findRequiredViewAsType(source, R.id.tv_myrecord_cl, "field 'tvMyRecordCl'", TextView.class);
    target.rlRecordNum = Utils.findRequiredViewAsType(source, R.id.rl_record_num, "field 'rlRecordNum'", LinearLayout.class);
  }

  /**
   * Reads target into a local and marks the binding cleared before clearing the fields, so a
   * repeated call throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SceneListContentAdapter.SentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the card's views after unbind.
    target.tvCardTitle = null;
    target.tvCardContent = null;
    target.rlTopCard = null;
    target.tvXiyuChange = null;
    target.labelList = null;
    target.tvSignThreeMore = null;
    target.tvGendu = null;
    target.rvMyRecord = null;
    target.tvNoperson = null;
    target.tvNumLine = null;
    target.tvRecordNum = null;
    target.tvMyRecordCl = null;
    target.rlRecordNum = null;
  }
}
