/*
 * Lists the slots the user has picked, one per row, as start date and time followed by the end
 * time. A delete button is registered as a child click so the hosting screen can remove that
 * entry.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

import java.util.List;

public class TeacherTimeSelectAdapter extends BaseQuickAdapter {


    public TeacherTimeSelectAdapter(List data) {
        super(R.layout.item_teacher_time_select_list, data);
    }

    protected void fillSelectItem(@NonNull BaseViewHolder helper, final TeacherTimeBean.DataBean item) {
        // Only the start carries a date; the end is formatted as HH:mm alone. A slot that crosses
        // midnight therefore reads as if it ended on its start day.
        helper.setText(R.id.mTime, TimeUtil.longToString(item.getStartTime(),"yyyy/MM/dd HH:mm")+"~"+TimeUtil.longToString(item.getEndTime(),"HH:mm"));
        helper.addOnClickListener(R.id.mDel);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        fillSelectItem(helper, (TeacherTimeBean.DataBean) item);
    }
}
