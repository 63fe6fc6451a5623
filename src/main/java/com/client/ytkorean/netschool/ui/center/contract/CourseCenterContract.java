/*
 * Defines the view side of the course center screen, with one callback for each kind of loaded
 * data. These cover audition interest and open courses, recommendations, home info, project types
 * and a course list. Five text callbacks handle error, warning, message, notice and failure. The
 * Presenter interface declares no methods.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

public class CourseCenterContract {
    public interface View extends IBaseView {

        void showAuditionInterest(CourseAuditionInterestBean data);

        void showAuditionOpen(CourseAuditionOpenBean data);

        void showRecommend(CourseRecommendBean data);

        void showHomeInfo(HomeInfoBean data);

        void showProjectTypes(ProjectTypeBean projectTypeBean);

        void showCourseList(CourseListBean data);

        void showError(String message);

        void showWarning(String message);

        void showMessage(String successTip);

        void showNotice(String msg);

        void showFailure(String msg);

    }

    public interface Presenter {

    }
}
