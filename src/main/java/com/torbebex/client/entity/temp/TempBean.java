/*
 * Process-wide singleton that holds the current UserDetailData, created lazily in getInstance with
 * double-checked locking. clean() blanks the static login token in BaseApplication and the uid in
 * Constants.User.
 */
package com.torbebex.client.entity.temp;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailData;

public class TempBean {
    /**
     * volatile is what lets the unlocked first null check in getInstance be relied on: a thread
     * that sees a non-null value also sees a fully built object.
     */
    private static volatile TempBean INSTANCE = null;

    private UserDetailData mUserDetailData;

    public static TempBean getInstance() {
        if (INSTANCE == null) {    //单例模式
            synchronized (TempBean.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TempBean();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Sets token and uid to empty strings rather than null, and leaves mUserDetailData as it is.
     */
    public void clean() {
        BaseApplication.token = "";
        Constants.User.uid = "";
    }


    public UserDetailData getUserDetailData() {
        return mUserDetailData;
    }

    public void setUserDetailData(UserDetailData userDetailData) {
        mUserDetailData = userDetailData;
    }


}
