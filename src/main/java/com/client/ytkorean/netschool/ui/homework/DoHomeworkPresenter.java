/*
 * Drives the homework calendar screen. It loads the calendar, a monthly summary for the date
 * picker, a work's detail through either of two endpoints, and the next date with waiting work.
 * Every load calls showLoading, and each of its handlers calls hideLoading before reporting.
 * Failures are treated differently per request: calendar failures go to showErrorToast and detail
 * failures go to showLoadError. Summary and waiting-date failures fall back to empty results
 * instead of errors.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.WorkCalendarBody;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.module.works.WaitWorkDateBean;
import com.client.ytkorean.netschool.module.works.WorkCalendarData;

public class DoHomeworkPresenter extends BasePresenter<DoHomeworkContract.View> implements DoHomeworkContract.Presenter {

    public DoHomeworkPresenter(DoHomeworkContract.View iView) {
        super(iView);
    }

    public void loadWorkCalendar(WorkCalendarBody workCalendarBody) {
        mView.showLoading();
        addSubscribe(HomeworkApiFactory.workCalendar(workCalendarBody)
                .subscribe(this::onWorkCalendarLoaded, this::onWorkCalendarError));
    }


    /**
     * Uses the month-calendar endpoint, and the result goes to showPickerTips rather than
     * showWorkCalendar.
     */
    public void loadWorkCalendarSummary(WorkCalendarBody workCalendarBody) {
        mView.showLoading();
        addSubscribe(HomeworkApiFactory.workCalendarSummary(workCalendarBody)
                .subscribe(this::onWorkCalendarSummaryLoaded, this::onWorkCalendarSummaryError));
    }

    /**
     * A non-success msg and a request error both end in showErrorToast.
     */
    private void onWorkCalendarLoaded(WorkCalendarData workCalendarData) {
        mView.hideLoading();
        if ("success".equals(workCalendarData.getMsg())) {
            mView.showWorkCalendar(workCalendarData);
        } else {
            mView.showErrorToast(workCalendarData.getMsg());
        }
    }

    private void onWorkCalendarError(Throwable throwable) {
        mView.hideLoading();
        mView.showErrorToast(throwable.getMessage());
    }

    /**
     * Summary failures are never shown as errors. The view receives null for both a non-success
     * msg and a request error, so showPickerTips must handle null.
     */
    private void onWorkCalendarSummaryLoaded(WorkCalendarData workCalendarData) {
        mView.hideLoading();
        if ("success".equals(workCalendarData.getMsg())) {
            mView.showPickerTips(workCalendarData);
        } else {
            mView.showPickerTips(null);
        }
    }

    private void onWorkCalendarSummaryError(Throwable throwable) {
        mView.hideLoading();
        mView.showPickerTips(null);
    }


    /**
     * Fetches through the work-plan endpoint. Both this method and loadWorkDetail end in the same
     * onWorkDetailLoaded and showLoadError callbacks, so the view cannot tell which request
     * answered.
     */
    public void loadWorkDetailById(String id) {
        mView.showLoading();
        addSubscribe(HomeworkApiFactory.workDetailById(id)
                .subscribe(this::onWorkDetailByIdLoaded, this::onWorkDetailByIdError));
    }

    private void onWorkDetailByIdLoaded(UserWorkDetailData userWorkDetailData) {
        mView.hideLoading();
        if ("success".equals(userWorkDetailData.getMsg())) {
            mView.onWorkDetailLoaded(userWorkDetailData);
        } else {
            mView.showLoadError(userWorkDetailData.getMsg());
        }
    }

    private void onWorkDetailByIdError(Throwable throwable) {
        mView.hideLoading();
        mView.showLoadError(throwable.getMessage());
    }


    /**
     * Fetches through the user-work endpoint, taking the same kind of id string as
     * loadWorkDetailById.
     */
    public void loadWorkDetail(String id) {
        mView.showLoading();
        addSubscribe(HomeworkApiFactory.workDetail(id)
                .subscribe(this::onWorkDetailLoaded, this::onWorkDetailError));
    }

    private void onWorkDetailLoaded(UserWorkDetailData userWorkDetailData) {
        mView.hideLoading();
        if ("success".equals(userWorkDetailData.getMsg())) {
            mView.onWorkDetailLoaded(userWorkDetailData);
        } else {
            mView.showLoadError(userWorkDetailData.getMsg());
        }
    }

    private void onWorkDetailError(Throwable throwable) {
        mView.hideLoading();
        mView.showLoadError(throwable.getMessage());
    }

    /**
     * The view always receives true as the second argument, on success and on both failure paths.
     */
    public void loadWaitWorkDate(WorkCalendarBody workCalendarBody) {
        mView.showLoading();
        addSubscribe(HomeworkApiFactory.waitWorkDate(workCalendarBody)
                .subscribe(this::onWaitWorkDateLoaded, this::onWaitWorkDateError));
    }

    private void onWaitWorkDateLoaded(WaitWorkDateBean waitWorkDateBean) {
        mView.hideLoading();
        // On success the response's data is passed on. A non-success msg or a request error passes
        // an empty string instead of data.
        if ("success".equals(waitWorkDateBean.getMsg())) {
            mView.onWaitWorkDateFound(waitWorkDateBean.getData(),true);
        } else {
            mView.onWaitWorkDateFound("",true);
        }
    }

    private void onWaitWorkDateError(Throwable throwable) {
        mView.hideLoading();
        mView.onWaitWorkDateFound("",true);
    }
}
