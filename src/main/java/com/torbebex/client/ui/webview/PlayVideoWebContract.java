/*
 * Declares the callbacks that PlayVideoWebPresenter reports payment results to, and an empty
 * presenter interface that the presenter implements.
 */
package com.torbebex.client.ui.webview;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.vip.PayWXEntity;

public class PlayVideoWebContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {

        void onPaySuccess2(String orderId, String classJson);

        void onWxPaySuccess(String orderId, PayWXEntity payWXEntity);

        void onWxPayError(String errMsg);

        void onPayError(String errMsg);
    }
}
