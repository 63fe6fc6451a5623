/*
 * Declares the callbacks a homework-detail screen implements. One pair reports the result of
 * loading a work's detail, and the other pair reports the result of submitting it.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

public class DoHomeworkDetailContract {

    public interface View extends IBaseView {
        void showWorkDetail(UserWorkDetailData userWorkDetailData);

        void showDetailError(String message);

        void showSubmitSuccess();

        void showSubmitError(String message);
    }

    public interface Presenter {

    }
}
