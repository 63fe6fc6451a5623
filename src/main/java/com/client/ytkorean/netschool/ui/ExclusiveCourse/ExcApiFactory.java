/*
 * Static entry points for the exclusive-course network calls. Each method gets a Retrofit instance
 * for NetSchoolHttpUrl.BaseURL.HOST from ApiClient, creates the ExcService proxy, and calls one
 * endpoint. It then composes the RxSchedulers.ioMain transformer to set the threads. A Retrofit
 * RxJava Observable makes its request on subscription, so nothing goes over the network until a
 * caller subscribes. The class keeps no state between calls, and every call builds its service
 * proxy again.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;

public class ExcApiFactory {

    private static String TAG = "ExcApiFactory";

    /**
     * Sends the course body as given and emits the server's BaseData reply.
     */
    public static Observable<BaseData> uploadCourse(UploadCourseBody requestData){

        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(ExcService.class)
                .uploadCourse(requestData)
                .compose(RxSchedulers.ioMain()); //安排线程
    }

    /**
     * Sends the same body type as uploadCourse, with lessonId passed alongside it to the endpoint.
     */
    public static Observable<BaseData> exchangeCourse(UploadCourseBody requestData, int lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(ExcService.class)
                .exchangeCourse(requestData, lessonId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Takes no arguments and emits the project type list.
     */
    public static Observable<ProjectTypeBean> getProjectTypes(){

        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(ExcService.class)
                .getProjectTypes()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * All four values are passed to the service as given; no check is made that startDate comes
     * before endDate.
     */
    public static Observable<TeachersListBean> getTeachers(int typeId,int pageSize,long startDate,long endDate){


       return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
               .create(ExcService.class)
               .getTeachers(typeId,pageSize,startDate,endDate)
               .compose(RxSchedulers.ioMain());
    }

    /**
     * Passes id and the date range straight through to the service, unchecked.
     */
    public static Observable<TeacherTimeBean> getTeacherTime(int id,long startDate,long endDate){

        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.HOST)
                .create(ExcService.class)
                .getTeacherTime(id,startDate,endDate)
                .compose(RxSchedulers.ioMain());
    }
}
