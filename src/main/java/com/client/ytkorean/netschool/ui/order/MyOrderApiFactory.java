/*
 * Static entry points for the order endpoints. Each method builds a MyOrderService from the
 * Retrofit client for the net school base URL, calls one endpoint, and applies the shared
 * RxSchedulers.ioMain transformer before returning. The Retrofit observables are cold, so nothing
 * is sent until a caller subscribes. Only orderAction and generateStagingOrder do more than
 * forward their arguments.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * Static wrappers over MyOrderService, built on the net school's base URL; getNotPayOrderCount() is the unpaid count
 * and getOrders(state, size, page) one page of orders.
 */
public class MyOrderApiFactory {

    /**
     * A fresh service proxy is created on every call; this class keeps no field.
     */
    private static MyOrderService service() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyOrderService.class);
    }

    public static Observable<NotPayOrderCountBean> getNotPayOrderCount() {
        return service().getNotPayOrderCount().compose(RxSchedulers.ioMain());
    }

    /**
     * state is sent as the status query; the service marks -1 as all orders. The page values are
     * passed through unchanged.
     */
    public static Observable<OrderNormalBean> getOrders(int state, int pageSize, int pageIndex) {
        return service().getOrders(state, pageSize, pageIndex).compose(RxSchedulers.ioMain());
    }

    public static Observable<OrderInfoBean> getOrderInfo(String orderNo) {
        return service().getOrderInfo(orderNo).compose(RxSchedulers.ioMain());
    }

    public static Observable<ProductInfoBean> getProductInfo(int productId) {
        return service().getProductInfo(productId).compose(RxSchedulers.ioMain());
    }

    /**
     * productId and sg go out as query parameters, unchanged.
     */
    public static Observable<GenerateOrderBean> generateOrder(int productId, int sg) {
        return service().generateOrder(productId, sg).compose(RxSchedulers.ioMain());
    }

    /**
     * The only order action the screens send is a cancel, with its reason.
     */
    public static Observable<BaseData> orderAction(String orderNo, String reason) {
        // Maps onto the cancel endpoint, with the reason sent as a query parameter.
        return service().cancelOrder(orderNo, reason).compose(RxSchedulers.ioMain());
    }

    public static Observable<GenerateOrderBean> generateStagingOrder(String orderNo, int sg, int commodityId, List<Integer> ids) {
        // The four values are packed into a StagOrderBody and sent as the request body rather than
        // as queries.
        return service().generateStagingOrder(new StagOrderBody(orderNo, sg, commodityId, ids)).compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeStagSignBean> getStagSign() {
        return service().getStagSign().compose(RxSchedulers.ioMain());
    }
}
