/*
 * Declares a view that can show a newest-practice result, an error message, a list of exam entries
 * and a JianYaMenuBean tied to a client id, next to a presenter interface that declares no
 * methods.
 */
package com.torbebex.client.ui.practice.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.entity.practice.ExamBean;
import com.torbebex.client.entity.practice.PracticeNewestBean;

import java.util.List;

public class NewestPracticeContract {

    public interface View extends IBaseView {
        void showNewestPractice(PracticeNewestBean bean);
        void showError(String error);
        void showExamList(List<ExamBean.DataBean> dataBeanList);
        void showJianYaMenu(int client_id, JianYaMenuBean bean);
    }

    public interface Presenter {
    }
}
