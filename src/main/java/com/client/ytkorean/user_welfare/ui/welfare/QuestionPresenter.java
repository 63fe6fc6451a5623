/*
 * Fetches questions through UserWelfareFactory and passes the outcome to the view. Loading and
 * submitting share the same handling: a response whose msg is "success" goes to onQuestionLoaded,
 * so a submitted answer brings back the next question. Any other msg, or a thrown error, goes to
 * onLoadError. Every request is registered with addDisposable.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionPresenter extends BasePresenter<QuestionConstract.View>
        implements QuestionConstract.Presenter {

    public QuestionPresenter(QuestionConstract.View view) {
        super(view);
    }

    public void loadQuestion() {
        addDisposable(UserWelfareFactory.getQuestion().subscribe(this::onQuestionLoaded, this::onLoadError));
    }

    private void onQuestionLoaded(QuestionBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.onQuestionLoaded(bean);
        } else {
            view.onLoadError(bean.getMsg());
        }
    }

    private void onLoadError(Throwable e) {
        // Passes the throwable's message, which may be null.
        view.onLoadError(e.getMessage());
    }

    public void submitAnswer(int questionId, String optionsKey) {
        // Sends the question id with the chosen option text; in multi-select that text is
        // comma-joined.
        addDisposable(UserWelfareFactory.submitAnswer(questionId, optionsKey).subscribe(this::onAnswerResult, this::onAnswerError));
    }

    /**
     * The submit reply is handled exactly like a load, so a successful answer shows the returned
     * question next.
     */
    private void onAnswerResult(QuestionBean bean) {
        if ("success".equals(bean.getMsg())) {
            view.onQuestionLoaded(bean);
        } else {
            view.onLoadError(bean.getMsg());
        }
    }

    private void onAnswerError(Throwable e) {
        view.onLoadError(e.getMessage());
    }

}
