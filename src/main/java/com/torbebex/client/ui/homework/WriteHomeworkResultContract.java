/*
 * Declares what the presenter may call on the result screen: showDetail for a loaded result and
 * showMessage for error or non-success text.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homework.HomeworkDetailBean;

public class WriteHomeworkResultContract {

    public interface View extends IBaseView {

        void showDetail(HomeworkDetailBean bean);

        void showMessage(String msg);
    }

    public interface Presenter {

    }
}
