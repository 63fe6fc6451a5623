/*
 * Declares the Retrofit endpoints behind CourseApiFactory, with paths relative to the base URL the
 * factory supplies. Reads are GET requests with @Query parameters. Order creation and saving video
 * records are POST requests that send a body object. Every method returns an RxJava Observable of
 * its response type, so the Retrofit instance used to create this interface needs an RxJava call
 * adapter.
 */
package com.torbebex.client.ui.course;

import com.client.ytkorean.library_base.module.BaseData;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseService {

    /**
     * 获取课程类型
     */
    @GET("api/course/contentTypes")
    Observable<ClassesVideoBean> getContentTypes();

    /**
     * 获取Banner数据
     */
    @GET("api/home/getBanner")
    Observable<ClassesBannerBean> getBanner(@Query("postion") int postion);

    /**
     * 按类型获取首页Banner数据
     */
    @GET("api/appIndex/getHomeBannerByType")
    Observable<ClassesBannerBean> getHomeBannerByType(@Query("type") int type,@Query("clientType") int clientType);

    /**
     * 按课程类型获取微课列表
     */
    @GET("api/microCourse/listInfoByCourseType")
    Observable<CourseListInfoBean> getListInfoByCourseType(@Query("courseType") int type);

    /**
     * 获取在线课程详情
     */
    @GET("api/onlineCourse/getDetail")
    Observable<ClassesDetailBean> getOnlineCourseDetail(@Query("id") int id);

    /**
     * 按类型获取微课列表
     */
    @GET("api/microCourse/listInfoByType")
    Observable<CourseListInfoBean> getListInfoByType(@Query("type")int type,@Query("courseType") int courseType);

    /**
     * 获取用户未购买的课程
     */
    @GET("api/microCourse/findUserNotBuyerCourse")
    Observable<CourseListInfoBean> findUserNotBuyerCourse();

    /**
     * 获取微课简要详情
     * @param courseId 课程id
     */
    @GET("api/microCourse/detailSimple")
    Observable<CourseInfoBean> getDetailSimple(@Query("id") int courseId);

    /**
     * 获取在线课程
     */
    @GET("api/onlineCourse/get")
    Observable<ClassesTopBean> getOnlineCourse(@Query("type") int type);

    /**
     * 获取微课详情
     */
    @GET("api/microCourse/detail")
    Observable<CourseInfoBean> getMicroCourseDetail(@Query("id") int id);

    /**
     * 获取订单详情
     */
    @GET("api/microCourse/order/detail")
    Observable<H5PayResultData> getOrderDetail(@Query("orderId") String id, @Query("microCourseId") int microCourseId);

    /**
     * 课程类型列表
     */
    @GET("api/course/getListWithFamily")
    Observable<ClassesVideoListBean> getListWithFamily(@Query("contentTypeId") int contentTypeId);

    /**
     * 保存用户观看记录
     */
    @GET("api/course/saveUserWatched")
    Observable<BaseData> saveUserWatched(@Query("courseId") int id);

    /**
     * 获取节日促销广告数据
     */
    @GET("api/prize/prizeCfg")
    Observable<FestivalAdBean> getPrizeConfig(@Query("type") int type);

    /**
     * Sends no query parameters.
     */
    @GET("api/curriculum/getListInfoGroupByType")
    Observable<VideoListInfoBean> getListInfoGroupByType();

    /**
     * 获取其它课程
     */
    @GET("api/curriculum/getOtherCourseList")
    Observable<WebCourseBean> getOtherCourseList();

    /**
     * 生成课程订单
     */
    @POST("api/microCourse/payToCourse")
    Observable<PayToCourseBean> payToCourse(@Body PayToMemberBody payToMemberBody);

    /**
     * 获取课程信息
     */
    @GET("api/curriculum/getInfoById")
    Observable<CourseInfoBean> getCurriculumInfo(@Query("id") int id);

    /**
     * 保存视频学习记录
     */
    @POST("api/microCourse/video/record")
    Observable<BaseData> saveVideoRecord(@Body MicroCourseRecordBody microCourseRecordBody);

}
