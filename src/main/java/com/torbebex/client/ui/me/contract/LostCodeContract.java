/*
 * Declares a password reset by email. The presenter sends an email verify code for a given scene
 * and checks a code together with the email and a new password entered twice. The view gets the
 * sent-code result, a LoginData, errors, user detail, config and a token.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.user.LoginData;

public class LostCodeContract {
    public interface View extends IBaseView {
        void onError(String error);

        void onLoginSuccess(LoginData data);

        void onCodeSent(BaseData data);

        void onUserDetailLoaded(UserDetailData data);

        void onAppConfigLoaded(AppConfig data);

        void onWxConfigLoaded(WxConfig data);

        void onTokenLoaded(InterWebToken data);
    }

    public interface Presenter {
        /**
         * Argument order is code, email, new password, confirmation; all four are Strings, so the
         * compiler will not catch a swap.
         */
        void verifyEmailCode(String code, String email, String newPwd, String confirmPwd);

        void sendEmailVerifyCode(String email, String scene);

        void loadAccountData();

        void loadWebToken();
    }
}
