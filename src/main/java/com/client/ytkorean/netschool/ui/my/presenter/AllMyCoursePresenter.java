/*
 * Sends the requests of the all-my-courses page and routes each reply to the view. A reply whose
 * message equals "success" goes to the matching show or result callback. Any other message,
 * including a null one, and any thrown error go to that request's error callback. The current and
 * expired lists each have their own error callback, while checking and applying an extension share
 * showError.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;

/**
 * All my courses: the current ones, the expired ones, and extending an expired course's period.
 */
public class AllMyCoursePresenter extends BasePresenter<AllMyCourseContract.View> implements AllMyCourseContract.Presenter {

    public AllMyCoursePresenter(AllMyCourseContract.View view) {
        super(view);
    }

    public void getMyCourseList() {
        addSubscription(MyCourseApiFactory.getMyCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showMyCourses(bean);
            } else {
                mView.showCourseError(bean.getMsg());
            }
        }, throwable -> mView.showCourseError(throwable.getMessage())));
    }

    public void getExpiredCourseList() {
        addSubscription(MyCourseApiFactory.getExpiredCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showExpiredCourses(bean);
            } else {
                mView.showExpiredError(bean.getMsg());
            }
        }, throwable -> mView.showExpiredError(throwable.getMessage())));
    }

    /**
     * How many extensions the course has left; the view applies when there is one.
     */
    public void checkLenthenPeriod(long courseId) {
        addSubscription(MyCourseApiFactory.checkLenthenPeriod(courseId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                // courseId is handed back with the result, so the view knows which course to
                // extend when it then calls applyLenthenPeriod.
                mView.onLenthenPeriodResult(bean, courseId);
            } else {
                mView.showError(bean.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }

    // Extended: the lists are loaded again, where the course is current once more
    public void applyLenthenPeriod(long courseId) {
        addSubscription(MyCourseApiFactory.applyLenthenPeriod(courseId).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                // onRetry is the only reaction to success; nothing from baseData is read beyond
                // its message.
                mView.onRetry();
            } else {
                mView.showError(baseData.getMsg());
            }
        }, throwable -> mView.showError(throwable.getMessage())));
    }
}
