/*
 * Fetches a page of practice items for a topic and passes them to the view. A loading indicator is
 * shown before the request and dismissed by whichever handler runs.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.section.ReadPracticeData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.ReadExpListContract;

public class ReadExpListPresenter extends BasePresenter<ReadExpListContract.View> implements ReadExpListContract.Presenter {
    public ReadExpListPresenter(ReadExpListContract.View view) {
        super(view);
    }

    @Override
    public void loadReadExperience(int topicId, int pg, int pgSize) {
        view.showLoading();
        // topicId, pg and pgSize go to getPracticeList unchanged; nothing here checks their range.
        addSubscription(ExperienceApiFactory.getPracticeList(topicId,pg,pgSize).subscribe(this::onReadExperienceLoaded,this::onReadExperienceError));
    }

    public final void onReadExperienceError(Throwable throwable) {
        view.dismissLoading();
        view.onError(throwable.getMessage());
    }

    public final void onReadExperienceLoaded(ReadPracticeData readPracticeData) {
        view.dismissLoading();
        // Only the literal "success" counts. Any other msg, including null, goes to onError
        // exactly as a thrown error's message would.
        if("success".equals(readPracticeData.getMsg())){
            view.showPracticeList(readPracticeData);
        }else {
            view.onError(readPracticeData.getMsg());
        }
    }
}
