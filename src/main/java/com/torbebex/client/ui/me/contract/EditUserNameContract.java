/*
 * Declares one presenter call that takes the new user name as a single String.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.user.UserInfo;

/**
 * View receives user info or a message.
 */
public class EditUserNameContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void onUserInfoLoaded(UserInfo data);
    }

    public interface Presenter {
        void updateUserName(String userName);
    }
}
