/*
 * Declares the view callbacks for showing one answer record or an error message; the presenter
 * side declares no methods.
 */
package com.torbebex.client.ui.home.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.onlinetest.ResultQuestionBean;

public class AnswerRecordContract {

    public interface View extends IBaseView {
        void showAnswerRecord(ResultQuestionBean resultQuestionBean);

        void onError(String msg);
    }

    public interface Presenter {

    }
}
