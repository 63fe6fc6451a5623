/*
 * Holds the study summary reply as a list of DataBean entries. Each entry has an icon, a nickname,
 * a payment flag, minutes, a day count and a balance kept as text. Values pass through setters and
 * getters unchanged.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * The hub's header: the user, how they pay, and today's minutes, days studied and lessons left.
 */
public class StudyInfoBean extends BaseData {

    /**
     * data is a list, so a reader taking the first entry must first check for null and an empty
     * list, or get(0) throws.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String icon;
        private String nickName;
        /**
         * payment is a plain int whose values the code here does not interpret.
         */
        private int payment;
        private int minutes;
        private int day;
        /**
         * balance is text while minutes and day are ints, so it is passed on as received and needs
         * a parse before any arithmetic.
         */
        private String balance;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

    }

}
