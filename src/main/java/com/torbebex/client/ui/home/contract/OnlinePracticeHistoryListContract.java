/*
 * Declares the view callbacks for a page of practice history and for its error message; the
 * presenter side declares nothing.
 */
package com.torbebex.client.ui.home.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.onlinetest.HistoryListBean;

public class OnlinePracticeHistoryListContract {

    public interface View extends IBaseView {
        void showHistoryList(HistoryListBean historyListBean);

        void onError(String msg);
    }

    public interface Presenter {

    }
}
