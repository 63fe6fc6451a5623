/*
 * Pairs an empty Presenter marker with the View callbacks for one-to-one courses. Through them a
 * screen receives the full course list and the attendable list as OneByOneCourseBean values. It
 * also receives the server's cancel check and the cancel outcome, plus lesson info, with a
 * matching failure callback for each request.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CancelClassMsg;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;

public class AllMyOneByOneCourseContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        //展示课程:全部1v1课程
        void onGetCourseListSuccess(OneByOneCourseBean bean);
        //展示课程:可以上课的1v1课程
        void onGetExpiredCourseSuccess(OneByOneCourseBean bean);
        //展示空
        void onCancelCourseSuccess();
        //可否取消：服务端的规则
        void onCheckCancelCourseSuccess(CancelClassMsg cancelClassMsg);
        /**
         * Called when a cancellation does not go through, carrying the message text in place of a
         * bean.
         */
        void onCancelCourseFail(String s);

        //显示失败
        void onGetCourseListFail(String message);
        //显示展示网络
        void onGetLessonInfoFail(String message);
        //显示失败
        void onGetExpiredCourseFail(String message);
        /**
         * Unlike the list callbacks, a successful lesson info request delivers only a String
         * message.
         */
        void onGetLessonInfoSuccess(String msg);
    }

}
