/*
 * Sends each AI talk request through AiTalkApiFactory and turns the reply into one
 * AITalkContract.View callback. Each request method subscribes with two handlers. The response
 * handler checks that the reply's msg equals "success" and otherwise passes that msg to an error
 * callback. The error handler passes the throwable's message. When a handler needs part of the
 * request (traceId, from, role, recordId or the original text), the subscribing lambda captures
 * it. Subscriptions are handed to addDisposable from BasePresenter.
 */
package com.torbebex.client.ui.aitalk.talk;

import android.widget.ImageView;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.aitalk.AiGetBackBean;
import com.torbebex.client.entity.aitalk.AiTalkAudioBean;
import com.torbebex.client.entity.aitalk.AiTalkCorrectBean;
import com.torbebex.client.entity.aitalk.AiTalkHelpData;
import com.torbebex.client.entity.aitalk.AiTalkHistoryListData;
import com.torbebex.client.entity.aitalk.AiTalkSecretBean;
import com.torbebex.client.entity.aitalk.AiTeacherGreetBean;
import com.torbebex.client.entity.aitalk.UserTalkCountBean;
import com.torbebex.client.entity.netbody.AiHelpBody;
import com.torbebex.client.entity.netbody.AiRequestCorrectBody;
import com.torbebex.client.entity.netbody.AiTalkAudioBody;
import com.torbebex.client.entity.netbody.AiTalkChatBody;
import com.torbebex.client.entity.netbody.AiTalkGenduBody;
import com.torbebex.client.entity.netbody.AiTalkTranslateBody;
import com.torbebex.client.entity.netbody.SaveTalkRecordBody;
import com.torbebex.client.ui.aitalk.AiTalkApiFactory;

public class AITalkPresenter extends BasePresenter<AITalkContract.View>
        implements AITalkContract.Presenter {

    public AITalkPresenter(AITalkContract.View aiTalkView) {
        super(aiTalkView);
    }

    /**
     * Only this request shows the loading indicator. Both of its handlers hide it again, whether
     * the reply succeeds, carries another msg or throws.
     */
    public void requestSessionReset(String s) {
        view.showLoading();
        addDisposable(AiTalkApiFactory.useFunctionCode(s)
                .subscribe(this::onSessionResetResponse, this::onSessionResetError));
    }

    /**
     * The ImageView plays no part in the request; it is handed on to whichever voice callback the
     * body's from value selects.
     */
    public void requestAudio(ImageView imageView, AiTalkAudioBody aiTalkAudioBody) {
        addDisposable(AiTalkApiFactory.genSpeech(aiTalkAudioBody)
                .subscribe(aiTalkAudioBean -> handleAudioResponse(aiTalkAudioBody, imageView, aiTalkAudioBean), this::onAudioError));
    }

    public void requestSecret() {
        addDisposable(AiTalkApiFactory.getMicrosoftKey()
                .subscribe(aiTalkSecretBean -> onSecretResponse(aiTalkSecretBean), this::onSecretError));
    }

    /**
     * Unlike most requests here, failures go to showCorrectionMessage rather than onError.
     */
    public void requestCorrection(AiRequestCorrectBody aiRequestCorrectBody) {
        addDisposable(AiTalkApiFactory.correctOrPolish(aiRequestCorrectBody)
                .subscribe(aiTalkCorrectBean -> onCorrectionResponse(aiRequestCorrectBody, aiTalkCorrectBean), this::onCorrectionError));
    }

    /**
     * A successful reply goes to showCorrectionSummary, and any failure goes to
     * showCorrectionFailure.
     */
    public void requestCorrectionDetail(AiRequestCorrectBody aiRequestCorrectBody) {
        addDisposable(AiTalkApiFactory.createPolishAndAudio(aiRequestCorrectBody)
                .subscribe(aiTalkCorrectBean -> onCorrectionDetailResponse(aiRequestCorrectBody, aiTalkCorrectBean), this::onCorrectionDetailError));
    }

    public void requestTeacherGreet(int teacherId) {
        addDisposable(AiTalkApiFactory.getExaminerGreet(teacherId)
                .subscribe(aiTeacherGreetBean -> onTeacherGreetResponse(aiTeacherGreetBean), this::onTeacherGreetError));
    }

    /**
     * Help failures go to showHelpError rather than onError.
     */
    public void requestHelp(AiHelpBody aiHelpBody) {
        addDisposable(AiTalkApiFactory.helpMeAnswer(aiHelpBody)
                .subscribe(data -> onHelpResponse(data), this::onHelpError));
    }

    public void requestHistory(AiTalkChatBody chatBody) {
        addDisposable(AiTalkApiFactory.queryChatRecord(chatBody)
                .subscribe(data -> onHistoryResponse(data), this::onHistoryError));
    }

    public void requestTalkCount() {
        addDisposable(AiTalkApiFactory.getUserFunctionList()
                .subscribe(data -> onTalkCountResponse(data), this::onTalkCountError));
    }

    /**
     * The body is captured so that the response handler can check its role.
     */
    public void saveTalkRecord(SaveTalkRecordBody recordBody) {
        addDisposable(AiTalkApiFactory.saveChatRecord(recordBody)
                .subscribe(baseData -> onSaveRecordResponse(recordBody, baseData), this::onSaveRecordError));
    }

    /**
     * Uses the same translate endpoint as requestTranslateAudio, but reports the text result
     * together with originalText and the body's role.
     */
    public void requestTranslate(AiTalkTranslateBody translateBody, String originalText) {
        addDisposable(AiTalkApiFactory.translate(translateBody)
                .subscribe(translateBean -> onTranslateResponse(originalText, translateBody, translateBean), this::onTranslateError));
    }

    /**
     * Uses the same endpoint as requestTranslate, but routes the reply to an audio callback chosen
     * by the body's from value.
     */
    public void requestTranslateAudio(AiTalkTranslateBody translateBody) {
        addDisposable(AiTalkApiFactory.translate(translateBody)
                .subscribe(translateBean -> onTranslateAudioResponse(translateBody, translateBean), this::onTranslateAudioError));
    }

    public void requestGetBack(AiTalkGenduBody genduBody) {
        addDisposable(AiTalkApiFactory.parseFollow(genduBody)
                .subscribe(data -> onGetBackInfoResponse(data), this::onGetBackInfoError));
    }

    public void requestGetBackResult(AiTalkGenduBody genduBody) {
        addDisposable(AiTalkApiFactory.parseTheme(genduBody)
                .subscribe(data -> onGetBackResultResponse(data), this::onGetBackResultError));
    }

    /**
     * recordId is captured and later passed to the view as the updated item's position.
     */
    public void requestRecordUpdate(String traceId, int recordId, String content) {
        addDisposable(AiTalkApiFactory.collectExaminer(traceId, recordId, content)
                .subscribe(baseData -> onRecordUpdateResponse(recordId, baseData), this::onRecordUpdateError));
    }

    /**
     * Checks from against AI_TALK_MODE, USER_TALK_MODE, HELP_ASK_BUSINESS and HELP_ASK_CUSTOM in
     * that order; any other value, including null, goes to showDefaultVoice. Because the constants
     * are the receivers of equals, a null from or msg never throws, and a null msg counts as
     * failure. The traceId sent on comes from the request body, not from the reply.
     */
    public final void handleAudioResponse(AiTalkAudioBody aiTalkAudioBody, ImageView imageView, AiTalkAudioBean aiTalkAudioBean) {
        if ("success".equals(aiTalkAudioBean.getMsg())) {
            if ("AI_TALK_MODE".equals(aiTalkAudioBody.getFrom())) {
                view.showAiTalkVoice(aiTalkAudioBody.getTraceId(), imageView, aiTalkAudioBean);
            } else if ("USER_TALK_MODE".equals(aiTalkAudioBody.getFrom())) {
                view.showUserTalkVoice(aiTalkAudioBody.getTraceId(), imageView, aiTalkAudioBean);
            } else if ("HELP_ASK_BUSINESS".equals(aiTalkAudioBody.getFrom())) {
                view.showBusinessHelpVoice(aiTalkAudioBody.getTraceId(), imageView, aiTalkAudioBean);
            } else if ("HELP_ASK_CUSTOM".equals(aiTalkAudioBody.getFrom())) {
                view.showCustomHelpVoice(aiTalkAudioBody.getTraceId(), imageView, aiTalkAudioBean);
            } else {
                view.showDefaultVoice(aiTalkAudioBody.getTraceId(), imageView, aiTalkAudioBean);
            }
        } else {
            view.onError(aiTalkAudioBean.getMsg());
        }
    }

    public final void onSessionResetResponse(BaseData baseData) {
        view.hideLoading();
        // The comparison is exact and case-sensitive, so a msg of "Success" is reported through
        // onError.
        if ("success".equals(baseData.getMsg())) {
            view.showSessionReset(baseData);
        } else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onSessionResetError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }

    public final void onAudioError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onSecretResponse(AiTalkSecretBean aiTalkSecretBean) {
        if ("success".equals(aiTalkSecretBean.getMsg())) {
            view.showSecretInfo(aiTalkSecretBean);
        } else {
            view.onError(aiTalkSecretBean.getMsg());
        }
    }

    public final void onSecretError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * The traceId handed to the view comes from the request body, not from the reply.
     */
    public final void onCorrectionResponse(AiRequestCorrectBody aiRequestCorrectBody, AiTalkCorrectBean aiTalkCorrectBean) {
        if ("success".equals(aiTalkCorrectBean.getMsg())) {
            view.showCorrectionDetail(aiTalkCorrectBean, aiRequestCorrectBody.getTraceId());
        } else {
            view.showCorrectionMessage(aiTalkCorrectBean.getMsg());
        }
    }

    public final void onCorrectionError(Throwable throwable) {
        view.showCorrectionMessage(throwable.getMessage());
    }

    public final void onCorrectionDetailResponse(AiRequestCorrectBody aiRequestCorrectBody, AiTalkCorrectBean aiTalkCorrectBean) {
        if ("success".equals(aiTalkCorrectBean.getMsg())) {
            view.showCorrectionSummary(aiTalkCorrectBean, aiRequestCorrectBody.getTraceId());
        } else {
            view.showCorrectionFailure(aiTalkCorrectBean.getMsg());
        }
    }

    public final void onCorrectionDetailError(Throwable throwable) {
        view.showCorrectionFailure(throwable.getMessage());
    }

    public final void onTeacherGreetResponse(AiTeacherGreetBean aiTeacherGreetBean) {
        if ("success".equals(aiTeacherGreetBean.getMsg())) {
            view.showTeacherGreeting(aiTeacherGreetBean);
        } else {
            view.onError(aiTeacherGreetBean.getMsg());
        }
    }

    public final void onTeacherGreetError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onHelpResponse(AiTalkHelpData helpData) {
        if ("success".equals(helpData.getMsg())) {
            view.showHelpData(helpData);
        } else {
            view.showHelpError(helpData.getMsg());
        }
    }

    public final void onHelpError(Throwable throwable) {
        view.showHelpError(throwable.getMessage());
    }

    public final void onHistoryResponse(AiTalkHistoryListData historyListData) {
        if ("success".equals(historyListData.getMsg())) {
            view.showHistoryList(historyListData);
        } else {
            view.onError(historyListData.getMsg());
        }
    }

    public final void onHistoryError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onTalkCountResponse(UserTalkCountBean userTalkCountBean) {
        if ("success".equals(userTalkCountBean.getMsg())) {
            view.showUserTalkCount(userTalkCountBean);
        } else {
            view.onError(userTalkCountBean.getMsg());
        }
    }

    public final void onTalkCountError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * A successful save whose role is anything other than "user", including null, produces no
     * callback at all.
     */
    public final void onSaveRecordResponse(SaveTalkRecordBody recordBody, BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            if ("user".equals(recordBody.getRole())) {
                view.showUserRecordSaved(baseData);
            }
        } else {
            view.onError(baseData.getMsg());
        }
    }

    public final void onSaveRecordError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * originalText is passed as the second argument, the one the view declares as traceId.
     */
    public final void onTranslateResponse(String originalText, AiTalkTranslateBody translateBody, AiTalkAudioBean translateBean) {
        if ("success".equals(translateBean.getMsg())) {
            view.showTranslateResult(translateBean, originalText, translateBody.getRole());
        } else {
            view.onError(translateBean.getMsg());
        }
    }

    public final void onTranslateError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * Routing differs from handleAudioResponse. CHINESE_HELP_MODE has its own callback here, while
     * USER_TALK_MODE has none and falls through to showTranslateAudio along with unknown or null
     * values.
     */
    public final void onTranslateAudioResponse(AiTalkTranslateBody translateBody, AiTalkAudioBean translateBean) {
        if ("success".equals(translateBean.getMsg())) {
            if ("CHINESE_HELP_MODE".equals(translateBody.getFrom())) {
                view.showChineseHelpAudio(translateBean);
            } else if ("AI_TALK_MODE".equals(translateBody.getFrom())) {
                view.showAiTalkAudio(translateBean);
            } else if ("HELP_ASK_BUSINESS".equals(translateBody.getFrom())) {
                view.showBusinessHelpAudio(translateBean);
            } else if ("HELP_ASK_CUSTOM".equals(translateBody.getFrom())) {
                view.showCustomHelpAudio(translateBean);
            } else {
                view.showTranslateAudio(translateBean);
            }
        } else {
            view.onError(translateBean.getMsg());
        }
    }

    public final void onTranslateAudioError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * Handles replies from parseFollow; replies from parseTheme go to onGetBackResultResponse
     * instead.
     */
    public final void onGetBackInfoResponse(AiGetBackBean getBackBean) {
        if ("success".equals(getBackBean.getMsg())) {
            view.showGetBackInfo(getBackBean);
        } else {
            view.onError(getBackBean.getMsg());
        }
    }

    public final void onGetBackInfoError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void onGetBackResultResponse(AiGetBackBean getBackBean) {
        if ("success".equals(getBackBean.getMsg())) {
            view.showGetBackResult(getBackBean);
        } else {
            view.onError(getBackBean.getMsg());
        }
    }

    public final void onGetBackResultError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * For example, requestRecordUpdate(t, 42, c) followed by a "success" reply leads to
     * showItemUpdated(baseData, 42).
     */
    public final void onRecordUpdateResponse(int recordId, BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            view.showItemUpdated(baseData, recordId);
        } else {
            view.onError(baseData.getMsg());
        }
    }

    /**
     * As in every error handler here, getMessage() may be null and is passed on unchanged.
     */
    public final void onRecordUpdateError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

}
