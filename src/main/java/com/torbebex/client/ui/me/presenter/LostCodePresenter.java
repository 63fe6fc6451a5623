/*
 * Drives a password-recovery screen: it asks the server to email a verification code, logs in with
 * that code plus a new password, and loads account, WeChat and app configuration and a web token.
 * Each method starts one or more MeApiFactory requests, hands each subscription to addSubscribe,
 * and routes the response to the view. A msg equal to exactly "success" goes to the matching view
 * callback, and any other msg or a thrown error goes to onError. Only the two email methods show a
 * loading indicator, and they hide it on every path.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.netbody.GetEmailVerifyCodeBody;
import com.torbebex.client.entity.netbody.VerifyEmailCodeBody;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.LostCodeContract;

public class LostCodePresenter extends BasePresenter<LostCodeContract.View> implements LostCodeContract.Presenter {

    public LostCodePresenter(LostCodeContract.View cView) {
        super(cView);
    }

    @Override
    public void verifyEmailCode(String code, String email, String newPwd, String confirmPwd) {
        mView.showLoading();
        // VerifyEmailCodeBody takes newPwd, email, code, confirmPwd in that order, which differs
        // from this method's parameter order, so a change here must keep the mapping. This method
        // does not compare newPwd with confirmPwd.
        addSubscribe(MeApiFactory.loginByEmailCode(
                new VerifyEmailCodeBody(newPwd, email, code, confirmPwd))
                .subscribe(loginData -> {
                    // hideLoading runs before the msg check so the indicator clears on both the
                    // success and the refusal branch.
                    mView.hideLoading();
                    // equals is called on the literal, so a null msg goes to the else branch and
                    // onError receives null.
                    if ("success".equals(loginData.getMsg())) {
                        mView.onLoginSuccess(loginData);
                    } else {
                        mView.onError(loginData.getMsg());
                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable.getMessage());
                }));
    }

    @Override
    public void sendEmailVerifyCode(String email, String scene) {
        mView.showLoading();
        addSubscribe(MeApiFactory.sendEmailVerifyCode(new GetEmailVerifyCodeBody(email  , scene))
                .subscribe(baseData -> {
                    mView.hideLoading();
                    if ("success".equals(baseData.getMsg())) {
                        mView.onCodeSent(baseData);
                    } else {
                        mView.onError(baseData.getMsg());
                    }
                }, throwable -> {
                    mView.hideLoading();
                    mView.onError(throwable.getMessage());
                }));
    }

    @Override
    public void loadAccountData() {
        // The three requests start together and do not depend on each other. Their callbacks may
        // arrive in any order, a failure in one does not stop the others, and onError can fire up
        // to three times for one call.
        addSubscribe(MeApiFactory.getUserDetail().subscribe(userDetailData -> {
            if ("success".equals(userDetailData.getMsg())) {
                mView.onUserDetailLoaded(userDetailData);
            } else {
                mView.onError(userDetailData.getMsg());
            }
        }, throwable -> {
            mView.onError(throwable.getMessage());
        }));

        addSubscribe(MeApiFactory.getWxConfig().subscribe(wxConfig -> {
            if ("success".equals(wxConfig.getMsg())) {
                mView.onWxConfigLoaded(wxConfig);
            } else {
                mView.onError(wxConfig.getMsg());
            }
        }, throwable -> {
            mView.onError(throwable.getMessage());
        }));

        addSubscribe(MeApiFactory.getAppConfig().subscribe(appConfig -> {
            if ("success".equals(appConfig.getMsg())) {
                mView.onAppConfigLoaded(appConfig);
            } else {
                mView.onError(appConfig.getMsg());
            }
        }, throwable -> {
            mView.onError(throwable.getMessage());
        }));
    }

    @Override
    public void loadWebToken() {
        // Unlike the email methods, this shows no loading indicator.
        addSubscribe(MeApiFactory.getZoomToken().subscribe(interWebToken -> {
            if ("success".equals(interWebToken.getMsg())) {
                mView.onTokenLoaded(interWebToken);
            } else {
                mView.onError(interWebToken.getMsg());
            }
        }, throwable -> mView.onError(throwable.getMessage())));
    }
}
