/*
 * Declares the endpoints as a Retrofit interface whose relative paths resolve against the base URL
 * that ClockApiFactory supplies. Several paths are bound by more than one method. Methods on
 * api/clock/getCard, api/clock/dynamicList, api/clock/addDynamic, api/experienceFrame/info,
 * api/clockDynamic/save and api/clockDynamic/saveRecall differ only in query keys, body class,
 * response class or whether the request is multipart. Every method returns an Observable, so a
 * call only describes a request until something subscribes.
 */
package com.torbebex.client.ui.clock;

import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.AcceptPrizeData;
import com.torbebex.client.entity.clock.BagClockBean;
import com.torbebex.client.entity.clock.ByTypeSocialListData;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.frequency.FrequencyListData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.entity.netbody.ClockFinishBody;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;
import com.torbebex.client.entity.social.SingleExpData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.LikeClickData;
import com.torbebex.client.entity.speakhot.SceneDataById;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClockService {

    /**
     * getClockList leaves out the ftypeId key entirely, while getClockListByType always sends it.
     */
    @GET("api/clock/getCard")
    Observable<ClockListData> getClockList();
    @GET("api/clock/getCard")
    Observable<ClockListData> getClockListByType(@Query("ftypeId") int ftypeId);
    /**
     * Four methods share api/clock/dynamicList; each sends id and size plus at most one of
     * lookType, dynamicTab or gambitId.
     */
    @GET("api/clock/dynamicList")
    Observable<UserClockData> getClockListByUser(@Query("id") int id, @Query("size") int size);
    @GET("api/clock/dynamicList")
    Observable<UserClockData> getClockListByLookType(@Query("id") int id, @Query("size") int size,
                                                     @Query("lookType") int lookType);
    @GET("api/clock/dynamicList")
    Observable<UserClockData> getClockListByTab(@Query("id") int id, @Query("size") int size,
                                                     @Query("dynamicTab") int dynamicTab);
    @GET("api/clock/dynamicList")
    Observable<UserClockData> getDynamicListByGambit(@Query("id") int id, @Query("size") int size,
                                                     @Query("gambitId") int gambitId);



    /**
     * Page size is sent as perPage here, not as size like on the list endpoints above.
     */
    @GET("api/clock/commentList")
    Observable<ClockCommentData> getClockCommentList(@Query("id") int id, @Query("perPage") int perPage,
                                                     @Query("page") int page);
    @POST("api/clock/addDynamic")
    Observable<ClockFinishData> addClockDynamic(@Body ClockFinishBody clockFinishBody);

    @POST("api/clock/addDynamic")
    Observable<ClockFinishData> addClockDynamicNoContent(@Body ClockFinishBodyNoContent clockFinishBody);

    @POST("api/clock/saveComment")
    Observable<CommentBackData> addClockComment(@Body ClockCommentBody clockCommentBody);

    /**
     * Liking uses GET with query parameters, not POST.
     */
    @GET("api/clock/addLike")
    Observable<BaseData> addClockLike(@Query("id") int id, @Query("type") int type);

    /**
     * BagClockPresenter calls these three activityClock endpoints through ClockApiFactory.
     */
    @GET("api/activityClock/getClockUser")
    Observable<BagClockBean> getClockUser();

    @GET("api/activityClock/shareClock")
    Observable<BaseData> shareClock(@Query("id") int id);

    @GET("api/activityClock/acceptPrize")
    Observable<AcceptPrizeData> acceptPrize(@Query("id") int id);

    @GET("api/gambitCard/info")
    Observable<ByTypeSocialListData> getGambitCardInfo(@Query("id") int id, @Query("size") int size, @Query("gambitId") int gambitId);
    @POST("api/clock/dynamic/{id}")
    Observable<BaseData> operateClockDynamic(@Path("id") int dynamicId);

    @POST("api/clock/comment/{id}")
    Observable<BaseData> clockCommentAction(@Path("id") int commentId);

    /**
     * Deletion is expressed as a POST to a del path.
     */
    @POST("api/experienceFrame/del/{id}")
    Observable<BaseData> deleteExperienceFrame(@Path("id") int id);
    @GET("api/experience/frameClock/{id}")
    Observable<SceneDataById> getFrameClockScene(@Path("id") int id);

    /**
     * Paged with pageSize and pageNum, unlike the perPage and page pair that commentList uses.
     */
    @GET("api/experienceFrameRecording/listByPage")
    Observable<SpeakUserRecordData> getSpeakUserRecordList(@Query("expId") int expId,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("pageNum") int pageNum);

    @GET("api/gambitCard/gambits")
    Observable<GambitTypeData> getGambitTypes();

    /**
     * The Java parameter id is sent as expId.
     */
    @GET("api/experienceFrame/listByExpId")
    Observable<ScenePracticeListData> getScenePracticeList(@Query("expId") int id);

    /**
     * This path appears four times with identical id and type queries; only the response class
     * differs, FrameGuidenceContentData or FremeXiyuData.
     */
    @GET("api/experienceFrame/info")
    Observable<FrameGuidenceContentData> getFrameGuidence(@Query("id") int id,@Query("type") int type);

    @GET("api/experienceFrame/info")
    Observable<FremeXiyuData> getFrameXiyu(@Query("id") int id, @Query("type") int type);

    /**
     * This method sends gambitId and content in the URL and has no body.
     */
    @POST("api/clockDynamic/save")
    Observable<PostSocialBackData> postSocialDynamic(@Query("gambitId") int gambitId, @Query("content") String content);

    @Multipart
    @POST("api/clockDynamic/save")
    Observable<PostSocialBackData> postSocialDynamic(@Query("gambitId") int gambitId,
                                                     @Query("content") String content, @Part List<MultipartBody.Part> files);

    /**
     * A third method on the save path is query-only and sends a url, with, height and longTime
     * instead of files.
     */
    @POST("api/clockDynamic/save")
    Observable<PostSocialBackData> postSocialVideo(@Query("gambitId") int gambitId,
                                                   @Query("content") String content,
                                                   @Query("url") String url,
                                                   @Query("with") int with,
                                                   @Query("height") int height,
                                                   @Query("longTime") long longTime);

    @GET("api/experienceFrame/info")
    Observable<FrameGuidenceContentData> getFrameGuidenceInfo(@Query("id") int id,
                                                          @Query("type") int type);

    @GET("api/experienceFrame/info")
    Observable<FremeXiyuData> getFrameXiyuInfo(@Query("id") int id, @Query("type") int type);

    /**
     * The id is sent under the query key dynamicId.
     */
    @GET("api/clockDynamic/info")
    Observable<SingleExpData> getClockDynamicInfo(@Query("dynamicId") int id);

    /**
     * The Java parameter id maps to the id query key; the factory fills it from topicId.
     */
    @GET("api/clock/getByCard")
    Observable<CardQuestionData> getCardByClock(@Query("id") int id);

    /**
     * Sends three query keys: dynamicId, type and clockType.
     */
    @GET("api/clock/getShareCard")
    Observable<CardQuestionData> getShareCardData(@Query("dynamicId") int dynamicId, @Query("type") int type,@Query("clockType") int clockType);

    @GET("api/gambitType/list")
    Observable<FrequencyListData> getFrequencyList();

    /**
     * saveRecall has the same pair as save: this method sends the nine scalar fields as query
     * parameters and no body.
     */
    @POST("api/clockDynamic/saveRecall")
    Observable<BaseData> postRecallDynamic(@Query("examTime") long examTime, @Query("examName") String examName,
                                           @Query("content") String content,
                                           @Query("part1Explain") String part1Explain,
                                           @Query("part1Ids") String part1Ids,
                                           @Query("part2Explain") String part2Explain,
                                           @Query("part3Explain") String part3Explain,
                                           @Query("part23Ids") String part23Ids,
                                           @Query("writeExplain") String writeExplain);

    @Multipart
    @POST("api/clockDynamic/saveRecall")
    Observable<BaseData> postRecallDynamic(@Query("examTime") long examTime, @Query("examName") String examName,
                                           @Query("content") String content,
                                           @Query("part1Explain") String part1Explain,
                                           @Query("part1Ids") String part1Ids,
                                           @Query("part2Explain") String part2Explain,
                                           @Query("part3Explain") String part3Explain,
                                           @Query("part23Ids") String part23Ids,
                                           @Query("writeExplain") String writeExplain,
                                           @Part List<MultipartBody.Part> files);

    /** 喜欢体验框 **/
    @POST("api/experienceFrameRecording/clickLike/{id}")
    Observable<LikeClickData> likeExperienceFrame(@Path("id") int id);

}
