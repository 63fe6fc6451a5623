/*
 * A narrower view than NewestPracticeContract's, showing only a newest-practice result or an
 * error; its presenter interface declares no methods.
 */
package com.torbebex.client.ui.practice.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.practice.PracticeNewestBean;

public class NewestPracticeSubContract {

    public interface View extends IBaseView {
        void showNewestPractice(PracticeNewestBean bean);
        void showError(String error);

    }

    public interface Presenter {
    }
}
