/*
 * Retrofit declarations for the order endpoints. All eight methods send the header
 * url_name:netSchool, and paths are relative to the client's base URL. Each returns one RxJava
 * Observable of the reply bean.
 */
package com.client.ytkorean.netschool.ui.order;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.StagOrderBody;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;
import com.client.ytkorean.netschool.module.order.NotPayOrderCountBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.OrderNormalBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The POST calls that generate or cancel an order still carry their arguments as query parameters,
 * not form fields. Only generateStagingOrder sends a body.
 */
public interface MyOrderService {

    //待支付订单数
    @Headers("url_name:netSchool")
    @GET("api/order/notPayCount")
    Observable<NotPayOrderCountBean> getNotPayOrderCount();

    //某状态的订单，-1为全部
    @Headers("url_name:netSchool")
    @GET("api/order/list")
    Observable<OrderNormalBean> getOrders(@Query("status") int status, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    //订单详情
    @Headers("url_name:netSchool")
    @GET("api/order/info")
    Observable<OrderInfoBean> getOrderInfo(@Query("orderNo") String orderNo);

    //商品详情
    @Headers("url_name:netSchool")
    @GET("api/order/product")
    Observable<ProductInfoBean> getProductInfo(@Query("productId") int productId);

    //下单
    @Headers("url_name:netSchool")
    @POST("api/order/generate")
    Observable<GenerateOrderBean> generateOrder(@Query("productId") int productId, @Query("sg") int sg);

    //取消订单
    @Headers("url_name:netSchool")
    @POST("api/order/cancel")
    Observable<BaseData> cancelOrder(@Query("orderNo") String orderNo, @Query("reason") String reason);

    //分期付款
    @Headers("url_name:netSchool")
    @POST("api/order/staging")
    Observable<GenerateOrderBean> generateStagingOrder(@Body StagOrderBody body);

    //首页分期订单
    @Headers("url_name:netSchool")
    @GET("api/order/homeStagSign")
    Observable<HomeStagSignBean> getStagSign();
}
