/*
 * Declares the Retrofit endpoints behind MainApiFactory; each path is relative to the base URL the
 * factory passes in, and each call returns an RxJava Observable of the parsed response.
 */
package com.torbebex.client.ui.activity.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.torbebex.client.entity.ActionTypeBody;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.netbody.WxTemplateBody;
import com.torbebex.client.entity.social.SocialCountData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {
    /**
     * This POST has no body: sign is appended to the URL as a query parameter.
     */
    @POST("api/webApp/getInfo")
    Observable<ChannelBaseBean> getChannelInfo(@Query("sign") String sign);

    /**
     * The Java parameter is named key, but its value is sent as the channelId query parameter.
     */
    @GET("api/webApp/saveByUuid")
    Observable<BaseData> saveWebApp(@Query("channelId") String key, @Query("sellId") String sellId);

    @GET("api/appPush/getWindow")
    Observable<PopwinowBean> getPopupWindow(@Query("userType") int userType);

    @GET("api/appPush/getWindowByType")
    Observable<FirstPopwinowBean> getFirstPopupWindow(@Query("userType") int userType);

    @POST("api/wx/template")
    Observable<BaseData> postWxTemplate(@Body WxTemplateBody wxTemplateBody);

    @POST("api/appActivation/saveActivationRefluxTime")
    Observable<BaseData> saveActionType(@Body ActionTypeBody actionTypeBody);

    @GET("api/user/saveUserOperation")
    Observable<BaseData> saveUserOperation(@Query("operation") String operation, @Query("extendString") String extend);

    @GET("api/clockDynamic/getNewCount")
    Observable<SocialCountData> getNewSocialCount(@Query("prevTime") long prevTime);
}
