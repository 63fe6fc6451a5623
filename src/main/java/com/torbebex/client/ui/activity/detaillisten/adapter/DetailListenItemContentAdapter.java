/*
 * Adapter for the theme list in the listening detail screen, where each row shows a title, a
 * collect icon and a read or unread label. One row at a time can be highlighted. The owner picks
 * that row with setSelectedPosition, which redraws every row, and hears row taps through the child
 * click registered on rl_item.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.RightDetailListenData;

import java.util.List;

public class DetailListenItemContentAdapter extends BaseQuickAdapter<RightDetailListenData.DataBean.ThemeListBean, BaseViewHolder> {
  @BindView(R.id.mTitle) TextView mTitle;
  @BindView(R.id.mRead) TextView mRead;
  @BindView(R.id.mCollect) ImageView mCollect;
  /**
   * Starts at -1, which never equals an adapter position, so no row is highlighted until
   * setSelectedPosition is called.
   */
  private int selectedPosition = -1;//选中位置

  public DetailListenItemContentAdapter(List<RightDetailListenData.DataBean.ThemeListBean> data) {
    super(R.layout.item_detail_listen_content_type, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, RightDetailListenData.DataBean.ThemeListBean item) {
    bindItem(helper, item);
  }

  protected void bindItem(@NonNull BaseViewHolder holder, RightDetailListenData.DataBean.ThemeListBean item) {
    holder.setText(R.id.mTitle, item.getTitle());
    // Only the value 1 shows the filled collect icon; any other value shows the outline icon.
    if (item.getIsCollect() == 1) {
      holder.setImageResource(R.id.mCollect, R.drawable.ic_shoucang_ture_1120);
    } else {
      holder.setImageResource(R.id.mCollect, R.drawable.ic_shoucang_1120);
    }
    // A positive exercise count marks the theme as read in grey; a zero or negative count shows
    // unread in the accent blue.
    if (item.getUserExerciseCount() > 0) {
      holder.setText(R.id.mRead, "已读");
      holder.setTextColor(R.id.mRead, Color.parseColor("#afb0b1"));
    } else {
      holder.setText(R.id.mRead, "未读");
      holder.setTextColor(R.id.mRead, Color.parseColor("#5a71fa"));
    }

    // Both branches set colour and typeface because row views are recycled. Skipping either would
    // leave a previous row's bold highlight on an unselected item.
    if (selectedPosition == holder.getAdapterPosition()) {
      holder.setTextColor(R.id.mTitle, Color.parseColor("#5a71fa"));
      ((TextView) holder.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      holder.setTextColor(R.id.mTitle, Color.parseColor("#353738"));
      ((TextView) holder.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    holder.addOnClickListener(R.id.rl_item);
  }

  /**
   * A full refresh is used because the previously highlighted row also has to be redrawn back to
   * normal.
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }

}
