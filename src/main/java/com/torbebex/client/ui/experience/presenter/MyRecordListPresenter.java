/*
 * Requests a page of records for a topic and hands the result to the view. loadMyRecords shows a
 * loading indicator before subscribing, and whichever handler runs hides it again, so every
 * request that shows it also ends it.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.speak.SpeakMyRecordData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.MyRecordListContract;

public class MyRecordListPresenter extends BasePresenter<MyRecordListContract.View> implements MyRecordListContract.Presenter {
    public MyRecordListPresenter(MyRecordListContract.View view) {
        super(view);
    }

    @Override
    public void loadMyRecords(int topicId, int type, int pg, String courseCategory) {
        view.showLoading();
        // The topic, type, page and category go to getTopicUsers unchanged, and the subscription
        // is registered through addSubscription from the base presenter.
        addSubscription(ExperienceApiFactory.getTopicUsers(topicId,type,pg,courseCategory).subscribe(this::onMyRecordsLoaded,this::onMyRecordsError));
    }

    public final void onMyRecordsLoaded(SpeakMyRecordData recordData) {
        view.hideLoading();
        // Only the exact, case-sensitive msg "success" counts as success. Because the literal is
        // the receiver, a null msg falls to the else branch and is passed on as the message text.
        if("success".equals(recordData.getMsg())){
            view.showMyRecords(recordData);
        }else {
            view.showMessage(recordData.getMsg());
        }
    }

    public final void onMyRecordsError(Throwable throwable) {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }
}
