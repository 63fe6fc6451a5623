/*
 * Handles a VIP privilege screen by loading user detail, starting an Alipay or WeChat member
 * payment, and redeeming a VIP code. Each method makes one MeApiFactory request registered with
 * addSubscribe and branches on msg being exactly "success". The two payment methods map outcomes
 * to view calls that differ from the other presenters, so the view must read each channel as this
 * code fills it.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.entity.vip.PayWXEntity;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.NewestPrivilegeCenterContract;

public class NewestPrivilegeCenterPresenter extends BasePresenter<NewestPrivilegeCenterContract.View> implements NewestPrivilegeCenterContract.Presenter {

    public NewestPrivilegeCenterPresenter(NewestPrivilegeCenterContract.View view) {
        super(view);
    }

    @Override
    public void loadUserDetail() {
        addSubscribe(MeApiFactory.getUserDetail().subscribe(userDetailData -> {
            if ("success".equals(userDetailData.getMsg())) {
                mView.onUserDetailLoaded(userDetailData);
            } else {
                mView.showWarning(userDetailData.getMsg());
            }
        }, throwable -> mView.showWarning(throwable.getMessage())));
    }

    @Override
    public void payByAli(String vipId) {
        // On "success" the payload from getData goes to showNotice. On any other msg, and on an
        // error, the text goes to showSuccess.
        addSubscribe(MeApiFactory.payMemberAliType1(vipId)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        mView.showNotice(data.getData());
                    } else {
                        mView.showSuccess(data.getMsg());
                    }
                }, throwable -> {
                    mView.showSuccess(throwable.getMessage());
                }));
    }

    @Override
    public void payByWx(String vipId) {
        // The request goes through payMemberAliType2. The success payload is a JSON string that
        // GsonUtil turns into a PayWXEntity before onWxPayResult, and refusals and errors go to
        // showMessage.
        addSubscribe(MeApiFactory.payMemberAliType2(vipId)
                .subscribe(alipay -> {
                    if ("success".equals(alipay.getMsg())) {
                        mView.onWxPayResult(GsonUtil.fromJson(alipay.getData(), PayWXEntity.class));
                    } else {
                        mView.showMessage(alipay.getMsg());
                    }
                }, throwable -> {
                    mView.showMessage(throwable.getMessage());
                }));

    }

    @Override
    public void redeemVipCode(String code) {
        // The code is sent unchanged, with no blank check here, and the whole result object goes
        // to onVipCodeResult.
        addSubscribe(MeApiFactory.redeemVipCode(code)
                .subscribe(vipCodeResult -> {
                    if ("success".equals(vipCodeResult.getMsg())) {
                        mView.onVipCodeResult(vipCodeResult);
                    } else {
                        mView.showFailure(vipCodeResult.getMsg());
                    }
                }, throwable -> mView.showFailure(throwable.getMessage())));
    }
}
