/*
 * Declares VIP product loading and two equity loads by vip level. Results are lists of the same
 * DataBean types that VipProductAdapter and VipEquityAdapter take.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.vip.VipEquityBean;
import com.torbebex.client.entity.vip.VipProductBean;

import java.util.List;

public class NewestPrivilegeCenterSubContract {
    public interface View extends IBaseView {
        void onProductListLoaded(List<VipProductBean.DataBean> data);

        void onEquityListLoaded(List<VipEquityBean.DataBean> data);

        void showMessage(String msg);

        void showFailure(String error);
    }

    public interface Presenter {
        /**
         * loadEquityList and loadProductEquityList take the same int parameter; the interface
         * shows no other difference between them.
         */
        void loadEquityList(int viplevel);

        void loadProductEquityList(int viplevel);

        void loadVipProducts();
    }
}
