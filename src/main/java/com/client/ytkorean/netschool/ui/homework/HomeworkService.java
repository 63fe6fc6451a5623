/*
 * Declares the homework server endpoints as a Retrofit interface; each method returns an RxJava
 * Observable that makes the HTTP call when subscribed. Every endpoint carries the same url_name
 * header with the value netSchool. The paths are relative, resolved against the base URL of the
 * Retrofit instance that creates this service. The calls cover the home screen lists, marking
 * waiting items read, calendar and per-day homework, homework and plan details, saving answers,
 * and one-to-one lessons.
 */
package com.client.ytkorean.netschool.ui.homework;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.Complete1v1Bean;
import com.client.ytkorean.netschool.module.my.Future1v1Bean;
import com.client.ytkorean.netschool.module.netBody.UserReadWaitBody;
import com.client.ytkorean.netschool.module.netBody.WorkCalendarBody;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;
import com.client.ytkorean.netschool.module.works.UserTaskList;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.module.works.WaitWorkDateBean;
import com.client.ytkorean.netschool.module.works.WorkCalendarData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A null status passed to getUserWaitList leaves the status query parameter out of the request.
 * The id given to the two detail calls replaces {id} in the path after URL encoding. The calendar,
 * month, day and wait-date calls all post the same WorkCalendarBody type, and saveUserWork posts
 * the homework detail bean itself as the body.
 */
public interface HomeworkService {

    //首页作业数据
    @Headers("url_name:netSchool")
    @GET("api/user/work/userWorkCore")
    Observable<UserClassList> getUserWorkCore();

    /**
     * 待完成任务列表
     */
    @Headers("url_name:netSchool")
    @GET("api/user/work/userWaitList")
    Observable<UserTaskList> getUserWaitList(@Query("status")String status);


    //已读待办
    @Headers("url_name:netSchool")
    @POST("api/user/work/userReadWait")
    Observable<BaseData> postUserReadWait(@Body UserReadWaitBody waitBody);


    //作业日历的数据
    @Headers("url_name:netSchool")
    @POST("api/user/work/workCalendar")
    Observable<WorkCalendarData> getWorkCalendar(@Body WorkCalendarBody waitBody);

    //作业月份日历是否有数据
    @Headers("url_name:netSchool")
    @POST("api/user/work/workMonthCalendar")
    Observable<WorkCalendarData> getWorkMonthCalendar(@Body WorkCalendarBody waitBody);

    //某天的作业
    @Headers("url_name:netSchool")
    @POST("api/user/work/userDayWork")
    Observable<UserDayWorkData> getUserDayWork(@Body WorkCalendarBody waitBody);

    //有数据天数
    @Headers("url_name:netSchool")
    @POST("api/user/work/findUserWaitWorkDate")
    Observable<WaitWorkDateBean> getUserWaitWorkDate(@Body WorkCalendarBody waitBody);

    /**
     * 作业详情
     */
    @Headers("url_name:netSchool")
    @GET("api/user/work/findUserWorkDetails/{id}")
    Observable<UserWorkDetailData> getUserWorkDetails(@Path("id")String userWorkId);

    /**
     * 计划详情
     */
    @Headers("url_name:netSchool")
    @GET("api/user/work/findWorkPlanDetails/{id}")
    Observable<UserWorkDetailData> getWorkPlanDetails(@Path("id")String userWorkId);

    //保存作业答案
    @Headers("url_name:netSchool")
    @POST("api/user/work/saveUserWork")
    Observable<BaseData> saveUserWork(@Body UserWorkDetailData.DataBean saveBody);

    //已完成的1v1课程
    @GET("api/lesson/getComplete1v1")
    @Headers("url_name:netSchool")
    Observable<Complete1v1Bean> getComplete1v1();

    //预约的1v1课程
    @GET("api/lesson/getFuture1v1ScheduleByApp")
    @Headers("url_name:netSchool")
    Observable<Future1v1Bean> getFuture1v1Schedule();
}
