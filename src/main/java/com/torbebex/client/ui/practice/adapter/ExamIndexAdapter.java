/*
 * Binds each exam item's name and completion label into an item_exam_index row of a
 * BaseQuickAdapter list.
 */
package com.torbebex.client.ui.practice.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.practice.ExamBean;

import java.util.List;

public class ExamIndexAdapter extends BaseQuickAdapter<ExamBean.DataBean, BaseViewHolder> {
    public ExamIndexAdapter(@Nullable List<ExamBean.DataBean> data) {
        super(R.layout.item_exam_index, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ExamBean.DataBean item) {
        TextView mTvType = holder.getView(R.id.mTvType);
        TextView mTvComplete = holder.getView(R.id.mTvComplete);
        TextView mTvName = holder.getView(R.id.mTvName);
        // An empty or null name sets empty text, so a recycled row does not keep the previous
        // item's name.
        if (!TextUtils.isEmpty(item.getName())) {
            mTvName.setText(item.getName());
        } else {
            mTvName.setText("");
        }
        // Only a completion of 1 gets the complete label; 0 and every other value get the
        // incomplete one.
        if (item.getCompletion() == 1) {
            mTvComplete.setText("完整");
        } else {
            mTvComplete.setText("不完整");
        }
    }
}
