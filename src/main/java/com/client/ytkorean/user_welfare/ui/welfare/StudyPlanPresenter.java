/*
 * Loads the question list and submits each answer through UserWelfareFactory, registering each
 * subscription with addDisposable from the base presenter. A response counts as a success only
 * when its msg equals "success" exactly, case included; any other msg, null included, goes to the
 * view as an error. The submit callbacks carry the question ID captured in their lambdas, so the
 * view can match each reply to its question.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.user_welfare.api.UserWelfareFactory;
import com.client.ytkorean.user_welfare.module.NewQuestionBean;
import com.client.ytkorean.user_welfare.module.SubmitBackData;

public class StudyPlanPresenter extends BasePresenter<StudyPlanContract.View> implements StudyPlanContract.Presenter {
    public StudyPlanPresenter(StudyPlanContract.View view) {
        super(view);
    }

    public void loadQuestions() {
        addDisposable(
                UserWelfareFactory.getQuestions().subscribe(
                        this::handleQuestions,
                        this::handleQuestionError
                )
        );
    }

    public final void handleQuestions(NewQuestionBean result) {
        if ("success".equals(result.getMsg())) {
            view.onQuestionsLoaded(result);
            return;
        }
        view.onError(result.getMsg());
    }

    public final void handleQuestionError(Throwable e) {
        // The throwable's message may be null and is passed on unchanged.
        view.onError(e.getMessage());
    }

    public final void handleSubmitResult(int questionId, SubmitBackData result){
        if ("success".equals(result.getMsg())) {
            view.onSubmitSuccess(result, questionId);
            return;
        }
        view.onSubmitFailed(result.getMsg(), questionId);
    }

    public final void handleSubmitError(int questionId, Throwable e) {
        view.onSubmitFailed(e.getMessage(), questionId);
    }

    /**
     * Each call starts its own request; nothing here stops two submissions for the same question.
     */
    public void submitAnswer(int questionId, String answer) {
        addDisposable(
                UserWelfareFactory.submitAnswer(questionId, answer).subscribe(
                        result -> handleSubmitResult(questionId, result),
                        e -> handleSubmitError(questionId, e)
                )
        );
    }
}
