/*
 * Declares login by phone and verify code, by account and password, through loginByPassword with
 * appId and wxId, and by one key with challenge, validate and seccode. Further calls bind a phone
 * with an area id, send a verify code, and load countries, config and a web token. The view side
 * has thirteen callbacks.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.CountryList;
import com.torbebex.client.entity.user.BindUserData;
import com.torbebex.client.entity.user.LoginData;
import com.torbebex.client.entity.user.OneLoginData;

/**
 * Login view callbacks covering login, binding, one-login, country list, config and token.
 */
public class LoginContract {
    public interface View extends IBaseView {
        void onError(String error);

        /**
         * Message first, code second; showErrorCode takes them the other way round, so moving a
         * call between the two needs its arguments swapped.
         */
        void showMessageWithCode(String msg, int code);

        /**
         * Unlike onLoginResult, this also carries a type string with the LoginData.
         */
        void onLoginSuccess(LoginData data, String type);

        void onLoginResult(LoginData data);

        /**
         * The toast text comes with the bind data instead of through a separate message callback.
         */
        void onBindSuccess(BindUserData data, String toast);

        void onLoginFinished();

        void onOneLoginSuccess(OneLoginData data);

        void onCountryListLoaded(CountryList data);

        void onUserDetailLoaded(UserDetailData data);

        void showErrorCode(int code, String error);

        void onAppConfigLoaded(AppConfig data);

        void onWxConfigLoaded(WxConfig data);

        void onTokenLoaded(InterWebToken data);
    }

    public interface Presenter {
        void loginByPhone(String phone, String verifyCode);

        void loginByPassword(String appId, String wxId);

        void loginByAccount(String userName, String password);

        void loginByOneKey(String challenge, String validate, String seccode);

        void requestWebToken();

        /**
         * The int here is the area id; sendVerifyCode's int is named code.
         */
        void bindPhone(String phone, int areaId, String verifyCode);

        void loadCountryList();

        void loadLoginConfig();

        void sendVerifyCode(String phone, int code);
    }
}
