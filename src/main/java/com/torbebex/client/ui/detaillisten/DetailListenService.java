/*
 * Declares the Retrofit endpoints for the listening feature. Each method pairs a path, relative to
 * the base URL of the Retrofit instance that creates it, with query or body bindings and an RxJava
 * Observable result. Retrofit builds the implementation at runtime from these annotations, and
 * DetailListenApiFactory obtains it through create. Two paths are declared twice, once with and
 * once without an optional query, so a caller can leave that parameter out.
 */
package com.torbebex.client.ui.detaillisten;

import com.client.ytkorean.library_base.module.BaseData;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DetailListenService {

    /**
     * The body is serialized by whichever converter the creating Retrofit instance was built with.
     */
    @POST("api/voice/addVoice")
    Observable<DetailListenRecordData> addVoice(@Body VoiceUploadBody body);

    @GET("api/listencontroller/collection")
    Observable<BaseData> collectListen(@Query("listenId") int id, @Query("type") int type);

    /**
     * Query keys follow the server's names rather than the Java parameter names, so id is sent as
     * collectionType.
     */
    @GET("api/listencontroller/collectionOrCancel")
    Observable<BaseData> toggleCollection(@Query("collectionType") int id, @Query("type") int type, @Query("idsString") String causes);

    @GET("api/listencontroller/finishDailyPractice")
    Observable<BaseData> finishDailyPractice(@Query("lessonId") int id);

    @POST("api/listencontroller/flagWord")
    Observable<BaseData> flagWord(@Body FlagWordBody flagWordBody);

    @POST("api/clock/addDynamic")
    Observable<ClockFinishData> postClockFinish(@Body ClockFinishBodyNoContent clockFinishBody);

    /**
     * Uses the same path as getDailyPracticeByType, but this form sends no type query.
     */
    @GET("api/listencontroller/dailyPractice")
    Observable<DailyPracticeBean> getDailyPractice();

    @GET("api/listencontroller/getByWord")
    Observable<WordPhonetic> getWordPhonetic(@Query("word") String word);

    @GET("api/listencontroller/GainVip")
    Observable<ShadowGainVipBean> getGainVip();

    @GET("api/listencontroller/classify")
    Observable<LeftDetailListenData> getClassify();

    /**
     * experienceId is bound to the parameter named page, and the page query is bound to curPage.
     */
    @GET("api/listencontroller/getList")
    Observable<RightDetailListenData> getList(@Query("genre") String type, @Query("experienceId") int page, @Query("page") int curPage, @Query("pageSize") int size);

    /**
     * Sends clockId alongside id and type; getListenListByType uses the same path without clockId.
     */
    @GET("api/listencontroller/getListenList")
    Observable<SectionQuestionDataNew> getListenList(@Query("id") int id, @Query("clockId") int clockId, @Query("type") int type);

    /**
     * The parameters are primitive ints, so every query here is always present, including zero
     * values.
     */
    @GET("api/listencontroller/listenCover")
    Observable<DetailListenContentBean> getListenCover(@Query("id") int id, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/listencontroller/dailyPractice")
    Observable<DailyPracticeBean> getDailyPracticeByType(@Query("type") int type);

    /**
     * Leaves out the clockId query that getListenList sends on the same path.
     */
    @GET("api/listencontroller/getListenList")
    Observable<SectionQuestionDataNew> getListenListByType(@Query("id") int id, @Query("type") int type);

    @GET("api/userGrade/info")
    Observable<UserGradeBean> getUserGradeInfo();

    /**
     * Retrofit serializes the nested ScoreMatchBean.DataBean directly as the request body.
     */
    @POST("api/userGrade/saveOrUpdate")
    Observable<BaseData> saveUserGrade(@Body ScoreMatchBean.DataBean dataBean);

    @GET("api/userGrade/gradeDictList")
    Observable<ScoreMatchBean> getGradeDictList();

    @GET("api/voice/getVoice")
    Observable<DetailListenRecordData> getVoice(@Query("fid") int fid);

    /**
     * themeId carries the id parameter.
     */
    @GET("api/listencontroller/share")
    Observable<ShareBackData> getShareInfo(@Query("themeId") int id, @Query("type") int type);
}
