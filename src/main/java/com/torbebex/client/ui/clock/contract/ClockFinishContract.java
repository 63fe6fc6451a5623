/*
 * One View callback receives card question data or an error; the Presenter's only loader takes a
 * page, a count and a context id.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.CardQuestionData;

public class ClockFinishContract {

    public interface View extends IBaseView {
        void showCardQuestion(CardQuestionData ieltsClockRecordData);
        void onError(String error);
    }

    public interface Presenter {
        void loadCardQuestion(int page, int num, int exeContextId);
    }
}
