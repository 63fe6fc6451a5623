/*
 * Connects the sentence-speaking screen to its presenter. The presenter loads a topic's hearing
 * detail, submits and uploads sentence recordings, reports clock-in completion, runs an action on
 * a record by id and fetches share info. The view gets each result, plus an empty-records signal,
 * loading dismissal, messages and errors.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.UpRecordSpeakSentData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.netbody.ClockFinishBody;

public class SpeakSentListContract {
    public interface View extends IBaseView {
        void showHearDetail(HearDetailData data);

        void onRecordsEmpty();
        void showUploadResult(UpRecordSpeakSentData data);

        void dismissLoading();

        /**
         * The collect toggle went through.
         */
        void onCollectSuccess();

        void showClockFinish(ClockFinishData data);

        /**
         * The speak and topic ids are handed back with the share data, so the view knows which
         * item the share belongs to.
         */
        void showShareResult(ShareBackData data, String speakId, String topicId);

        void showMessage(String msg);

        void onError(String msg);
    }

    public interface Presenter {
        void submitClockFinish(ClockFinishBody clockFinishBody);

        void performRecordAction(int id);

        void submitSentRecord(int speakSentId, String userInput, long speakId);

        void uploadSpeakSent(UpRecordSpeakSentData upRecordSpeakSentData);

        void loadShareInfo(int speakId, String titleName, String fileName);

        void loadHearDetail(int topicId);
    }
}
