package com.torbebex.client.ui.activity.onlinetest.answerrecord;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.QuestionListData;

import java.util.List;

/**
 * Renders each question as its one-based number inside a grid cell. The number is green when
 * isError is 0, red when it is 1, and black for any other value. The cell at selectedPosition gets
 * the checked background and every other cell the normal one.
 */
public class QuestionNumAdapter extends BaseQuickAdapter<QuestionListData.DataBean.QuestionListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first number is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public QuestionNumAdapter(List<QuestionListData.DataBean.QuestionListBean> data) {
        super(R.layout.item_question_num, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuestionListData.DataBean.QuestionListBean item) {
        // Registers tv_q_num for child clicks so the adapter's OnItemChildClickListener receives
        // taps on the number.
        holder.addOnClickListener(R.id.tv_q_num);
        if(item.getIsError()==0){
            holder.setTextColor(R.id.tv_q_num, Color.parseColor("#23cf72"));
        }else  if(item.getIsError()==1){
            holder.setTextColor(R.id.tv_q_num,Color.parseColor("#fd4e4e"));
        }else{
            holder.setTextColor(R.id.tv_q_num,Color.parseColor("#000000"));
        }
        // Numbering comes from the adapter position, not the item: position 0 shows "1" and
        // position 6 shows "7".
        holder.setText(R.id.tv_q_num, (holder.getAdapterPosition() + 1) + "");

        if (selectedPosition == holder.getAdapterPosition()) {
            holder.getView(R.id.tv_q_num).setBackgroundResource(R.drawable.bg_question_checked);
        } else {
            holder.getView(R.id.tv_q_num).setBackgroundResource(R.drawable.bg_question_normal);
        }
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every cell so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();

    }


}
