/*
 * Fetches the card list for one clock id and, separately, frame content from one of two endpoints
 * chosen by a from flag. Each reply goes to a private handler that shows the data only when msg
 * equals "success" and otherwise reports the msg through onError. Each failure handler reports the
 * Throwable message. Only loadClockList raises a loading indicator, and both of its handlers lower
 * it.
 */
package com.torbebex.client.ui.clock.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.clock.contract.ClockListContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ClockListPresenter extends BasePresenter<ClockListContract.View> implements ClockListContract.Presenter {
    public ClockListPresenter(ClockListContract.View view) {
        super(view);
    }

    /**
     * Uses getCardByClock with the given id; a successful CardQuestionData ends in
     * showCardQuestionList.
     */
    @Override
    public void loadClockList(int id) {
        view.showLoading();
        Disposable disposable = ClockApiFactory.getCardByClock(id)
                .subscribe(new Consumer<CardQuestionData>() {
                    @Override
                    public void accept(CardQuestionData data) throws Exception {
                        handleClockList(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleClockListError(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * type is never sent to the server; it is only carried through to the view callback together
     * with the data. Because the anonymous consumers capture it, it must stay effectively final in
     * this method.
     */
    @Override
    public void loadFrameContent(String type, int frameId, int from) {
        // Only a from of exactly 1 takes getFrameGuidenceInfo and ends in showFrameGuidence. Any
        // other value, for example 0 or 2, takes getFrameXiyuInfo and ends in showFremeXiyu. In
        // both branches from is also passed on to the endpoint.
        if (from == 1) {
            Disposable disposable = ClockApiFactory.getFrameGuidenceInfo(frameId, from)
                    .subscribe(new Consumer<FrameGuidenceContentData>() {
                        @Override
                        public void accept(FrameGuidenceContentData data) throws Exception {
                            handleFrameGuidence(type, data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleFrameGuidenceError(throwable);
                        }
                    });
            addDisposable(disposable);
        } else {
            Disposable disposable = ClockApiFactory.getFrameXiyuInfo(frameId, from)
                    .subscribe(new Consumer<FremeXiyuData>() {
                        @Override
                        public void accept(FremeXiyuData data) throws Exception {
                            handleFremeXiyu(type, data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleFremeXiyuError(throwable);
                        }
                    });
            addDisposable(disposable);
        }
    }

    /**
     * Lowers the indicator raised by loadClockList before branching, so it is cleared whether or
     * not msg is "success".
     */
    private void handleClockList(CardQuestionData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showCardQuestionList(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleClockListError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    private void handleFrameGuidence(String type, FrameGuidenceContentData data) {
        if ("success".equals(data.getMsg())) {
            view.showFrameGuidence(type, data);
        } else {
            view.onError(data.getMsg());
        }
    }

    /**
     * The frame handlers touch no indicator, since loadFrameContent never raises one.
     */
    private void handleFrameGuidenceError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    private void handleFremeXiyu(String type, FremeXiyuData data) {
        if ("success".equals(data.getMsg())) {
            view.showFremeXiyu(type, data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleFremeXiyuError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
