/*
 * Wraps a purchase reply as a BaseDataT payload holding an order id and a payment response String,
 * with plain getters and setters.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;

public class PayToCourseBean extends BaseDataT<PayToCourseBean.DataBean> {
    public static class DataBean {
        /**
         * 订单id
         */
        private String orderId;
        /**
         * payResponse is kept as the String it was given, without parsing.
         */
        private String payResponse;

        public String getOrderId() {
            return orderId;
        }

        public String getPayResponse() {
            return payResponse;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayResponse(String payResponse) {
            this.payResponse = payResponse;
        }
    }
}
