/*
 * Static entry points for course, banner, order and payment requests. Each method gets a Retrofit
 * instance for BaseHttpUrl.BaseURL.BASE_URL from ApiClient, creates a CourseService proxy, calls
 * one endpoint and composes the result with RxSchedulers.ioMain() before returning the Observable.
 * No request starts here; nothing runs until the caller subscribes. A few methods fix an argument
 * themselves: the festival ad asks for prize config type 2, and the two pay methods build a
 * PayToMemberBody with 1 or 2 as its second argument.
 */
package com.torbebex.client.ui.course;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.FestivalAdBean;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.classes.ClassesDetailBean;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.entity.classes.ClassesVideoBean;
import com.torbebex.client.entity.classes.ClassesVideoListBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.classes.CourseListInfoBean;
import com.torbebex.client.entity.classes.H5PayResultData;
import com.torbebex.client.entity.classes.PayToCourseBean;
import com.torbebex.client.entity.classes.VideoListInfoBean;
import com.torbebex.client.entity.classes.WebCourseBean;
import com.torbebex.client.entity.netbody.MicroCourseRecordBody;
import com.torbebex.client.entity.netbody.PayToMemberBody;

import io.reactivex.Observable;

public class CourseApiFactory {

    /**
     * 获取课程类型
     */
    public static Observable<ClassesVideoBean> getContentTypes(){
        // Retrofit.create builds a new proxy on each call, so no service object is kept between
        // requests.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getContentTypes()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取首页BANNER
     */
    public static Observable<ClassesBannerBean> getHomeBanner(int type){
        // The type is sent as the query parameter spelled postion by CourseService.getBanner.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getBanner(type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取在线课程详情
     * @param courseId 课程ID
     */
    public static Observable<ClassesDetailBean> getOnlineCourseDetail(int courseId){
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getOnlineCourseDetail(courseId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 按类型获取首页Banner数据
     */
    public static Observable<ClassesBannerBean> getHomeBannerByType(int type,int clientType){
        // Both values go out as the query parameters type and clientType.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getHomeBannerByType(type,clientType)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 按课程类型获取微课列表
     */
    public static Observable<CourseListInfoBean> getCourseListByType(int type){
        // This type is sent under the courseType key. getListInfoByType, by contrast, sends type
        // and courseType as separate keys.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getListInfoByCourseType(type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 按类型获取微课列表
     */
    public static Observable<CourseListInfoBean> getListInfoByType(int type, int courseType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getListInfoByType(type, courseType)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 课程类型列表
     */
    public static Observable<ClassesVideoListBean> getListWithFamily(int contentTypeId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getListWithFamily(contentTypeId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取课程详情
     */
    public static Observable<CourseInfoBean> getMicroCourseDetail(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getMicroCourseDetail(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取课程简要详情
     */
    public static Observable<CourseInfoBean> getMicroCourseDetailSimple(int id) {
        // Takes the same id as getMicroCourseDetail but calls the detailSimple endpoint.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getDetailSimple(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取在线课程
     */
    public static Observable<ClassesTopBean> getOnlineCourse(int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getOnlineCourse(type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取用户未购买的课程
     */
    public static Observable<CourseListInfoBean> getNotBuyerCourses() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .findUserNotBuyerCourse()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取订单详情
     */
    public static Observable<H5PayResultData> getOrderDetail(String orderId,int microId) {
        // orderId is sent as the orderId query and microId as microCourseId.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getOrderDetail(orderId,microId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取节日促销广告数据
     */
    public static Observable<FestivalAdBean> getFestivalAd() {
        // The prize-config type is fixed at 2 here, so callers cannot ask for another type.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getPrizeConfig(2)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取课程信息
     */
    public static Observable<CourseInfoBean> getCurriculumInfo(int id){
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getCurriculumInfo(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 按类型分组获取课程列表
     */
    public static Observable<VideoListInfoBean> getListInfoGroupByType() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getListInfoGroupByType()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取其它课程
     */
    public static Observable<WebCourseBean> getOtherCourseList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .getOtherCourseList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 支付课程
     */
    public static Observable<PayToCourseBean> payToCourseType1(String orderId) {
        // Builds PayToMemberBody(orderId, 1). payToCourseType2 differs only in passing 2, and both
        // POST to the same payToCourse endpoint.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .payToCourse(new PayToMemberBody(orderId, 1))
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 保存视频学习记录
     */
    public static Observable<BaseData> saveVideoRecord(MicroCourseRecordBody microCourseRecordBody) {
        // The record object is handed to Retrofit as the @Body of a POST request.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .saveVideoRecord(microCourseRecordBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 支付课程
     */
    public static Observable<PayToCourseBean> payToCourseType2(String orderId) {
        // Same endpoint and body type as payToCourseType1, with 2 as the second body argument.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .payToCourse(new PayToMemberBody(orderId, 2))
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 保存用户观看记录
     */
    public static Observable<BaseData> saveUserWatched(int requestBody) {
        // Despite the name requestBody, this int is sent as the courseId query of a GET request,
        // not as a body.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CourseService.class)
                .saveUserWatched(requestBody)
                .compose(RxSchedulers.ioMain());
    }
}
