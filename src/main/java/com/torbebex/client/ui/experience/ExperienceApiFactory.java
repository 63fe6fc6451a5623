/*
 * Wraps each ExperienceService endpoint in a static method that returns an Observable ready for
 * the caller to subscribe to. Every method uses the same chain: get the DEFAULT Retrofit instance
 * from ApiClient, create an ExperienceService proxy from it, call one endpoint, then apply the
 * RxSchedulers.ioMain transformer. The class keeps no state, and it creates a new service proxy on
 * every call. A few methods add logic before the request: they choose between endpoints or request
 * body types from their arguments, or they fix a query value that the caller cannot set.
 */
package com.torbebex.client.ui.experience;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

public class ExperienceApiFactory {

    /**
     * Retrofit's RxJava adapter returns a cold Observable, so no request is sent until the
     * returned Observable is subscribed, and each new subscription sends the request again.
     */
    public static Observable<SpeakYearListData> getYearList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getYearList()
                .compose(RxSchedulers.ioMain());
    }


    /**
     * 保存实考口语练习
     */
    public static Observable<UploadVoiceBackData> uploadExperienceRecord(int fid, int frameId, String url, int type, long examTime) {
        // Type 3 is sent as an UpExpRecordData, which has no frameId field, so the frameId
        // argument is dropped. Both bodies are posted to the same saveUserRecording path, so the
        // server can tell them apart only by the body fields. Example: type=3, frameId=7 posts
        // fid, url, 3 and examTime, and the 7 is never sent.
        if (type == 3) {
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                    .create(ExperienceService.class)
                    .saveExpRecording(new UpExpRecordData(fid, url, type, examTime))
                    .compose(RxSchedulers.ioMain());
        }
        // Every type other than 3 ends up here, including 0 and negative values. Example: type=1,
        // frameId=7 sends fid, 7, url, 1 and examTime.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .saveFrameRecording(new UpExpFrameRecordData(fid, frameId, url, type, examTime))
                .compose(RxSchedulers.ioMain());
    }


    /**
     * 保存口语单句录音
     */
    public static Observable<BaseData> postRecordSentence(UpRecordSpeakSentData data) {
        // The caller builds the whole body, and it is posted as it is to the same topicList path
        // that the clock uploads below use.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .postRecordSentence(data)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 打卡
     */
    public static Observable<BaseData> uploadClockRecord(String audioUrl, long examTime, int typeId, int themeId, int timeId, int clockType) {
        // Two flags pick one of four body types. A nonzero clockType adds timeId and clockType to
        // the body, and a nonzero themeId adds themeId. Only zero counts as absent, so a negative
        // id counts as present. Example: clockType=2, themeId=5 posts UpClockThemeRecordData with
        // all six values, while clockType=0, themeId=0 posts UpRecordData with only audioUrl,
        // typeId and examTime.
        if (clockType != 0) {
            if (themeId != 0) {
                // This constructor takes themeId before typeId, the reverse of this method's
                // parameter order, so keep that order when editing the call.
                return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                        .create(ExperienceService.class)
                        .postClockThemeRecord(new UpClockThemeRecordData(audioUrl, themeId, typeId, timeId, clockType, examTime))
                        .compose(RxSchedulers.ioMain());
            } else {
                // With no theme, timeId and clockType are still sent, and themeId is left out of
                // the body entirely instead of being sent as 0.
                return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                        .create(ExperienceService.class)
                        .postClockRecord(new UpClockRecordData(audioUrl, typeId, timeId, clockType, examTime))
                        .compose(RxSchedulers.ioMain());
            }
        } else {
            // When clockType is 0, the timeId argument is never sent, whatever its value.
            if (themeId != 0) {
                return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                        .create(ExperienceService.class)
                        .postThemeRecord(new UpThemeRecordData(audioUrl, themeId, typeId, examTime))
                        .compose(RxSchedulers.ioMain());
            } else {
                return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                        .create(ExperienceService.class)
                        .postRecord(new UpRecordData(audioUrl, typeId, examTime))
                        .compose(RxSchedulers.ioMain());
            }
        }
    }

    /**
     * 获取题目的句子结果
     */
    public static Observable<AnswerListenDetailData> getResultSentences(int fid, int type) {
        // fid becomes a path segment and type becomes a query value. Example: fid=12, type=1
        // requests api/experience/resultSentences/12?type=1 relative to the base URL.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getResultSentences(fid, type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 练习打卡
     */
    public static Observable<BaseData> saveClockLog(int type) {
        // The type argument fills the {num} path segment and no body is sent, so type=2 posts to
        // api/clockHimtLog/save/2.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .saveClockLog(type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 搜索实考题目列表
     */
    public static Observable<ReadExpDetailData> searchExperience(int size, int page, String theme) {
        // Paging values are passed through unchanged. Retrofit leaves a null theme out of the
        // query, so the search then carries only size and page.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .searchExperience(size, page, theme)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ShareBackData> getShareInfo(int themeId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getShareInfo(themeId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 提交写作实考评论
     */
    public static Observable<RealExpCommentData1> submitWriteComment(PostPracticeCommentBody post) {
        // Posts to the ieltsCategory writeSubmit path, not to the experience path that
        // addExperienceComment uses, although both take the same body type and return the same
        // result type.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .submitWriteComment(post)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * 提交实考评论
     */
    public static Observable<RealExpCommentData1> addExperienceComment(PostPracticeCommentBody post) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .addExperienceComment(post)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * 评论点赞
     */
    public static Observable<BaseData> addLike(int commentId) {
        // The request is a GET with commentId as a query value, and it carries no body.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .addLike(commentId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * This method and the two that follow all hit the same collection path. They differ only in
     * how many query values they add: eid alone, eid and type, or eid, type and genre.
     */
    public static Observable<BaseData> collectExperience(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .collectExperience(id)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> collectExperienceByType(int id, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .collectExperienceByType(id, type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The eid argument is sent under the query name eid. A null genre is left out of the URL,
     * which makes the request the same as collectExperienceByType.
     */
    public static Observable<BaseData> collectExperienceByGenre(int eid, int type, String genre) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .collectByGenre(eid, type, genre)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The delete is requested with a GET, and id is placed in the path, not in the query.
     */
    public static Observable<BaseData> deleteExperience(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .deleteExperience(id)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * The id argument fills the audioId path segment.
     */
    public static Observable<RecordLikeData> getRecordLike(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getRecordLike(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * fid goes into the path, while perPage, page and type are sent as query values.
     */
    public static Observable<SpeakUserRecordData> getTopicAudios(int fid, int perPage, int page, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getTopicAudios(fid, perPage, page, type)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<RealExpCommentData> getExperienceComments(int eid, int id, int size, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getExperienceComments(eid, id, size, type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * This is a GET, so examPoint and examTime travel in the URL query. examTime is passed as a
     * long with no conversion.
     */
    public static Observable<BaseData> submitExam(int eid, String examPoint, long examTime) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .submitExam(eid, examPoint, examTime)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * section and gambitId are Strings, so passing null drops them from the query, while the int
     * values are always sent, even when they are 0.
     */
    public static Observable<HearPracticeData> getListenPractice(int size, int page, String section, int pattern, String gambitId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getListenPractice(size, page, section, pattern, gambitId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<RealExpCommentData> getMyComments(int eid, String id, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getMyComments(eid, id, size)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<RealExpCommentData> getWriteRecords(int id, String recordId, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getWriteRecords(id, recordId, size)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<SpeakHotTypeData> getQuarterListByType(int gambitType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getQuarterListByType(gambitType)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The id argument is sent as the fid query on a GET to topicList, the same path that the
     * record uploads above POST to.
     */
    public static Observable<HearDetailData> getTopicList(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getTopicList(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The last argument is fixed at 3, so every call sends type=3 and callers cannot choose the
     * type.
     */
    public static Observable<ReadPracticeData> getPracticeList(int size, int page, int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getPracticeList(size, page, id, 3)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Unlike the other list methods, part is a String here and the call goes to
     * getFilteredExperienceList. A null part, typeId, year or quarterNum is left out of the query,
     * so only the values given narrow the list.
     */
    public static Observable<ReadExpDetailData> getExperienceList(int size, int page, int category, String part, int type, String typeId, String year, String quarterNum) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getFilteredExperienceList(size, page, category, part, type, typeId, year, quarterNum)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取标签分组
     */
    public static Observable<PostExpConnectTagData> getTagGroups(int currentType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getTagGroups(currentType)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<SpeakTypeListData> getTopListByType(int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getTopListByType(type)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<SpeakMyRecordData> getTopicUsers(int topicId, int id, int size, String themeId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getTopicUsers(topicId, id, size, themeId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<RecordCommentData> getRecordInfo(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getRecordInfo(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取写作详情
     */
    public static Observable<WriteDetailData> getWriteInfo(int fid, String typeName, int source) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getWriteInfo(fid, typeName, source)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * part 为 1 时按 topicModel 查询，否则按 gambit 查询
     */
    public static Observable<ReadExpDetailData> getExperienceListByFilter(int size, int page, int category, int part, int type, String filter) {
        // Only part 1 sends filter as topicModel. Every other part, including 0, sends it as
        // gambit. Example: part=2 with filter x requests api/experience/list with gambit=x and no
        // topicModel.
        if (part == 1) {
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                    .create(ExperienceService.class)
                    .getExperienceList(size, page, category, part, type, filter)
                    .compose(RxSchedulers.ioMain());
        } else {
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                    .create(ExperienceService.class)
                    .getExperienceListByGambit(size, page, category, part, type, filter)
                    .compose(RxSchedulers.ioMain());
        }
    }

    /**
     * topicModel 传“全部”
     */
    public static Observable<ReadExpDetailData> getAllExperienceList(int size, int page, int category, int part, int type) {
        // Sends the fixed topicModel literal shown whatever part is, so unlike
        // getExperienceListByFilter this method never switches to the gambit query.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getExperienceList(size, page, category, part, type, "全部")
                .compose(RxSchedulers.ioMain());
    }


    /**
     * The id is sent as a query value, not as a path segment.
     */
    public static Observable<WritePointContentBean> getViewPointInfo(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getViewPointInfo(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 分页获取观点列表
     */
    public static Observable<WritePointIndexBean> getViewPointList(int type, int page, int size) {
        // The parameter order is type, page, size, which differs from the size-then-page order of
        // the experience list methods, so check call sites when editing arguments.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(ExperienceService.class)
                .getViewPointList(type, page, size)
                .compose(RxSchedulers.ioMain());
    }
}
