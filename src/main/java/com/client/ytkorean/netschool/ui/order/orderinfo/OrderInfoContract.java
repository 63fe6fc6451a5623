/*
 * Pairs the order detail screen's view callbacks with its presenter type; the presenter interface
 * declares nothing, so callers use the concrete presenter's methods.
 */
package com.client.ytkorean.netschool.ui.order.orderinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.order.GenerateOrderBean;
import com.client.ytkorean.netschool.module.order.OrderInfoBean;
import com.client.ytkorean.netschool.module.order.ProductInfoBean;

public class OrderInfoContract {
    public interface Presenter {
    }

    /**
     * Each show method receives a response bean already accepted as successful, while showMessage
     * carries a failed response's msg or an error message.
     */
    public interface View extends IBaseView {
        void showProductInfo(ProductInfoBean bean);

        void showGeneratedOrder(GenerateOrderBean bean);

        void showOrderInfo(OrderInfoBean bean);

        void showBaseData(BaseData bean);

        void showMessage(String msg);

        void showBackFlowInfo(BackFlowInfoBean infoBean);
    }
}
