/*
 * Adapter for the left-hand category list of the listening detail screen, where each row shows a
 * name and an optional tag. The selected row gets an indicator line, a highlighted background and
 * a bold accent title. setSelectedPosition moves the highlight and redraws all rows, and taps
 * arrive through the child click on rl_item.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.LeftDetailListenData;

import java.util.List;

public class DetailListenListAdapter extends BaseQuickAdapter<LeftDetailListenData.DataBean, BaseViewHolder> {
  @BindView(R.id.mLine) TextView mLine;
  @BindView(R.id.mTitle) TextView mTitle;
  @BindView(R.id.mTag) TextView mTag;
  @BindView(R.id.rl_item) RelativeLayout rlItem;
  /**
   * Starts at 0, so the first row is highlighted before any selection is made.
   */
  private int selectedPosition = 0;//选中位置

  public DetailListenListAdapter(List<LeftDetailListenData.DataBean> data) {
    super(R.layout.item_detail_listen_left, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, LeftDetailListenData.DataBean item) {
    bindItem(helper, item);
  }

  protected void bindItem(@NonNull BaseViewHolder holder, LeftDetailListenData.DataBean item) {
    holder.setText(R.id.mTitle, item.getName());
    // The tag text comes from getCoverPicture. A null or empty value hides the tag, so such rows
    // show only the name.
    if (!TextUtils.isEmpty(item.getCoverPicture())) {
      holder.setText(R.id.mTag, item.getCoverPicture());
      holder.setVisible(R.id.mTag, true);
    } else {
      holder.setVisible(R.id.mTag, false);
    }
    // Both branches set the line, background, colour and typeface, so a recycled row never keeps
    // the previous item's selected look.
    if (selectedPosition == holder.getAdapterPosition()) {
      holder.setVisible(R.id.mLine, true);
      holder.setBackgroundRes(R.id.rl_item, R.drawable.bg_detail_listen_select);
      holder.setTextColor(R.id.mTitle, Color.parseColor("#5a71fa"));
      ((TextView) holder.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      holder.setVisible(R.id.mLine, false);
      holder.setBackgroundRes(R.id.rl_item, R.drawable.md_transparent);
      holder.setTextColor(R.id.mTitle, Color.parseColor("#454545"));
      ((TextView) holder.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    holder.addOnClickListener(R.id.rl_item);
  }

  /**
   * notifyDataSetChanged rebinds every row, so both the old and the new selected rows are redrawn.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }

}
