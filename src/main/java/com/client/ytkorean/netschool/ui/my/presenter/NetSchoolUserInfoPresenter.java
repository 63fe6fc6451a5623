/*
 * Loads the net school user profile and routes the reply to the view. A msg of exactly "success"
 * goes to showUserInfo, any other msg to showErrorMessage, and a failed request to showNetError
 * with the exception's message.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.NetSchoolUserInfoContract;

/**
 * The net school's profile of the user.
 */
public class NetSchoolUserInfoPresenter extends BasePresenter<NetSchoolUserInfoContract.View> implements NetSchoolUserInfoContract.Presenter {

    public NetSchoolUserInfoPresenter(NetSchoolUserInfoContract.View view) {
        super(view);
    }

    public void getUserInfo() {
        addSubscription(MyCourseApiFactory.getUserInfo().subscribe(bean -> {
            // The literal comes first, so a null msg is not "success": it reaches showErrorMessage
            // instead of throwing.
            if ("success".equals(bean.getMsg())) {
                mView.showUserInfo(bean);
            } else {
                mView.showErrorMessage(bean.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }
}
