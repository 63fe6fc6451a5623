/*
 * Sends each request of the net school hub on its own, using the course, order and contract API
 * factories. No call waits for another, so the view may issue them in any order, and each reply is
 * handled as it arrives. A reply counts only when its message equals "success". Study info,
 * recommendations, 1-to-1 lessons and the unpaid count show server refusals with showErrorMessage
 * and thrown errors with showNetError. My courses, contracts, the installment and the cancel each
 * report both kinds of failure on a single callback.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.Contracts.ContractsApiFactory;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.MyCourseContract;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

/**
 * The net school's hub: the study info, my courses and 1-to-1 lessons, the recommendations, the
 * unpaid orders, the contracts and the installment to pay next, and cancelling a 1-to-1 lesson.
 */
public class MyCoursePresenter extends BasePresenter<MyCourseContract.View> implements MyCourseContract.Presenter {

    public MyCoursePresenter(MyCourseContract.View view) {
        super(view);
    }

    public void getStudyInfo() {
        addSubscription(MyCourseApiFactory.getStudyInfo().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showStudyInfo(bean);
            } else {
                mView.showErrorMessage(bean.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }

    public void getMyCourses() {
        // This is the same request the all-courses page uses, but here both kinds of failure go to
        // showTip.
        addSubscription(MyCourseApiFactory.getMyCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showMyCourses(bean);
            } else {
                mView.showTip(bean.getMsg());
            }
        }, throwable -> mView.showTip(throwable.getMessage())));
    }

    public void getRecommendCourses() {
        addSubscription(MyCourseApiFactory.getRecommendCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showRecommendCourses(bean);
            } else {
                mView.showErrorMessage(bean.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }

    public void getOneByOneCourses() {
        addSubscription(MyCourseApiFactory.getOneByOneCourses().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showOneByOneCourse(bean);
            } else {
                mView.showErrorMessage(bean.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }

    public void getNotPayOrderCount() {
        // The unpaid order count comes from the order API, not the course API.
        addSubscription(MyOrderApiFactory.getNotPayOrderCount().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showNotPayCount(bean);
            } else {
                mView.showErrorMessage(bean.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }

    public void getContracts() {
        addSubscription(ContractsApiFactory.getContractList().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showContracts(bean);
            } else {
                mView.showWarning(bean.getMsg());
            }
        }, throwable -> mView.showWarning(throwable.getMessage())));
    }

    public void getStagSign() {
        // The installment to pay next; a refusal or an error is shown only as a hint.
        addSubscription(MyOrderApiFactory.getStagSign().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showStagSign(bean);
            } else {
                mView.showHint(bean.getMsg());
            }
        }, throwable -> mView.showHint(throwable.getMessage())));
    }

    public void cancelOneByOneCourse(long lessonId) {
        // Calls the same cancel endpoint as the 1-to-1 page, but without the check step. On
        // success only tryLazyLoad is called, and nothing from the reply is used.
        addSubscription(MyCourseApiFactory.cancelCourse(lessonId).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                mView.tryLazyLoad();
            } else {
                mView.showLoadFailed(baseData.getMsg());
            }
        }, throwable -> mView.showLoadFailed(throwable.getMessage())));
    }
}
