/*
 * Loads the frequency list for the special-training screen. loadFrequencyList shows loading and
 * subscribes to ClockApiFactory.getFrequencyList. The handlers hide loading, then either show the
 * list on a "success" message or pass the message or exception text to onError.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.frequency.FrequencyListData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.SpeakSpecialTrainingContract;

public class SpeakSpecialTrainingPresenter extends BasePresenter<SpeakSpecialTrainingContract.View> implements SpeakSpecialTrainingContract.Presenter {
    public SpeakSpecialTrainingPresenter(SpeakSpecialTrainingContract.View view) {
        super(view);
    }

    public void loadFrequencyList() {
        view.showLoading();
        addDisposable(ClockApiFactory.getFrequencyList()
                .subscribe(data -> handleFrequencyList(data),
                           error -> handleFrequencyListError(error)));
    }

    /**
     * A null msg fails the equals check and is forwarded to onError as null.
     */
    public final void handleFrequencyList(FrequencyListData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showFrequencyList(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleFrequencyListError(Throwable e) {
        view.hideLoading();
        view.onError(e.getMessage());
    }
}
