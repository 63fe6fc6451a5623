/*
 * Runs the submit screen's two network calls, fetching the submission explanation and sending a
 * submission, and routes each result to the view. Each subscription is registered with
 * addDisposable. A response counts as success only when its msg equals "success"; otherwise that
 * msg is shown as an error. Every handler hides loading first.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.homework.SubmitExplainBean;

public class WriteHomeworkCommitPresenter extends BasePresenter<WriteHomeworkCommitContract.View> implements WriteHomeworkCommitContract.Presenter {
    public WriteHomeworkCommitPresenter(WriteHomeworkCommitContract.View view) {
        super(view);

    }

    public void getSubmitExplain() {
        addDisposable(WriteHomeworkApiFactory.getSubmitExplain().subscribe(
                this::onExplainLoaded,
                this::onExplainError
        ));
    }

    public final void onExplainLoaded(SubmitExplainBean submitExplainBean) {
        view.hideLoading();
        if ("success".equals(submitExplainBean.getMsg())) {
            view.showExplainInfo(submitExplainBean);

        } else {
            view.onError(submitExplainBean.getMsg());
        }
    }

    public final void onExplainError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    public final void onSubmitResult(BaseData baseData) {
        view.hideLoading();
        if ("success".equals(baseData.getMsg())) {
            view.onSubmitSuccess();

        } else {
            view.showSubmitError(baseData.getMsg());
        }
    }

    public final void onSubmitError(Throwable throwable) {
        view.hideLoading();
        view.showSubmitError(throwable.getMessage());
    }

    /**
     * The third argument is always null here. The showLoading call is matched by hideLoading in
     * onSubmitResult or onSubmitError.
     */
    public void submitWork(String content, int type,String writingId,String writingType) {
        view.showLoading();
        addDisposable(WriteHomeworkApiFactory.submitWork(content, type,null,writingId,writingType).subscribe(
                this::onSubmitResult,
                this::onSubmitError
        ));
    }
}
