/*
 * Declares view callbacks for the practice flow: the question list, the test result after answers
 * are submitted, and one shared error method for both steps.
 */
package com.torbebex.client.ui.home.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.TestResultData;

public class OnlinePracticeContract {

    public interface View extends IBaseView {
        void showQuestionList(QuestionListData mQuestionListData);

        void onError(String msg);

        void showTestResult(TestResultData mTestResultData);
    }

    public interface Presenter {
    }
}
