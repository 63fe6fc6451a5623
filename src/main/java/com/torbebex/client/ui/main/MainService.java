/*
 * Declares the Retrofit endpoints that MainApiFactory calls. Each method's annotation gives the
 * HTTP verb and a path relative to the base URL, and Retrofit builds the request and parses the
 * reply into the declared type.
 */
package com.torbebex.client.ui.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.oral.VipResultBean;
import com.torbebex.client.entity.ActionTypeBody;
import com.torbebex.client.entity.GetSingleWindowBean;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.HomeLabelShow;
import com.torbebex.client.entity.homepage.HomeMenuBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.netbody.CollectWordBody;
import com.torbebex.client.entity.netbody.WebAppActivateBody;
import com.torbebex.client.entity.netbody.WxTemplateBody;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.social.SocialCountData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {
    @POST("api/listenWords/collect")
    Observable<BaseData> collectWord(@Body CollectWordBody body);

    @GET("api/listencontroller/getByWord")
    Observable<WordPhonetic> getWordPhonetic(@Query("word") String word);

    @GET("api/home/getHomeShow")
    Observable<HomeLabelShow> getHomeShow();

    @GET("api/clockDynamic/getNewCount")
    Observable<SocialCountData> getNewCount(@Query("prevTime") long prevTime);

    @GET("api/appIndex/queryAd")
    Observable<GetSingleWindowBean> queryAd();

    /**
     * The Java parameter is named type, but the query key sent is userType, because the annotation
     * string decides the key, not the Java name.
     */
    @GET("api/appPush/getWindow")
    Observable<PopwinowBean> getWindow(@Query("userType") int type);

    @GET("api/appPush/getWindowByType")
    Observable<FirstPopwinowBean> getWindowByType(@Query("userType") int type);

    @GET("api/home/queryNavigationAll")
    Observable<HomeMenuBean> queryNavigationAll();

    @GET("api/new/members/updateNonMemberEnergy")
    Observable<VipResultBean> updateNonMemberEnergy(@Query("type") int type);

    @POST("api/webApp/activate")
    Observable<BaseData> activateWebApp(@Body WebAppActivateBody body);

    @POST("api/appActivation/saveActivationRefluxTime")
    Observable<BaseData> saveRefluxTime(@Body ActionTypeBody body);

    /**
     * The query keys are operation and extendString, and MainApiFactory passes the event's content
     * and extra into them.
     */
    @GET("api/user/saveUserOperation")
    Observable<BaseData> saveUserOperation(@Query("operation") String operation, @Query("extendString") String extendString);

    @POST("api/wx/template")
    Observable<BaseData> sendWxTemplate(@Body WxTemplateBody body);
}
