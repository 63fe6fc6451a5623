package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionConstract {

    public interface Presenter {
    }

    /**
     * onQuestionLoaded gets each question, the first and the one after every answer; onLoadError
     * any other msg or a failed request, which ends the questionnaire.
     */
    public interface View extends IBaseView {
        void onQuestionLoaded(QuestionBean question);

        void onLoadError(String msg);
    }
}
