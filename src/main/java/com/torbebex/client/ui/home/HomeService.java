package com.torbebex.client.ui.home;

import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.classes.ClassesBannerBean;
import com.torbebex.client.entity.homepage.ClockListBean;
import com.torbebex.client.entity.homepage.HomeCourseData;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.HomePracticeData;
import com.torbebex.client.entity.homepage.HomeNewestBean;
import com.torbebex.client.entity.homepage.HomeNewestCourseBean;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.entity.homepage.SystemClassBean;
import com.torbebex.client.entity.homepage.TrainingCampBean;
import com.torbebex.client.entity.onlinetest.HistoryListBean;
import com.torbebex.client.entity.onlinetest.QuestionListData;
import com.torbebex.client.entity.onlinetest.ResultQuestionBean;
import com.torbebex.client.entity.onlinetest.TestResultBean;
import com.torbebex.client.entity.onlinetest.TestResultData;
import com.torbebex.client.entity.onlinetest.UserAnswerBean;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {

    /**
     * Paths are relative to the base URL that HomeApiFactory passes in.
     */
    @POST("api/home/getHomePage")
    Observable<HomePagerData> getHomePage();

    /**
     * ftypeId travels in the query string, and this POST has no body.
     */
    @POST("api/clock/openCardLogging")
    Observable<BaseData> openCardLogging(@Query("ftypeId")long ftypeId);

    /**
     * The two index calls use GET, unlike the two calls above.
     */
    @GET("api/appIndex/getIndex")
    Observable<HomePracticeData> getPracticeIndex();

    @GET("api/appIndex/getClassIndex")
    Observable<HomeCourseData> getCourseIndex();


    /**
     * The newest open (live) classes.
     */
    @GET("api/appIndex/getNewestCourse")
    Observable<HomeNewestCourseBean> getNewestCourse();

    /**
     * The 剑雅 shortcut menu of one page (cateId names the page).
     */
    @GET("api/appIndex/getJianYaMenu")
    Observable<JianYaMenuBean> getJianYaMenu(@Query("cateId") int cateId);

    /**
     * Signs the user up for an open class.
     */
    @GET("api/course/apply")
    Observable<BaseData> applyCourse(@Query("courseId") int courseId);

    /**
     * The level test's questions, its submission and results (the paths the older test screens
     * use).
     */
    @GET("api/exam/questions")
    Observable<QuestionListData> getQuestions();

    @POST("api/exam/submitExam")
    Observable<TestResultData> postAnswers(@Body List<UserAnswerBean> answers);

    @GET("api/exam/getQustion")
    Observable<TestResultBean> getResult(@Query("id") int id);

    @GET("api/exam/list")
    Observable<HistoryListBean> getHistory(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @GET("api/exam/getQuestionDetail")
    Observable<ResultQuestionBean> getRecord(@Query("id") int id);

    /**
     * The newer home page's parts (ui/home/presenter): the banner on the course banner's path
     * without a position, then the system class, the training camp, the clock types and the
     * newest items, whose paths no other file names.
     */
    @GET("api/home/getBanner")
    Observable<ClassesBannerBean> getBanner();

    @GET("api/appIndex/getSystemClass")
    Observable<SystemClassBean> getSystemClass();

    @GET("api/appIndex/getTrainingCamp")
    Observable<TrainingCampBean> getTrainingCamp();

    @GET("api/clock/getClockTypes")
    Observable<ClockListBean> getClockTypes();

    @GET("api/appIndex/getNewest")
    Observable<HomeNewestBean> getNewest(@Query("page") int page, @Query("size") int size);
}
