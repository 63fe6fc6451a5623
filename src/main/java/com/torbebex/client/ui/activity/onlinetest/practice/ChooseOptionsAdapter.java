/*
 * Shows a question's options with at most one highlighted. selectedPosition holds the chosen row,
 * or -1 for none. convert compares it with each row's adapter position to pick the selected or
 * grey look, and option_item is registered so the owner's child-click listener receives taps.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

public class ChooseOptionsAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so every row starts grey.
     */
    private int selectedPosition = -1;

    public ChooseOptionsAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> data) {
        super(R.layout.item_sort_options, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean item) {
        holder.setText(R.id.mContent,item.getText());
        if (selectedPosition == holder.getAdapterPosition() ) {
            holder.setBackgroundRes(R.id.option_item, R.drawable.bg_options_select);
            holder.setTextColor(R.id.mContent, Color.parseColor("#5274ff"));
        }else {
            holder.setBackgroundRes(R.id.option_item, R.drawable.bg_options_grey);
            holder.setTextColor(R.id.mContent, Color.parseColor("#222222"));
        }
        holder.addOnClickListener(R.id.option_item);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows so the old highlight is cleared and the new one drawn; going from 1 to
        // 3 redraws both rows.
        notifyDataSetChanged();
    }
}
