/*
 * Only the View side has members. It gets a record status level, a record-finished signal, hear
 * detail, share and clock finish results, messages and errors; the Presenter declares none.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.ielts.HearDetailData;

public class SpeakPart1Contract {

    public interface View extends IBaseView {
        void showRecordStatus(int showRecordTextLevel);
        void onRecordFinished();
        void showHearDetail(HearDetailData data);
        void showShareResult(ShareBackData data);
        void showClockFinish(ClockFinishData clockFinishData);
        void showRecordMessage(String message);
        void onError(String error);
    }

    public interface Presenter {}
}
