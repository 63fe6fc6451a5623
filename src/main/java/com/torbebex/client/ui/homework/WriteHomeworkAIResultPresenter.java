/*
 * Fetches one AI homework detail by id and forwards it to the view. loadDetail subscribes to the
 * API call and registers the subscription through addDisposable; onDetailLoaded and onDetailError
 * then report through the view.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.homework.HomeworkAIDetailBean;

public class WriteHomeworkAIResultPresenter extends BasePresenter<WriteHomeworkAIResultContract.View>
        implements WriteHomeworkAIResultContract.Presenter {

    public WriteHomeworkAIResultPresenter(WriteHomeworkAIResultContract.View v) {
        super(v);
    }

    public void loadDetail(int id) {
        addDisposable(WriteHomeworkApiFactory.getHomeworkAIDetail(id)
                .subscribe(this::onDetailLoaded, this::onDetailError));
    }

    public final void onDetailLoaded(HomeworkAIDetailBean resultBean) {
        // Only a msg exactly equal to "success" counts; any other msg, null included, goes to
        // showError.
        if ("success".equals(resultBean.getMsg())) {
            view.showDetail(resultBean.getData());
        } else {
            view.showError(resultBean.getMsg());
        }
    }

    public final void onDetailError(Throwable thr) {
        view.showError(thr.getMessage());
    }
}
