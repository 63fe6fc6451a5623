/*
 * Turns each subject of a teacher into one tag label by writing the subject's name into the row's
 * text view. convert casts the raw item to a subject bean and passes it to fillTagItem.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.List;

public class TeacherTagAdapter extends BaseQuickAdapter {


    public TeacherTagAdapter(List data) {
        super(R.layout.item_teacher_list_tag, data);
    }

    protected void fillTagItem(@NonNull BaseViewHolder helper, final TeachersListBean.DataBean.SubjectsBean item) {
        helper.setText(R.id.mTag,item.getName());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // The list must contain only SubjectsBean items, or the cast fails.
        fillTagItem(helper, (TeachersListBean.DataBean.SubjectsBean) item);
    }
}
