/*
 * Pairs an empty Presenter marker with the View callbacks for a course's lesson screen. They
 * deliver playback data with its study record, course detail, system time and back-flow info, plus
 * generic BaseData. Failures come through several separate error, warning and hint messages.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;

public class ClassesCourseContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        /**
         * Playback data always arrives together with a CourseStudyRecord, so the view receives
         * both in one call.
         */
        void showLessonPlay(LessonPlayBean bean, CourseStudyRecord record);
        /**
         * The boolean tells the view whether this detail comes from a refresh, so one callback
         * serves both cases.
         */
        void showCourseDetail(MyCourseDetailBean bean,boolean isRefresh);
        void showSystemTime(SystemTimeBean systemTime);
        /**
         * Two separate callbacks take a BackFlowInfoBean, so the view can react differently
         * depending on which one is called.
         */
        void showBackFlowDetail(BackFlowInfoBean backFlowInfo);
        void showBaseData(BaseData baseData);
        void showBackFlowInfo(BackFlowInfoBean bean);

        void showToast5(String s);
        //错误提示
        void showErrorMessage(String message);
        //显示展示网络
        void showNetError(String message);
        //显示失败
        void showLoadFailed(String message);
        void showWarning(String msg);

        void showHint(String msg);
    }
}
