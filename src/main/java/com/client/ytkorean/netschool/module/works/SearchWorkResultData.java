/*
 * Models a search reply that Gson reads: a code and msg with a list of DataBean hits, each holding
 * a questionNum, an int workId and a name. The data field is declared after the nested class but
 * is still read under its data key, and it stays null when the reply lacks that key.
 */
package com.client.ytkorean.netschool.module.works;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchWorkResultData {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public static class DataBean {

        @SerializedName("questionNum")
        private String questionNum;
        /**
         * Held as an int here, while WorkContentBean keeps workId as a String, so matching the two
         * needs a conversion.
         */
        @SerializedName("workId")
        private int workId;
        @SerializedName("name")
        private String name;

        public String getQuestionNum() {
            return questionNum;
        }

        public int getWorkId() {
            return workId;
        }

        public String getName() {
            return name;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public void setWorkId(int workId) {
            this.workId = workId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Its getter returns the stored list itself, which may be null or empty.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
