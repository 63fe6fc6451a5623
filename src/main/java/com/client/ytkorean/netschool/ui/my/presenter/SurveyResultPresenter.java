/*
 * Binds a SurveyResultContract view to BasePresenter and adds no requests or callbacks of its own.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.contract.SurveyResultContract;

public class SurveyResultPresenter extends BasePresenter<SurveyResultContract.View> implements SurveyResultContract.Presenter {

    public SurveyResultPresenter(SurveyResultContract.View view) {
        super(view);
    }

}
