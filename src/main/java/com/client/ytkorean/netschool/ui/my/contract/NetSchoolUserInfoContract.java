/*
 * Pairs an empty Presenter marker with the View callbacks for the user info screen. They deliver
 * fetched and updated user info and BaseData tagged with its source. They also carry area code
 * lists, an empty state, a call to hide loading, and several message callbacks for errors,
 * warnings and hints.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;

public class NetSchoolUserInfoContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void showUserInfo(UserInfoBean bean);
        /**
         * Uses the same UserInfoBean type as showUserInfo but is a separate callback, so the view
         * can treat an update apart from a first load.
         */
        void showUserInfoUpdate(UserInfoBean bean);
        /**
         * The int source is passed with the reply so one callback can serve several requests that
         * all return BaseData.
         */
        void showBaseData(BaseData baseData, int source);
        void showNumArea(NumAreaBean bean);
        //显示空
        void showEmptyState();
        void hideLoading2();

        void showToast10(String s);
        //显示失败
        void showErrorMessage(String message);
        //显示展示网络
        void showNetError(String message);
        //显示失败
        void showLoadFailed(String message);

        void showWarning(String msg);

        void showHint(String msg);
    }
}
