package com.client.ytkorean.netschool.ui.order.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> implements OrderInfoContract.Presenter {

    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }

    /**
     * state is the tab's order state, -1 for all. pageSize and pageIndex come from the fragment's
     * paging helper.
     */
    public void loadOrders(int state, int pageSize, int pageIndex) {
        addDisposable(MyOrderApiFactory.getOrders(state, pageSize, pageIndex).subscribe(myOrderResponse ->
                        handleOrders(myOrderResponse)
                , throwable ->
                        handleError(throwable)));
    }

    private void handleOrders(OrderNormalBean response) {
        // Any msg other than "success" is passed to showError, and so is the message of a failed
        // request.
        if ("success".equals(response.getMsg())) {
            view.showOrders(response);
        } else {
            view.showError(response.getMsg());
        }
    }

    private void handleError(Throwable throwable) {
        view.showError(throwable.getMessage());
    }
}
