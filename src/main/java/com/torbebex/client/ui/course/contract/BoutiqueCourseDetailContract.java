/*
 * Pairs the presenter and view of a course detail screen. The presenter loads a banner, a paged
 * course list, one course's info by id and a paged list of web courses, and it submits a
 * micro-course record. The view gets each result through its own show method, with
 * showErrorMessage and showMessage for text.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.entity.netbody.MicroCourseRecordBody;

/**
 * 课程详情契约
 */
public class BoutiqueCourseDetailContract {
    public interface Presenter {
        void loadBanner();

        void loadCourseList(int pageIndex, int pageSize);

        void loadCourseInfo(int courseId);

        void loadWebCourse(int pageIndex, int pageSize);

        void submitRecord(MicroCourseRecordBody body);
    }

    public interface View extends IBaseView {
        // 加载课程详情信息
        void showCourseInfo(CourseInfoBean courseInfoBean);

        /**
         * 课程详情轮播图
         * @param classesBannerBean
         */
        void showBanner(ClassesBannerBean classesBannerBean);

        /**
         * 课程列表
         * @param courseListInfoBean
         */
        void showCourseList(CourseListInfoBean courseListInfoBean);

        void showErrorMessage(String msg);

        void showMessage(String msg);

        void showWebCourse(WebCourseBean webCourseBean);
    }
}
