/*
 * Retrofit interface for four endpoints whose paths resolve against the base URL of the Retrofit
 * instance that created the service; each returns an RxJava Observable of the parsed response.
 */
package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WxConfigBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BaseService {

    @GET("api/user/{sourceBazaar}")
    Observable<BaseData> getUser(@Path("sourceBazaar") String sourceBazaar);

    @GET("api/program/getConfig")
    Observable<WxConfigBean> getDefaultProgramConfig();

    /**
     * Uses the same path as getDefaultProgramConfig but adds the extendString and id query
     * parameters.
     */
    @GET("api/program/getConfig")
    Observable<WxConfigBean> getProgramConfig(@Query("extendString") String extendString,@Query("id")int id);

    @POST("api/operation/click")
    Observable<BaseData> postClickEvent(@Body AlpacaClickEvent body);


}
