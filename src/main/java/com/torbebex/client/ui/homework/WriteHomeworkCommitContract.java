/*
 * The contract between the homework submit screen and its presenter; View declares the four
 * callbacks that report the fetch and submit results.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homework.SubmitExplainBean;

public class WriteHomeworkCommitContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void onError(String errorMessage);

        void onSubmitSuccess();

        void showSubmitError(String errorMsg);

        void showExplainInfo(SubmitExplainBean explainBean);
    }

}
