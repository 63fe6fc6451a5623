/*
 * Gson model of the question-list response: a numeric code, a message and a list of questions,
 * each field filled from the JSON key named in its SerializedName annotation. A key missing from
 * the JSON leaves its field at the Java default, so data can be null.
 */
package com.client.ytkorean.user_welfare.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewQuestionBean {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One question: its id, its text, the option strings offered as choices, and a multiSelect int
     * that the study plan screen passes to its option adapter.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("question")
        private String question;
        @SerializedName("answer")
        private List<String> answer;
        @SerializedName("multiSelect")
        private int multiSelect;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public int getMultiSelect() {
            return multiSelect;
        }


        public void setId(int id) {
            this.id = id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }

        public void setMultiSelect(int multiSelect) {
            this.multiSelect = multiSelect;
        }
    }
}
