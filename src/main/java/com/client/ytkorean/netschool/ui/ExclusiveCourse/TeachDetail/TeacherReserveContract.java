package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;

/**
 * Contract between TeacherReserveActivity and its presenter: a day's time slots of the teacher,
 * and the answer to a reservation.
 */
public class TeacherReserveContract {

    public interface View extends IBaseView {
        void showTeacherTime(TeacherTimeBean teacherTimeBean);

        void onReserveSuccess();

        void onError(String error);
    }

    public interface Presenter {

    }
}
