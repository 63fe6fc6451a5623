/*
 * Pairs an empty presenter interface with the two view callbacks that CommunityReportPresenter
 * calls once a report request finishes.
 */
package com.torbebex.client.ui.report;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class CommunityReportContract {
    public interface Presenter {

	}

	public interface View extends IBaseView {
        void onPublishSuccess();

        void showError(String msg);
    }
}
