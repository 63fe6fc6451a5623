/*
 * Declares one paged load, loadPracticeRecords.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.me.PracticeRecordData;

/**
 * View receives a practice record or a failure.
 */
public class PracticeRecordContract {
    public interface View extends IBaseView {
        void showFailure(String error);

        void onRecordLoaded(PracticeRecordData data);
    }

    public interface Presenter {
        /**
         * limit comes before offset; with pages of 20, the third page is (20, 40).
         */
        void loadPracticeRecords(int limit, int offset);
    }
}
