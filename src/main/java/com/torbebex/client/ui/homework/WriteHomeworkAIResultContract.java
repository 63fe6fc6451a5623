/*
 * Defines the view callbacks for loaded results: showDetail receives data, showError a message;
 * the presenter interface declares no methods.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homework.HomeworkAIDetailBean;

public class WriteHomeworkAIResultContract {

    public interface View extends IBaseView {

        void showDetail(HomeworkAIDetailBean.DataBean detail);

        void showError(String message);
    }

    public interface Presenter {
    }
}
