/*
 * Holds two lists, integer counts and string types, serialized under "number" and
 * "questionsTypes".
 */
package com.torbebex.client.entity.clock;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 自定义打卡
 */

public class CustomClockQuest {

    @SerializedName("number")
    private List<Integer> number;//数量
    @SerializedName("questionsTypes")
    private List<String> questionsTypes;//类型

    /**
     * Both lists are kept by reference, and nothing checks that their sizes match or that either
     * is non-null.
     */
    public CustomClockQuest(List<Integer> number, List<String> questionsTypes) {
        this.number = number;
        this.questionsTypes = questionsTypes;
    }

    public List<Integer> getNumber() {
        return number;
    }

    public void setNumber(List<Integer> number) {
        this.number = number;
    }

    public List<String> getQuestionsTypes() {
        return questionsTypes;
    }

    public void setQuestionsTypes(List<String> questionsTypes) {
        this.questionsTypes = questionsTypes;
    }
}
