/*
 * Contract between the quiz screen and its presenter: the view receives either a question to show
 * or a message that ends the quiz.
 */
package com.client.ytkorean.user_welfare.ui.welfare.old;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionConstract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showQuestion(QuestionBean data);

        void goToReceive(String msg);
    }
}
