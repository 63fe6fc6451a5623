/*
 * Wraps the written-homework endpoints as RxJava Observables for the homework pages and their
 * presenters. Every static method follows one shape: get the Retrofit instance for the DEFAULT
 * base URL from ApiClient, create a WriteHomeworkService from it, call a single endpoint with the
 * arguments, and compose the shared RxSchedulers.ioMain transformer onto the result. The class
 * holds no fields, so calls share no state and may be made in any order. Callers own the
 * subscription and its disposal, as WriteHomeworkBuyPresenter does through addDisposable.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

public class WriteHomeworkApiFactory {

    /**创建订单
     */
    public static Observable<PayToCourseBean> createHomework(HomeworkCreateBody createBody){
        // The service is created anew on each call rather than kept. The body is sent as given,
        // and the returned PayToCourseBean carries the order id and pay response that the buy
        // presenter reads.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .createOrder(createBody)
                .compose(RxSchedulers.ioMain());
    }

    /**作业批改详情状态
     * @param checkId 批改作业id
     */
    public static Observable<HomeworkDetailBean> getHomeworkDetail(int checkId){
        // Passes a fixed 0 as the second argument, while getHomeworkAIDetail passes 1 to a
        // different endpoint; callers cannot choose this value.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .getCheckDetail(checkId,0)
                .compose(RxSchedulers.ioMain());
    }

    /**智能批改作业详情
     * @param checkId 批改作业id
     */
    public static Observable<HomeworkAIDetailBean> getHomeworkAIDetail(int checkId){
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .getAiCheckDetail(checkId,1)
                .compose(RxSchedulers.ioMain());
    }

    /**查询支付结果
     */
    public static Observable<H5PayResultData> getPayResult(String outTradeNo){

        // outTradeNo is forwarded unchanged to getOrderDetail, with no check here for null or
        // empty values.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .getOrderDetail(outTradeNo)
                .compose(RxSchedulers.ioMain());
    }



    /**
     * 获取单个批改作业商品详情
     */
    public static Observable<HomeworkProductBean> getHomeworkProduct(int productId){
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .getProduct(productId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取批改作业类型
     */
    public static Observable<HomeworkProductTypeBean> getHomeworkProductTypes(){

        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .getProductType()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取提交作业的相关说明
     */
    public static Observable<SubmitExplainBean> getSubmitExplain(){

        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .getSubmitExplain()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取批改列表
     */
    public static Observable<HomeworkRecordListBean> getHomeworkRecordList(int page, int pageCount){

        // page and pageCount go straight to getSubmitList without range checks.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .getSubmitList(page,pageCount)
                .compose(RxSchedulers.ioMain());
    }

    /**提交作业
     * @param productSourceId 作业资源id
     * @param productId 作业商品id
     * @param categoryId 作业类型id
     * @param parm 作业标题参数
     * @param parm1 作业内容
     */
    public static Observable<BaseData> submitWork(String productSourceId,int productId,String categoryId,String parm,
                                                  String parm1){

        // The five arguments are packed into SubmitWorkBody in the order received, so swapping
        // categoryId and productSourceId, both strings, would still compile yet send the wrong
        // values.
        SubmitWorkBody body=new SubmitWorkBody(productSourceId,productId,categoryId,parm,parm1);
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(WriteHomeworkService.class)
                .submitWork(body)
                .compose(RxSchedulers.ioMain());
    }


}
