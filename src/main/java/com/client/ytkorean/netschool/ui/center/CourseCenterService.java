/*
 * Retrofit declarations for the course-center reads: one GET for the tag list and three GETs that
 * take a tagId query and return that tag's open, learn or interest courses. Each returns an RxJava
 * Observable and carries the url_name:netSchool header.
 */
package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * CourseCenterApiFactory wraps each method and adds the thread scheduling.
 */
public interface CourseCenterService {

    //全部课程的标签
    @Headers("url_name:netSchool")
    @GET("api/course/center/tags")
    Observable<AllCourseTagBean> getAllCourseTags();

    //标签下的公开课
    @Headers("url_name:netSchool")
    @GET("api/course/center/open")
    Observable<AllCourseOpenBean> getOpenCourses(@Query("tagId") int tagId);

    //标签下的系统课
    @Headers("url_name:netSchool")
    @GET("api/course/center/learn")
    Observable<AllCourseLearnBean> getLearnCourses(@Query("tagId") int tagId);

    //标签下的兴趣课
    @Headers("url_name:netSchool")
    @GET("api/course/center/interest")
    Observable<AllCourseInterestBean> getInterestCourses(@Query("tagId") int tagId);
}
