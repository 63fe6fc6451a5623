/*
 * The Presenter loads speak-hot type data by id and submits a practice finish body that has no
 * content; the View receives the type data, the finish result or an error.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.speakhot.SpeakHotTypeData;
import com.torbebex.client.entity.netbody.ClockFinishBodyNoContent;

public class ScenePracticeContract {

    public interface View extends IBaseView {
        void showSpeakHotType(SpeakHotTypeData data);
        void showClockFinish(ClockFinishData data);
        void onError(String error);
    }

    public interface Presenter {
        void finishPractice(ClockFinishBodyNoContent clockFinishBody);

        void loadSpeakHotType(int id);
    }
}
