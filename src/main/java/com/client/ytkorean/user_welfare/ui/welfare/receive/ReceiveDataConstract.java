/*
 * Pairs the receive screen with its presenter: View holds the callbacks the presenter reports to,
 * one per kind of result, while Presenter declares no methods.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showBaseData(BaseData eBookBasicInfoBean);
        void showData(ReceiveDataBean eBookBasicInfoBean);

        void showError(String errorMsg);
    }
}
