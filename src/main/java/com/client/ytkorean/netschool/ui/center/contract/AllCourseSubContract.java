/*
 * Lists the callbacks a presenter uses to hand results to the all-course sub view: open, learn and
 * interest course data, plus error, warning and plain message text. The Presenter interface
 * declares no methods.
 */
package com.client.ytkorean.netschool.ui.center.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

public class AllCourseSubContract {

    public interface View extends IBaseView {
        void showOpen(AllCourseOpenBean data);
        void showError(String msg);
        void showLearn(AllCourseLearnBean data);
        void showWarning(String msg);
        void showInterest(AllCourseInterestBean data);
        void showMessage(String msg);
    }

    public interface Presenter {

    }
}
