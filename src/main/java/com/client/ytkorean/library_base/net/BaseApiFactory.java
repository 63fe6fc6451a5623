/*
 * Static calls that each build a BaseService from ApiClient.getRetrofit, call one endpoint and
 * apply RxSchedulers.ioMain() to the result. Config and user calls use BaseHttpUrl.BaseURL, and
 * click events use BaseHttpUrl.BaseEventURL. Every call creates a new service proxy, and no
 * request is sent until the Observable is subscribed.
 */
package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

public class BaseApiFactory {

    public static Observable<WxConfigBean> getDefaultConfig() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(BaseService.class).getDefaultProgramConfig()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * iid is sent as the extendString query parameter and type as the id query parameter.
     */
    public static Observable<WxConfigBean> getProgramConfig(String iid, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(BaseService.class).getProgramConfig(iid, type)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> postClickEvent(AlpacaClickEvent body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseEventURL.url).create(BaseService.class).postClickEvent(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> getUser(String domain) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(BaseService.class).getUser(domain)
                .compose(RxSchedulers.ioMain());
    }


}
