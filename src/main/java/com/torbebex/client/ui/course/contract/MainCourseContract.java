/*
 * Presenter and view pair for the main course page. Each presenter load has a matching view
 * method: banner, course list by type, newest courses, menu, festival ad, web courses, and data by
 * id. The data by id reaches showData as a plain BaseData. showCourseListPage receives a course id
 * together with the list, and onError and showText carry messages. No call order is declared here.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.torbebex.client.entity.homepage.JianYaMenuBean;

public class MainCourseContract {
    public interface Presenter {
        void loadBanner();

        void loadCourseList(int type);

        void loadNewestCourses();

        void loadJianYaMenu();

        void loadFestivalAd();

        void loadWebCourse();

        void loadData(int id);
    }

    public interface View extends IBaseView {
        /**
         * 公共课课程列表
         * @param courseListInfoBean
         */
        void showCourseListPage(CourseListInfoBean courseListInfoBean,int courseId);

        /**
         * 课程详情轮播图
         * @param classesBannerBean
         */
        void showBanner(ClassesBannerBean classesBannerBean);

        void onError(String errorMsg);

        void showText(String text);

        void showWebCourse(WebCourseBean webCourseBean);

        /**
         * 显示课程详情
         * @param data
         */
        void showData(BaseData data);

        /**
         * 显示类别
         * @param data
         */
        void showMenu(JianYaMenuBean data);

        /**
         * 显示最新课程
         * @param data
         */
        void showNewestCourse(HomeNewestCourseBean data);

        /**
         * 显示活动
         * @param data
         */
        void showFestivalAd(FestivalAdBean data);
    }
}
