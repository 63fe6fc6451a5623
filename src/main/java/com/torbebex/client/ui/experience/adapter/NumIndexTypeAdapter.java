/*
 * Shows type names as a tab-like list. The row at selectedPosition gets the highlight text colour
 * and background, and every other row is drawn in black on transparent. setSelectedPosition stores
 * the new position and redraws the whole list, which also clears the previous highlight; taps come
 * back as child clicks on tv_type.
 */
package com.torbebex.client.ui.experience.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;

import java.util.List;

public class NumIndexTypeAdapter extends BaseQuickAdapter<WritePointIndexBean.DataBean.TypeListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first type is highlighted before any tap.
     */
    public int selectedPosition = 0;


    public NumIndexTypeAdapter(List<WritePointIndexBean.DataBean.TypeListBean> typelistbean) {
        super(R.layout.item_num_index_type, typelistbean);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WritePointIndexBean.DataBean.TypeListBean item) {
        helper.setText(R.id.tv_type, item.getName());
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#5d7ef6"));
            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_write_type);
        } else {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#000000"));
            helper.setBackgroundRes(R.id.tv_type, R.color.transparent);
        }
        helper.addOnClickListener(R.id.tv_type);
    }


    public void setSelectedPosition(int adapterPosition) {
        selectedPosition = adapterPosition;
        notifyDataSetChanged();
    }
}
