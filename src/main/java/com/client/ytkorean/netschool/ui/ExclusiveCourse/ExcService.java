/*
 * Retrofit interface for one-to-one course calls. It books or swaps a teacher's time slots through
 * POST bodies, and reads project types, a project's teachers and a teacher's slots through GET
 * query parameters. Each method returns an RxJava Observable that runs the request when
 * subscribed, and every call carries the same url_name:netSchool header.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * startDate and endDate are longs; TeacherReserveActivity passes epoch milliseconds for a day's
 * midnight and for that span's last millisecond.
 */
public interface ExcService {

    //预约老师的时间
    @Headers("url_name:netSchool")
    @POST("api/user/oneByOne/reserve")
    Observable<BaseData> uploadCourse(@Body UploadCourseBody body);

    //换课
    @Headers("url_name:netSchool")
    @POST("api/user/oneByOne/exchange")
    Observable<BaseData> exchangeCourse(@Body UploadCourseBody body, @Query("lessonId") int lessonId);

    //项目类型和科目
    @Headers("url_name:netSchool")
    @GET("api/oneByOne/projectTypes")
    Observable<ProjectTypeBean> getProjectTypes();

    //项目的老师，可按科目和时间筛选
    @Headers("url_name:netSchool")
    @GET("api/oneByOne/teachers")
    Observable<TeachersListBean> getTeachers(@Query("subjectId") int subjectId, @Query("eduProjectId") int eduProjectId,
                                             @Query("startDate") long startDate, @Query("endDate") long endDate);

    //老师在时间范围内的时间段
    @Headers("url_name:netSchool")
    @GET("api/oneByOne/teacherTime")
    Observable<TeacherTimeBean> getTeacherTime(@Query("teacherId") int teacherId, @Query("startDate") long startDate,
                                               @Query("endDate") long endDate);
}
