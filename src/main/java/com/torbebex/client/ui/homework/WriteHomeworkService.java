/*
 * Retrofit interface for the writing-correction endpoints. Each method maps to a path relative to
 * the base URL of the Retrofit instance that creates it and returns an RxJava Observable of the
 * parsed reply. GET methods send their arguments as query parameters, and POST methods send a body
 * object serialized by the instance's configured converter.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.classes.H5PayResultData;
import com.torbebex.client.entity.classes.PayToCourseBean;
import com.torbebex.client.entity.homework.HomeworkAIDetailBean;
import com.torbebex.client.entity.homework.HomeworkCreateBody;
import com.torbebex.client.entity.homework.HomeworkDetailBean;
import com.torbebex.client.entity.homework.HomeworkProductBean;
import com.torbebex.client.entity.homework.HomeworkProductTypeBean;
import com.torbebex.client.entity.homework.HomeworkRecordListBean;
import com.torbebex.client.entity.homework.SubmitExplainBean;
import com.torbebex.client.entity.homework.SubmitWorkBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WriteHomeworkService {

    @GET("api/writingCorrection/getSubmitList")
    Observable<HomeworkRecordListBean> getSubmitList(@Query("size") int size, @Query("page") int pageNum);

    @GET("api/writingCorrection/getProductType")
    Observable<HomeworkProductTypeBean> getProductType();

    @GET("api/writingCorrection/getProduct")
    Observable<HomeworkProductBean> getProduct(@Query("type") int type);

    @GET("api/writingCorrection/order/detail")
    Observable<H5PayResultData> getOrderDetail(@Query("orderId") String orderId);

    @POST("api/writingCorrection/createOrder")
    Observable<PayToCourseBean> createOrder(@Body HomeworkCreateBody body);

    @GET("api/writingCorrection/getSubmitExplain")
    Observable<SubmitExplainBean> getSubmitExplain();

    @POST("api/writingCorrection/submitWork")
    Observable<BaseData> submitWork(@Body SubmitWorkBody body);

    /**
     * This method and getAiCheckDetail call the same path with the same id and type parameters.
     * They differ only in the class that the reply is parsed into.
     */
    @GET("api/writingCorrection/getCheckDetail")
    Observable<HomeworkDetailBean> getCheckDetail(@Query("id") int id, @Query("type") int type);

    @GET("api/writingCorrection/getCheckDetail")
    Observable<HomeworkAIDetailBean> getAiCheckDetail(@Query("id") int id, @Query("type") int type);
}
