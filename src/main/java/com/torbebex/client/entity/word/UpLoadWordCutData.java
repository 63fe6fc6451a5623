/*
 * Gson model of a response whose data holds lexiconCount, counts of remaining, mastered and
 * strange words, useTime, and the id list behind each of those three counts. The top-level code
 * and msg sit beside one DataBean.
 */
package com.torbebex.client.entity.word;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpLoadWordCutData {

    /**
     * code and msg parse from the keys of the same name; no code value is checked here.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object; an absent data key leaves this null, and getData() returns null.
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
     * Each count is stored apart from its id list, for example masterCount beside masterIds.
     * Nothing here ties a count to its list's size, so the two are read separately.
     */
    public static class DataBean {

        @SerializedName("lexiconCount")
        private int lexiconCount;
        @SerializedName("remainingCount")
        private int remainingCount;
        @SerializedName("masterCount")
        private int masterCount;
        @SerializedName("strangeCount")
        private int strangeCount;
        /**
         * useTime is an int with no unit stated in this class; it is 0 if the key is absent.
         */
        @SerializedName("useTime")
        private int useTime;
        /**
         * Any of the three lists is null when its key is missing from the JSON. The getters return
         * the list Gson built, not a copy.
         */
        @SerializedName("remainingIds")
        private List<Integer> remainingIds;
        @SerializedName("masterIds")
        private List<Integer> masterIds;
        @SerializedName("strangeIds")
        private List<Integer> strangeIds;

        public int getLexiconCount() {
            return lexiconCount;
        }

        public void setLexiconCount(int lexiconCount) {
            this.lexiconCount = lexiconCount;
        }

        public List<Integer> getRemainingIds() {
            return remainingIds;
        }

        public void setRemainingIds(List<Integer> remainingIds) {
            this.remainingIds = remainingIds;
        }

        public int getRemainingCount() {
            return remainingCount;
        }

        public void setRemainingCount(int remainingCount) {
            this.remainingCount = remainingCount;
        }

        public List<Integer> getMasterIds() {
            return masterIds;
        }

        public void setMasterIds(List<Integer> masterIds) {
            this.masterIds = masterIds;
        }

        public int getMasterCount() {
            return masterCount;
        }

        public void setMasterCount(int masterCount) {
            this.masterCount = masterCount;
        }

        public List<Integer> getStrangeIds() {
            return strangeIds;
        }

        public void setStrangeIds(List<Integer> strangeIds) {
            this.strangeIds = strangeIds;
        }

        public int getStrangeCount() {
            return strangeCount;
        }

        public void setStrangeCount(int strangeCount) {
            this.strangeCount = strangeCount;
        }

        public int getUseTime() {
            return useTime;
        }

        public void setUseTime(int useTime) {
            this.useTime = useTime;
        }
    }
}
