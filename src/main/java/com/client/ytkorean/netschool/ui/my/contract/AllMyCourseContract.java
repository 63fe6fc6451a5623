/*
 * Pairs an empty Presenter marker with the View callbacks a screen implements. Through them it
 * receives the user's current and expired courses and the result of a period extension. It is also
 * told about empty and retry states, and gets separate error messages for course, network and
 * expired-course failures.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;

public class AllMyCourseContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        //展示课程
        void showMyCourses(MyCourseBean bean);
        //展示ExpriedCourses
        void showExpiredCourses(MyExpiredCourseBean bean);
        /**
         * The course id is passed with the result so the view can tell which course the extension
         * answer belongs to.
         */
        void onLenthenPeriodResult(LenthenPeriodBean bean, long courseId);
        //展示空
        void onNoData();
        //重新加载
        void onRetry();
        /**
         * Carries a plain text message, unlike the error callbacks below, which each belong to one
         * kind of failure.
         */
        void showMessage(String s);
        //显示失败
        void showCourseError(String message);
        //显示展示网络
        void showError(String message);
        //显示失败
        void showExpiredError(String message);
    }
}
