package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;

/**
 * One order list tab: a page of orders of one state, or the message of a failed load.
 */
public class OrderInfoContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showOrders(OrderNormalBean orderList);

        void showError(String msg);

        void loadData();
    }
}
