/*
 * Contract for a listening content screen whose presenter loads section questions and section
 * records, checks listen status, and submits clock-in completion, experience and share actions.
 * The view has a callback for each resulting data type, plus showLoading, onError and
 * onSectionFinished for progress, failure and the end of a section.
 */
package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ShareBackData;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.section.SectionQuestionDataNew;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;

public class NewDetailListenContentContract {
    public interface Presenter {
        void submitClockFinish(ClockFinishBodyNoContent clockFinishBody);

        void submitExperience(int id, int genreId, String title);

        void checkListenStatus(int genreId);

        void loadSectionQuestions(int genreId, int type, int newTitleId);

        void loadSectionRecord(int id, int categoryId);

        void submitShare(int shareGenre, int type);
    }

    public interface View extends IBaseView {

        void showSectionQuestion(SectionQuestionDataNew data);

        void showBaseData(BaseData data);

        void showRecordScore(DetailListenRecordData data,int index);

        void showClockFinish(ClockFinishData data);

        void showLoading();

        void onError(String message);

        void showShareBack(ShareBackData data);

        void onSectionFinished();
    }

}
