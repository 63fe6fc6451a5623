/*
 * Declares the Retrofit HTTP endpoints behind ExperienceApiFactory, each returning an RxJava
 * Observable of a parsed response type. Paths are relative, so they resolve against the base URL
 * of whichever Retrofit instance creates the proxy; the factory uses the DEFAULT one. @Path values
 * replace the braced segments, @Query values are appended to the URL, and @Body objects are
 * serialized by that instance's converter. Several methods share a path and differ only in body
 * type or in which query values they add.
 */
package com.torbebex.client.ui.experience;

import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.PostPracticeCommentBody;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.UpClockRecordData;
import com.torbebex.client.entity.UpClockThemeRecordData;
import com.torbebex.client.entity.UpExpFrameRecordData;
import com.torbebex.client.entity.UpExpRecordData;
import com.torbebex.client.entity.UpRecordData;
import com.torbebex.client.entity.UpRecordSpeakSentData;
import com.torbebex.client.entity.UpThemeRecordData;
import com.torbebex.client.entity.frequency.UploadVoiceBackData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.entity.section.HearPracticeData;
import com.torbebex.client.entity.section.ReadPracticeData;
import com.torbebex.client.entity.social.PostExpConnectTagData;
import com.torbebex.client.entity.speak.AnswerListenDetailData;
import com.torbebex.client.entity.speak.RecordCommentData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.entity.speak.SpeakMyRecordData;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speak.SpeakYearListData;
import com.torbebex.client.entity.speakhot.SpeakHotTypeData;
import com.torbebex.client.entity.writepoint.WritePointContentBean;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;
import com.torbebex.client.entity.written.WriteDetailData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExperienceService {

    @GET("api/experience/yearList")
    Observable<SpeakYearListData> getYearList();

    /**
     * saveExpRecording and saveFrameRecording post to the same path. Only the serialized body
     * differs, and the factory picks one based on the type argument.
     */
    @POST("api/experienceFrameRecording/saveUserRecording")
    Observable<UploadVoiceBackData> saveExpRecording(@Body UpExpRecordData data);

    @POST("api/experienceFrameRecording/saveUserRecording")
    Observable<UploadVoiceBackData> saveFrameRecording(@Body UpExpFrameRecordData data);


    /**
     * Five methods POST to this topicList path, each with a different body class, so the body
     * alone tells these posts apart. getTopicList below issues a GET to the same path.
     */
    @POST("api/experience/topicList")
    Observable<BaseData> postRecordSentence(@Body UpRecordSpeakSentData data);

    @POST("api/experience/topicList")
    Observable<BaseData> postClockThemeRecord(@Body UpClockThemeRecordData data);

    @POST("api/experience/topicList")
    Observable<BaseData> postClockRecord(@Body UpClockRecordData data);

    @POST("api/experience/topicList")
    Observable<BaseData> postThemeRecord(@Body UpThemeRecordData data);

    @POST("api/experience/topicList")
    Observable<BaseData> postRecord(@Body UpRecordData data);

    @GET("api/experience/resultSentences/{fid}")
    Observable<AnswerListenDetailData> getResultSentences(@Path("fid") int fid, @Query("type") int type);

    /**
     * The int argument fills {num}. The Java parameter name does not need to match; only the
     * annotation's name must match the braces.
     */
    @POST("api/clockHimtLog/save/{num}")
    Observable<BaseData> saveClockLog(@Path("num") int type);

    @GET("api/experience/search")
    Observable<ReadExpDetailData> searchExperience(@Query("size") int size, @Query("page") int page, @Query("theme") String theme);

    @GET("api/experience/share")
    Observable<ShareBackData> getShareInfo(@Query("themeId") int themeId);


    @POST("api/ieltsCategory/writeSubmit")
    Observable<RealExpCommentData1> submitWriteComment(@Body PostPracticeCommentBody post);

    @POST("api/experience/addExperienceComment")
    Observable<RealExpCommentData1> addExperienceComment(@Body PostPracticeCommentBody body);

    /**
     * This is a GET that carries commentId as a query value and sends no body.
     */
    @GET("api/experience/addLike")
    Observable<BaseData> addLike(@Query("commentId") int commentId);

    /**
     * These three methods share the collection path, and Retrofit sends only the query values that
     * each one declares.
     */
    @GET("api/experience/collection")
    Observable<BaseData> collectExperience(@Query("eid") int eid);

    @GET("api/experience/collection")
    Observable<BaseData> collectExperienceByType(@Query("eid") int eid, @Query("type") int type);

    @GET("api/experience/collection")
    Observable<BaseData> collectByGenre(@Query("eid") int eid, @Query("type") int type, @Query("genre") String genre);

    /**
     * id replaces {id} in the path; Retrofit URL-encodes path values, though an int needs no
     * encoding.
     */
    @GET("api/experience/delete/{id}")
    Observable<BaseData> deleteExperience(@Path("id") int id);

    @GET("api/experience/userAudioLike/{audioId}")
    Observable<RecordLikeData> getRecordLike(@Path("audioId") int audioId);

    @GET("api/experience/getAudiosByTopicId/{fid}")
    Observable<SpeakUserRecordData> getTopicAudios(@Path("fid") int fid, @Query("perPage") int perPage, @Query("page") int page, @Query("type") int type);

    @GET("api/experience/ExperienceCommentList")
    Observable<RealExpCommentData> getExperienceComments(@Query("eid") int eid, @Query("id") int id, @Query("size") int size, @Query("type") int type);

    /**
     * The long examTime is written in decimal in the query string.
     */
    @GET("api/experience/examed")
    Observable<BaseData> submitExam(@Query("eid") int eid, @Query("examPoint") String examPoint, @Query("examTime") long examTime);

    /**
     * A null section or gambitId is dropped from the query, while the int values are always
     * present, with 0 sent as 0.
     */
    @GET("api/experience/listenList")
    Observable<HearPracticeData> getListenPractice(@Query("size") int size, @Query("page") int page, @Query("section") String section, @Query("pattern") int pattern, @Query("gambitId") String gambitId);

    @GET("api/experience/myCommentList")
    Observable<RealExpCommentData> getMyComments(@Query("eid") int eid, @Query("id") String id, @Query("size") int size);

    @GET("api/ieltsCategory/writeRecord")
    Observable<RealExpCommentData> getWriteRecords(@Query("id") int id, @Query("id") String recordId, @Query("size") int size);

    @GET("api/experience/getQuarterListByGambitType")
    Observable<SpeakHotTypeData> getQuarterListByType(@Query("gambitType") int gambitType);

    @GET("api/experience/topicList")
    Observable<HearDetailData> getTopicList(@Query("fid") int fid);

    @GET("api/experience/list2")
    Observable<ReadPracticeData> getPracticeList(@Query("size") int size, @Query("page") int page, @Query("id") int id, @Query("type") int type);

    /**
     * Three methods share the list path. getExperienceList sends topicModel,
     * getExperienceListByGambit sends gambit, and getFilteredExperienceList sends typeId, year and
     * quarterNum and takes part as a String.
     */
    @GET("api/experience/list")
    Observable<ReadExpDetailData> getExperienceList(@Query("size") int size, @Query("page") int page, @Query("category") int category, @Query("part") int part, @Query("type") int type, @Query("topicModel") String topicModel);

    @GET("api/experience/list")
    Observable<ReadExpDetailData> getFilteredExperienceList(@Query("size") int size, @Query("page") int page, @Query("category") int category, @Query("part") String part, @Query("type") int type, @Query("typeId") String typeId, @Query("year") String year, @Query("quarterNum") String quarterNum);


    @GET("api/experience/list")
    Observable<ReadExpDetailData> getExperienceListByGambit(@Query("size") int size, @Query("page") int page, @Query("category") int category, @Query("part") int part, @Query("type") int type, @Query("gambit") String gambit);

    /**
     * currentType is placed in the path, so it must always be supplied; this endpoint has no query
     * form.
     */
    @GET("api/experience/queryListGroup/{currentType}")
    Observable<PostExpConnectTagData> getTagGroups(@Path("currentType") int currentType);

    @GET("api/gambitType/topListByType")
    Observable<SpeakTypeListData> getTopListByType(@Query("type") int type);

    /**
     * themeId is a String while topicId and id are ints, so only themeId can be left out by
     * passing null.
     */
    @GET("api/experience/topicUserList")
    Observable<SpeakMyRecordData> getTopicUsers(@Query("topicId") int topicId, @Query("id") int id, @Query("size") int size, @Query("themeId") String themeId);

    @GET("api/experience/info/{audioId}")
    Observable<RecordCommentData> getRecordInfo(@Path("audioId") int audioId);

    /**
     * typeName is a String query value, so passing null omits it, while fid and source are always
     * sent.
     */
    @GET("api/experience/writeInfo")
    Observable<WriteDetailData> getWriteInfo(@Query("fid") int fid, @Query("typeName") String typeName, @Query("source") int source);

    @GET("api/viewPoint/info")
    Observable<WritePointContentBean> getViewPointInfo(@Query("id") int id);

    /**
     * The query values appear in the URL in parameter order: type, page, size.
     */
    @GET("api/viewPoint/list")
    Observable<WritePointIndexBean> getViewPointList(@Query("type") int type, @Query("page") int page, @Query("size") int size);
}
