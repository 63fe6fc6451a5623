/*
 * Shows the write-point type names as a row of tabs in item_num_index_type. The tab at
 * selectedPosition gets a blue text color and the bg_write_type background. Every other tab gets
 * black text on a transparent background. Taps on tv_type are reported as child clicks.
 */
package com.torbebex.client.ui.activity.writepoint.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;

import java.util.List;

public class NumIndexTypeAdapter extends BaseQuickAdapter<WritePointIndexBean.DataBean.TypeListBean, BaseViewHolder> {
    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition;

    public NumIndexTypeAdapter(List<WritePointIndexBean.DataBean.TypeListBean> data) {
        super(R.layout.item_num_index_type, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WritePointIndexBean.DataBean.TypeListBean item) {
        //绑定数据
        helper.setText(R.id.tv_type, item.getName());
        // The holder's adapter position is compared, not the item, so the highlight follows the
        // index even if items change.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#5d7ef6"));
            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_write_type);
        } else {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#000000"));
            helper.setBackgroundRes(R.id.tv_type, R.color.transparent);
        }
        //点击事件
        helper.addOnClickListener(R.id.tv_type);
    }

    /**
     * Rebinds every tab so the old highlight is removed and the new one is drawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
