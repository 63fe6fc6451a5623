/*
 * Requests an experience list filtered by topic, type, page, city, exp, category and two country
 * values, then shows the result or a toast. No loading indicator is shown or hidden anywhere in
 * this presenter.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.SpeakExpListContract;

public class SpeakExpListPresenter extends BasePresenter<SpeakExpListContract.View> implements SpeakExpListContract.Presenter {
    public SpeakExpListPresenter(SpeakExpListContract.View view) {
        super(view);
    }

    @Override
    public void loadSpeakExperience(int topicId, int type, int pg, String city, int exp, String category, String country1, String country2) {
        // All eight arguments go to getExperienceList unchanged and in the same order.
        addSubscription(ExperienceApiFactory.getExperienceList(topicId,type,pg,city,exp,category,country1,country2).subscribe(this::onSpeakExperienceLoaded,this::onSpeakExperienceError));
    }

    public final void onSpeakExperienceError(Throwable throwable) {
        view.showToast(throwable.getMessage());
    }

    public final void onSpeakExperienceLoaded(ReadExpDetailData readExpDetailData) {
        // A thrown error and a non-success msg both end in showToast, so the view has no separate
        // error callback to react to.
        if("success".equals(readExpDetailData.getMsg())){
            view.showExpDetail(readExpDetailData);
        }else {
            view.showToast(readExpDetailData.getMsg());
        }
    }
}
