/*
 * Declares the contract between a screen and BagClockPresenter: View lists the callbacks the
 * presenter calls with parsed server results or error text, and Presenter declares no methods.
 */
package com.torbebex.client.ui.clock;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.clock.AcceptPrizeData;
import com.torbebex.client.entity.clock.BagClockBean;

public class BagClockContract {

    public interface View extends IBaseView {
        void showClockUser(BagClockBean bean);

        void showShareResult(BaseData data, int clockId);

        void showAcceptPrize(AcceptPrizeData data, int id);

        void onError(String msg);

        void refreshData();
    }

    public interface Presenter {
    }
}
