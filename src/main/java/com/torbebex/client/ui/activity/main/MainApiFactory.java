/*
 * Builds one ready-to-subscribe observable per server call. Each method gets a Retrofit instance
 * for BaseHttpUrl.BaseURL.BASE_URL, creates the MainService proxy, calls the matching endpoint and
 * applies the RxSchedulers.ioMain transformer. Nothing is sent until a caller subscribes, which
 * MainPresenter does before keeping the subscription with addDisposable. The methods share no
 * state, so they may be called in any order.
 */
package com.torbebex.client.ui.activity.main;

import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.ActionTypeBody;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.netbody.WxTemplateBody;
import com.torbebex.client.entity.social.SocialCountData;

import io.reactivex.Observable;

public class MainApiFactory {
    /**
     * The sign string goes to the endpoint unchanged as its sign query parameter.
     */
    public static Observable<ChannelBaseBean> getChannelInfo(String sign) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .getChannelInfo(sign)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * channelId and sellId become the channelId and sellId query parameters of a GET request.
     */
    public static Observable<BaseData> saveWebApp(String channelId, String sellId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .saveWebApp(channelId, sellId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> postWxTemplate(WxTemplateBody wxTemplateBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .postWxTemplate(wxTemplateBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * userType is sent as the userType query value; getFirstPopupWindow below does the same
     * against a different endpoint.
     */
    public static Observable<PopwinowBean> getPopupWindow(int userType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .getPopupWindow(userType)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<FirstPopwinowBean> getFirstPopupWindow(int userType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .getFirstPopupWindow(userType)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> saveActionType(ActionTypeBody actionTypeBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .saveActionType(actionTypeBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Unpacks the event: getContent becomes the operation query parameter and getExtra the
     * extendString parameter.
     */
    public static Observable<BaseData> saveUserOperation(SaveUserOperationEvent event) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .saveUserOperation(event.getContent(), event.getExtra())
                .compose(RxSchedulers.ioMain());
    }

    /**
     * prevTime is sent unchanged as the prevTime query value.
     */
    public static Observable<SocialCountData> getNewSocialCount(long prevTime) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .getNewSocialCount(prevTime)
                .compose(RxSchedulers.ioMain());
    }
}
