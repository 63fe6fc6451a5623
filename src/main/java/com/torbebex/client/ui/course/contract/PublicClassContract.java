/*
 * Presenter and view pair for the public class screen, shaped like the boutique course detail
 * contract but with a video list load in place of record submission. The presenter loads a banner,
 * a paged course list, one course's info by id, the video list and paged web courses. The view has
 * a show method for each result, plus showErrorMessage and showMessage for text.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.VideoListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;

/**
 * 公开课契约
 */
public class PublicClassContract {
    public interface Presenter {
        void loadBanner();

        void loadCourseList(int pageIndex, int pageSize);

        void loadCourseInfo(int courseId);

        void loadVideoList();

        void loadWebCourse(int pageIndex, int pageSize);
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

        void showWebCourse(WebCourseBean webCourseBean);

        void showErrorMessage(String msg);

        void showMessage(String msg);

        /**
         * 视频数据
         * @param videoListInfoBean
         */
        void showVideoListInfo(VideoListInfoBean videoListInfoBean);
    }
}
