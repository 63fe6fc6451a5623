package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.section.SectionQuestionDataNew;

public class NewDetailListenContentContract {
    public interface Presenter {

    }

    /**
     * Callbacks for the content screen. showRecordScore carries an index so a score can be matched
     * to the item it belongs to.
     */
    public interface View extends IBaseView {

        void showSectionQuestion(SectionQuestionDataNew data);

        void showBaseData(BaseData data);

        void showRecordScore(DetailListenRecordData data,int index);

        void showClockFinish(ClockFinishData data);

        /**
         * Paired with onError or one of the show methods, which end the loading state.
         */
        void showLoading();

        void onError(String message);

        void showShareBack(ShareBackData data);
    }

}
