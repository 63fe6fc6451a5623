package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;

public class SurveyDetailContract {
    public interface View extends IBaseView {
        /**
         * The View covers four outcomes: detail data, nothing to show, load failure and submit
         * result.
         */
        void showSurveyDetail(SurveyDetailBean.DataBean dataBean);

        void showEmptyState();

        void showLoadError(String message);

        void showSubmitResult(String message);
    }

    public interface Presenter {

    }
}
