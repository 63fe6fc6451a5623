/*
 * Loads the finish screen's clock data: loadFinishData shows the loading state first, then
 * subscribes to LexiconApiFactory.getClock. A "success" reply goes to showClockData, while any
 * other msg, or a stream error's message, goes to showFinishMessage.
 */
package com.torbebex.client.ui.lexicon.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.word.ClockData;
import com.torbebex.client.ui.lexicon.LexiconApiFactory;
import com.torbebex.client.ui.lexicon.contract.CutWordFinishContract;

public class CutWordFinishPresenter extends BasePresenter<CutWordFinishContract.View> implements CutWordFinishContract.Presenter {
    public CutWordFinishPresenter(CutWordFinishContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadFinishData() {
        view.showLoading();
        addSubscription(LexiconApiFactory.getClock().subscribe(this::onClockDataLoaded, this::onClockDataError));
    }

    public final void onClockDataLoaded(ClockData clockData) {
        if ("success".equals(clockData.getMsg())) {
            view.showClockData(clockData);
        } else {
            view.showFinishMessage(clockData.getMsg());
        }
    }

    public final void onClockDataError(Throwable throwable) {
        // The error path hides the loading state before the message is shown.
        view.hideLoading();
        view.showFinishMessage(throwable.getMessage());
    }
}
