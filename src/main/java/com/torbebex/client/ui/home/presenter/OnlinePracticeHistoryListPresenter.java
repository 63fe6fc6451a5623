/*
 * Requests practice history for the range given by start and end and sends it to the view when the
 * reply message equals "success". Otherwise the reply's message, or a failure's message, goes to
 * onError.
 */
package com.torbebex.client.ui.home.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.onlinetest.HistoryListBean;
import com.torbebex.client.ui.home.HomeApiFactory;
import com.torbebex.client.ui.home.contract.OnlinePracticeHistoryListContract;

public class OnlinePracticeHistoryListPresenter extends BasePresenter<OnlinePracticeHistoryListContract.View> implements OnlinePracticeHistoryListContract.Presenter {

    public OnlinePracticeHistoryListPresenter(OnlinePracticeHistoryListContract.View view) {
        super(view);
    }

    /**
     * start and end are forwarded unchanged with no range check here, so the caller decides the
     * bounds.
     */
    public void loadHistory(int start, int end) {
        addSubscription(HomeApiFactory.getHistory(start, end).subscribe(this::onHistoryLoaded, this::onHistoryError));
    }

    public final void onHistoryLoaded(HistoryListBean data) {
        if ("success".equals(data.getMsg())) {
            view.showHistoryList(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onHistoryError(Throwable err) {
        view.onError(err.getMessage());
    }
}
