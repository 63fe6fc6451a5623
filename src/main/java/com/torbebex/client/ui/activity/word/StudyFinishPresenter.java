/*
 * Loads the clock data for the study-finish screen and routes it to the view. A response whose msg
 * is exactly "success" goes to onClockLoaded; any other response, or a failed request, goes to
 * onClockError.
 */
package com.torbebex.client.ui.activity.word;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.word.ClockData;

import io.reactivex.functions.Consumer;

public class StudyFinishPresenter extends BasePresenter<StudyFinishConstract.View> implements
        StudyFinishConstract.Presenter {
    public StudyFinishPresenter(StudyFinishConstract.View view) {
        super(view);
    }

    public void loadClock() {
        // Loading is shown before the request. Only the failure branch hides it here; the other
        // outcomes leave that to the view.
        view.showLoading();
        // The Disposable is handed to addDisposable so it is kept with the presenter's other
        // subscriptions.
        addDisposable(StudyApiFactory.fetchClock().subscribe(new Consumer<ClockData>() {
            @Override
            public void accept(ClockData data) {
                handleClock(data);
            }

            private void handleClock(ClockData data) {
                // Comparing from the literal side means a null msg goes to the error branch
                // instead of throwing, and the error text is then null.
                if ("success".equals(data.getMsg())) {
                    view.onClockLoaded(data);
                } else {
                    view.onClockError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable throwable) {
                view.hideLoading();
                view.onClockError(throwable.getMessage());
            }
        }));

    }
}
