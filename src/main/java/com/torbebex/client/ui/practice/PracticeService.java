/*
 * Declares the Retrofit GET endpoints, relative to the base URL, for the home practice index, the
 * paged exam list and that list's tabs; each method parameter becomes a query parameter of the
 * same name.
 */
package com.torbebex.client.ui.practice;

import com.torbebex.client.entity.practice.ExamBean;
import com.torbebex.client.entity.practice.PracticeNewestBean;
import com.torbebex.client.entity.speak.SpeakTypeListData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PracticeService {
    @GET("api/appIndex/queryHomeIndex")
    Observable<PracticeNewestBean> fetchHomeIndex(@Query("type") int type, @Query("versionCode") int versionCode);
    @GET("api/experience/passedLastWeekList")
    Observable<ExamBean> fetchExamList(@Query("page") int page,@Query("size") int size,
                                       @Query("type") String type, @Query("practiceState") String practiceState,
                                       @Query("date") String date,
                                       @Query("completion") String completion);

    @GET("api/experience/passedLastWeekTab")
    Observable<SpeakTypeListData> fetchExperienceTabs();
}
