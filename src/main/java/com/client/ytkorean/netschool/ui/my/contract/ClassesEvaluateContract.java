package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;

/**
 * View receives a course's review summary and its pages of reviews, or their errors.
 */
public class ClassesEvaluateContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showEvaluateList(CourseEvaluateBean courseEvaluateBean);

        void showEvaluateListError(String msg);

        void showEvaluateInfo(CourseEvaluateInfoBean courseEvaluateInfoBean);

        void showError(String msg);
    }
}
