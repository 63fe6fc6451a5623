/*
 * Sends a saveClockLog request for an experience id and discards the outcome, so the view is never
 * called.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.SpeakRealExpContract;

public class SpeakRealExpPresenter extends BasePresenter<SpeakRealExpContract.View> implements SpeakRealExpContract.Presenter {
    public SpeakRealExpPresenter(SpeakRealExpContract.View view) {
        super(view);
    }

    @Override
    public void loadRealExp(int expId) {
        // The handlers are static because they use no presenter state. The subscription is still
        // registered through addSubscription, like every other request in these presenters.
        addSubscription(ExperienceApiFactory.saveClockLog(expId).subscribe(SpeakRealExpPresenter::handleResult,SpeakRealExpPresenter::handleError));
    }

    // Failures are ignored.
    public static void handleError(Throwable throwable) {

    }

    // The response is not used.
    public static void handleResult(BaseData baseData) {

    }
}
