/*
 * Retrofit declaration of the report endpoint. The body is serialized as the POST payload to
 * api/commentsReport/add, resolved against the base URL the client was built with.
 */
package com.torbebex.client.ui.report;

import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.report.DynamicReportBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportService {
	@POST("api/commentsReport/add")
    Observable<BaseData> submitReport(@Body DynamicReportBody body);
}
