/*
 * Shows each ReplyBean as one chat row. A left-flagged item puts its text in mLeft and hides
 * mRight; any other item does the reverse. Both views' visibility is set on every bind, so a
 * recycled row never keeps its previous item's side.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReplyBean;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {

    public QuestionAdapter(List data) {
        super(R.layout.item_question_type, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReplyBean item) {
        bindReply(helper, item);
    }

    protected void bindReply(@NonNull BaseViewHolder helper, ReplyBean bean) {
        // The activity flags its question lines as left and the user's answers as right.
        if (bean.isLeft()) {
            helper.getView(R.id.mLeft).setVisibility(View.VISIBLE);
            helper.getView(R.id.mRight).setVisibility(View.GONE);
            helper.setText(R.id.mLeft, bean.getContent());
        } else {
            helper.getView(R.id.mLeft).setVisibility(View.GONE);
            helper.getView(R.id.mRight).setVisibility(View.VISIBLE);
            helper.setText(R.id.mRight, bean.getContent());
        }
    }
}
