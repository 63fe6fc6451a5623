package com.torbebex.client.ui.activity.onlinetest.practice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

public class SortOptionsAdapter extends BaseQuickAdapter {

    public SortOptionsAdapter(List data) {
        super(R.layout.item_sort_options, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        bindOption(helper, (QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean) item);
    }

    protected void bindOption(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean item) {
        // Set at the option's first bind only, before any drag, so a row bound again after a
        // drag keeps the position the option started at.
        if (!item.isIndexed()) {
            item.setOriginalIndex(helper.getAdapterPosition());
        }
        helper.setText(R.id.mContent, item.getText());
    }
}
