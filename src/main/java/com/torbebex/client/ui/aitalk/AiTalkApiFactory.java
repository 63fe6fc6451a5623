/*
 * Exposes the AI speaking-practice HTTP calls as static methods, each a thin wrapper over the
 * matching AiTalkService method. Every method takes the same path: ApiClient.getRetrofit is given
 * a base URL, a service proxy is created from it, the endpoint method is called with the caller's
 * arguments or a body built from them, and the result goes through the shared RxSchedulers.ioMain
 * transformer before it is returned. The class has no fields, so there is no shared state and no
 * required call order. Only collectExaminer uses BaseHttpUrl.BaseURL; every other method uses
 * BaseHttpUrl.BaseAiTalkURL.
 */
package com.torbebex.client.ui.aitalk;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.aitalk.AiGetBackBean;
import com.torbebex.client.entity.aitalk.AiTalkAudioBean;
import com.torbebex.client.entity.aitalk.AiTalkCorrectBean;
import com.torbebex.client.entity.aitalk.AiTalkHelpData;
import com.torbebex.client.entity.aitalk.AiTalkHistoryListData;
import com.torbebex.client.entity.aitalk.AiTalkSecretBean;
import com.torbebex.client.entity.aitalk.AiTalkTeacherListData;
import com.torbebex.client.entity.aitalk.AiTeacherGreetBean;
import com.torbebex.client.entity.aitalk.UserTalkCountBean;
import com.torbebex.client.entity.netbody.AiHelpBody;
import com.torbebex.client.entity.netbody.AiRequestCorrectBody;
import com.torbebex.client.entity.netbody.AiTalkAudioBody;
import com.torbebex.client.entity.netbody.AiTalkChatBody;
import com.torbebex.client.entity.netbody.AiTalkCodeBody;
import com.torbebex.client.entity.netbody.AiTalkCollectBody;
import com.torbebex.client.entity.netbody.AiTalkGenduBody;
import com.torbebex.client.entity.netbody.AiTalkTranslateBody;
import com.torbebex.client.entity.netbody.SaveTalkRecordBody;

import io.reactivex.Observable;

/**
 * Each method returns an Observable per request. With Retrofit's RxJava adapter the HTTP call runs
 * on subscription, so an Observable that is never subscribed sends nothing, and each new
 * subscription sends the request again.
 */
public class AiTalkApiFactory {
    /**
     * ai练口语清空消息记录
     */
    public static Observable<BaseData> clearChatRecord(int  examinerId) {
        // The id is sent as the examinerId query parameter rather than in a body, so id 12
        // produces a GET to ai-api/ai/clearChatRecord?examinerId=12.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .clearChatRecord(examinerId)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * 收藏名师
     */
    public static Observable<BaseData> collectExaminer(String examinerName,int examinerId,String notes) {
        // This is the one call built on BaseURL instead of BaseAiTalkURL, which pairs with its
        // api/examiner path in AiTalkService. Switching the base would resolve that path against a
        // different host or prefix. The arguments go to AiTalkCollectBody by position as name, id,
        // notes, and both Strings share a type, so reordering that constructor would swap name and
        // notes without a compile error.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(AiTalkService.class)
                .collectExaminer(new AiTalkCollectBody(examinerName,examinerId,notes))
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 使用ai功能码
     */
    public static Observable<BaseData> useFunctionCode(String functionCode) {
        // The bare code string is wrapped in AiTalkCodeBody, so it travels as the POST body and
        // not as a query parameter.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .useFunctionCode(new AiTalkCodeBody(functionCode))
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 文本生语音
     */
    public static Observable<AiTalkAudioBean> genSpeech(AiTalkAudioBody body) {
        // The body is passed through unchanged. translate returns the same AiTalkAudioBean type,
        // so both responses can be read through one handler.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .genSpeech(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取微软key
     */
    public static Observable<AiTalkSecretBean> getMicrosoftKey() {
        // Nothing here caches the returned AiTalkSecretBean, so each subscription issues a new
        // GET.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .getMicrosoftKey()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 聊天时自动纠错、润色
     */
    public static Observable<AiTalkCorrectBean> correctOrPolish(AiRequestCorrectBody body) {
        // correctOrPolish and createPolishAndAudio take the same AiRequestCorrectBody and return
        // the same AiTalkCorrectBean. They differ only in the endpoint they post to, so one body
        // instance can be sent to either.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .correctOrPolish(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 生成润色及语音
     */
    public static Observable<AiTalkCorrectBean> createPolishAndAudio(AiRequestCorrectBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .createPolishAndAudio(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取老师打招呼话术
     */
    public static Observable<AiTeacherGreetBean> getExaminerGreet(int examinerId) {
        // As in clearChatRecord, the id travels as an examinerId query parameter on a GET.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .getExaminerGreet(examinerId)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * 帮我回答
     */
    public static Observable<AiTalkHelpData> helpMeAnswer(AiHelpBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .helpMeAnswer(body)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * 查询ai练口语之前的聊天记录
     */
    public static Observable<AiTalkHistoryListData> queryChatRecord(AiTalkChatBody body) {
        // The history lookup is a POST, with its criteria inside AiTalkChatBody rather than in
        // query parameters.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .queryChatRecord(body)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * ai口语老师列表
     */
    public static Observable<AiTalkTeacherListData> getExaminerList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .getExaminerList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * ai练口语功能次数
     */
    public static Observable<UserTalkCountBean> getUserFunctionList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .getUserFunctionList()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 保存对话记录
     */
    public static Observable<BaseData> saveChatRecord(SaveTalkRecordBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .saveChatRecord(body)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * ai练口语翻译功能
     * @return AiTalkAudioBean
     */
    public static Observable<AiTalkAudioBean> translate(AiTalkTranslateBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .translate(body)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * 承接解析
     */
    public static Observable<AiGetBackBean> parseFollow(AiTalkGenduBody body) {
        // parseFollow and parseTheme share AiTalkGenduBody and AiGetBackBean and differ only in
        // path, so calling the wrong one still compiles but reaches the other parser.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .parseFollow(body)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * 主题解析
     */
    public static Observable<AiGetBackBean> parseTheme(AiTalkGenduBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseAiTalkURL.url)
                .create(AiTalkService.class)
                .parseTheme(body)
                .compose(RxSchedulers.ioMain());
    }

}
