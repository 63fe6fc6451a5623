/*
 * Fetches the number of unpaid orders for MyOrderContract.View. A response whose msg is "success"
 * is handed to showNotPayCount; any other response is not passed on to the view.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    public MyOrderPresenter(MyOrderContract.View view) {
        super(view);
    }

    public void loadNotPayCount() {
        addDisposable(MyOrderApiFactory.getNotPayOrderCount().subscribe(myOrderResponse ->
                handleNotPayCount(myOrderResponse), MyOrderPresenter::handleError));
    }

    private void handleNotPayCount(NotPayOrderCountBean response) {
        // Runs for every response, before the msg check.
        view.showLoading();
        if ("success".equals(response.getMsg())) {
            view.showNotPayCount(response);
        }
    }

    private static void handleError(Throwable throwable) {

    }
}
