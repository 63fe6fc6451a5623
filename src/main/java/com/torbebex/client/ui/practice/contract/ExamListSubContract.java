/*
 * Pairs a view that shows a list of exam entries or an error message with a presenter interface
 * that declares no methods; ExamListSubFragment implements the view.
 */
package com.torbebex.client.ui.practice.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.practice.ExamBean;

import java.util.List;

public class ExamListSubContract {

    public interface View extends IBaseView{
        void showExamList(List<ExamBean.DataBean> list);
        void showError(String error);
    }

    public interface Presenter{
    }
}
