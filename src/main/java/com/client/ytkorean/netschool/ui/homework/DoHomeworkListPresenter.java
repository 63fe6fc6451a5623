/*
 * Fetches one day's works for the list fragment and reports the result to its view. loadDayWorks
 * shows loading, and both response handlers hide it. Only a msg equal to "success" reaches
 * showDayWorkList. Any other msg, or a request error, goes to showListError.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.netBody.WorkCalendarBody;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;

public class DoHomeworkListPresenter extends BasePresenter<DoHomeworkListContract.View> implements DoHomeworkListContract.Presenter {


    public DoHomeworkListPresenter(DoHomeworkListContract.View iView) {
        super(iView);
    }

    public void loadDayWorks(WorkCalendarBody workCalendarBody, boolean isFirst) {
        mView.showLoading();
        // The lambda carries isFirst through to the handler, so the view learns whether this load
        // may open an item automatically.
        addSubscribe(HomeworkApiFactory.dayWorks(workCalendarBody)
                .subscribe(userDayWorkData -> onDayWorksLoaded(isFirst, userDayWorkData), this::onDayWorksError));
    }

    private void onDayWorksLoaded(boolean isFirst, UserDayWorkData userDayWorkData) {
        mView.hideLoading();
        if ("success".equals(userDayWorkData.getMsg())) {
            mView.showDayWorkList(userDayWorkData, isFirst);
        } else {
            mView.showListError(userDayWorkData.getMsg());
        }
    }

    private void onDayWorksError(Throwable throwable) {
        mView.hideLoading();
        mView.showListError(throwable.getMessage());
    }

}
