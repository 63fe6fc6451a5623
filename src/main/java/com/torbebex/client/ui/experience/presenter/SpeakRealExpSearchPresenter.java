/*
 * Runs an experience search by topic, course type and category, and shows either the result or an
 * error text.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.SpeakRealExpSearchContract;

public class SpeakRealExpSearchPresenter extends BasePresenter<SpeakRealExpSearchContract.View> implements SpeakRealExpSearchContract.Presenter {
    public SpeakRealExpSearchPresenter(SpeakRealExpSearchContract.View view) {
        super(view);
    }

    @Override
    public void searchRealExp(int topicId, int courseType, String courseCategory) {
        // The loading indicator is shown only when courseType is 1, yet both handlers call
        // dismissLoading. For courseType 2, for example, dismissLoading runs even though this call
        // showed nothing.
        if(courseType==1){
            view.showLoading();
        }
        addSubscription(ExperienceApiFactory.searchExperience(topicId,courseType,courseCategory).subscribe(this::onSearchResultLoaded,this::onSearchResultError));
    }

    public final void onSearchResultError(Throwable throwable) {
        view.dismissLoading();
        view.showSearchError(throwable.getMessage());
    }

    public final void onSearchResultLoaded(ReadExpDetailData readExpDetailData) {
        view.dismissLoading();
        // A msg other than "success", null included, goes to showSearchError just as a thrown
        // error's message does.
        if("success".equals(readExpDetailData.getMsg())){
            view.showSearchResult(readExpDetailData);
        }else {
            view.showSearchError(readExpDetailData.getMsg());
        }
    }
}
