/*
 * Gson model of a response whose data lists a word bank's ids. It carries lexiconIds with
 * lexiconCount, the remaining, mastered and strange id lists with their counts, and a breakpoint
 * int. Code and msg sit beside the single DataBean.
 */
package com.torbebex.client.entity.word;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordIdListData {

    /**
     * code and msg are read as sent; no code value is tested here.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object; a response without the data key leaves it null, and getData() returns null.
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
     * Shares its count and id-list names with UpLoadWordCutData.DataBean, but adds lexiconIds and
     * breakpoint and has no useTime. The two are distinct types, so neither can be assigned to the
     * other.
     */
    public static class DataBean {

        /**
         * Each count is stored apart from its list, for example strangeCount beside strangeIds,
         * and the class does not keep them in step.
         */
        @SerializedName("lexiconCount")
        private int lexiconCount;
        @SerializedName("remainingCount")
        private int remainingCount;
        @SerializedName("strangeCount")
        private int strangeCount;
        /**
         * breakpoint is 0 when the key is absent, which cannot be told apart from a sent 0.
         */
        @SerializedName("breakpoint")
        private int breakpoint;
        /**
         * Any of the four lists is null when its key is missing; the getters return that list
         * itself, not a copy.
         */
        @SerializedName("lexiconIds")
        private List<Integer> lexiconIds;
        @SerializedName("remainingIds")
        private List<Integer> remainingIds;
        @SerializedName("masterCount")
        private int masterCount;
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

        public int getBreakpoint() {
            return breakpoint;
        }

        public void setBreakpoint(int breakpoint) {
            this.breakpoint = breakpoint;
        }

        public List<Integer> getLexiconIds() {
            return lexiconIds;
        }

        public void setLexiconIds(List<Integer> lexiconIds) {
            this.lexiconIds = lexiconIds;
        }

        public List<Integer> getRemainingIds() {
            return remainingIds;
        }

        public void setRemainingIds(List<Integer> remainingIds) {
            this.remainingIds = remainingIds;
        }
    }
}
