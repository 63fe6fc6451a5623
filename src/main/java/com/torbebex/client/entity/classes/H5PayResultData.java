/*
 * Holds the result of a payment as the BaseDataT payload DataBean, whose sixteen fields Gson fills
 * from JSON keys spelled exactly like the field names. Nothing here computes or checks anything.
 * Each getter returns what was read or last set, so missing keys leave Strings null and numbers at
 * 0.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

public class H5PayResultData extends BaseDataT<H5PayResultData.DataBean> {

    /**
     * A plain data holder with no interface; unlike ClassesDetailBean.DataBean it is not
     * Serializable.
     */
    public static class DataBean {

        /**
         * btnText and buyText are display texts taken as sent, and a null value is returned
         * unchanged.
         */
        @SerializedName("btnText")
        private String btnText;
        @SerializedName("buyText")
        private String buyText;
        /**
         * createTime is a long, so values too large for an int, such as millisecond timestamps,
         * fit without overflow. The unit is whatever the server sends.
         */
        @SerializedName("createTime")
        private long createTime;
        /**
         * id is this record's own number and is separate from orderId, which is a String.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        /**
         * microCourseId is an int while microCourseType is a String, so that type code arrives
         * here as text rather than a number.
         */
        @SerializedName("microCourseId")
        private int microCourseId;
        @SerializedName("microCourseTitle")
        private String microCourseTitle;
        @SerializedName("microCourseType")
        private String microCourseType;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        /**
         * money is a String, so the amount keeps the exact digits sent with no float rounding.
         * Parse it before doing arithmetic.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("orderId")
        private String orderId;
        /**
         * payTime is a long like createTime and is 0 when the key is absent.
         */
        @SerializedName("payTime")
        private long payTime;
        /**
         * payWay, status and type are raw ints with no helper methods, and this class does not
         * interpret their meanings.
         */
        @SerializedName("payWay")
        private int payWay;
        @SerializedName("status")
        private int status;
        @SerializedName("type")
        private int type;
        @SerializedName("uid")
        private String uid;

        public String getBtnText() {
            return btnText;
        }

        public String getBuyText() {
            return buyText;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getMicroCourseId() {
            return microCourseId;
        }

        public String getMicroCourseTitle() {
            return microCourseTitle;
        }

        public String getMicroCourseType() {
            return microCourseType;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderId() {
            return orderId;
        }

        public long getPayTime() {
            return payTime;
        }

        public int getPayWay() {
            return payWay;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setBuyText(String buyText) {
            this.buyText = buyText;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMicroCourseId(int microCourseId) {
            this.microCourseId = microCourseId;
        }

        public void setMicroCourseTitle(String microCourseTitle) {
            this.microCourseTitle = microCourseTitle;
        }

        public void setMicroCourseType(String microCourseType) {
            this.microCourseType = microCourseType;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
