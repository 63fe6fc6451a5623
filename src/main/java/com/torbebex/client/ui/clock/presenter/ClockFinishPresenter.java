/*
 * Loads card question data for a finish view. loadCardQuestion calls getShareCardData once,
 * forwards the CardQuestionData to showCardQuestion when msg is exactly "success", reports any
 * other msg or a failed request through onError, and registers the subscription with
 * addDisposable.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ClockFinishContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClockFinishPresenter extends BasePresenter<ClockFinishContract.View> implements ClockFinishContract.Presenter {
    public ClockFinishPresenter(ClockFinishContract.View view) {
        super(view);
    }

    /**
     * page, num and exeContextId fill getShareCardData's three parameters in that order; no range
     * checks are made here.
     */
    @Override
    public void loadCardQuestion(int page, int num, int exeContextId) {
        Disposable disposable = ClockApiFactory.getShareCardData(page, num, exeContextId)
                .subscribe(new Consumer<CardQuestionData>() {
                    @Override
                    public void accept(CardQuestionData cardQuestionData) throws Exception {
                        if ("success".equals(cardQuestionData.getMsg())) {
                            view.showCardQuestion(cardQuestionData);
                        } else {
                            view.onError(cardQuestionData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onError(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }
}
