/*
 * Builds the requests for the ClockService endpoints as RxJava Observables. Each static method
 * gets the Retrofit instance for BaseURL.BASE_URL from ApiClient, creates a ClockService proxy,
 * calls one endpoint and applies the RxSchedulers.ioMain() transformer. The class holds no state,
 * so its methods can be called in any order. A few methods choose between two ClockService methods
 * based on a zero argument or on whether files were supplied, and the two posting methods wrap
 * local files as multipart parts. Retrofit's Observables send nothing until the caller subscribes,
 * as BagClockPresenter does.
 */
package com.torbebex.client.ui.clock;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ClockApiFactory {
    // ftypeId 0 loads the cards of all types
    public static Observable<ClockListData> getClockList(int ftypeId) {
        // Both branches use the same api/clock/getCard path and differ only in whether the ftypeId
        // query key is present: ftypeId 5 sends ftypeId=5, and any nonzero value takes this
        // branch, negatives included.
        if (ftypeId != 0) {
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockListByType(ftypeId)
                    .compose(RxSchedulers.ioMain());
        }
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * lookType is passed on unchecked, so unlike getClockListByTab, a 0 here is still sent as
     * lookType=0.
     */
    public static Observable<UserClockData> getClockListByLookType(int id, int size, int lookType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockListByLookType(id, size, lookType)
                .compose(RxSchedulers.ioMain());
    }

    // dynamicTab 0 sends the request without a tab
    public static Observable<UserClockData> getClockListByTab(int id, int size, int dynamicTab) {
        // For dynamicTab 2 the query becomes id, size and dynamicTab=2; the zero fallback calls
        // getClockListByUser, which sends only id and size.
        if (dynamicTab != 0) {
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockListByTab(id, size, dynamicTab)
                    .compose(RxSchedulers.ioMain());
        }
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockListByUser(id, size)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * gambitId is always sent, 0 included, on the same dynamicList path that the tab and look-type
     * queries use.
     */
    public static Observable<UserClockData> getDynamicListByGambit(int id,int size,int gambitId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getDynamicListByGambit(id, size, gambitId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * size is sent under the perPage query key while page keeps its name, so (7, 20, 1) requests
     * id=7&perPage=20&page=1.
     */
    public static Observable<ClockCommentData> getClockCommentList(int id, int size, int page) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockCommentList(id, size, page)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Posts the whole object as the request body to api/clock/addDynamic; addClockDynamicNoContent
     * uses the same path, and only the body class differs.
     */
    public static Observable<ClockFinishData> addClockDynamic(ClockFinishBody clockFinishBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).addClockDynamic(clockFinishBody)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ClockFinishData> addClockDynamicNoContent(ClockFinishBodyNoContent content) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).addClockDynamicNoContent(content)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<CommentBackData> addClockComment(ClockCommentBody clockCommentBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).addClockComment(clockCommentBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * A GET with id and type as query keys; type is passed through without being interpreted here.
     */
    public static Observable<BaseData> addClockLike(int id, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).addClockLike(id, type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The id goes in the URL path rather than a query key, so id 12 posts to
     * api/experienceFrameRecording/clickLike/12.
     */
    public static Observable<LikeClickData> likeExperienceFrame(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).likeExperienceFrame(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Used by BagClockPresenter.loadClockUser, which treats any msg other than "success" as an
     * error.
     */
    public static Observable<BagClockBean> getClockUser() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockUser()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * BagClockPresenter keeps the id it passes here and hands it to the view together with the
     * result.
     */
    public static Observable<BaseData> shareClock(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).shareClock(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Same pattern as shareClock, but the response is parsed as AcceptPrizeData.
     */
    public static Observable<AcceptPrizeData> acceptPrize(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).acceptPrize(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The arguments map one-to-one onto the id, size and gambitId query keys of
     * api/gambitCard/info.
     */
    public static Observable<ByTypeSocialListData> getGambitCardInfo(int id, int size, int gambitId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getGambitCardInfo(id, size,gambitId)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * The dynamic id goes into the path of a POST with no body, so dynamicId 42 posts to
     * api/clock/dynamic/42; no argument here selects what the server does with it.
     */
    public static Observable<BaseData> operateClockDynamic(int dynamicId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).operateClockDynamic(dynamicId)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * Follows operateClockDynamic for comments: commentId 9 posts to api/clock/comment/9 with no
     * body.
     */
    public static Observable<BaseData> clockCommentAction(int commentId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).clockCommentAction(commentId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Deletion is a POST to api/experienceFrame/del/{id}, not an HTTP DELETE.
     */
    public static Observable<BaseData> deleteExperienceFrame(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).deleteExperienceFrame(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The id is the last path segment of api/experience/frameClock.
     */
    public static Observable<SceneDataById> getFrameClockScene(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getFrameClockScene(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The paging keys keep their names on the wire: expId, pageSize and pageNum.
     */
    public static Observable<SpeakUserRecordData> getSpeakUserRecordList(int expId, int pageSize, int pageNum) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getSpeakUserRecordList(expId, pageSize, pageNum)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<GambitTypeData> getGambitTypes() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getGambitTypes()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * id is sent under the query key expId, not id.
     */
    public static Observable<ScenePracticeListData> getScenePracticeList(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getScenePracticeList(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * getFrameGuidence, getFrameXiyu, getFrameGuidenceInfo and getFrameXiyuInfo all send the same
     * id and type to api/experienceFrame/info and differ only in the class the response is parsed
     * into.
     */
    public static Observable<FrameGuidenceContentData> getFrameGuidence(int id, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getFrameGuidence(id, type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends the same request as getFrameGuidence, parsed as FremeXiyuData.
     */
    public static Observable<FremeXiyuData> getFrameXiyu(int id, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getFrameXiyu(id, type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Chooses between two ClockService methods. With no files, gambitId and content are sent as
     * query parameters of a POST with no body. With files, the same query parameters are kept and
     * each file becomes a multipart part. For example, files [a.jpg, b.jpg] produce two parts,
     * both named files, with filenames a.jpg and b.jpg.
     */
    public static Observable<PostSocialBackData> postSocialDynamic(int gambitId, String content, List<File> files) {
        // The null check comes first, so a null list takes the no-file branch instead of throwing
        // on size(); an empty list takes the same branch.
        if (files != null && files.size() > 0) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Each file is wrapped with content type multipart/form-data under the form name
            // files. OkHttp reads the file only when the request body is written, so an unreadable
            // path shows up as an error on the Observable, not here.
            for (File file : files) {
                // 创建 RequestBody，用于封装 File
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // 单独设置参数名 files 相同的名称
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestFile);

                // The parts keep the order of the input list.
                parts.add(part);
            }

            // Passing the parts list selects the @Multipart method; content still travels in the
            // URL query string, not as a form field.
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).postSocialDynamic(gambitId, content, parts)
                    .compose(RxSchedulers.ioMain());
        } else {
            // With no parts argument, the request carries no body at all.
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).postSocialDynamic(gambitId, content)
                    .compose(RxSchedulers.ioMain());
        }

    }

    /**
     * Posts to the same save endpoint as postSocialDynamic but uploads nothing: the video is
     * referenced by url and sent with the with and height values as query keys, plus longTime kept
     * as a long.
     */
    public static Observable<PostSocialBackData> postSocialVideo(int gambitId, String content, String url, int with, int height, long longTime) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).postSocialVideo(gambitId, content,url,with,height,longTime)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Sends the same request as getFrameGuidence; both parse the response into
     * FrameGuidenceContentData.
     */
    public static Observable<FrameGuidenceContentData> getFrameGuidenceInfo(int id, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getFrameGuidenceInfo(id, type)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<FremeXiyuData> getFrameXiyuInfo(int id, int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getFrameXiyuInfo(id, type)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * id is sent under the query key dynamicId.
     */
    public static Observable<SingleExpData> getClockDynamicInfo(int id) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getClockDynamicInfo(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * topicId is sent under the query key id of api/clock/getByCard.
     */
    public static Observable<CardQuestionData> getCardByClock(int topicId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getCardByClock(topicId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The names change at the service boundary: translation is sent as type and shareType as
     * clockType, so (4, 1, 2) requests dynamicId=4&type=1&clockType=2.
     */
    public static Observable<CardQuestionData> getShareCardData(int id, int translation, int shareType) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getShareCardData(id, translation,shareType)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Takes no parameters and parses api/gambitType/list as FrequencyListData.
     */
    public static Observable<FrequencyListData> getFrequencyList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).getFrequencyList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Follows the same file rule as postSocialDynamic: all nine scalar fields go into the query
     * string in both branches, and files, when present, become parts named files.
     */
    public static Observable<BaseData> postRecallDynamic(long examTime, String examName, String content,
                                                         String part1Explain, String part1Ids, String part2Explain,
                                                         String part3Explain, String part23Ids, String writeExplain,
                                                         List<File> files) {

        // A null or empty list takes the method with no body.
        if (files != null && files.size() > 0) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (File file : files) {
                // 创建 RequestBody，用于封装 File
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // 单独设置参数名 files 相同的名称
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestFile);

                parts.add(part);
            }

            // The trailing parts argument selects the @Multipart saveRecall method.
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).postRecallDynamic(examTime, examName, content,
                    part1Explain, part1Ids, part2Explain, part3Explain, part23Ids, writeExplain, parts)
                    .compose(RxSchedulers.ioMain());
        } else {
            return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ClockService.class).postRecallDynamic(examTime, examName, content,
                    part1Explain, part1Ids, part2Explain, part3Explain, part23Ids, writeExplain)
                    .compose(RxSchedulers.ioMain());
        }
    }

}
