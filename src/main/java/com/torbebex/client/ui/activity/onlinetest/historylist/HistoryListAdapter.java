/*
 * Binds each history entry to a row, with its level string as the score text and its exam date
 * formatted as yyyy-MM-dd. item_all is registered as child-clickable, which is how row taps reach
 * the activity's OnItemChildClickListener.
 */
package com.torbebex.client.ui.activity.onlinetest.historylist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.HistoryListBean;
import com.torbebex.client.ui.frame.util.TimeUtil;

import java.util.List;

public class HistoryListAdapter extends BaseQuickAdapter<HistoryListBean.DataBean, BaseViewHolder> {




    public HistoryListAdapter(List<HistoryListBean.DataBean> data) {
        super(R.layout.item_online_history, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, HistoryListBean.DataBean item) {
        holder.setText(R.id.tv_test_score, item.getLevelStr());
        holder.setText(R.id.tv_test_time, TimeUtil.formatDate(item.getExamDate(),"yyyy-MM-dd"));
        holder.addOnClickListener(R.id.item_all);
    }

}
