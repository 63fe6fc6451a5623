/*
 * Drives the order detail screen's network calls: each public method starts a request from
 * MyOrderApiFactory or MyCourseApiFactory, hands the subscription to addDisposable, and routes the
 * result to the view. Every handler treats a response as good only when its msg equals "success",
 * sending the bean to a show method, and otherwise passes msg to showMessage; stream errors also
 * end in showMessage. All calls except loadBackFlowInfo bracket the request with showLoading and
 * hideLoading, so each success or error handler closes the loading state its request opened.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.order.MyOrderApiFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> implements OrderInfoContract.Presenter {
    public OrderInfoPresenter(OrderInfoContract.View view) {
        super(view);
    }

    public void loadProductInfo(int productType) {
        // Shown before subscribing; both handlers below call hideLoading, so the indicator is
        // cleared on either outcome.
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getProductInfo(productType)
                .subscribe(this::handleProductInfo, this::handleProductInfoError));
    }

    private void handleProductInfo(ProductInfoBean bean) {
        mView.hideLoading();
        // The literal comes first so the comparison gives false, not an exception, when msg is
        // null.
        if ("success".equals(bean.getMsg())) {
            mView.showProductInfo(bean);
        } else {
            mView.showMessage(bean.getMsg());
        }
    }

    private void handleProductInfoError(Throwable throwable) {
        mView.hideLoading();
        // getMessage can be null for some Throwables, in which case showMessage receives null.
        mView.showMessage(throwable.getMessage());
    }

    /**
     * goodsType and goodsId go straight to the factory; no range check is done here.
     */
    public void generateOrder(int goodsType, int goodsId) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.generateOrder(goodsType, goodsId)
                .subscribe(this::handleCreatedOrder, this::handleCreateOrderError));
    }

    private void handleCreatedOrder(GenerateOrderBean bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showGeneratedOrder(bean);
        } else {
            mView.showMessage(bean.getMsg());
        }
    }

    private void handleCreateOrderError(Throwable throwable) {
        mView.hideLoading();
        mView.showMessage(throwable.getMessage());
    }

    public void loadOrderInfo(String outTradeNo) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.getOrderInfo(outTradeNo)
                .subscribe(this::handleOrderInfo, this::handleOrderInfoError));
    }

    private void handleOrderInfo(OrderInfoBean bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showOrderInfo(bean);
        } else {
            mView.showMessage(bean.getMsg());
        }
    }

    private void handleOrderInfoError(Throwable throwable) {
        mView.hideLoading();
        mView.showMessage(throwable.getMessage());
    }

    /**
     * The action string is passed unchanged to orderAction, so this call sends whatever action the
     * caller names; the view learns of success only through showBaseData.
     */
    public void cancelOrder(String outTradeNo, String action) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.orderAction(outTradeNo, action)
                .subscribe(this::handleBaseAction, this::handleBaseActionError));
    }

    private void handleBaseAction(BaseData bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showBaseData(bean);
        } else {
            mView.showMessage(bean.getMsg());
        }
    }

    private void handleBaseActionError(Throwable throwable) {
        mView.hideLoading();
        mView.showMessage(throwable.getMessage());
    }

    /**
     * All four arguments are forwarded unchanged to generateStagingOrder.
     */
    public void payStaging(String outTradeNo, int rePayNums, int payWay, List<Integer> months) {
        mView.showLoading();
        addDisposable(MyOrderApiFactory.generateStagingOrder(outTradeNo, rePayNums, payWay, months)
                .subscribe(this::handleStagingOrder, this::handleStagingOrderError));
    }

    /**
     * Succeeds through showGeneratedOrder, the same callback generateOrder uses, so the view
     * cannot tell the two kinds of order apart by callback alone.
     */
    private void handleStagingOrder(GenerateOrderBean bean) {
        mView.hideLoading();
        if ("success".equals(bean.getMsg())) {
            mView.showGeneratedOrder(bean);
        } else {
            mView.showMessage(bean.getMsg());
        }
    }

    private void handleStagingOrderError(Throwable throwable) {
        mView.hideLoading();
        mView.showMessage(throwable.getMessage());
    }

    /**
     * Unlike the other requests, this one neither shows nor hides the loading indicator, so it
     * never closes an indicator another request opened.
     */
    public void loadBackFlowInfo(int type) {
        addDisposable(MyCourseApiFactory.getBackFlowInfo(type)
                .subscribe(new Consumer<BackFlowInfoBean>() {
                               @Override
                               public void accept(BackFlowInfoBean backFlowInfo) {
                                   handleBackFlowInfo(backFlowInfo);
                               }

                               // Declared inside the anonymous Consumer, so it is reachable only
                               // from accept.
                               public void handleBackFlowInfo(BackFlowInfoBean bean) {
                                   if ("success".equals(bean.getMsg())) {
                                       mView.showBackFlowInfo(bean);
                                   } else {
                                       mView.showMessage(bean.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                handleBackFlowInfoError(throwable);
                            }

                            public void handleBackFlowInfoError(Throwable throwable) {
                                mView.showMessage(throwable.getMessage());
                            }
                        }));
    }
}
