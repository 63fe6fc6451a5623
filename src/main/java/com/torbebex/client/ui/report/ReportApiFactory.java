/*
 * Builds the report request. A Retrofit client for the SERVER base URL creates a ReportService,
 * and the resulting Observable is composed with RxSchedulers.ioMain before being returned. Nothing
 * is sent until the presenter subscribes.
 */
package com.torbebex.client.ui.report;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.report.DynamicReportBody;

import io.reactivex.Observable;

public class ReportApiFactory {
    public static Observable<BaseData> postReport(DynamicReportBody body) {
        // A new service proxy is created on every call.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.SERVER)
                .create(ReportService.class)
                .submitReport(body)
                .compose(RxSchedulers.ioMain());
    }
}
