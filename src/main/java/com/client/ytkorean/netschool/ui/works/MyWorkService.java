/*
 * Declares the Retrofit GET endpoint that returns a UserClassList, sent with a url_name header of
 * netSchool.
 */
package com.client.ytkorean.netschool.ui.works;

import com.client.ytkorean.netschool.module.works.UserClassList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface MyWorkService {

    @Headers("url_name:netSchool")
    @GET("api/classWork/queryUserCourse")
    Observable<UserClassList> queryUserClasses();

}
