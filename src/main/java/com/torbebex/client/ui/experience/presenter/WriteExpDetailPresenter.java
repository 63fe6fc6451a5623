/*
 * Backs a writing detail screen with three requests: the detail for a topic, test time and course
 * type, a collect call, and share info. Each request shows a loading indicator first, and both of
 * its handlers dismiss it before reporting. Detail and collect failures go to onError, while share
 * failures and non-success share messages go to showMessage.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.WriteExpDetailContract;

public class WriteExpDetailPresenter extends BasePresenter<WriteExpDetailContract.View> implements WriteExpDetailContract.Presenter {
    public WriteExpDetailPresenter(WriteExpDetailContract.View view) {
        super(view);
    }

    @Override
    public void performExpAction(int id) {
        view.showLoading();
        // This is the same collectExperienceByType(id, 1) call that SpeakSentListPresenter makes;
        // only id varies.
        addSubscription(ExperienceApiFactory.collectExperienceByType(id,1).subscribe(this::onExpActionDone,this::onExpActionError));
    }

    @Override
    public void loadWriteDetail(int topicId, String testTime, int courseType) {
        view.showLoading();
        // testTime is a string passed to getWriteInfo unchanged, alongside topicId and courseType.
        addSubscription(ExperienceApiFactory.getWriteInfo(topicId,testTime,courseType).subscribe(this::onWriteDetailLoaded,this::onWriteDetailError));
    }

    public final void onWriteDetailError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    public final void onWriteDetailLoaded(WriteDetailData writeDetailData) {
        view.dismissLoading();
        // Only the exact msg "success" shows the detail. Any other msg, null included, is passed
        // to onError.
        if("success".equals(writeDetailData.getMsg())){
         view.showDetail(writeDetailData);
        }else {
            view.onError(writeDetailData.getMsg());
        }
    }

    private void onExpActionError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    private void onExpActionDone(BaseData baseData) {
        view.dismissLoading();
        if("success".equals(baseData.getMsg())){
            // The view is told only that the call succeeded; the response body is not passed on.
            view.onCollectSuccess();
        }else {
            view.onError(baseData.getMsg());
        }
    }

    @Override
    public void loadExpShareInfo(int id) {
        view.showLoading();
        // Unlike the share request in SpeakSentListPresenter, no title or file name is captured,
        // so the view receives only the response.
        addSubscription(ExperienceApiFactory.getShareInfo(id).subscribe(this::onExpShareLoaded,this::onExpShareError));
    }

    private void onExpShareError(Throwable throwable) {
        view.dismissLoading();
        view.showMessage(throwable.getMessage());
    }

    private void onExpShareLoaded(ShareBackData shareBackData) {
        view.dismissLoading();
        if("success".equals(shareBackData.getMsg())){
            view.showShareResult(shareBackData);
        }else {
            view.showMessage(shareBackData.getMsg());
        }
    }
}
