/*
 * Renders cancel reasons as rows with one selected row, drawn with a selected or unselected icon.
 * A tap on item_all is reported through the adapter's child-click listener; the caller then passes
 * that row to setSelectedPosition and later reads the choice with getSelectedReason.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

/**
 * 取消订单原因列表
 */
public class OrderCancelReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first reason counts as chosen before any click.
     */
    private int selectedPosition = 0;

    public OrderCancelReasonAdapter(List<String> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        renderReason(helper, item);
    }

    protected void renderReason(@NonNull BaseViewHolder holder, String bean) {
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        holder.setText(R.id.mText, bean);
        holder.addOnClickListener(R.id.item_all);
    }

    public String getSelectedReason() {
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
