/*
 * Lists the options of one question and highlights at most one of them: the row whose adapter
 * position equals selectedPosition. The owner sets the choice through setSelectedPosition, which
 * redraws every row. The owner learns which option was tapped from child clicks on each row's
 * option container.
 */
package com.torbebex.client.ui.home.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

public class ChooseOptionsAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean,
        BaseViewHolder> {

    /**
     * The value -1 matches no adapter position, so no row is highlighted until a choice is set.
     */
    public int selectedPosition = -1;

    public ChooseOptionsAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> data) {
        super(R.layout.item_sort_options, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean item) {
        helper.setText(R.id.mContent, item.getText());

        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setBackgroundRes(R.id.option_item, R.drawable.bg_options_select);
            helper.setTextColor(R.id.mContent, Color.parseColor("#5274ff"));
        } else {
            helper.setBackgroundRes(R.id.option_item, R.drawable.bg_options_grey);
            helper.setTextColor(R.id.mContent, Color.parseColor("#222222"));
        }

        helper.addOnClickListener(R.id.option_item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // A full refresh is used because both the previously highlighted row and the newly
        // highlighted row must be rebound.
        notifyDataSetChanged();
    }
}
