/*
 * Adapter for the chat bubbles: a ReplyBean is drawn in the left view when isLeft is true (intro
 * and questions) and in the right view otherwise (the user's answers).
 */
package com.client.ytkorean.user_welfare.ui.welfare.old;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReplyBean;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    public QuestionAdapter(List<ReplyBean> data) {
        super(R.layout.item_question_type,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ReplyBean item) {
        // Both views are set on every bind because a recycled row may still show the other side.
        if(item.isLeft()){
            helper.getView(R.id.mLeft).setVisibility(View.VISIBLE);
            helper.getView(R.id.mRight).setVisibility(View.GONE);
            helper.setText(R.id.mLeft,item.getContent());
        }else{
            helper.getView(R.id.mLeft).setVisibility(View.GONE);
            helper.getView(R.id.mRight).setVisibility(View.VISIBLE);
            helper.setText(R.id.mRight,item.getContent());
        }
    }
}
