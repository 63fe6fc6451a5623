/*
 * Declares a presenter that loads one real-exam experience by id; its view adds no methods beyond
 * the base view.
 */
package com.torbebex.client.ui.experience.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class SpeakRealExpContract {
    public interface View extends IBaseView {
    }

    public interface Presenter {
        void loadRealExp(int expId);
    }
}
