/*
 * Backs a profile screen by loading app configuration, an app version check, user detail and a web
 * token, by sending a logout request, and by uploading the install channel. Every method except
 * uploadChannel makes one MeApiFactory request registered with addSubscribe. Each forwards the
 * data only when msg is exactly "success", and otherwise sends the msg or the error's message to
 * its own view channel. uploadChannel is a direct synchronous call with no view callback.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.NewestMeContract;

public class NewestMePresenter extends BasePresenter<NewestMeContract.View> implements NewestMeContract.Presenter {

    public NewestMePresenter(NewestMeContract.View view) {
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
    public void loadVersionInfo() {
        // The whole version response goes to onVersionChecked. This method makes no update
        // decision of its own.
        addSubscribe(MeApiFactory.checkAppVersion().subscribe(checkVersionData -> {
            if ("success".equals(checkVersionData.getMsg())) {
                mView.onVersionChecked(checkVersionData);
            } else {
                mView.showMessage(checkVersionData.getMsg());
            }
        }, throwable -> mView.showMessage(throwable.getMessage())));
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
        // Despite the method name, this calls logoutUser. onUserCleared fires only when msg is
        // exactly "success".
        addSubscribe(MeApiFactory.logoutUser().subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                mView.onUserCleared();
            } else {
                mView.showFailure(baseData.getMsg());
            }
        }, throwable -> mView.showFailure(throwable.getMessage())));
    }

    /** Sends the install channel, for a user the server knows none for. */
    public void uploadChannel() {
        // Uses the application context from BaseApplication rather than the view, and does not go
        // through addSubscribe, so this presenter neither tracks nor cancels the upload.
        MateDataUtils.uploadUserChannel(BaseApplication.getContext());
    }
}
