/*
 * Sends the 1-to-1 lesson page's requests and routes each reply by its message. A message equal to
 * "success" goes to the matching success callback. Anything else, null included, or a thrown error
 * goes to the failure callback with that message. The booked and past lists each report on their
 * own pair of callbacks. Cancelling takes two steps, a check and then the cancel itself, and both
 * steps share onCancelCourseFail, so the view cannot tell from the callback which step failed.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.AllMyOneByOneCourseContract;

/**
 * All my 1-to-1 lessons: the booked ones, the past ones with the teacher's feedback, and
 * cancelling a booking, which the server allows or refuses by its own rule.
 */
public class AllMyOneByOneCoursePresenter extends BasePresenter<AllMyOneByOneCourseContract.View> implements AllMyOneByOneCourseContract.Presenter {

    public AllMyOneByOneCoursePresenter(AllMyOneByOneCourseContract.View view) {
        super(view);
    }

    public void loadCourseList() {
        addSubscription(MyCourseApiFactory.getOneByOneCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.onGetCourseListSuccess(bean);
            } else {
                mView.onGetCourseListFail(bean.getMsg());
            }
        }, throwable -> mView.onGetCourseListFail(throwable.getMessage())));
    }

    public void loadExpiredCourseList() {
        addSubscription(MyCourseApiFactory.getExpiredOneByOneCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.onGetExpiredCourseSuccess(bean);
            } else {
                mView.onGetExpiredCourseFail(bean.getMsg());
            }
        }, throwable -> mView.onGetExpiredCourseFail(throwable.getMessage())));
    }

    // The teacher's feedback on a past lesson
    public void getLessonInfo(long lessonId) {
        addSubscription(MyCourseApiFactory.getLessonInfo(lessonId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                // Only the bean's data part reaches the view, unlike the list callbacks, which
                // receive the whole bean.
                mView.onGetLessonInfoSuccess(bean.getData());
            } else {
                mView.onGetLessonInfoFail(bean.getMsg());
            }
        }, throwable -> mView.onGetLessonInfoFail(throwable.getMessage())));
    }

    public void checkCancelCourse(long lessonId) {
        addSubscription(MyCourseApiFactory.checkCancelCourse(lessonId).subscribe(bean -> {
            // A passed check only hands the server's answer to the view; no lesson is cancelled
            // until cancelCourse is called.
            if ("success".equals(bean.getMsg())) {
                mView.onCheckCancelCourseSuccess(bean);
            } else {
                mView.onCancelCourseFail(bean.getMsg());
            }
        }, throwable -> mView.onCancelCourseFail(throwable.getMessage())));
    }

    public void cancelCourse(long lessonId) {
        addSubscription(MyCourseApiFactory.cancelCourse(lessonId).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                // onCancelCourseSuccess receives nothing from the reply.
                mView.onCancelCourseSuccess();
            } else {
                mView.onCancelCourseFail(baseData.getMsg());
            }
        }, throwable -> mView.onCancelCourseFail(throwable.getMessage())));
    }
}
