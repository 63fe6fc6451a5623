/*
 * Runs the two network calls of the reservation screen and reports each outcome to the view. One
 * loads a teacher's slots for a time range; the other posts a booking. A response counts as
 * success only when its msg equals "success". Any other msg, or a thrown error's message, goes to
 * onError.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExcApiFactory;

public class TeacherReservePresenter extends BasePresenter<TeacherReserveContract.View> implements TeacherReserveContract.Presenter {

    public TeacherReservePresenter(TeacherReserveContract.View view) {
        super(view);
    }

    public void loadTeacherTime(int teacherId, long startDate, long endDate) {
        addDisposable(ExcApiFactory.getTeacherTime(teacherId, startDate, endDate).subscribe(bean -> {
            // The literal is compared first, so a null msg is treated as failure rather than
            // throwing.
            if ("success".equals(bean.getMsg())) {
                view.showTeacherTime(bean);
            } else {
                view.onError(bean.getMsg());
            }
        }, e -> view.onError(e.getMessage())));
    }

    public void reserve(UploadCourseBody body) {
        addDisposable(ExcApiFactory.uploadCourse(body).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.onReserveSuccess();
            } else {
                view.onError(data.getMsg());
            }
        }, e -> view.onError(e.getMessage())));
    }
}
