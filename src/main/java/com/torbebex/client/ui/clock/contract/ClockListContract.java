/*
 * The Presenter loads card questions for a clock, and frame content keyed by a type string and a
 * frame id. The View gets the questions, or guidance or xiyu frame data that carries a type
 * string.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.CardQuestionData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;

public class ClockListContract {

    public interface View extends IBaseView {
        void showCardQuestionList(CardQuestionData cardQuestionData);
        void showFrameGuidence(String type,FrameGuidenceContentData data);
        void showFremeXiyu(String type,FremeXiyuData data);
        void onError(String error);
    }

    public interface Presenter {
        void loadClockList(int id);

        void loadFrameContent(String type, int frameId, int from);
    }
}
