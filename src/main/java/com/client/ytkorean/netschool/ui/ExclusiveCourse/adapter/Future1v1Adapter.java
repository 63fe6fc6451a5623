/*
 * Renders each upcoming one-to-one lesson as an item_future_1v1_list row showing a
 * project-and-subject title, a name, the start date and time, and the length in whole hours.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ProjectTypeUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.Future1v1Bean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class Future1v1Adapter extends BaseQuickAdapter<Future1v1Bean.DataBean, BaseViewHolder> {

    public Future1v1Adapter(List<Future1v1Bean.DataBean> data) {
        super(R.layout.item_future_1v1_list, data);
    }

    @Override
    public void convert(@NonNull @NotNull  BaseViewHolder helper, Future1v1Bean.DataBean item) {
        // The title joins the project name for the numeric domain directly to the subject name.
        // The length divides the millisecond span by 3,600,000 and truncates, so a 90-minute
        // lesson (5,400,000 ms) shows as 1小时.
        helper.setText(R.id.mText1, ProjectTypeUtil.getProjectName(String.valueOf(item.getDomain())).concat(item.getSubjectName()))
                .setText(R.id.mText2, item.getName())
                .setText(R.id.mText3, TimeUtil.longToString(item.getStartTime(), "yyyy/MM/dd HH:mm"))
                .setText(R.id.mText4, String.format("%d小时", (int) ((item.getEndTime() - item.getStartTime()) / (3600 * 1000))));
    }
}
