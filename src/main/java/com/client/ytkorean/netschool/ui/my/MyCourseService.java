package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyCourseService {

    //课程顾问微信
    @Headers("url_name:netSchool")
    @GET("api/course/backFlowInfo")
    Observable<BackFlowInfoBean> getBackFlowInfo(@Query("type") int type);

    //班级满意度调查
    @Headers("url_name:netSchool")
    @GET("api/survey/detail")
    Observable<SurveyDetailBean> getSurveyDetail(@Query("id") int id);

    //提交调查
    @Headers("url_name:netSchool")
    @POST("api/survey/submit")
    Observable<BaseData> submitSurvey(@Body SurveyDetailBean.DataBean body);
}
