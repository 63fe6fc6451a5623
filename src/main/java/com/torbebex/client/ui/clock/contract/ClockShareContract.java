/*
 * The Presenter loads a page of card questions by id, page number and page size; the View shows
 * them or an error.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.CardQuestionData;

public class ClockShareContract {

    public interface View extends IBaseView {
        void showCardQuestion(CardQuestionData ieltsClockRecordData);
        void onError(String error);
    }

    public interface Presenter {
        void loadCardQuestion(int id, int pageNum, int pageSize);
    }
}
