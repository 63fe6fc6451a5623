/*
 * Lists the callbacks through which AITalkPresenter reports AI talk results to the chat screen:
 * session reset, speech key, greeting, history, usage count, corrections, translations, help
 * answers, follow-up parsing, saved records and generated audio. Each voice callback receives the
 * request's trace id, the ImageView given to requestAudio and the genSpeech reply. Each audio
 * callback receives only a translate reply.
 */
package com.torbebex.client.ui.aitalk.talk;

import android.widget.ImageView;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.aitalk.AiGetBackBean;
import com.torbebex.client.entity.aitalk.AiTalkAudioBean;
import com.torbebex.client.entity.aitalk.AiTalkCorrectBean;
import com.torbebex.client.entity.aitalk.AiTalkHelpData;
import com.torbebex.client.entity.aitalk.AiTalkHistoryListData;
import com.torbebex.client.entity.aitalk.AiTalkSecretBean;
import com.torbebex.client.entity.aitalk.AiTeacherGreetBean;
import com.torbebex.client.entity.aitalk.UserTalkCountBean;

public class AITalkContract {
    public interface View extends IBaseView {

        void onError(String msg);

        void showSessionReset(BaseData s);

        void showSecretInfo(AiTalkSecretBean aiTalkSecretBean);

        void showHelpError(String errorMessage);

        /**
         * Called when createPolishAndAudio succeeds; a successful correctOrPolish reply arrives at
         * showCorrectionDetail instead.
         */
        void showCorrectionSummary(AiTalkCorrectBean aiTalkCorrectBean, String traceId);

        /**
         * Failure text from correctOrPolish: either a msg other than "success" or an exception
         * message.
         */
        void showCorrectionMessage(String message);

        void showCorrectionDetail(AiTalkCorrectBean aiTalkCorrectBean, String traceId);

        /**
         * Failure text from createPolishAndAudio, from either a bad msg or an exception.
         */
        void showCorrectionFailure(String message);

        /**
         * The second argument carries the original text given to requestTranslate, and role comes
         * from the translate body.
         */
        void showTranslateResult(AiTalkAudioBean audioBean, String traceId, String role);

        void showTeacherGreeting(AiTeacherGreetBean aiTeacherGreetBean);

        void showGetBackResult(AiGetBackBean aiGetBackBean);

        void showHelpData(AiTalkHelpData data);

        /**
         * Used for genSpeech replies whose from value matches none of the named modes.
         */
        void showDefaultVoice(String s, ImageView ivVoicePlay, AiTalkAudioBean aiTalkAudioBean);

        void showAiTalkVoice(String s, ImageView ivVoicePlay, AiTalkAudioBean aiTalkAudioBean);

        void showGetBackInfo(AiGetBackBean aiGetBackBean);

        void showBusinessHelpVoice(String s, ImageView ivVoicePlay, AiTalkAudioBean aiTalkAudioBean);

        void showCustomHelpVoice(String s, ImageView ivVoicePlay, AiTalkAudioBean aiTalkAudioBean);

        void showHistoryList(AiTalkHistoryListData data);

        void showUserTalkVoice(String s, ImageView ivVoicePlay, AiTalkAudioBean aiTalkAudioBean);


        void showUserTalkCount(UserTalkCountBean userTalkCountBean);

        void showAiTalkAudio(AiTalkAudioBean audioBean);

        void showTranslateAudio(AiTalkAudioBean audioBean);

        void showChineseHelpAudio(AiTalkAudioBean audioBean);

        void showBusinessHelpAudio(AiTalkAudioBean audioBean);

        void showCustomHelpAudio(AiTalkAudioBean audioBean);

        /**
         * Called only for records saved with role "user"; saves with other roles produce no
         * callback on success.
         */
        void showUserRecordSaved(BaseData s);

        /**
         * position receives the record id that was passed to requestRecordUpdate.
         */
        void showItemUpdated(BaseData baseData, int position);
    }

    public interface Presenter {
    }
}
