/*
 * Requests one correction result by id and routes the reply to the view. A reply whose msg is
 * "success" goes to showDetail; any other reply, or an error, reaches the view as a message
 * string.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.homework.HomeworkDetailBean;

public class WriteHomeworkResultPresenter extends BasePresenter<WriteHomeworkResultContract.View> implements WriteHomeworkResultContract.Presenter {

    public WriteHomeworkResultPresenter(WriteHomeworkResultContract.View view) {
        super(view);
    }

    public void loadDetail(int id) {
        // The subscription is registered with addDisposable so the base presenter holds it.
        addDisposable(WriteHomeworkApiFactory.getHomeworkDetail(id)
                .subscribe(this::onDetailLoaded, this::onError));
    }

    private void onError(Throwable throwable) {
        mView.showMessage(throwable.getMessage());
    }

    public final void onDetailLoaded(HomeworkDetailBean bean) {
        // Only an exact "success" counts. Any other msg, including null, is passed to showMessage
        // unchanged.
        if ("success".equals(bean.getMsg())) {
            mView.showDetail(bean);
        } else {
            mView.showMessage(bean.getMsg());
        }
    }
}
