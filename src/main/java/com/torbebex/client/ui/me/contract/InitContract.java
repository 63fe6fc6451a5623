/*
 * Declares eleven view callbacks and seven presenter calls for startup work. The calls cover a
 * version check and APK download, app and Wx config, user detail and a web token. checkUserFlag
 * takes a long. The view gets each result type, a raw file body, and four string callbacks for
 * messages, errors, failures and warnings.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.torbebex.client.entity.BaseBooleanData;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;

import okhttp3.ResponseBody;

/**
 * Startup view callbacks for version, user detail, app and Wx config, token, boolean results and
 * files.
 */
public class InitContract {
    public interface View extends IBaseView {
        /**
         * onError, showMessage, showFailure and showWarning are separate callbacks, so an
         * implementer handles each string level on its own.
         */
        void onError(String error);

        void onVersionChecked(CheckVersionData data);

        void showMessage(String msg);

        void onUserDetailLoaded(UserDetailData data);

        void onAppConfigLoaded(AppConfig data);

        void onWxConfigLoaded(WxConfig data);

        void onFileResponse(ResponseBody body);

        void showFailure(String error);

        void onBooleanResult(BaseBooleanData data);

        void onTokenLoaded(InterWebToken data);

        void showWarning(String error);
    }

    public interface Presenter {
        void checkVersion();

        void downloadApk(String url);

        void loadAppConfig();

        void loadWxConfig();

        void checkUserFlag(long flag);

        void loadUserDetail();

        void loadWebToken();
    }
}
