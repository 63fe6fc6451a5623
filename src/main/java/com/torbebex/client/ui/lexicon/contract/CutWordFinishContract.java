package com.torbebex.client.ui.lexicon.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.word.ClockData;

/**
 * View callbacks for the finish message and the clock data.
 */
public class CutWordFinishContract {

    public interface View extends IBaseView{

        void showFinishMessage(String msg);

        void showClockData(ClockData cdata);
    }

    public interface Presenter{
        void loadFinishData();
    }
}
