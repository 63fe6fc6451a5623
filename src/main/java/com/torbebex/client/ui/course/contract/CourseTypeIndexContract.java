/*
 * Empty presenter and view pair for the course category page, adding nothing to IBaseView.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * 课程分类页
 */
public class CourseTypeIndexContract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
    }
}
