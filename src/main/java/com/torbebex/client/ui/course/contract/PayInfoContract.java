/*
 * Presenter and view pair for payment: submitPayment takes a homework flag, an id string and an
 * int pay type. The view receives an H5PayResultData or an error text.
 */
package com.torbebex.client.ui.course.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.classes.H5PayResultData;

public class PayInfoContract {
    public interface Presenter {
        void submitPayment(boolean isHomework ,String id, int payType);
    }

    public interface View extends IBaseView {
        void showPayResult(H5PayResultData h5PayResultData);

        void onError(String errorMsg);

    }
}
