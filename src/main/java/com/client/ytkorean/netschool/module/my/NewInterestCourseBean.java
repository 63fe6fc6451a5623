/*
 * Wraps a list of interest-course entries from CourseListBean as one multi-type list item, so a
 * mixed list can show the whole course group as a single row.
 */
package com.client.ytkorean.netschool.module.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 推荐课程bean
 *
 */
public class NewInterestCourseBean implements MultiItemEntity {

    private List<CourseListBean.DataBean.InterestCoursesBean> interestCourses;

    public NewInterestCourseBean(List<CourseListBean.DataBean.InterestCoursesBean> interestCourses) {
        this.interestCourses = interestCourses;
    }

    public List<CourseListBean.DataBean.InterestCoursesBean> getInterestCourses() {
        return interestCourses;
    }

    @Override
    public int getItemType() {
        // The fixed type 1 makes a multi-type adapter use the same layout for every instance of
        // this wrapper.
        return 1;
    }
}
