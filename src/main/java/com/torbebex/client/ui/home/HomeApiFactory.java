/*
 * Static wrappers that turn each HomeService endpoint into an Observable ready to subscribe. Each
 * one builds the Retrofit service from ApiClient with the BaseHttpUrl base URL and composes
 * RxSchedulers.ioMain(). Parameters pass straight through to the matching HomeService method as
 * query parameters or, for postAnswers, as the body. Callers such as HomePresenter subscribe, keep
 * the Disposable and check the msg field of the reply themselves.
 */
package com.torbebex.client.ui.home;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

public class HomeApiFactory {

    /**
     * Each call builds a fresh service from the same base URL. Nothing is sent until the returned
     * Observable is subscribed. Every request goes through RxSchedulers.ioMain(), so all
     * share the same threading.
     */
    public static Observable<HomePagerData> fetchHomePage() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getHomePage()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * ftypeId is sent as a query parameter of a POST that has no body; HomePresenter widens its
     * int id to long on this call.
     */
    public static Observable<BaseData> openCardLogging(long ftypeId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .openCardLogging(ftypeId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * GET api/appIndex/getIndex; HomePresenter.loadPracticeData is the caller that consumes it.
     */
    public static Observable<HomePracticeData> fetchPracticeIndex() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getPracticeIndex()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * GET api/appIndex/getClassIndex; HomePresenter.loadCourseData consumes the result.
     */
    public static Observable<HomeCourseData> fetchCourseIndex() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getCourseIndex()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Unlike getNewest below, this takes no paging arguments.
     */
    public static Observable<HomeNewestCourseBean> getNewestCourse() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getNewestCourse()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * cateId goes out unchanged as the cateId query parameter.
     */
    public static Observable<JianYaMenuBean> getJianYaMenu(int cateId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getJianYaMenu(cateId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Signs the user up for the open class courseId.
     */
    public static Observable<BaseData> requestData(int courseId) {
        // Goes through HomeService.applyCourse, a GET with courseId in the query; the reply is a
        // plain BaseData whose msg the caller must check.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .applyCourse(courseId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<QuestionListData> getQuestions() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getQuestions()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The answer list is sent as the POST request body, not as query parameters.
     */
    public static Observable<TestResultData> postAnswers(List<UserAnswerBean> answers) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .postAnswers(answers)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * getResult and getRecord both send an id query parameter but read different paths: this one
     * returns a TestResultBean, getRecord a ResultQuestionBean.
     */
    public static Observable<TestResultBean> getResult(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getResult(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The argument order is pageSize then pageNum, the reverse of getNewest; getHistory(20, 1)
     * sends pageSize=20&pageNum=1.
     */
    public static Observable<HistoryListBean> getHistory(int pageSize, int pageNum) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getHistory(pageSize, pageNum)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ResultQuestionBean> getRecord(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getRecord(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Reads api/home/getBanner with no arguments and returns the ClassesBannerBean type.
     */
    public static Observable<ClassesBannerBean> getBanner() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getBanner()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<SystemClassBean> getSystemClass() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getSystemClass()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<TrainingCampBean> getTrainingCamp() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getTrainingCamp()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * GET api/clock/getClockTypes with no arguments, under the same clock path prefix as
     * openCardLogging.
     */
    public static Observable<ClockListBean> getClockTypes() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getClockTypes()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * page and size pass through unchecked; getNewest(1, 10) sends page=1&size=10.
     */
    public static Observable<HomeNewestBean> getNewest(int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(HomeService.class)
                .getNewest(page, size)
                .compose(RxSchedulers.ioMain());
    }
}
