/*
 * Declares view callbacks for one practice result's detail and for the error message when it
 * cannot be shown.
 */
package com.torbebex.client.ui.home.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.onlinetest.TestResultBean;

public class OnlinePracticeResultContract {

    public interface View extends IBaseView {
        void showResultDetail(TestResultBean testResultBean);

        void onError(String err);
    }

    public interface Presenter {

    }
}
