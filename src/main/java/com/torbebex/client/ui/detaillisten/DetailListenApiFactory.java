/*
 * Wraps each endpoint of DetailListenService in a static method that builds the service from the
 * DEFAULT Retrofit instance, calls it, and applies RxSchedulers.ioMain() to the resulting
 * Observable. No state is kept between calls, and a new service proxy is created on every call.
 * Two methods choose between a pair of service calls and drop a query parameter when the caller
 * passes a sentinel value. Each returned Observable is cold: the HTTP request runs only when a
 * caller subscribes, and runs again on every new subscription.
 */
package com.torbebex.client.ui.detaillisten;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.DailyPracticeBean;
import com.torbebex.client.entity.ielts.ShadowGainVipBean;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.entity.listening.RightDetailListenData;
import com.torbebex.client.entity.listening.ScoreMatchBean;
import com.torbebex.client.entity.listening.UserGradeBean;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.netbody.FlagWordBody;
import com.torbebex.client.entity.netbody.VoiceUploadBody;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.section.SectionQuestionDataNew;

import io.reactivex.Observable;

/**
 * Holds only static methods and no instance state, so callers use it without creating an instance.
 */
public class DetailListenApiFactory {

    /**
     * Posts the clock-finish body to api/clock/addDynamic as the request body.
     */
    public static Observable<ClockFinishData> postClockFinish(ClockFinishBodyNoContent clockFinishBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(DetailListenService.class)
                .postClockFinish(clockFinishBody).compose(RxSchedulers.ioMain());
    }

    public static Observable<DetailListenRecordData> uploadVoice(VoiceUploadBody voiceUploadBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(DetailListenService.class)
                .addVoice(voiceUploadBody).compose(RxSchedulers.ioMain());

    }

    /**
     * Sends id as the listenId query and status as type, so a call with (12, 1) requests
     * api/listencontroller/collection?listenId=12&type=1.
     */
    public static Observable<BaseData> collectListen(int id, int status) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(DetailListenService.class)
                .collectListen(id, status).compose(RxSchedulers.ioMain());
    }

    /**
     * Parameter names differ from the query keys: id goes out as collectionType, collection as
     * type, and causes as idsString. Retrofit leaves a null causes out of the URL.
     */
    public static Observable<BaseData> toggleCollection(int id, int collection, String causes) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(DetailListenService.class)
                .toggleCollection(id, collection, causes).compose(RxSchedulers.ioMain());
    }

    /**
     * Sends id as the lessonId query to finishDailyPractice.
     */
    public static Observable<BaseData> finishDailyPractice(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .finishDailyPractice(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> flagWord(FlagWordBody flagWordBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .flagWord(flagWordBody).compose(RxSchedulers.ioMain());
    }

    public static Observable<ShadowGainVipBean> getGainVip() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getGainVip().compose(RxSchedulers.ioMain());
    }

    /**
     * A null word drops the word query entirely, because Retrofit skips null query values.
     */
    public static Observable<WordPhonetic> getWordPhonetic(String word) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getWordPhonetic(word).compose(RxSchedulers.ioMain());
    }

    public static Observable<LeftDetailListenData> getClassify() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getClassify().compose(RxSchedulers.ioMain());
    }

    public static Observable<DailyPracticeBean> getDailyPractice(int status) {
        // The endpoint depends on status: -1 calls dailyPractice with no query, and any other
        // value is sent as type. So status 2 requests dailyPractice?type=2, while -1 requests
        // plain dailyPractice; both hit the same path.
        return status == -1
                ? ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getDailyPractice().compose(RxSchedulers.ioMain())
                : ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getDailyPracticeByType(status).compose(RxSchedulers.ioMain());
    }

    /**
     * Arguments map by position to genre, experienceId, page and pageSize, so the parameter named
     * page becomes experienceId and curPage becomes page. For example, ("a", 5, 1, 20) gives
     * genre=a&experienceId=5&page=1&pageSize=20.
     */
    public static Observable<RightDetailListenData> getListByGenre(String type, int page, int curPage, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getList(type, page, curPage, size).compose(RxSchedulers.ioMain());
    }

    /**
     * The type argument is sent as the id query, with curPage and size sent as page and pageSize.
     */
    public static Observable<DetailListenContentBean> getListenCover(int type, int curPage, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getListenCover(type, curPage, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<SectionQuestionDataNew> getListenSection(int id, int clockId, int type) {
        // A non-zero clockId is sent along with id and type, while clockId 0 switches to the
        // variant with no clockId query. So (7, 0, 1) requests getListenList?id=7&type=1, and (7,
        // 3, 1) adds clockId=3.
        return clockId != 0 ? ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(DetailListenService.class)
                .getListenList(id, clockId, type).compose(RxSchedulers.ioMain())
                : ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getListenListByType(id, type).compose(RxSchedulers.ioMain());
    }

    public static Observable<UserGradeBean> getUserGradeInfo() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getUserGradeInfo().compose(RxSchedulers.ioMain());
    }

    /**
     * Fetches voice records for fid from api/voice/getVoice, with the same result type that
     * uploadVoice returns.
     */
    public static Observable<DetailListenRecordData> getVoice(int fid) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(DetailListenService.class).getVoice(fid).compose(RxSchedulers.ioMain());
    }

    public static Observable<ScoreMatchBean> getGradeDictList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getGradeDictList().compose(RxSchedulers.ioMain());
    }

    /**
     * Posts the selected grade entry itself as the request body to api/userGrade/saveOrUpdate.
     */
    public static Observable<BaseData> saveUserGrade(ScoreMatchBean.DataBean dataBean) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .saveUserGrade(dataBean).compose(RxSchedulers.ioMain());
    }

    /**
     * Sends id as the themeId query and status as type.
     */
    public static Observable<ShareBackData> getShareInfo(int id, int status) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DetailListenService.class)
                .getShareInfo(id, status).compose(RxSchedulers.ioMain());
    }
}
