/*
 * Declares a one-request contract: the presenter loads the left-hand list, and the view receives
 * it as LeftDetailListenData or gets an error message.
 */
package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.listening.LeftDetailListenData;

public class DetailListenListContract {
    public interface Presenter {
        void loadLeftList();
    }

    public interface View extends IBaseView {

        void showLeftDetailList(LeftDetailListenData data);

        void onError(String message);
    }
}
