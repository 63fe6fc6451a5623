/*
 * Gson model of an order-list response: a message and a list of entries. Each entry pairs product
 * text and an image with a nested order record that may carry a list of payment installments. Two
 * getters put empty objects in place of missing nested values on first read, so list code can call
 * getOrder().getPayInstallments() without null checks. The other getters return fields exactly as
 * parsed.
 */
package com.client.ytkorean.netschool.module.order;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderNormalBean {

    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    /**
     * This may be null when the response has no data array; unlike the nested getters, it creates
     * no default.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("img")
        private String img;
        @SerializedName("order")
        private OrderBean order;
        @SerializedName("commodityName")
        private String commodityName;
        @SerializedName("commodityDesc")
        private String commodityDesc;
        @SerializedName("proName")
        private String proName;

        public String getImg() {
            return img;
        }

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public String getCommodityName() {
            return commodityName;
        }

        /**
         * When the JSON has no order, this creates an empty OrderBean and keeps it, so later calls
         * return that same instance, whose strings read null and whose numbers read 0.
         */
        public OrderBean getOrder() {
            if (order == null) {
                order = new OrderBean();
            }
            return order;
        }

        public String getProName() {
            return proName;
        }

        public static class OrderBean {

            @SerializedName("price")
            private String price;
            @SerializedName("money")
            private String money;
            @SerializedName("orderNo")
            private String orderNo;
            /**
             * Starts as an empty string, so an OrderBean made by getOrder() returns "" here rather
             * than null.
             */
            @SerializedName("payOrderNo")
            private String payOrderNo = "";
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("updateTime")
            private long updateTime;
            @SerializedName("status")
            private int status;
            @SerializedName("payInstallments")
            private List<PayInstallmentsBean> payInstallments;
            @SerializedName("type")
            private String type;

            public String getPayOrderNo() {
                return payOrderNo;
            }

            public String getType() {
                return type;
            }

            /**
             * When the key was missing, the first call stores a new empty ArrayList, so callers
             * can iterate or check the size without a null test.
             */
            public List<PayInstallmentsBean> getPayInstallments() {
                if (payInstallments == null) {
                    payInstallments = new ArrayList<>();
                }
                return payInstallments;
            }

            public long getCreateTime() {
                return createTime;
            }

            /**
             * Falls back to money when price is null or empty: price "" with money "199" gives
             * "199", and if both are missing the result is null.
             */
            public String getDisplayPrice() {
                if (TextUtils.isEmpty(price)) {
                    return money;
                }
                return price;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getStatus() {
                return status;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            /**
             * One installment of an order, with its price and due date kept as strings, plus a
             * status code and an id.
             */
            public static class PayInstallmentsBean {

                @SerializedName("price")
                private String price;
                @SerializedName("dueDate")
                private String dueDate;
                @SerializedName("status")
                private int status;
                @SerializedName("id")
                private int id;

                public String getDueDate() {
                    return dueDate;
                }

                public int getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
