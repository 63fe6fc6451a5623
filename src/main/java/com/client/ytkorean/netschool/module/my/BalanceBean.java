/*
 * Holds the user's remaining lesson balance and the records of lessons bought and used, inside one
 * data object. Each record carries the user's icon, a consumption way both as a code and as
 * display text, a count, and a time stored as a long. The balance and the count are Strings, so
 * they are displayed as stored and must be parsed before any sum or comparison.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * The lessons left to the user, with the records of lessons bought and used.
 */
public class BalanceBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text rather than a number, so it must be converted before it is compared with
         * zero or with a count.
         */
        private String balance;
        private List<Record> records;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public List<Record> getRecords() {
            return records;
        }

        public void setRecords(List<Record> records) {
            this.records = records;
        }

        /**
         * Plain setters with no checks, so any field of a record may be null or 0 when its setter
         * was never called.
         */
        public static class Record {

            private String userIcon;
            private String consumptionWayStr;
            private String consumptionCount;
            /**
             * consumptionWayStr and consumptionWay are set separately, and nothing keeps them in
             * step; change them together.
             */
            private String consumptionWay;
            /**
             * A long, wide enough for a millisecond timestamp; it stays 0 if setConsumptionTime
             * never runs.
             */
            private long consumptionTime;

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getConsumptionWayStr() {
                return consumptionWayStr;
            }

            public void setConsumptionWayStr(String consumptionWayStr) {
                this.consumptionWayStr = consumptionWayStr;
            }

            public String getConsumptionCount() {
                return consumptionCount;
            }

            public void setConsumptionCount(String consumptionCount) {
                this.consumptionCount = consumptionCount;
            }

            public String getConsumptionWay() {
                return consumptionWay;
            }

            public void setConsumptionWay(String consumptionWay) {
                this.consumptionWay = consumptionWay;
            }

            public long getConsumptionTime() {
                return consumptionTime;
            }

            public void setConsumptionTime(long consumptionTime) {
                this.consumptionTime = consumptionTime;
            }

        }

    }

}
