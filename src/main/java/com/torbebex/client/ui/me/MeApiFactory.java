/*
 * Wraps each server call of this package in an RxJava Observable. Every method gets a Retrofit
 * client for `BaseHttpUrl.BaseURL.BASE_URL` from `ApiClient`, creates a `MeService` proxy and
 * calls one endpoint on it. It then composes the shared `RxSchedulers.ioMain()` transformer, which
 * sets the threads for the request and its result. The class holds no state. With Retrofit's
 * RxJava adapter the returned Observable is cold, so no request is sent until a caller subscribes.
 * Several methods fix query values the server needs, such as the `strategy` and `type` of the
 * shared collection endpoint, so callers pass only paging.
 */
package com.torbebex.client.ui.me;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Has only static methods and no fields. A new service proxy is created on every call, so the
 * methods are independent of each other and can be called in any order.
 */
public class MeApiFactory {

    /**
     * Unlike the other paged lists here, paging is sent in a request body: page and size are
     * wrapped in a `ListBody` and posted, not added as query parameters.
     */
    public static Observable<PracticeRecordData> getPracticeRecords(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getPracticeRecords(new ListBody(page, size))
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<InterWebToken> getZoomToken() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getZoomToken()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<PlanTargetData> getPlanTarget() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getPlanTarget()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The argument order is per-page count first, then page number. This is the reverse of the
     * `(page, size)` order used by the collection methods, so swapping them silently asks for the
     * wrong page.
     */
    public static Observable<UserMessageData> getUserMessages(int perPage, int page) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getUserMessages(perPage, page)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserDetailData> getUserDetail() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getUserDetail()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<CountryList> getCountryList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getCountryList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The body is forwarded unchanged; the server's reply decides success, and no local login
     * state is stored here.
     */
    public static Observable<LoginData> loginByPhone(LoginByPhoneBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .loginByPhone(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserInfo> updateNickName(String nikeName) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .updateNickName(nikeName)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> updatePushStatus(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .updatePushStatus(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Forwards both values as query parameters to the service method `loginWeixin`; the names of
     * the two methods differ.
     */
    public static Observable<LoginData> loginByWeixin(String channel, String code) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .loginWeixin(channel, code)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Uses the shared collection endpoint with `strategy` fixed at 4 and no `type`; only paging
     * comes from the caller.
     */
    public static Observable<CollectorSentData> getSentCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getSentCollection(page, size, 4)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<IndexCityListData> getCityList(int fid) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getCityList(fid)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Calls the same login path as `loginGeetest` but without an `authCode` parameter.
     */
    public static Observable<OneLoginData> loginOneClick(String processId, String token) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .loginOneClick(processId, token)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Same path as `loginOneClick`, with `authCode` added as a third query parameter.
     */
    public static Observable<OneLoginData> loginGeetest(String processId, String token, String authCode) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .loginGeetest(processId, token, authCode)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Differs from `payMemberAliType2` only in the second `PayToMemberBody` argument, 1 here. The
     * goods id is passed through unchanged.
     */
    public static Observable<PayALiEntity> payMemberAliType1(String goodsId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .payToMember(new PayToMemberBody(goodsId, 1))
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Same endpoint and body as `payMemberAliType1`, but with the second argument set to 2.
     */
    public static Observable<PayALiEntity> payMemberAliType2(String goodsId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .payToMember(new PayToMemberBody(goodsId, 2))
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<IndexSchoolListData> getSchoolList(int fid) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getSchoolList(fid)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> collectListenWord(CollectWordBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .collectListenWord(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Looks up equities by `level`; `getMemberEquities` uses a different path keyed by `type`.
     */
    public static Observable<VipEquityBean> getVipEquities(int level) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getVipEquities(level)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<VipEquityBean> getMemberEquities(int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getMemberEquities(type)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<VipProductBean> getVipProducts() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getVipProducts()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<VipCodeResult> redeemVipCode(String code) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .redeemVipCode(code)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<AppConfig> getAppConfig() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getAppConfig()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<WxConfig> getWxConfig() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getWxConfig()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Collection category is chosen by fixed query values on one endpoint. Here `strategy` is 1
     * and `type` is 3. `getReadCollection`, `getSpeakCollection` and `getWriteCollection` also use
     * `strategy` 1, with `type` 4, 1 and 2. So page 2, size 20 here requests
     * `page=2&size=20&strategy=1&type=3`.
     */
    public static Observable<CollectorHearData> getHearCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getHearCollection(page, size, 1, 3)
                .compose(RxSchedulers.ioMain());

    }

    /**
     * `strategy` 3 with no `type`; the response is decoded as `CollectorIELTS`.
     */
    public static Observable<CollectorIELTS> getIeltsCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getIeltsCollection(page, size, 3)
                .compose(RxSchedulers.ioMain());

    }

    /**
     * `strategy` 2 with no `type`.
     */
    public static Observable<CollectorDetailListen> getDetailListenCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getDetailListenCollection(page, size, 2)
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<CollectorNumData> getCollectNum() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getCollectNum()
                .compose(RxSchedulers.ioMain());

    }

    /**
     * `strategy` 1 with `type` 4 separates this list from the hear, speak and write lists, which
     * share `strategy` 1.
     */
    public static Observable<CollectorReadData> getReadCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getReadCollection(page, size, 1, 4)
                .compose(RxSchedulers.ioMain());

    }

    /**
     * `strategy` 1 with `type` 1.
     */
    public static Observable<CollectorSpeakData> getSpeakCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getSpeakCollection(page, size, 1, 1)
                .compose(RxSchedulers.ioMain());

    }


    /**
     * `strategy` is always 7. A positive `type` is added as an extra filter, while zero or a
     * negative value leaves the `type` parameter out. For example, `type` 2 sends
     * `strategy=7&type=2`, and `type` 0 sends only `strategy=7`.
     */
    public static Observable<CollectorTalkData> getTalkCollection(int page, int size, int type) {
        if (type > 0) {
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                    .create(MeService.class)
                    .getTalkCollectionByType(page, size, 7, type)
                    .compose(RxSchedulers.ioMain());
        }
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getTalkCollection(page, size, 7)
                .compose(RxSchedulers.ioMain());

    }

    /**
     * `strategy` 5 with no `type`.
     */
    public static Observable<CollectorWordData> getWordCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getWordCollection(page, size, 5)
                .compose(RxSchedulers.ioMain());

    }

    /**
     * `strategy` 1 with `type` 2.
     */
    public static Observable<CollectorWriteData> getWriteCollection(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getWriteCollection(page, size, 1, 2)
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<FestivalAdBean> getFestivalAd() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getFestivalAd()
                .compose(RxSchedulers.ioMain());

    }

    /**
     * The flag goes as an int query parameter on a GET request, and the server replies with the
     * updated `UserInfo`.
     */
    public static Observable<UserInfo> updateUserConfig(int open) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .updateUserConfig(open)
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<BindUserData> validatePhoneBinding(BindByPhoneBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .validatePhoneBinding(body)
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<BaseData> addCourseRefuel(CourseRefuelAdd add) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .addCourseRefuel(add)
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<CourseRefuelListData> getCourseRefuelList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getCourseRefuelList()
                .compose(RxSchedulers.ioMain());

    }

    /**
     * Posts to the same path that `getPlanTarget` reads with GET, and returns the resulting target
     * data.
     */
    public static Observable<PlanTargetData> updatePlanTarget(UpPlanTargetBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .updatePlanTarget(body)
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<BaseData> addTarget(TargetDataBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .addTarget(body)
                .compose(RxSchedulers.ioMain());

    }

    /**
     * 检查APP版本
     */
    public static Observable<CheckVersionData> checkAppVersion() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .checkAppVersion()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 发送短信验证码
     */
    public static Observable<BaseData> sendSmsCode(GetVerifyCodeBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .sendSmsCode(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 退出登录
     */
    public static Observable<BaseData> logoutUser() {
        // Only sends the request. Nothing in this class clears stored login data; that is left to
        // whoever handles the result.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .logoutUser()
                .compose(RxSchedulers.ioMain());
    }


    /**
     * 清空用户登录态
     */
    public static Observable<BaseData> clearToken() {
        // Uses a different endpoint and HTTP method than `logoutUser`; the two are separate server
        // calls.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .clearToken()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ClassesTopBean> getClassesTop() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getClassesTop()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseRefuelCfgData> getCourseRefuelConfig() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getCourseRefuelConfig()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The long timestamp is forwarded as a query parameter unchanged.
     */
    public static Observable<BaseBooleanData> getInformationResult(long prevTime) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getInformationResult(prevTime)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> sendEmailVerifyCode(GetEmailVerifyCodeBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .sendEmailVerifyCode(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<LoginData> loginByEmailCode(VerifyEmailCodeBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .loginByEmailCode(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ResponseBody> downloadResource(String url) {
        return ApiClient.getRetrofit("http://static.example/")
                .create(MeService.class)
                .downloadResource(url)
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<UserInfo> uploadAvatar(File file) {
        // Uses the file itself as the part content. OkHttp reads the file when the request body is
        // written, not here, so the file must still exist when the request is sent.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Field name `file` and the file's own name become the part's form-data disposition.
        builder.addFormDataPart("file", file.getName(), requestFile);
        MultipartBody multipartBody = builder.build();
        // Only the parts are passed on, because the service method takes a part list. Retrofit's
        // `@Multipart` handling builds the final multipart request from them.
        List<MultipartBody.Part> parts = multipartBody.parts();
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .uploadAvatar(parts)
                .compose(RxSchedulers.ioMain());
    }


}
