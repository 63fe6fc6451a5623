/*
 * Backs a settings screen by clearing the token, uploading an avatar file, changing a user status
 * and loading user detail. Each method makes one MeApiFactory request registered with
 * addSubscribe. Except for the token call, each forwards data only when msg is exactly "success".
 * Loading-indicator handling differs per method: uploadAvatar shows and hides it, while
 * updateStatus only hides it on failure.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.NewestSettingContract;

import java.io.File;

public class NewestSettingPresenter extends BasePresenter<NewestSettingContract.View> implements NewestSettingContract.Presenter {

    public NewestSettingPresenter(NewestSettingContract.View view) {
        super(view);
    }

    @Override
    public void loadUserDetail() {
        // loadUserDetail sends clearToken and calls onSettingsSaved on both success and error,
        // without reading msg, so the view proceeds whatever the server answers.
        addSubscribe(MeApiFactory.clearToken().subscribe(baseData -> {
            mView.onSettingsSaved();
            }, throwable -> mView.onSettingsSaved()));
    }

    @Override
    public void uploadAvatar(File file) {
        // The indicator is shown before the upload starts and hidden first in both callbacks, so
        // it clears on every outcome.
        mView.showLoading();
        addSubscribe(MeApiFactory.uploadAvatar(file)
                .subscribe(userInfo -> {
                    mView.hideLoading();
                    if ("success".equals(userInfo.getMsg())) {
                        mView.onUserInfoLoaded(userInfo);
                    } else {
                        mView.showMessage(userInfo.getMsg());
                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.showMessage(throwable.getMessage());
                }));
    }

    @Override
    public void updateStatus(int status) {
        // The view receives the status it asked for only when the server accepts it; a refusal or
        // failed call is shown as a message.
        addSubscribe(MeApiFactory.updateUserConfig(status)
                .subscribe(userInfo -> {
                    // On success only onStatusChanged is called; hideLoading runs on the two
                    // failure paths. This method never calls showLoading itself.
                    if ("success".equals(userInfo.getMsg())) {
                        mView.onStatusChanged(status);
                    } else {
                        mView.hideLoading();
                        mView.showMessage(userInfo.getMsg());
                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.showMessage(throwable.getMessage());
                }));
    }

    @Override
    public void loadUserInfo() {
        // loadUserInfo, not loadUserDetail, is the method here that fetches getUserDetail.
        addSubscribe(MeApiFactory.getUserDetail().subscribe(userDetailData -> {
            if ("success".equals(userDetailData.getMsg())) {
                mView.onUserDetailLoaded(userDetailData);
            } else {
                mView.showWarning(userDetailData.getMsg());
            }
        }, throwable -> mView.showWarning(throwable.getMessage())));
    }
}
