/*
 * Backs a profile screen by loading app configuration, user detail and a web token, and by sending
 * a logout request. Each method makes one MeApiFactory request through addSubscribe and calls the
 * view's data callback only when msg is exactly "success". Refusals and errors go to a per-method
 * channel: showInfo, showWarning, showNotice or showFailure. Nothing is shared between the
 * methods, so they can be called in any order.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.NewMeContract;

public class NewMePresenter extends BasePresenter<NewMeContract.View> implements NewMeContract.Presenter {

    public NewMePresenter(NewMeContract.View view) {
        super(view);
    }

    @Override
    public void loadAppConfig() {
        addSubscribe(MeApiFactory.getAppConfig().subscribe(appConfig -> {
            if ("success".equals(appConfig.getMsg())) {
                mView.onAppConfigLoaded(appConfig);
            } else {
                mView.showInfo(appConfig.getMsg());
            }
        }, throwable -> mView.showInfo(throwable.getMessage())));
    }

    @Override
    public void loadUserDetail() {
        addSubscribe(MeApiFactory.getUserDetail().subscribe(userDetailData -> {
            if ("success".equals(userDetailData.getMsg())) {
                mView.onUserDetailLoaded(userDetailData);
            } else {
                mView.showWarning(userDetailData.getMsg());
            }
        }, throwable -> mView.showWarning(throwable.getMessage())));
    }

    @Override
    public void loadWebToken() {
        addSubscribe(MeApiFactory.getZoomToken().subscribe(interWebToken -> {
            if ("success".equals(interWebToken.getMsg())) {
                mView.onTokenLoaded(interWebToken);
            }  else {
                mView.showNotice(interWebToken.getMsg());
            }
        }, throwable -> mView.showNotice(throwable.getMessage())));
    }

    @Override
    public void loadMeInfo() {
        // loadMeInfo sends logoutUser. onLogoutSuccess carries no data, so the response body is
        // used only for its msg.
        addSubscribe(MeApiFactory.logoutUser().subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                mView.onLogoutSuccess();
            } else {
                mView.showFailure(baseData.getMsg());
            }
        }, throwable -> mView.showFailure(throwable.getMessage())));
    }
}
