/*
 * Lists payment options as rows showing a name, an optional icon and a selected or unselected
 * mark, reporting taps on item_all through the child-click listener.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.order.PayWayBean;

/**
 * 订单支付方式列表
 */
public class OrderPayAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder> {
    /**
     * Not changed anywhere in this class, so at its default of 0 the first row is drawn as
     * selected.
     */
    private int selectedPosition;

    protected OrderPayAdapter(){
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PayWayBean item) {
        renderPayWay(helper, item);
    }

    protected void renderPayWay(@NonNull BaseViewHolder holder, PayWayBean bean) {
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_xz);
        } else {
            holder.setImageResource(R.id.mSelect, R.drawable.qrdd_zffs_icon_wxz);
        }
        holder.setText(R.id.mText, bean.getName());
        // With an icon of 0 the set call is skipped and mImage keeps whatever image the layout
        // gives it.
        if (bean.getIcon() != 0) {
            holder.setImageResource(R.id.mImage, bean.getIcon());
        }
        holder.addOnClickListener(R.id.item_all);
    }
}
