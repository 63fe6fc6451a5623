package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;

public class SurveyDetailContract {
    public interface View extends IBaseView {
        /**
         * The View covers four outcomes: detail data, a submit that worked, a submit that failed
         * and a load that failed.
         */
        void onSurveyDetail(SurveyDetailBean.DataBean dataBean);

        void onSubmitSuccess();

        void onSubmitError(String message);

        void onSurveyDetailError(String message);
    }

    public interface Presenter {

    }
}
