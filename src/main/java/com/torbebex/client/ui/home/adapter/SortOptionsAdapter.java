package com.torbebex.client.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

// 每个选项的 Adapter
public class SortOptionsAdapter
        extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean, BaseViewHolder> {
    public SortOptionsAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> data) {
        super(R.layout.item_sort_options, data);
    }

    /**
     * Records the row's adapter position at the option's first bind, before any drag, as its
     * original index. PracticeListAdapter joins these in the current order to form the sort answer.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean item) {
        // 记录数据原始位置
        if (!item.isIndexed()) {
            item.setOriginalIndex(helper.getAdapterPosition());
        }
        helper.setText(R.id.mContent, item.getText());
    }
}
