/*
 * Renders each completed-subject entry of a one-to-one record as an item_complete_info row, with
 * the subject's one-to-one hours formatted through FormatUtils.formatFloatOne.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.Complete1v1Bean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompleteInfoAdapter extends BaseQuickAdapter<Complete1v1Bean.DataBean.CompleteSubjectVoListBean, BaseViewHolder> {


    public CompleteInfoAdapter(List<Complete1v1Bean.DataBean.CompleteSubjectVoListBean> data) {
        super(R.layout.item_complete_info, data);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, Complete1v1Bean.DataBean.CompleteSubjectVoListBean item) {
        // The chained setters write to the same holder: formatted hours go to mContent and the
        // subject name goes to mDesc.
        helper.setText(R.id.mContent, FormatUtils.formatFloatOne(item.getOneToOneHour()))
                .setText(R.id.mDesc, item.getSubjectName());
    }
}
