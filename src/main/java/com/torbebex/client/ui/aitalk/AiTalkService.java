/*
 * Declares the AI speaking-practice endpoints as a Retrofit interface, whose proxy
 * AiTalkApiFactory creates on each call. On each method, the annotation fixes the HTTP verb and a
 * relative path that Retrofit resolves against the base URL passed to getRetrofit. @Query
 * arguments are appended to the URL, and @Body arguments are serialized by the converter
 * configured on that Retrofit instance.
 */
package com.torbebex.client.ui.aitalk;

import com.client.ytkorean.library_base.module.BaseData;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AiTalkService {
    /**
     * ai练口语清空消息记录
     */
    @GET("ai-api/ai/clearChatRecord")
    Observable<BaseData> clearChatRecord(@Query("examinerId") int examinerId);
    /**
     * 收藏口语老师
     */
    @POST("api/examiner/examinerCollection")
    Observable<BaseData> collectExaminer(@Body AiTalkCollectBody body);
    /**
     * 使用功能码
     */
    @POST("ai-api/ai/useFunctionCode")
    Observable<BaseData> useFunctionCode(@Body AiTalkCodeBody body);
    /**
     * 文本转语音
     */
    @POST("ai-api/ai/genSpeech")
    Observable<AiTalkAudioBean> genSpeech(@Body AiTalkAudioBody body);
    /**
     * 获取微软应用key
     */
    @GET("ai-api/ai/getMicrosoftKey")
    Observable<AiTalkSecretBean> getMicrosoftKey();
    /**
     * 聊天时自动纠错、润色
     */
    @POST("ai-api/ai/correctionOrPolish")
    Observable<AiTalkCorrectBean> correctOrPolish(@Body AiRequestCorrectBody body);
    /**
     * 生成润色及语音
     */
    @POST("ai-api/ai/createPolishAndAudio")
    Observable<AiTalkCorrectBean> createPolishAndAudio(@Body AiRequestCorrectBody body);
    /**
     * 获取老师打招呼话术
     */
    @GET("ai-api/ai/examinerGreet")
    Observable<AiTeacherGreetBean> getExaminerGreet(@Query("examinerId") int examinerId);
    /**
     * 帮我回答
     */
    @POST("ai-api/ai/helpMeAnswer")
    Observable<AiTalkHelpData> helpMeAnswer(@Body AiHelpBody body);
    /**
     * 查询ai练口语之前的聊天记录
     */
    @POST("ai-api/ai/queryChatRecord")
    Observable<AiTalkHistoryListData> queryChatRecord(@Body AiTalkChatBody body);
    /**
     * ai口语老师列表
     */
    @GET("ai-api/ai/examinerList")
    Observable<AiTalkTeacherListData> getExaminerList();
    /**
     * ai练口语功能次数
     */
    @GET("ai-api/ai/userFunctionList")
    Observable<UserTalkCountBean> getUserFunctionList();
    /**
     * 保存对话记录
     */
    @POST("ai-api/ai/saveChatRecord")
    Observable<BaseData> saveChatRecord(@Body SaveTalkRecordBody body);

    /**
     * 翻译功能
     */
    @POST("ai-api/ai/translation")
    Observable<AiTalkAudioBean> translate(@Body AiTalkTranslateBody body);
    /**
     * 承接解析
     */
    @POST("ai-api/ai/followJsonParse")
    Observable<AiGetBackBean> parseFollow(@Body AiTalkGenduBody body);
    /**
     * 主题解析
     */
    @POST("ai-api/ai/themeJsonParse")
    Observable<AiGetBackBean> parseTheme(@Body AiTalkGenduBody body);
}
