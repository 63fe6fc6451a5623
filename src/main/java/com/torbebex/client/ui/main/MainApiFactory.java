/*
 * Wraps each MainService endpoint in a static method. Each method gets a Retrofit instance for
 * BaseHttpUrl.BaseURL.BASE_URL from ApiClient, creates the MainService proxy, calls the endpoint
 * and composes the result with RxSchedulers.ioMain(). No state is kept between calls, so every
 * method repeats the same steps and hands the caller a ready Observable. With Retrofit's RxJava
 * adapter the request is sent when the returned Observable is subscribed, not when the factory
 * method returns. Calling a method and discarding its result therefore sends nothing.
 */
package com.torbebex.client.ui.main;

import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.oral.VipResultBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

import retrofit2.Retrofit;

public class MainApiFactory {

    public static Observable<BaseData> activateWebApp(WebAppActivateBody body) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        // retrofit.create returns a proxy that turns each call into an HTTP request built from the
        // annotations on MainService.
        MainService service = retrofit.create(MainService.class);
        return service.activateWebApp(body).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> collectWord(CollectWordBody body) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.collectWord(body).compose(RxSchedulers.ioMain());
    }

    public static Observable<WordPhonetic> getWordPhonetic(String word) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.getWordPhonetic(word).compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeLabelShow> getHomeLabel() {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        // Factory names differ from service names in several places; for example, getHomeLabel
        // calls getHomeShow and getSingleWindow calls queryAd. Search by the service method when
        // tracing an endpoint.
        return service.getHomeShow().compose(RxSchedulers.ioMain());
    }

    /**
     * times is sent unchanged as the prevTime query value; for example, getSocialCount(1000L)
     * requests getNewCount with prevTime=1000.
     */
    public static Observable<SocialCountData> getSocialCount(long times) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.getNewCount(times).compose(RxSchedulers.ioMain());
    }

    public static Observable<GetSingleWindowBean> getSingleWindow() {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.queryAd().compose(RxSchedulers.ioMain());
    }

    /**
     * getPopWindow and getFirstPopWindow take the same userType int but call different endpoints,
     * getWindow and getWindowByType, and return different bean types.
     */
    public static Observable<PopwinowBean> getPopWindow(int userType) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.getWindow(userType).compose(RxSchedulers.ioMain());
    }

    public static Observable<FirstPopwinowBean> getFirstPopWindow(int userType) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.getWindowByType(userType).compose(RxSchedulers.ioMain());
    }

    public static Observable<HomeMenuBean> getHomeMenu() {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.queryNavigationAll().compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> saveRefluxTime(ActionTypeBody actionType) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.saveRefluxTime(actionType).compose(RxSchedulers.ioMain());
    }

    /**
     * Only event.getContent() and event.getExtra() are read from the event. Both go out
     * as query parameters.
     */
    public static Observable<BaseData> saveUserOperation(SaveUserOperationEvent event) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        // Retrofit leaves out a @Query parameter whose value is null. A null extra therefore drops
        // extendString from the URL instead of sending the text null.
        return service.saveUserOperation(event.getContent(), event.getExtra()).compose(RxSchedulers.ioMain());
    }

    public static Observable<VipResultBean> updateNonMemberEnergy(int type) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        // Unlike most calls here, the reply type is VipResultBean from the base library's oral
        // module, not BaseData.
        return service.updateNonMemberEnergy(type).compose(RxSchedulers.ioMain());
    }

    /**
     * The body is serialized by whatever converter ApiClient's Retrofit is set up with; nothing
     * here checks its fields.
     */
    public static Observable<BaseData> sendWxTemplate(WxTemplateBody body) {
        Retrofit retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL);
        MainService service = retrofit.create(MainService.class);
        return service.sendWxTemplate(body).compose(RxSchedulers.ioMain());
    }

}
