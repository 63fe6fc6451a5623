/*
 * Sends a new nickname to the server and passes the returned user info to view.onUserInfoLoaded
 * when the reply message equals "success".
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.user.UserInfo;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.EditUserNameContract;

public class EditUserNamePresenter extends BasePresenter<EditUserNameContract.View> implements EditUserNameContract.Presenter {

    public EditUserNamePresenter(EditUserNameContract.View view) {
        super(view);
    }

    @Override
    public void updateUserName(String userName) {
        addDisposable(MeApiFactory.updateNickName(userName)
        .subscribe(userInfo -> handleUserName(userInfo), throwable -> handleUserNameError(throwable)));
    }

    public final void handleUserName(UserInfo data) {
        if ("success".equals(data.getMsg())) {
            view.onUserInfoLoaded(data);
        } else {
            // Message and code are joined with no separator, so a message "fail" with code 1001 is
            // shown as "fail1001".
            view.showMessage(data.getMsg() + data.getCode());
        }
    }

    public final void handleUserNameError(Throwable throwable) {
        // Stream errors show only the throwable's message, with no code.
        view.showMessage(throwable.getMessage());
    }
}
