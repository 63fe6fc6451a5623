/*
 * Declares the callbacks WriteHomeworkBuyPresenter drives on the purchase page: product and type
 * results, general errors, and separate order and error callbacks for each payment channel.
 * Presenter declares nothing.
 */
package com.torbebex.client.ui.homework;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.homework.HomeworkProductBean;
import com.torbebex.client.entity.homework.HomeworkProductTypeBean;
import com.torbebex.client.entity.vip.PayWXEntity;

public class WriteHomeworkBuyContract {
    public interface View extends IBaseView{

        void showHomeworkProduct(HomeworkProductBean bean);

        void showHomeworkProductTypes(HomeworkProductTypeBean bean);

        void onError(String msg);

        /**
         * WeChat gets a parsed entity, while Alipay gets a raw response string.
         */
        void showWxPayOrder(String orderNo, PayWXEntity wxEntity);

        void showAlipayOrder(String orderNo,String payResponse);

        void showAlipayError(String msg);

        void showWxPayError(String msg);

    }

    public interface Presenter{

    }
}
