/*
 * Declares the server endpoints as a Retrofit interface, with paths resolved against whatever base
 * URL the Retrofit instance was built with. Each method returns an RxJava Observable of a typed
 * response. `@Query` values are appended to the URL and `@Body` objects are encoded by the
 * converter set up on that Retrofit instance. Several methods share one path and differ only in
 * their parameters or decoded type: nine use `api/user/getCollect`, two use `api/geetest/login`,
 * and `api/IeltsTarget/target` is read with GET and written with POST.
 */
package com.torbebex.client.ui.me;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.torbebex.client.entity.BaseBooleanData;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.entity.collector.CollectorDetailListen;
import com.torbebex.client.entity.collector.CollectorHearData;
import com.torbebex.client.entity.collector.CollectorIELTS;
import com.torbebex.client.entity.collector.CollectorNumData;
import com.torbebex.client.entity.collector.CollectorReadData;
import com.torbebex.client.entity.collector.CollectorSentData;
import com.torbebex.client.entity.collector.CollectorSpeakData;
import com.torbebex.client.entity.collector.CollectorTalkData;
import com.torbebex.client.entity.collector.CollectorWordData;
import com.torbebex.client.entity.collector.CollectorWriteData;
import com.torbebex.client.entity.homepage.PlanTargetData;
import com.torbebex.client.entity.homepage.TargetDataBody;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.CountryList;
import com.torbebex.client.entity.me.CourseRefuelAdd;
import com.torbebex.client.entity.me.CourseRefuelCfgData;
import com.torbebex.client.entity.me.CourseRefuelListData;
import com.torbebex.client.entity.me.PracticeRecordData;
import com.torbebex.client.entity.me.UserMessageData;
import com.torbebex.client.entity.netbody.BindByPhoneBody;
import com.torbebex.client.entity.netbody.CollectWordBody;
import com.torbebex.client.entity.netbody.GetEmailVerifyCodeBody;
import com.torbebex.client.entity.netbody.GetVerifyCodeBody;
import com.torbebex.client.entity.netbody.ListBody;
import com.torbebex.client.entity.netbody.LoginByPhoneBody;
import com.torbebex.client.entity.netbody.PayToMemberBody;
import com.torbebex.client.entity.netbody.UpPlanTargetBody;
import com.torbebex.client.entity.netbody.VerifyEmailCodeBody;
import com.torbebex.client.entity.user.BindUserData;
import com.torbebex.client.entity.user.LoginData;
import com.torbebex.client.entity.user.OneLoginData;
import com.torbebex.client.entity.user.UserInfo;
import com.torbebex.client.entity.vip.PayALiEntity;
import com.torbebex.client.entity.vip.VipCodeResult;
import com.torbebex.client.entity.vip.VipEquityBean;
import com.torbebex.client.entity.vip.VipProductBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MeService {

    /**
     * Paging travels in the JSON body, not as query parameters.
     */
    @POST("api/record/page/my")
    Observable<PracticeRecordData> getPracticeRecords(@Body ListBody body);

    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> getZoomToken();

    @GET("api/IeltsTarget/target")
    Observable<PlanTargetData> getPlanTarget();

    //用户消息接收
    @GET("api/user/getPushMessage")
    Observable<UserMessageData> getUserMessages(@Query("perPage") int perPage, @Query("page") int page);

    @GET("api/auth/getUser")
    Observable<UserDetailData> getUserDetail();

    /**
     * POST without a request body; no parameters are sent.
     */
    @POST("api/message/countryList")
    Observable<CountryList> getCountryList();

    @POST("api/auth/loginPhone")
    Observable<LoginData> loginByPhone(@Body LoginByPhoneBody body);

    /**
     * Shares its path with `uploadAvatar`; here the name goes as a query parameter on a plain
     * POST, not as multipart.
     */
    @POST("api/user/updateImageAndNikeName")
    Observable<UserInfo> updateNickName(@Query("nikeName") String nikeName);

    @GET("api/user/updUserConfig")
    Observable<UserInfo> updateUserConfig(@Query("open") int open);

    @GET("api/appPush/updateStatus")
    Observable<BaseData> updatePushStatus(@Query("id") int id);

    @GET("api/auth/loginWxClient")
    Observable<LoginData> loginWeixin(@Query("channel") String channel, @Query("code") String code);

    /**
     * The shared collection endpoint. `strategy`, and in some methods `type`, choose the category
     * on the server. The declared return type only decides how the JSON is decoded, so each
     * category needs its own method.
     */
    @GET("api/user/getCollect")
    Observable<CollectorSentData> getSentCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy);

    @GET("api/institutions/getState")
    Observable<IndexCityListData> getCityList(@Query("fid") int fid);

    @GET("api/geetest/login")
    Observable<OneLoginData> loginOneClick(@Query("processId") String processId, @Query("token") String token);

    /**
     * Same path as `loginOneClick`, with an extra `authCode` query parameter.
     */
    @GET("api/geetest/login")
    Observable<OneLoginData> loginGeetest(@Query("processId") String processId, @Query("token") String token, @Query("authCode") String authCode);

    /**
     * Both payment methods in `MeApiFactory` use this one endpoint and differ only in the body.
     */
    @POST("api/new/members/payToMember")
    Observable<PayALiEntity> payToMember(@Body PayToMemberBody body);


    @GET("api/institutions/getOrganization")
    Observable<IndexSchoolListData> getSchoolList(@Query("fid") int fid);

    @POST("api/listenWords/collect")
    Observable<BaseData> collectListenWord(@Body CollectWordBody body);

    @GET("api/new/members/findMemberEquities")
    Observable<VipEquityBean> getVipEquities(@Query("level") int level);

    @GET("api/new/members/findMemberEquitiesByUser")
    Observable<VipEquityBean> getMemberEquities(@Query("type") int type);

    @GET("api/new/members/findMemberGoods")
    Observable<VipProductBean> getVipProducts();

    @GET("api/new/members/redeemCode")
    Observable<VipCodeResult> redeemVipCode(@Query("code") String code);

    @GET("api/appIndex/appCfg")
    Observable<AppConfig> getAppConfig();

    @GET("api/appIndex/app_wx_config")
    Observable<WxConfig> getWxConfig();

    /**
     * Adds `type` to the shared collection query as a second filter under `strategy`.
     */
    @GET("api/user/getCollect")
    Observable<CollectorHearData> getHearCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy, @Query("type") int type);

    @GET("api/user/getCollect")
    Observable<CollectorIELTS> getIeltsCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy);

    @GET("api/user/getCollect")
    Observable<CollectorDetailListen> getDetailListenCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy);

    @GET("api/user/getCollectNum")
    Observable<CollectorNumData> getCollectNum();

    @GET("api/user/getCollect")
    Observable<CollectorReadData> getReadCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy, @Query("type") int type);

    @GET("api/user/getCollect")
    Observable<CollectorSpeakData> getSpeakCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy, @Query("type") int type);

    @GET("api/user/getCollect")
    Observable<CollectorTalkData> getTalkCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy);

    /**
     * Same as `getTalkCollection`, plus the `type` filter; the factory picks between them by the
     * sign of `type`.
     */
    @GET("api/user/getCollect")
    Observable<CollectorTalkData> getTalkCollectionByType(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy, @Query("type") int type);

    @GET("api/user/getCollect")
    Observable<CollectorWordData> getWordCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy);

    @GET("api/user/getCollect")
    Observable<CollectorWriteData> getWriteCollection(@Query("page") int page, @Query("size") int size, @Query("strategy") int strategy, @Query("type") int type);

    @GET("api/prize/prizeCfg")
    Observable<FestivalAdBean> getFestivalAd();

    @POST("api/auth/validationUserPhone")
    Observable<BindUserData> validatePhoneBinding(@Body BindByPhoneBody body);

    @POST("api/courseRefuel/addCourseRefuel")
    Observable<BaseData> addCourseRefuel(@Body CourseRefuelAdd add);

    @GET("api/courseRefuel/courseRefuelByUserList")
    Observable<CourseRefuelListData> getCourseRefuelList();

    /**
     * Same path as `getPlanTarget`, but POST with a body; it returns the resulting target data.
     */
    @POST("api/IeltsTarget/target")
    Observable<PlanTargetData> updatePlanTarget(@Body UpPlanTargetBody body);

    @POST("api/home/addTarget")
    Observable<BaseData> addTarget(@Body TargetDataBody body);

    @GET("api/appVersion/check")
    Observable<CheckVersionData> checkAppVersion();

    @POST("api/message/sendSms")
    Observable<BaseData> sendSmsCode(@Body GetVerifyCodeBody body);

    @GET("api/user/logoutUser")
    Observable<BaseData> logoutUser();

    /**
     * POST without a request body.
     */
    @POST("api/auth/clearToken")
    Observable<BaseData> clearToken();

    @GET("api/onlineCourse/get")
    Observable<ClassesTopBean> getClassesTop();

    @GET("api/courseRefuel/getCourseRefuelCfg")
    Observable<CourseRefuelCfgData> getCourseRefuelConfig();

    /**
     * Sends the timestamp as a long query parameter.
     */
    @GET("api/clockDynamic/informationResult")
    Observable<BaseBooleanData> getInformationResult(@Query("prevTime") long prevTime);

    @POST("api/mail/sendMailCode")
    Observable<BaseData> sendEmailVerifyCode(@Body GetEmailVerifyCodeBody body);

    @POST("api/mail/loginMailCode")
    Observable<LoginData> loginByEmailCode(@Body VerifyEmailCodeBody body);

    @GET
    @Streaming
    Observable<ResponseBody> downloadResource(@Url String url);

    /**
     * Each `MultipartBody.Part` in the list is sent as its own form part. The path is the same as
     * `updateNickName`, which sends a query parameter instead.
     */
    @Multipart
    @POST("api/user/updateImageAndNikeName")
    Observable<UserInfo> uploadAvatar(@Part List<MultipartBody.Part> parts);
}
