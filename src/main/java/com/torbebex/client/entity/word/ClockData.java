/*
 * Gson model of a response whose data is one DataBean record. The record holds an id, userId,
 * clockImage, an English and a Chinese saying, todayCount, createTime, clockDays, status and
 * runningDays, each bound to the JSON key of the same name.
 */
package com.torbebex.client.entity.word;

import com.google.gson.annotations.SerializedName;

public class ClockData {

    /**
     * code and msg are read as sent; nothing in this class tests a code value.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object, not a list; if the data key is absent, getData() returns null, so check it
     * before reading its fields.
     */
    @SerializedName("data")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A missing key leaves an int or long field at 0 and a String at null, so a sent 0 and an
     * absent value look the same through the getters.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("userId")
        private String userId;
        @SerializedName("clockImage")
        private String clockImage;
        @SerializedName("sayingEnglish")
        private String sayingEnglish;
        /**
         * sayingEnglish and sayingChinese are two independent strings; either can be null without
         * the other being null.
         */
        @SerializedName("sayingChinese")
        private String sayingChinese;
        /**
         * todayCount and clockDays are separate ints from the response; neither is computed from
         * the other here.
         */
        @SerializedName("todayCount")
        private int todayCount;
        /**
         * Held as long, so values beyond the int range parse without loss.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("clockDays")
        private int clockDays;

        @SerializedName("status")
        private int status;

        @SerializedName("runningDays")
        private int runningDays;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getClockImage() {
            return clockImage;
        }

        public void setClockImage(String clockImage) {
            this.clockImage = clockImage;
        }

        public String getSayingEnglish() {
            return sayingEnglish;
        }

        public void setSayingEnglish(String sayingEnglish) {
            this.sayingEnglish = sayingEnglish;
        }

        public String getSayingChinese() {
            return sayingChinese;
        }

        public void setSayingChinese(String sayingChinese) {
            this.sayingChinese = sayingChinese;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getClockDays() {
            return clockDays;
        }

        public void setClockDays(int clockDays) {
            this.clockDays = clockDays;
        }
    }
}
