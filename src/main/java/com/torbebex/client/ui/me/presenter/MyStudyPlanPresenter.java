/*
 * Loads and saves a study-plan target and fetches city and school lists for it. Each method makes
 * one MeApiFactory request and registers it with addSubscribe. A msg of exactly "success" hands
 * the data to the view. Otherwise the msg or the error's message goes to a per-method channel:
 * showMessage when saving, showWarning when loading the target, showNotice for cities and
 * showFailure for schools. None of these methods shows a loading indicator.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.netbody.UpPlanTargetBody;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.MyStudyPlanContract;

public class MyStudyPlanPresenter extends BasePresenter<MyStudyPlanContract.View> implements MyStudyPlanContract.Presenter {

    public MyStudyPlanPresenter(MyStudyPlanContract.View view) {
        super(view);
    }

    @Override
    public void savePlanTarget(UpPlanTargetBody upPlanTargetBody) {
        // A null body returns at once, with no request and no view callback.
        if (upPlanTargetBody == null) return;
        addSubscribe(MeApiFactory.updatePlanTarget(upPlanTargetBody)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        mView.onPlanTargetSaved(data);
                    } else {
                        mView.showMessage(data.getMsg());
                    }
                }, throwable -> mView.showMessage(throwable.getMessage())));
    }

    @Override
    public void loadPlanTarget() {
        addSubscribe(MeApiFactory.getPlanTarget()
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        mView.onPlanTargetLoaded(data);
                    } else {
                        mView.showWarning(data.getMsg());
                    }
                }, throwable -> mView.showWarning(throwable.getMessage())));
    }

    @Override
    public void loadCityList(int type) {
        addSubscribe(MeApiFactory.getCityList(type)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        // The requested type is handed back with the list. When loadCityList(1)
                        // and loadCityList(2) are both pending, this lets each answer be matched
                        // to its request.
                        mView.onCityListLoaded(data, type);
                    } else {
                        mView.showNotice(data.getMsg());
                    }
                }, throwable -> mView.showNotice(throwable.getMessage())));
    }

    @Override
    public void loadSchoolList(int countryId) {
        // countryId is forwarded unchanged; no range check happens here.
        addSubscribe(MeApiFactory.getSchoolList(countryId)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        mView.onSchoolListLoaded(data);
                    } else {
                        mView.showFailure(data.getMsg());
                    }
                }, throwable -> mView.showFailure(throwable.getMessage())));
    }
}
