/*
 * Draws a row of question numbers as 1-based positions and colours each one by its isError value:
 * 0 green, 1 red, anything else black. The checked position gets a different background, and
 * setCheckedPosition moves it by storing the index and redrawing every row. Taps on the number
 * view are passed on as child clicks.
 */
package com.torbebex.client.ui.home.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

public class QuestionNumAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean, BaseViewHolder> {
    // 记录当前选中的位置，默认第一个选中
    public int checkedPosition = 0;

    public QuestionNumAdapter(List<QuestionListData.DataBean.QuestionListBean> data) {
        super(R.layout.item_question_num, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QuestionListData.DataBean.QuestionListBean item) {
        helper.addOnClickListener(R.id.tv_q_num);
        // Colours suggest 0 means answered correctly and 1 wrongly; other values, such as
        // unanswered, fall back to black.
        if (item.getIsError() == 0) {
            helper.setTextColor(R.id.tv_q_num, Color.parseColor("#23cf72"));
        } else if (item.getIsError() == 1) {
            helper.setTextColor(R.id.tv_q_num, Color.parseColor("#fd4e4e"));
        } else {
            helper.setTextColor(R.id.tv_q_num, Color.parseColor("#000000"));
        }
        // The label is the adapter position plus one, so the first question reads "1".
        helper.setText(R.id.tv_q_num, (helper.getAdapterPosition() + 1) + "");
        if (checkedPosition == helper.getAdapterPosition()) {
            helper.getView(R.id.tv_q_num).setBackgroundResource(R.drawable.bg_question_checked);
        } else {
            helper.getView(R.id.tv_q_num).setBackgroundResource(R.drawable.bg_question_normal);
        }
    }

    // 设置当前选中的位置
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // A full refresh is used because both the old and the new checked rows need their
        // backgrounds redrawn.
        notifyDataSetChanged();  // 刷新 RecyclerView 更新选中效果
    }

}
