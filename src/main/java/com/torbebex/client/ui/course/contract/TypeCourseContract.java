package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.CourseListInfoBean;

public class TypeCourseContract {
    public interface Presenter {
        void loadCourseList(int i, int i1);
    }


    public interface View extends IBaseView {
        /**
         * Receives a CourseListInfoBean, even though the parameter is named classesTopBean.
         */
        void showTypeCourses(CourseListInfoBean classesTopBean);

        void onError(String errorMsg);

    }
}
