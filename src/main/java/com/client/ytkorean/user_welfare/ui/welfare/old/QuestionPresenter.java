/*
 * Fetches questions and posts answers through UserWelfareFactory, then routes each result to the
 * view. A "success" message shows the returned question; any other message, and any error, sends
 * the view to the receive screen.
 */
package com.client.ytkorean.user_welfare.ui.welfare.old;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionPresenter extends BasePresenter<QuestionConstract.View> implements QuestionConstract.Presenter {
    public QuestionPresenter(QuestionConstract.View view) {
        super(view);
    }

    public void requestQuestion() {
        // Subscriptions are registered with addDisposable from the base presenter.
        addDisposable(UserWelfareFactory.getQuestion().subscribe(this::onQuestionResult, this::onQuestionError));
    }

    /**
     * optionId carries the chosen option text, or the comma-joined texts in multi-select mode.
     */
    public void requestAnswer(int mId, String optionId) {
        addDisposable(UserWelfareFactory.answerQuestion(mId, optionId).subscribe(this::onAnswerResult, this::onAnswerError));
    }

    public final void onAnswerResult(QuestionBean newData) {
        // The constant-first equals sends a null message to goToReceive instead of throwing; a
        // successful answer response carries the next question.
        if("success".equals(newData.getMsg())) mView.showQuestion(newData);
        else mView.goToReceive(newData.getMsg());
    }

    public final void onAnswerError(Throwable throwable) {
        mView.goToReceive(throwable.getMessage());
    }

    public final void onQuestionResult(QuestionBean bean) {
        if ("success".equals(bean.getMsg())) mView.showQuestion(bean);
        else mView.goToReceive(bean.getMsg());
    }

    public final void onQuestionError(Throwable throwable) {
        mView.goToReceive(throwable.getMessage());
    }
}
