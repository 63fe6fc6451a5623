/*
 * Presenter and view pair for the classes page, with three separate loads for videos, banner and
 * the featured top list. The view has one show method for each result and onError for a failure
 * message. ClassesNewFragment in this document implements the view and requests videos only after
 * the top list arrives.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.entity.classes.ClassesVideoBean;

public class ClassesNewContract {
    public interface Presenter {
        void loadVideos();

        void loadBanner();

        void loadTop();
    }

    public interface View extends IBaseView {
        /**
         * 轮播图
         *
         * @param bannerBean
         */
        void showBanner(ClassesBannerBean bannerBean);

        /**
         * 精选课程列表
         *
         * @param classesTopBean
         */
        void showTopClasses(ClassesTopBean classesTopBean);

        void onError(String errorMsg);

        /**
         * 课程视频列表
         * @param classesVideoBean
         */
        void showVideoList(ClassesVideoBean classesVideoBean);
    }
}
