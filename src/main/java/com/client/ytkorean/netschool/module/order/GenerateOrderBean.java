/*
 * Gson model of an order-creation response: a message, plus data that holds a payment URL and a
 * nested order whose only mapped field is its order number.
 */
package com.client.ytkorean.netschool.module.order;

import com.google.gson.annotations.SerializedName;

public class GenerateOrderBean {

    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    /**
     * Nothing is filled in by default, so getData(), getOrder() and getOrderNo() each return null
     * when the JSON leaves that part out; check each step of the chain.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        @SerializedName("order")
        private OrderBean order;
        @SerializedName("payUrl")
        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {

            @SerializedName("orderNo")
            private String orderNo;

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
