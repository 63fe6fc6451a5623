/*
 * Lists past test records, each row showing the record's level text and exam date. A child click
 * is registered on the whole row so the owner can react when a record is tapped.
 */
package com.torbebex.client.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.HistoryListBean;

import java.util.List;

public class HistoryListAdapter extends BaseQuickAdapter<HistoryListBean.DataBean, BaseViewHolder> {

    public HistoryListAdapter(List<HistoryListBean.DataBean> data) {
        super(R.layout.item_online_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HistoryListBean.DataBean item) {

        helper.setText(R.id.tv_test_score, item.getLevelStr());

        // The date keeps only year, month and day, so two records from the same day show the same
        // date.
        helper.setText(R.id.tv_test_time, TimeUtil.longToString(item.getExamDate(), "yyyy-MM-dd"));

        helper.addOnClickListener(R.id.item_all);
    }
}
