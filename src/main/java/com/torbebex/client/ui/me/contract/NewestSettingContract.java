/*
 * Declares the settings page. The presenter loads user detail and user info, uploads an avatar
 * File and updates an int status. The view gets each result, a saved signal, a status change and
 * two message levels.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.entity.user.UserInfo;
import java.io.File;

public class NewestSettingContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void showWarning(String error);

        void onUserDetailLoaded(UserDetailData data);

        void onUserInfoLoaded(UserInfo data);

        void onSettingsSaved();

        void onStatusChanged(int axis);
    }

    public interface Presenter {
        void loadUserDetail();

        /**
         * Takes a java.io.File, so the image has to exist on disk first.
         */
        void uploadAvatar(File file);

        void updateStatus(int status);

        void loadUserInfo();
    }
}
