/*
 * Loads one answer record by id and routes the reply to the view. A reply whose message is exactly
 * "success" is shown; any other reply goes to onError with its message, and so do request
 * failures.
 */
package com.torbebex.client.ui.home.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.onlinetest.ResultQuestionBean;
import com.torbebex.client.ui.home.HomeApiFactory;
import com.torbebex.client.ui.home.contract.AnswerRecordContract;

public class AnswerRecordPresenter extends BasePresenter<AnswerRecordContract.View> implements AnswerRecordContract.Presenter {

    public AnswerRecordPresenter(AnswerRecordContract.View view) {
        super(view);
    }

    public void loadRecord(int id) {
        addSubscription(HomeApiFactory.getRecord(id).subscribe(this::onRecordLoaded, this::onRecordError));
    }

    public final void onRecordLoaded(ResultQuestionBean data) {
        if ("success".equals(data.getMsg())) {
            view.showAnswerRecord(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onRecordError(Throwable err) {
        // getMessage() may return null, so the view can receive a null error text.
        view.onError(err.getMessage());
    }
}
