/*
 * Groups the View callbacks through which a presenter delivers project types, teachers or an error
 * message, next to an empty Presenter marker.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

/**
 * Shared by ExclusiveCourseFragment (project types) and ExclusiveCourseContentFragment (teachers).
 */
public class ExclusiveCourseContract {
    public interface View extends IBaseView {
        void showProjectType(ProjectTypeBean typeBeans);

        void showTeachers(TeachersListBean teachersListBean);

        void showError(String error);
    }

    /**
     * Declares no methods; it only names the presenter side.
     */
    public interface Presenter {

    }
}
