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
        // Set on every bind, so the recorded index is the row's position at its latest bind, not
        // its first one.
        item.setOriginalIndex(helper.getAdapterPosition());
        helper.setText(R.id.mContent, item.getText());
    }
}
