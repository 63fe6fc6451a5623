/*
 * Declares presenter loads for app config, user detail, a web token and the page's own info. The
 * view has a callback for each result, four message levels and a data-free completion signal.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;

public class NewMeContract {
    public interface View extends IBaseView {
        void showFailure(String msg);

        void showInfo(String error);

        void showNotice(String msg);

        void showWarning(String error);

        /**
         * Carries no data.
         */
        void onRequestCompleted();

        void onAppConfigLoaded(AppConfig data);

        void onUserDetailLoaded(UserDetailData data);

        void onTokenLoaded(InterWebToken data);

        /** The server logged the user out. */
        void onLogoutSuccess();
    }

    public interface Presenter {
        void loadAppConfig();

        void loadUserDetail();

        void loadWebToken();

        void loadMeInfo();
    }
}
