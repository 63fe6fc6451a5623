/*
 * Supplies a VIP sub-page with equity lists for a VIP level and with the product list. Each method
 * makes one MeApiFactory request registered with addSubscribe and unwraps getData only when msg is
 * exactly "success". Both equity loaders report to the same onEquityListLoaded callback, so the
 * view cannot tell from the callback which endpoint answered.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.NewestPrivilegeCenterSubContract;

public class NewestPrivilegeCenterSubPresenter extends BasePresenter<NewestPrivilegeCenterSubContract.View> implements NewestPrivilegeCenterSubContract.Presenter {

    public NewestPrivilegeCenterSubPresenter(NewestPrivilegeCenterSubContract.View view) {
        super(view);
    }

    @Override
    public void loadEquityList(int viplevel) {
        // viplevel is forwarded unchanged to getVipEquities.
        addSubscribe(MeApiFactory.getVipEquities(viplevel).subscribe(equity -> {
                    if ("success".equals(equity.getMsg())) {
                        mView.onEquityListLoaded(equity.getData());
                    } else {
                        mView.showMessage(equity.getMsg());
                    }
                }, throwable -> mView.showMessage(throwable.getMessage())));
    }

    @Override
    public void loadProductEquityList(int viplevel) {
        // This uses getMemberEquities instead of getVipEquities but delivers to the same callback
        // and error channel as loadEquityList.
        addSubscribe(MeApiFactory.getMemberEquities(viplevel).subscribe(equity -> {
                    if ("success".equals(equity.getMsg())) {
                        mView.onEquityListLoaded(equity.getData());
                    } else {
                        mView.showMessage(equity.getMsg());
                    }
                }, throwable -> mView.showMessage(throwable.getMessage())));
    }

    @Override
    public void loadVipProducts() {
        // Refusals and errors here go to showFailure, while the equity loaders use showMessage.
        addSubscribe(MeApiFactory.getVipProducts()
                .subscribe(productData -> {
                    if ("success".equals(productData.getMsg())) {
                        mView.onProductListLoaded(productData.getData());
                    } else {
                        mView.showFailure(productData.getMsg());
                    }
                }, throwable -> mView.showFailure(throwable.getMessage())));
    }
}
