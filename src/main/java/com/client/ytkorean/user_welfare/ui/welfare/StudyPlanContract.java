/*
 * Callbacks the study plan presenter uses to report back to its screen. The question ID in the
 * submit callbacks lets the screen recognise the last question. Presenter declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.user_welfare.module.NewQuestionBean;
import com.client.ytkorean.user_welfare.module.SubmitBackData;

public class StudyPlanContract {
    public interface View extends IBaseView {

        void onQuestionsLoaded(NewQuestionBean result);

        void onError(String errMsg);

        void onSubmitSuccess(SubmitBackData result, int questionId);

        void onSubmitFailed(String errMsg, int questionId);
    }

    public interface Presenter {
    }
}
