/*
 * Builds the user's class-list request from MyWorkService on the NET_SCHOOL base URL and composes
 * RxSchedulers.ioMain onto the Observable it returns.
 */
package com.client.ytkorean.netschool.ui.works;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.works.UserClassList;

import io.reactivex.Observable;

public class MyWorkApiFactory{
    public static Observable<UserClassList> getUserClassList(){
        // A new service proxy is created on each call and is not kept between calls.
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.NET_SCHOOL).create(MyWorkService.class)
                .queryUserClasses()
                .compose(RxSchedulers.ioMain());
    }

}
