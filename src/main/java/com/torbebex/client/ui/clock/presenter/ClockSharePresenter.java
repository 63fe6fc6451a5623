/*
 * Loads card question data for a share view. loadCardQuestion subscribes to getShareCardData and
 * registers the Disposable. handleCardQuestion shows the data when msg is "success" and otherwise
 * passes the msg to onError, and handleCardQuestionError reports the Throwable message.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ClockShareContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClockSharePresenter extends BasePresenter<ClockShareContract.View> implements ClockShareContract.Presenter {
    public ClockSharePresenter(ClockShareContract.View view) {
        super(view);
    }

    /**
     * id, pageNum and pageSize fill getShareCardData's three parameters in order.
     * ClockFinishPresenter calls the same endpoint with its own names for them.
     */
    @Override
    public void loadCardQuestion(int id, int pageNum, int pageSize) {
        Disposable disposable = ClockApiFactory.getShareCardData(id, pageNum, pageSize)
                .subscribe(new Consumer<CardQuestionData>() {
                    @Override
                    public void accept(CardQuestionData data) throws Exception {
                        handleCardQuestion(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleCardQuestionError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    private void handleCardQuestion(CardQuestionData data) {
        if ("success".equals(data.getMsg())) {
            view.showCardQuestion(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleCardQuestionError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
