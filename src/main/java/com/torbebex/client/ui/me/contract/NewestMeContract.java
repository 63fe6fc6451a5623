/*
 * Declares presenter loads for app config, version info, user detail, a web token and the page's
 * info. The view has a callback for each result, five string message callbacks and two data-free
 * signals.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;

public class NewestMeContract {
    public interface View extends IBaseView {
        /**
         * Every string callback here, whatever its parameter name, takes only the text to show.
         */
        void showMessage(String error);

        void showFailure(String msg);

        void showInfo(String error);

        void showNotice(String msg);

        void showWarning(String error);

        /**
         * Carries no data. It only marks an empty answer.
         */
        void onEmptyState();

        /** The server logged the user out: the page drops the user's data. */
        void onUserCleared();

        void onUserDetailLoaded(UserDetailData data);

        void onAppConfigLoaded(AppConfig data);

        void onTokenLoaded(InterWebToken data);


        void onVersionChecked(CheckVersionData data);
    }

    public interface Presenter {
        void loadAppConfig();

        void loadVersionInfo();

        void loadUserDetail();

        void loadWebToken();

        void loadMeInfo();
    }
}
