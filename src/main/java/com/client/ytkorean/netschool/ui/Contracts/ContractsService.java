/*
 * Declares three Retrofit endpoints for contracts. Two of them take the same int sg as a query
 * parameter. The upload also sends one multipart part, which @Multipart requires as its body.
 * Every request carries the header url_name:netSchool, and each call is made when its RxJava
 * Observable is subscribed.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ContractsService {

    //待签署的合同
    @Headers("url_name:netSchool")
    @GET("api/contract/get")
    Observable<ContractsBean> getContract(@Query("sg") int sg);

    //上传签署后的合同
    @Multipart
    @Headers("url_name:netSchool")
    @POST("api/contract/upload")
    Observable<BaseData> uploadContract(@Query("sg") int sg, @Part MultipartBody.Part file);

    //合同列表
    @Headers("url_name:netSchool")
    @GET("api/contract/list")
    Observable<ContractListBean> getContractList();
}
