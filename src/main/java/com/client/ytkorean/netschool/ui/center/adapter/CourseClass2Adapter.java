/*
 * Shows interest courses as cards. The title is wrapped in # marks, so a title Grammar shows as
 * #Grammar#, with the description below and a cover rounded by 10dp. Tapping a card opens
 * ClassesCourseActivity with only the course id. The share icon offers a web link built from that
 * id, with the title and description as the share text.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

public class CourseClass2Adapter extends BaseQuickAdapter<CourseListBean.DataBean.InterestCoursesBean, BaseViewHolder> {
    public CourseClass2Adapter(List<CourseListBean.DataBean.InterestCoursesBean> data) {
        super(R.layout.item_course_class2_detail, data);

    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseListBean.DataBean.InterestCoursesBean item) {

        bindItem(helper, item);
    }

    /*绑定数据*/
    protected void bindItem(@NonNull BaseViewHolder helper, CourseListBean.DataBean.InterestCoursesBean item) {
        helper.setText(R.id.mTitle, String.format("#%s#", item.getTitle()));
        helper.setText(R.id.mDesc, item.getDesc());
        ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), item.getCoverImg(), DensityUtil.dip2px(mContext, 10));
        // Click listeners are set on every bind, which replaces the previous item's handlers on a
        // recycled view.
        helper.getView(R.id.interest_all).setOnClickListener((view -> openCourse(item, view)));
        helper.getView(R.id.mShare).setOnClickListener((view -> shareCourse(item, view)));
    }
    /*点击课程*/
    private void openCourse(CourseListBean.DataBean.InterestCoursesBean item, View view) {
        // The screen opens only when DoubleClickUtils.isFastClick() returns true.
        if (DoubleClickUtils.isFastClick()) {
            Intent intent = new Intent(mContext, ClassesCourseActivity.class);
            Bundle bundle = new Bundle();
            // Unlike CourseClass1Adapter, no commodity id extra is added here.
            bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, item.getCourseId());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
    private void shareCourse(CourseListBean.DataBean.InterestCoursesBean item, View view) {
        // The link carries only the course id, with no commodity query part.
        String webUrl = String.format("http://courses.example/mobile/course_info/%d", item.getCourseId());
        ShowPopWinowUtil.showShareLink(mContext, webUrl, item.getTitle(), item.getDesc(), R.drawable.ic_launcher);
    }

}
