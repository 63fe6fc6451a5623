/*
 * Loads one survey's detail and submits a filled-in survey through MyCourseApiFactory, and routes
 * each reply back to a SurveyDetailContract view. Each request is registered with the base
 * presenter's addSubscription, and its success and failure callbacks are method references on this
 * presenter. Only submission wraps its request in showLoading and hideLoading; loading the detail
 * shows no loader.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.SurveyDetailContract;

public class SurveyDetailPresenter extends BasePresenter<SurveyDetailContract.View> implements SurveyDetailContract.Presenter {

    public SurveyDetailPresenter(SurveyDetailContract.View view) {
        super(view);
    }

    /**
     * The id goes to surveyDetail unchanged. A server msg other than "success" and a thrown error
     * both end in the view's onSurveyDetailError.
     */
    public void loadSurveyDetail(int id) {
        addSubscription(
            MyCourseApiFactory.surveyDetail(id)
                .subscribe(this::onSurveyDetailLoaded,
                        this::onSurveyDetailError));

    }

    public final void onSurveyDetailLoaded(SurveyDetailBean surveyDetailBean) {
        // Only an exact "success" msg counts as success; any other msg, including null, is passed
        // to the view as the load error.
        if ("success".equals(surveyDetailBean.getMsg())) {
            view.onSurveyDetail(surveyDetailBean.getData());
        } else {
            view.onSurveyDetailError(surveyDetailBean.getMsg());
        }
    }

    public final void onSurveyDetailError(Throwable throwable) {
        // A failed request reports the exception's message, which can be null.
        view.onSurveyDetailError(throwable.getMessage());
    }

    public void submitSurvey(SurveyDetailBean.DataBean dataBean) {
        // Every outcome of submission calls hideLoading before it reports, so this loader never
        // stays on.
        view.showLoading();
        addSubscription(
            MyCourseApiFactory.submitSurvey(dataBean)
                .subscribe(this::onSurveySubmitted,
                        this::onSurveySubmitError));
    }

    public final void onSurveySubmitted(BaseData baseData) {
        view.hideLoading();
        // On success the view opens the result; otherwise the server message is shown as a
        // submit error.
        if ("success".equals(baseData.getMsg())) {
            view.onSubmitSuccess();
        } else {
            view.onSubmitError(baseData.getMsg());
        }
    }

    public final void onSurveySubmitError(Throwable throwable) {
        // The loader is closed before the error is reported, the same as on the success path.
        view.hideLoading();
        view.onSubmitError(throwable.getMessage());
    }
}
