/*
 * Turns three ClockApiFactory requests into View callbacks. Each public action subscribes to one
 * request and registers the subscription with addDisposable. Its handler passes a response whose
 * msg is exactly "success" to the matching show method, and any other msg to onError. Transport
 * failures go to onError with the throwable's message.
 */
package com.torbebex.client.ui.clock;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.AcceptPrizeData;
import com.torbebex.client.entity.clock.BagClockBean;

public class BagClockPresenter extends BasePresenter<BagClockContract.View> implements BagClockContract.Presenter {

    public BagClockPresenter(BagClockContract.View view) {
        super(view);
    }

    public void loadClockUser() {
        addDisposable(ClockApiFactory.getClockUser().subscribe(this::handleClockUser, this::handleClockUserError));
    }

    /**
     * The comparison is case-sensitive and tolerates null: a null msg fails the check and reaches
     * onError as null.
     */
    public final void handleClockUser(BagClockBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showClockUser(bean);
        } else {
            view.onError(bean.getMsg());
        }
    }

    /**
     * getMessage() can return null, so onError may receive null.
     */
    public final void handleClockUserError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public void shareClock(int id) {
        // The lambda captures id so the handler can pass it back to the view alongside the
        // response.
        addDisposable(ClockApiFactory.shareClock(id).subscribe(data -> handleShare(id, data), this::handleShareError));
    }

    public final void handleShare(int id, BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.showShareResult(data, id);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleShareError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public void acceptPrize(int id) {
        addDisposable(ClockApiFactory.acceptPrize(id).subscribe(data -> handleAcceptPrize(id, data), this::handleAcceptPrizeError));
    }

    public final void handleAcceptPrize(int id, AcceptPrizeData data) {
        if ("success".equals(data.getMsg())) {
            view.showAcceptPrize(data, id);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleAcceptPrizeError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }


}
