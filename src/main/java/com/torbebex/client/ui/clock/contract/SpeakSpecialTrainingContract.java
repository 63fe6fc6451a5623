/*
 * The View receives a frequency list or an error message; the Presenter interface declares no
 * methods.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.frequency.FrequencyListData;

public class SpeakSpecialTrainingContract {
    public interface View extends IBaseView {
        void showFrequencyList(FrequencyListData data);
        void onError(String error);
    }

    public interface Presenter {}
}
