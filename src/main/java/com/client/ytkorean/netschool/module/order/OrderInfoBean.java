/*
 * Wraps one order's details in a nested DataBean that exposes them only through getters, so
 * nothing can change them after the object is filled. Times are longs, while the total price, pay
 * number, pay type and pay URL stay as text.
 */
package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * One order: status 0 unpaid, 1 paid, 2 and 3 closed; its installments, if it is paid in stages.
 */
public class OrderInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;
        private int productId;
        private long createTime;
        private long payTime;
        private long expireTime;
        private String totalPrice;
        private String payNumber;
        private String payType;
        private String payUrl;
        /**
         * Uses the installment type nested in OrderNormalBean, so installments here and in
         * OrderNormalBean share one shape. It is null when the order carries none.
         */
        private List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> payInstallments;

        public int getStatus() {
            return status;
        }

        public int getProductId() {
            return productId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getPayNumber() {
            return payNumber;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public List<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> getPayInstallments() {
            return payInstallments;
        }
    }
}
