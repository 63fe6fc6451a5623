package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

/**
 * The order screen: the count of unpaid orders for the badge of its unpaid tab.
 */
public class MyOrderContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showNotPayCount(NotPayOrderCountBean response);
    }
}
