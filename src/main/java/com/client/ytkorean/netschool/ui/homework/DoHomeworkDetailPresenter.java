/*
 * Loads one user work's detail and submits an edited work for the detail screen. Each request
 * calls showLoading and hands its subscription to addSubscribe. Both its success and error
 * handlers call hideLoading before reporting. A response counts as successful only when its msg
 * equals "success". Any other msg, including null, is passed to the matching error callback.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

public class DoHomeworkDetailPresenter extends BasePresenter<DoHomeworkDetailContract.View> implements DoHomeworkDetailContract.Presenter {

    public DoHomeworkDetailPresenter(DoHomeworkDetailContract.View iView) {
        super(iView);
    }


    public void loadWorkDetail(String workId) {
        mView.showLoading();
        addSubscribe(HomeworkApiFactory.workDetail(workId)
        .subscribe(this::onDetailLoaded, this::onDetailError));
    }

    private void onDetailLoaded(UserWorkDetailData userWorkDetailData) {
        mView.hideLoading();
        if ("success".equals(userWorkDetailData.getMsg())) {
            mView.showWorkDetail(userWorkDetailData);
        } else {
            mView.showDetailError(userWorkDetailData.getMsg());
        }
    }

    /**
     * A request failure reuses showDetailError with the throwable's message, which may be null.
     */
    private void onDetailError(Throwable throwable) {
        mView.hideLoading();
        mView.showDetailError(throwable.getMessage());
    }

    private void onSubmitResult(BaseData baseData) {
        mView.hideLoading();
        if ("success".equals(baseData.getMsg())) {
            mView.showSubmitSuccess();
        } else {
            mView.showSubmitError(baseData.getMsg());
        }
    }

    private void onSubmitError(Throwable throwable) {
        mView.hideLoading();
        mView.showSubmitError(throwable.getMessage());
    }


    /**
     * Submits the DataBean as given. The outcome reaches the view through onSubmitResult or
     * onSubmitError, which end in showSubmitSuccess or showSubmitError.
     */
    public void saveUserWork(UserWorkDetailData.DataBean dataBean) {
        mView.showLoading();
        addSubscribe(HomeworkApiFactory.submitWork(dataBean)
                .subscribe(this::onSubmitResult, this::onSubmitError));
    }
}
