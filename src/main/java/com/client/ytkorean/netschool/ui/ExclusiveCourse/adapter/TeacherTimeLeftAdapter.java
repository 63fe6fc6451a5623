/*
 * Fills the left-hand column of hour labels, writing each string item into its row unchanged.
 * convert casts each item to String, so the list must hold only strings.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;

import java.util.List;

public class TeacherTimeLeftAdapter extends BaseQuickAdapter {


    public TeacherTimeLeftAdapter(List data) {
        super(R.layout.item_teacher_time_left_list, data);
    }

    protected void fillHourItem(@NonNull BaseViewHolder helper, final String item) {
        helper.setText(R.id.mHourText,item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        fillHourItem(helper, (String) item);
    }
}
