/*
 * Runs a practice session in two steps: loadQuestions fetches the question list for the view, and
 * submitAnswers posts the user's answers and returns the test result. Both replies are accepted
 * only when their message equals "success". Every failure, from either step, goes to the single
 * onError callback, so the view cannot tell from the call which step failed.
 */
package com.torbebex.client.ui.home.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.TestResultData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;
import com.torbebex.client.ui.home.HomeApiFactory;
import com.torbebex.client.ui.home.contract.OnlinePracticeContract;

import java.util.List;

public class OnlinePracticePresenter extends BasePresenter<OnlinePracticeContract.View> implements OnlinePracticeContract.Presenter {

    public OnlinePracticePresenter(OnlinePracticeContract.View view) {
        super(view);
    }

    public void loadQuestions() {
        addSubscription(
                HomeApiFactory.getQuestions().subscribe(this::onQuestions, this::onQuestionsError));
    }

    public final void onQuestions(QuestionListData data) {
        if ("success".equals(data.getMsg())) {
            view.showQuestionList(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onQuestionsError(Throwable err) {
        view.onError(err.getMessage());
    }

    /**
     * The list is passed as given; this presenter does not check that it is non-empty or that it
     * matches the loaded questions.
     */
    public void submitAnswers(List<UserAnswerBean> list) {
        addSubscription(HomeApiFactory.postAnswers(list).subscribe(this::onResult, this::onResultError));
    }

    public final void onResult(TestResultData data) {
        if ("success".equals(data.getMsg())) {
            view.showTestResult(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onResultError(Throwable err) {
        view.onError(err.getMessage());
    }
}
