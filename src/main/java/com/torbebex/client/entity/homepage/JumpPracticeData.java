/*
 * Gson model of an id with a questionsTypeCode and a parentCode, two string codes matched by the
 * annotated keys as in the class's sample comment.
 */
package com.torbebex.client.entity.homepage;

import com.google.gson.annotations.SerializedName;

public class JumpPracticeData {

    /**
     * id : 1024
     * questionsTypeCode : s_1
     * parentCode : question_bank_spoken
     */
    @SerializedName("id")
    private int id;
    /**
     * Both codes stay null when absent; only id, an int, falls back to 0.
     */
    @SerializedName("questionsTypeCode")
    private String questionsTypeCode;
    @SerializedName("parentCode")
    private String parentCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestionsTypeCode() {
        return questionsTypeCode;
    }

    public void setQuestionsTypeCode(String questionsTypeCode) {
        this.questionsTypeCode = questionsTypeCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
