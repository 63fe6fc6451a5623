package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.CancelClassMsg;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MaterialBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.my.SurveyDetailBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The net school's course requests: a course's lessons, their videos, collections, reviews and
 * materials.
 */
public interface MyCourseService {

    //我的课程
    @Headers("url_name:netSchool")
    @GET("api/user/course/myCourses")
    Observable<MyCourseBean> getMyCourses();

    //已过期的课程
    @Headers("url_name:netSchool")
    @GET("api/user/course/expiredCourses")
    Observable<MyExpiredCourseBean> getExpiredCourses();

    //课程可延期的次数
    @Headers("url_name:netSchool")
    @GET("api/user/course/checkLengthen")
    Observable<LenthenPeriodBean> checkLenthenPeriod(@Query("courseId") long courseId);

    //申请延期
    @Headers("url_name:netSchool")
    @POST("api/user/course/applyLengthen")
    Observable<BaseData> applyLenthenPeriod(@Query("courseId") long courseId);

    //我的1对1课程
    @Headers("url_name:netSchool")
    @GET("api/user/oneByOne/lessons")
    Observable<OneByOneCourseBean> getOneByOneCourses();

    //已结束的1对1课程
    @Headers("url_name:netSchool")
    @GET("api/user/oneByOne/expiredLessons")
    Observable<OneByOneCourseBean> getExpiredOneByOneCourses();

    //老师的课后反馈
    @Headers("url_name:netSchool")
    @GET("api/user/oneByOne/lessonInfo")
    Observable<BaseDataT<String>> getLessonInfo(@Query("lessonId") long lessonId);

    //能否取消预约
    @Headers("url_name:netSchool")
    @GET("api/user/oneByOne/checkCancel")
    Observable<CancelClassMsg> checkCancelCourse(@Query("lessonId") long lessonId);

    //取消预约
    @Headers("url_name:netSchool")
    @POST("api/user/oneByOne/cancel")
    Observable<BaseData> cancelCourse(@Query("lessonId") long lessonId);

    //课程详情：单元与课时
    @Headers("url_name:netSchool")
    @GET("api/user/course/courseDetail")
    Observable<MyCourseDetailBean> getCourseDetail(@Query("courseId") long courseId);

    //课时播放信息
    @Headers("url_name:netSchool")
    @GET("api/user/course/lessonPlay")
    Observable<LessonPlayBean> getLessonPlay(@Query("lessonId") long lessonId);

    //收藏课时
    @Headers("url_name:netSchool")
    @POST("api/user/course/collectLesson")
    Observable<BaseData> collectLesson(@Query("lessonId") long lessonId, @Query("courseId") long courseId, @Query("lessonsIndex") int lessonsIndex);

    //取消收藏
    @Headers("url_name:netSchool")
    @POST("api/user/course/cancelCollect")
    Observable<BaseData> cancelCollect(@Query("lessonId") long lessonId, @Query("courseId") long courseId, @Query("lessonsIndex") int lessonsIndex);

    //收藏的课时
    @Headers("url_name:netSchool")
    @GET("api/user/course/collectLessons")
    Observable<CollectLessonsBean> getCollectLessons(@Query("courseId") long courseId);

    //评价课时
    @Headers("url_name:netSchool")
    @POST("api/user/course/evaluate")
    Observable<BaseData> submitEvaluate(@Body EvaluateBody body);

    //课程评价概况
    @Headers("url_name:netSchool")
    @GET("api/user/course/evaluateInfo")
    Observable<CourseEvaluateInfoBean> getEvaluateInfo(@Query("courseId") long courseId);

    //课程评价列表
    @Headers("url_name:netSchool")
    @GET("api/user/course/evaluateList")
    Observable<CourseEvaluateBean> getEvaluateList(@Query("courseId") long courseId, @Query("page") int page, @Query("pageSize") int pageSize);

    //课时资料
    @Headers("url_name:netSchool")
    @GET("api/user/course/material")
    Observable<MaterialBean> getHomeworkMaterial(@Query("lessonId") long lessonId);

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

    //当前用户的学习信息
    @Headers("url_name:netSchool")
    @GET("api/user/studyInfo")
    Observable<StudyInfoBean> getStudyInfo();

    //推荐课程
    @Headers("url_name:netSchool")
    @GET("api/course/recommend")
    Observable<CourseRecommendBean> getRecommendCourses();

    //网校的用户信息
    @Headers("url_name:netSchool")
    @GET("api/auth/getUser")
    Observable<UserInfoBean> getUserInfo();
}
