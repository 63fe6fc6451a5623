/*
 * Declares the exchange screen's view callbacks, which receive a slot list, an error text or an
 * exchange result, and the two presenter requests.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.exchange;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

/**
 * Contract between ExchangeCourseActivity and its presenter.
 */
public class ExchangeCourseContract {

    public interface View extends IBaseView {


        void showTimeList(TeacherTimeBean teacherTimeBean);

        void onError(String error);

        void onExchangeSuccess(BaseData baseData);


        void onExchangeFailed(String error);

    }

    public interface Presenter {

        /**
         * The body carries the teacher id, subject name and picked slot ids; lessonId names the
         * lesson being moved.
         */
        void exchangeCourse(UploadCourseBody body, int lessonId);

        void fetchTeacherTime(int teacherId, long startTime, long endTime);
    }
}
