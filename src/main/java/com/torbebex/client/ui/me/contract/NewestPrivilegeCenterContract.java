/*
 * Declares payment by payByAli or payByWx with a vipId string, VIP code redemption and a user
 * detail load.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.entity.vip.PayWXEntity;
import com.torbebex.client.entity.vip.VipCodeResult;

/**
 * View callbacks for Wx payment, VIP code results, user detail and message levels.
 */
public class NewestPrivilegeCenterContract {
    public interface View extends IBaseView {
        void showNotice(String msg);

        void showWarning(String error);

        void showMessage(String toast);

        void showFailure(String error);

        void showSuccess(String msg);

        /**
         * Only Wx payment has a result callback here; payByAli has no matching view method.
         */
        void onWxPayResult(PayWXEntity data);

        void onVipCodeResult(VipCodeResult data);

        void onUserDetailLoaded(UserDetailData data);
    }

    public interface Presenter {
        void loadUserDetail();

        void payByAli(String vipId);

        void payByWx(String vipId);

        void redeemVipCode(String code);
    }
}
