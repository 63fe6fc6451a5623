/*
 * Builds the clock-data request as an Observable: a Retrofit client on the base URL creates
 * StudyService, and getClock is composed with the shared ioMain scheduler transformer, so the
 * request runs when a caller subscribes.
 */
package com.torbebex.client.ui.activity.word;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.word.ClockData;

import io.reactivex.Observable;

public class StudyApiFactory {
    private static String TAG = StudyApiFactory.class.getSimpleName();

    public static Observable<ClockData> fetchClock(){
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(StudyService.class)
                .getClock()
                .compose(RxSchedulers.<ClockData>ioMain());
    }
}
