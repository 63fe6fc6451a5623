/*
 * Turns each MyCourseService endpoint into a static call. Every method builds a service from the
 * Retrofit instance that ApiClient gives for the net school's base URL, calls the matching
 * endpoint with its arguments unchanged, and applies RxSchedulers.ioMain() to the returned
 * Observable. No state is kept between calls and nothing is checked here, so ids, page numbers and
 * bodies reach the server exactly as given. Retrofit's Observables send the request when
 * subscribed, so nothing happens until the caller subscribes, and each subscription sends the
 * request again.
 */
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
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Static wrappers over MyCourseService, on the net school's server, delivered on the main thread.
 */
public class MyCourseApiFactory {

    /**
     * Current and ended 1-to-1 lessons both come back as OneByOneCourseBean, so a caller tells
     * them apart only by which of the two methods it subscribed to.
     */
    public static Observable<OneByOneCourseBean> getOneByOneCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getOneByOneCourses().compose(RxSchedulers.ioMain());
    }

    public static Observable<OneByOneCourseBean> getExpiredOneByOneCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getExpiredOneByOneCourses().compose(RxSchedulers.ioMain());
    }

    /**
     * The data of the returned BaseDataT is a plain String, not a bean; the service marks this
     * endpoint as the teacher's feedback after the lesson.
     */
    public static Observable<BaseDataT<String>> getLessonInfo(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getLessonInfo(lessonId).compose(RxSchedulers.ioMain());
    }

    /**
     * Only asks whether lessonId can be cancelled; cancelCourse below does the POST, and nothing
     * here requires calling this check first.
     */
    public static Observable<CancelClassMsg> checkCancelCourse(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).checkCancelCourse(lessonId).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> cancelCourse(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).cancelCourse(lessonId).compose(RxSchedulers.ioMain());
    }

    public static Observable<MyCourseBean> getMyCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getMyCourses().compose(RxSchedulers.ioMain());
    }

    public static Observable<MyExpiredCourseBean> getExpiredCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getExpiredCourses().compose(RxSchedulers.ioMain());
    }

    /**
     * Reads how many extensions courseId still allows; applyLenthenPeriod below posts the request
     * and returns only a BaseData status.
     */
    public static Observable<LenthenPeriodBean> checkLenthenPeriod(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).checkLenthenPeriod(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> applyLenthenPeriod(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).applyLenthenPeriod(courseId).compose(RxSchedulers.ioMain());
    }

    /**
     * Nothing is cached, so reloading a course's units and lessons means subscribing to a new
     * call.
     */
    public static Observable<MyCourseDetailBean> getCourseDetail(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getCourseDetail(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<LessonPlayBean> getLessonPlay(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getLessonPlay(lessonId).compose(RxSchedulers.ioMain());
    }

    /**
     * collectLesson and cancelCollect take the same three values and differ only in their
     * endpoint, so the caller picks one from the lesson's current mark; lessonsIndex goes as a
     * query parameter beside the two ids.
     */
    public static Observable<BaseData> collectLesson(long lessonId, long courseId, int lessonsIndex) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).collectLesson(lessonId, courseId, lessonsIndex).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> cancelCollect(long lessonId, long courseId, int lessonsIndex) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).cancelCollect(lessonId, courseId, lessonsIndex).compose(RxSchedulers.ioMain());
    }

    public static Observable<CollectLessonsBean> getCollectLessons(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getCollectLessons(courseId).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> submitEvaluate(EvaluateBody body) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).submitEvaluate(body).compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseEvaluateInfoBean> getEvaluateInfo(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getEvaluateInfo(courseId).compose(RxSchedulers.ioMain());
    }

    /**
     * page and pageSize are forwarded as query values without any range check, so how pages are
     * numbered is decided by the server.
     */
    public static Observable<CourseEvaluateBean> getEvaluateList(long courseId, int page, int pageSize) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getEvaluateList(courseId, page, pageSize).compose(RxSchedulers.ioMain());
    }

    public static Observable<MaterialBean> getHomeworkMaterial(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getHomeworkMaterial(lessonId).compose(RxSchedulers.ioMain());
    }

    public static Observable<BackFlowInfoBean> getBackFlowInfo(int type) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getBackFlowInfo(type).compose(RxSchedulers.ioMain());
    }

    /**
     * Named surveyDetail here but calls getSurveyDetail; the survey id is an int, unlike the long
     * lesson and course ids.
     */
    public static Observable<SurveyDetailBean> surveyDetail(int id) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getSurveyDetail(id).compose(RxSchedulers.ioMain());
    }

    /**
     * Posts the DataBean itself as the request body, which is the same type surveyDetail's
     * response carries its data in.
     */
    public static Observable<BaseData> submitSurvey(SurveyDetailBean.DataBean dataBean) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).submitSurvey(dataBean).compose(RxSchedulers.ioMain());
    }

    public static Observable<StudyInfoBean> getStudyInfo() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getStudyInfo().compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseRecommendBean> getRecommendCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getRecommendCourses().compose(RxSchedulers.ioMain());
    }

    /**
     * Takes no arguments; the user is identified by whatever the shared Retrofit client sends, not
     * by anything passed here.
     */
    public static Observable<UserInfoBean> getUserInfo() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class).getUserInfo().compose(RxSchedulers.ioMain());
    }
}
