/*
 * Groups the view callbacks that ContractsPresenter reports results through: an error, a loaded
 * contract and a finished upload. The Presenter interface declares no methods.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;

public class ContractsContract {

    public interface View extends IBaseView {
        void onError(String msg);

        void onContractLoaded(ContractsBean data);

        void onContractFinished(BaseData data);
    }

    public interface Presenter {

    }
}
