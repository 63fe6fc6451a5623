/*
 * Loads one page of newest practice for the given current value and sends the whole bean to the
 * view when the message is "success". Any other message is shown as error text. A request error
 * shows the exception message, which can be null.
 */
package com.torbebex.client.ui.practice.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.practice.PracticeNewestBean;
import com.torbebex.client.ui.practice.PracticeApiFactory;
import com.torbebex.client.ui.practice.contract.NewestPracticeSubContract;

import io.reactivex.Observable;

public class NewestPracticeSubPresenter extends BasePresenter<NewestPracticeSubContract.View> implements NewestPracticeSubContract.Presenter {
    public NewestPracticeSubPresenter(NewestPracticeSubContract.View view) {
        super(view);
    }

    public void loadNewest(int current) {
        Observable<PracticeNewestBean> newestPractice = PracticeApiFactory.getNewestPractice(current);
        // The subscription is registered through addDisposable, as in the other presenters.
        addDisposable(newestPractice.subscribe(bean -> onNewestLoaded(bean), error -> onNewestError(error)));
    }

    private void onNewestLoaded(PracticeNewestBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.showNewestPractice(bean);
        } else {
            view.showError(bean.getMsg());
        }
    }

    private void onNewestError(Throwable error) {
        view.showError(error.getMessage());
    }
}
