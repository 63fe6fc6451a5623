/*
 * Lists a question's options as plain rows, putting each option's text into mContent of
 * item_blank_options; it keeps no selection state and registers no click targets, so rows only
 * display text.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

public class BlankOptionsAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean, BaseViewHolder> {

    public BlankOptionsAdapter(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> data) {
        super(R.layout.item_blank_options, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean item) {
        holder.setText(R.id.mContent,item.getText());
    }
}
