package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The installment the hub asks the user to pay next: its order, its id, the sum and the last day.
 */
public class HomeStagSignBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private int stagingId;
        private String money;
        private String lastPayTime;

        public String getOrderId() {
            return orderId;
        }

        public int getStagingId() {
            return stagingId;
        }

        public String getMoney() {
            return money;
        }

        public String getLastPayTime() {
            return lastPayTime;
        }
    }
}
