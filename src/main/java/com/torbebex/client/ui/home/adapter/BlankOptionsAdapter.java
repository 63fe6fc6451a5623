/*
 * Binds each option of a question detail to one row of the blank-options layout. Only the option
 * text goes into the content view, and the rows have no selection state or click handling.
 */
package com.torbebex.client.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

public class BlankOptionsAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean,
        BaseViewHolder> {

    public BlankOptionsAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> data) {
        super(R.layout.item_blank_options, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean item) {
        // Each bind overwrites the text, so a recycled row never shows the previous option.
        helper.setText(R.id.mContent, item.getText());
    }
}
