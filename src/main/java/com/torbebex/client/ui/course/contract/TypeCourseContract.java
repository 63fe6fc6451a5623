/*
 * Presenter and view pair for a course list chosen by two ints, type and courseType; the view gets
 * the CourseListInfoBean or an error text.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.CourseListInfoBean;

public class TypeCourseContract {
    public interface Presenter {
        void loadCourseList(int type, int courseType);
    }


    public interface View extends IBaseView {
        void showTypeCourses(CourseListInfoBean courseListInfoBean);

        void onError(String errorMsg);

    }
}
